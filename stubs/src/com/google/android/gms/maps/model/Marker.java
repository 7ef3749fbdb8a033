// Stand-in for com.google.android.gms.maps.model.Marker (play-services-maps, not on the class path):
// a marker on the map, as added by GoogleMap.addMarker.
package com.google.android.gms.maps.model;

public final class Marker {

    private final MarkerOptions options;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    public LatLng getPosition() {
        return options.getPosition();
    }
}
