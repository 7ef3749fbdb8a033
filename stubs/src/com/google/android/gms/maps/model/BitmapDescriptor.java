// Stand-in for com.google.android.gms.maps.model.BitmapDescriptor (play-services-maps, not on the class path):
// the picture a marker is drawn with.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
}
