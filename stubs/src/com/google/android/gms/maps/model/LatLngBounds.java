// Stand-in for com.google.android.gms.maps.model.LatLngBounds (play-services-maps, not on the class path):
// the area a camera move shows.
package com.google.android.gms.maps.model;

public final class LatLngBounds {

    public static final class Builder {

        public Builder include(LatLng point) {
            return this;
        }

        public LatLngBounds build() {
            return new LatLngBounds();
        }
    }
}
