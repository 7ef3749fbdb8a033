// Stand-in for com.google.android.gms.maps.CameraUpdateFactory (play-services-maps, not on the class path).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {

    /** Shows the whole of bounds, padding pixels in from the map's edges. */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate();
    }
}
