// Stand-in for com.google.android.gms.maps.model.LatLng (play-services-maps, not on the class path).
package com.google.android.gms.maps.model;

/**
 * Equality is identity here, unlike Maps.
 */
public final class LatLng {

    public final double latitude;
    public final double longitude;

    /** Latitude is clamped to [-90, 90], longitude brought into [-180, 180). */
    public LatLng(double latitude, double longitude) {
        this.latitude = Math.max(-90.0, Math.min(90.0, latitude));
        this.longitude = -180.0 <= longitude && longitude < 180.0 ? longitude : ((longitude - 180.0) % 360.0 + 360.0) % 360.0 - 180.0;
    }
}
