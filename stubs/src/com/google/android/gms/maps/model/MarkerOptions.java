// Stand-in for com.google.android.gms.maps.model.MarkerOptions (play-services-maps, not on the class path).
package com.google.android.gms.maps.model;

public final class MarkerOptions {

    private LatLng position;
    private boolean visible = true;
    private BitmapDescriptor icon;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }

    public boolean isVisible() {
        return visible;
    }

    /** null: the default pin. */
    public BitmapDescriptor getIcon() {
        return icon;
    }
}
