// Stand-in for com.google.android.gms.maps.UiSettings (play-services-maps, not on the class path).
package com.google.android.gms.maps;

public final class UiSettings {

    public void setMapToolbarEnabled(boolean enabled) {
    }
}
