/*
 * Runs as a foreground location service that streams a delivery driver's position into the
 * Firebase Realtime Database and relays events to the app's screens through local broadcasts.
 * onStartCommand builds a Google API client, whose onConnected callback subscribes to fused
 * location updates; each onLocationChanged writes a GeoFire-style record under the driver's node
 * and broadcasts the coordinates. In parallel, a value listener on the user's "userdata" node
 * turns account changes into user broadcasts. The client and listener are shared fields, torn down
 * and rebuilt on every start and released in onDestroy, which then broadcasts a restart request.
 */
package com.zenderio.drivers.locationService;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import com.firebase.geofire.GeoFire;
import com.firebase.geofire.GeoLocation;
import com.firebase.geofire.core.GeoHash;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.firebase.FirebaseApp;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.zenderio.drivers.R;
import com.zenderio.drivers.model.LocationModel;
import com.zenderio.drivers.model.UserModel;
import com.zenderio.drivers.utilis.AppPrefrence;

import java.util.Arrays;
import java.util.HashMap;

public class LocationMonitoringService extends Service implements
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        LocationListener {
    /**
     * Root database node under which every driver record is stored, keyed by the user ID from
     * preferences.
     */
    String mDRIVER = "deliveryboy";
    /**
     * Both this action and ACTION_SERVICES_BROADCAST have the same string value, so a receiver
     * registered for one also matches the other.
     */
    public static final String ACTION_LOCATION_BROADCAST =
            LocationMonitoringService.class.getName() + "LocationBroadcast";
    public static final String ACTION_SERVICES_BROADCAST =
            LocationMonitoringService.class.getName() + "LocationBroadcast";
    public static final String
            ACTION_USER_BROADCAST = LocationMonitoringService.class.getName()
            + "UserBroadcast";
    public static final String
            ACTION_USER_BROADCAST_TRIPID = LocationMonitoringService.class.getName()
            + "TripBroadcast";
    public static final String EXTRA_LATITUDE = "extra_latitude";
    public static final String EXTRA_LONGITUDE = "extra_longitude";
    public static final String EXTRA_USERNAME = "extra_username";
    public static final String EXTRA_DEVICEID = "extra_deviceid";
    public static final String EXTRA_STATUS = "extra_status";
    public static final String EXTRA_STATUS_TRIP = "extra_status_trip";
    private static String socketId;
    String mDRIVERIDlbl = "deliveryboy_id";
    String mLATITUDElbl = "latitude";
    String mLONGITUDElbl = "longitude";
    GoogleApiClient mLocationClient;
    GeoHash geoHash;
    /**
     * Created lazily on the first write in initGeoFire and kept for the service's lifetime.
     */
    DatabaseReference.CompletionListener completionListener;
    /**
     * Reused across every location update; each call overwrites the same keys, so the map always
     * holds only the latest fix.
     */
    HashMap<String, Object> updates = new HashMap<>();
    LocationRequest mLocationRequest = new LocationRequest();
    private static final String TAG = "LocationMonitoringService";
    GeoFire geoFire = null;
    ValueEventListener valueEventListener;
    AppPrefrence appPrefrence;
    /**
     * Starts true; the user-data listener detaches itself and flips it back to true when it sees
     * false.
     */
    boolean running = true;
    double latitude;
    DatabaseReference userRef;
    double longitude;

    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseApp.initializeApp(this);
        appPrefrence = AppPrefrence.getInstance(this);
        Log.e(TAG, "onCreate: ");
        // Android O and later require a notification channel before a service can go foreground;
        // older versions accept a bare Notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createForeground();
        } else {
            startForeground(1, new Notification());
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    public void createForeground() {
        String NOTIFICATION_CHANNEL_ID;
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NOTIFICATION_CHANNEL_ID = createNotificationChannel(notificationManager);
        } else {
            NOTIFICATION_CHANNEL_ID = "";
        }

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            notificationBuilder.setColor(getApplicationContext().getResources().getColor(R.color.white));
        }
        // Uses foreground ID 2, while the pre-O path in onCreate uses ID 1.
        Notification notification = notificationBuilder.setOngoing(false)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setPriority(Notification.PRIORITY_MIN)
                .setContentTitle(getResources().getString(R.string.app_name))
                .setCategory(Notification.CATEGORY_SERVICE)
                .build();
        startForeground(2, notification);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private String createNotificationChannel(NotificationManager notificationManager) {
        String channelId = "DeliveryBoy";
        String channelName = "DeliveryBoy";
        // The channel is built with high importance and then lowered to none before it is
        // registered, so the system registers it as a silent channel.
        NotificationChannel notificationChannel = new NotificationChannel(channelId,
                channelName, NotificationManager.IMPORTANCE_HIGH);
        notificationChannel.setImportance(NotificationManager.IMPORTANCE_NONE);
        notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        notificationManager.createNotificationChannel(notificationChannel);
        return channelId;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e(TAG, "onStartCommand: ");
        if (mLocationClient != null) {
            mLocationClient.disconnect();
        }
        if (userRef != null) {
            userRef.removeEventListener(valueEventListener);
        }
        mLocationClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();

        // Updates are requested every 10 seconds, accepted as often as every 1 second, and
        // suppressed unless the device has moved at least 1 metre.
        mLocationRequest.setInterval(10 * 1000);
        mLocationRequest.setFastestInterval(1000);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationRequest.setSmallestDisplacement(1);
        mLocationClient.connect();

        setFirebaseListiner();
        // START_STICKY asks the system to recreate the service after it is killed, which re-runs
        // this method and rebuilds the client and listener.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("LocationMonitor", "LocationMonitoringService onDestroy: ");
        if (mLocationClient != null) {
            // Location updates can only be removed while connected; disconnecting runs either way.
            if (mLocationClient.isConnected()) {
                LocationServices.FusedLocationApi.removeLocationUpdates(
                        mLocationClient, this);
            }
            mLocationClient.disconnect();
        }
        if (userRef != null) {
            userRef.removeEventListener(valueEventListener);
        }


        Intent intent = new Intent(ACTION_SERVICES_BROADCAST);
        // setAction replaces the action passed to the constructor, so receivers must filter on
        // "restartservice" to get this restart request.
        intent.setAction("restartservice");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // Updates are requested if either fine or coarse location is granted; with neither, the
        // service stays running but receives no fixes.
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
                ) {
            Log.d(TAG, "== Error On onConnected() Permission not granted");
            return;
        }
        if (mLocationClient.isConnected()) {
            LocationServices.FusedLocationApi.requestLocationUpdates(mLocationClient, mLocationRequest, this);
        }

        Log.d(TAG, "Connected to Google API");
    }

    @Override
    public void onConnectionSuspended(int i) {
        Log.d(TAG, "Connection suspended");
    }

    @Override
    public void onLocationChanged(Location location) {
        Log.e("onLocationChanged", "Location changed Latitude==" + location.getLatitude() + " Longitude==" + location.getLongitude());
        if (location != null) {
            // Preferences are fetched again on each fix so a user ID saved after the service
            // started is picked up.
            appPrefrence = AppPrefrence.getInstance(this);
            Log.e("driverid", "afterdriverid==" + appPrefrence.getUserId());
            // Nothing is written or broadcast until a user is logged in, since the database path
            // is keyed by the user ID.
            if (!TextUtils.isEmpty(appPrefrence.getUserId())) {
                this.initGeoFire(location);
                sendMessageToUI(String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()));
            }
        }
    }

    /**
     * Coordinates travel as strings in EXTRA_LATITUDE and EXTRA_LONGITUDE on
     * ACTION_LOCATION_BROADCAST.
     */
    private void sendMessageToUI(String lat, String lng) {

        Log.d(TAG, "Sending info...");
        Intent intent = new Intent(ACTION_LOCATION_BROADCAST);

        intent.putExtra(EXTRA_LATITUDE, lat);
        intent.putExtra(EXTRA_LONGITUDE, lng);

        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * Both callers pass an empty username, so receivers read only the device ID and status from
     * this broadcast.
     */
    private void sendUserDataToUI(String username, String deviceId, String status) {
        Log.d(TAG, "Sending info...");
        Log.e("DSggsdgsd", deviceId);
        Intent intent = new Intent(ACTION_USER_BROADCAST);

        intent.putExtra(EXTRA_USERNAME, username);
        intent.putExtra(EXTRA_DEVICEID, deviceId);
        intent.putExtra(EXTRA_STATUS, status);

        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        Log.d(TAG, "Failed to connect to Google API");

    }

    /**
     * Builds the driver record from the fix and replaces the whole node at deliveryboy/<userId>
     * with it.
     */
    private void initGeoFire(final Location location) {
        FirebaseApp.initializeApp(this);
        final DatabaseReference ref = FirebaseDatabase.getInstance().getReference(
                mDRIVER);
        LocationModel locationModel = null;
        // Status comes from DRIVER_STATUS: "On" in any letter case gives "online", any other
        // non-empty value such as "Off" gives "offline", and an empty value defaults to "online".
        if (!TextUtils.isEmpty(appPrefrence.getString("DRIVER_STATUS"))) {
            if (appPrefrence.getString("DRIVER_STATUS").equalsIgnoreCase("On")) {
                locationModel = new LocationModel(appPrefrence.getUserId(), location.getLatitude(), location.getLongitude(), location.getBearing(), "online");

            } else {
                locationModel = new LocationModel(appPrefrence.getUserId(), location.getLatitude(), location.getLongitude(), location.getBearing(), "offline");

            }
        } else {
            locationModel = new LocationModel(appPrefrence.getUserId(), location.getLatitude(), location.getLongitude(), location.getBearing(), "online");

        }
        // The "g" geohash string and the "l" [latitude, longitude] list follow the layout GeoFire
        // reads, so GeoFire queries on the deliveryboy node can find this driver.
        GeoLocation geoLocation = new GeoLocation(location.getLatitude(), location.getLongitude());
        geoHash = new GeoHash(geoLocation);
        updates.put("g", geoHash.getGeoHashString());
        updates.put("l", Arrays.asList(location.getLatitude(), location.getLongitude()));


        updates.put("latitude", locationModel.getLatitude());
        updates.put("longitude", locationModel.getLongitude());
        updates.put("bearing", locationModel.getBearing());
        updates.put("status", locationModel.getStatus());
        updates.put("l", Arrays.asList(location.getLatitude(), location.getLongitude()));
        // Each update writes to the database; the first one also creates the listener.
        if (completionListener == null) {
            completionListener = new DatabaseReference.CompletionListener() {
                @Override
                public void onComplete(@Nullable DatabaseError databaseError, @NonNull DatabaseReference databaseReference) {
                    // Rewrites the same node with the geohash as priority and passes itself as the
                    // listener again, so every completed write of this kind triggers another one.
                    ref.child(appPrefrence.getUserId()).setValue(updates, geoHash.getGeoHashString(), completionListener);
                    Log.e(TAG, "onComplete: " + databaseError.getMessage());
                }
            };
        }
        // setValue replaces the node, so any child not in updates, such as fields added elsewhere,
        // is removed on each fix.
        ref.child(appPrefrence.getUserId()).setValue(updates);

        Log.e("TRACKINGJSION", "TRACKINGJSION==>" + new Gson().toJsonTree(updates).getAsJsonObject().toString());
    }


    /**
     * Subscribes to userdata/<userId> and forwards each change; with no stored user ID, no
     * listener is attached.
     */
    private void setFirebaseListiner() {
        if (TextUtils.isEmpty(appPrefrence.getUserId())) {
            return;
        }
        userRef = FirebaseDatabase.
                getInstance().
                getReference("userdata/" + appPrefrence.getUserId());
        Log.e(TAG, "subscribeToUpdates: ");

        valueEventListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // When running is false, the snapshot is ignored, the flag is reset to true and
                // the listener is detached.
                if (!running) {
                    running = true;
                    Log.e("lksdkfl", "running==>" + running);
                    userRef.removeEventListener(valueEventListener);
                    return;
                }
                Log.e("SAFsafsaf", "Data: " + dataSnapshot);
                UserModel userModel = dataSnapshot.getValue(UserModel.class);
                // A missing user record while IS_LOGIN is "true" is reported as status "delete" so
                // the UI can react to the account being removed.
                if (userModel == null) {
                    if (appPrefrence.getString("IS_LOGIN").equals("true")) {
                        Log.e("DeviceID", "DeviceIDStatus");
                        sendUserDataToUI("", "", "delete");
                        return;
                    }
                    return;
                }
                Log.e("SFAsafsafsaf", "getUser_deviceId==>" + userModel.getUser_deviceID());
                // Otherwise the stored device ID and status are forwarded.
                sendUserDataToUI("", userModel.getUser_deviceID(), userModel.getStatus());
                Log.e(TAG, "USERdata: " + userModel.toString());
            }

            @Override
            public void onCancelled(DatabaseError error) {
                Log.e(TAG, "Failed to read value " + error.toException());
            }
        };
        userRef.addValueEventListener(valueEventListener);
    }

    /**
     * Broadcasts a trip status on ACTION_USER_BROADCAST_TRIPID under EXTRA_STATUS_TRIP.
     */
    private void newTrip(String status) {
        Log.d(TAG, "Sending info...");
        Log.e("DSggsdgsd", "status==>"+ status);

        Intent intent = new Intent(ACTION_USER_BROADCAST_TRIPID);

        intent.putExtra(EXTRA_STATUS_TRIP, status);

        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * Writes the driver ID, latitude and longitude children under deliveryboy/<userId>, taking the
     * coordinates from location.
     */
    public void setLocationUpdate(final Location location, final Double lat, Double lng) {
        final DatabaseReference ref = FirebaseDatabase.getInstance()
                .getReference(mDRIVER);

        // On the first call GeoFire writes its own geohash record and the three children follow
        // once it completes; later calls write only the three children and leave the geohash
        // unchanged.
        if (geoFire == null) {
            geoFire = new GeoFire(ref);
            geoFire.setLocation(appPrefrence.getUserId(),
                    new GeoLocation(location.getLatitude(), location.getLongitude()),
                    new GeoFire.CompletionListener() {
                        @Override
                        public void onComplete(final String key, DatabaseError error) {
                            ref.child(key)
                                    .child(mDRIVERIDlbl)
                                    .setValue(appPrefrence.getUserId());

                            ref.child(key)
                                    .child(mLATITUDElbl)
                                    .setValue(location.getLatitude());

                            ref.child(key)
                                    .child(mLONGITUDElbl)
                                    .setValue(location.getLongitude());

                        }
                    });
        } else {
            ref.child(appPrefrence.getUserId())
                    .child(mDRIVERIDlbl)
                    .setValue(appPrefrence.getUserId());

            ref.child(appPrefrence.getUserId())
                    .child(mLATITUDElbl)
                    .setValue(location.getLatitude());

            ref.child(appPrefrence.getUserId())
                    .child(mLONGITUDElbl)
                    .setValue(location.getLongitude());
        }
    }
}
