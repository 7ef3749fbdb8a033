// Stand-in for com.google.android.gms.maps.model.BitmapDescriptorFactory (play-services-maps, not on the class path).
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor();
    }
}
