// Stand-in for com.google.firebase.database.GenericTypeIndicator (Firebase Realtime Database, not served).
// Only GeoFire (geofire-common) names it, in code the app does not reach (GeoFire.getLocationValue); the class
// must exist for GeoFire to load.
package com.google.firebase.database;

public abstract class GenericTypeIndicator<T> {
}
