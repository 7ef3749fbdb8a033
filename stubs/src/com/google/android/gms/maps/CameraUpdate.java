// Stand-in for com.google.android.gms.maps.CameraUpdate (play-services-maps, not on the class path):
// a move of the camera, made by CameraUpdateFactory and handed to GoogleMap.
package com.google.android.gms.maps;

public final class CameraUpdate {
}
