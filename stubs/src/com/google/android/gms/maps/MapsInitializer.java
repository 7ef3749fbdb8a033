// Stand-in for com.google.android.gms.maps.MapsInitializer (play-services-maps, not on the class path).
// The stand-in map needs no renderer, so there is nothing to set up.
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {

    public static void initialize(Context context) {
    }
}
