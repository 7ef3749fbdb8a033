/*
 * Looks up a position as soon as it is constructed: getLocation tries the network provider, then
 * GPS, registering for updates on each enabled one and taking its last known fix if there is one.
 * Whichever fix comes first, cached or live, is stored by onLocationChanged, which then
 * unregisters the listener from every provider.
 */
package com.zenderio.drivers.locationService;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

// The device's position from the GPS or network provider, whichever is on and has a fix; it stops listening once it has one, or when its screen stops it
public class GPSTracker implements LocationListener {

    private static final long MIN_TIME_MS = 10000;
    private static final float MIN_DISTANCE_M = 10;

    public boolean canGetLocation = false;
    private double latitude;
    private double longitude;
    private LocationManager locationManager;

    public GPSTracker(Context context) {
        getLocation(context);
    }

    @SuppressLint("MissingPermission")
    private void getLocation(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            // Network comes first, so when it has a last known fix GPS is never registered; if it
            // has none, both providers stay registered until a live fix arrives.
            for (String provider : new String[]{LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER}) {
                if (!locationManager.isProviderEnabled(provider)) {
                    continue;
                }
                // Set once any provider is enabled, before any fix, so latitude and longitude may
                // still read 0.0 while this is true.
                canGetLocation = true;
                // Updates arrive on the main looper, so onLocationChanged runs on the main thread
                // whatever thread built the tracker.
                locationManager.requestLocationUpdates(provider, MIN_TIME_MS, MIN_DISTANCE_M, this, context.getMainLooper());
                Location last = locationManager.getLastKnownLocation(provider);
                if (last != null) {
                    onLocationChanged(last);
                    return;
                }
            }
        } catch (SecurityException e) {
            canGetLocation = false;
        }
    }

    public void stopUsingGPS() {
        locationManager.removeUpdates(this);
    }

    public boolean canGetLocation() {
        return canGetLocation;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    @Override
    public void onLocationChanged(Location location) {
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        locationManager.removeUpdates(this);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
