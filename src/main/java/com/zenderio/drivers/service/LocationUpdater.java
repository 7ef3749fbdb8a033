/*
 * An Android service that runs in the foreground and keeps the driver's entry in the Firebase
 * Realtime Database node adrivers. onCreate reads the stored user id and builds a package-scoped
 * broadcast intent, then promotes the service to the foreground. initGeoFire writes a location
 * under the driver's id as a GeoFire-style map of a geohash and a coordinate pair. onDestroy
 * removes that entry and broadcasts a null location. The service returns START_STICKY, so the
 * system restarts it after killing it.
 */
package com.zenderio.drivers.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.firebase.geofire.GeoFire;
import com.firebase.geofire.GeoLocation;
import com.firebase.geofire.core.GeoHash;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.zenderio.drivers.R;
import com.zenderio.drivers.utilis.AppPrefrence;
import com.zenderio.drivers.utilis.Label;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class LocationUpdater extends Service  {
    private static final String TAG = "LocationUpdater";

    private int interval = 3 * 1000;
    private int fast_interval = 3 * 1000;
    private int displacement = 0;
    private int maxWaitTime = 2 * 1000;


    /**
     * Built once in onCreate and reused by sendLocationBroadcast. It shares its action with
     * MyNotificationHelper broadcasts, but carries isLocation and location extras instead of a
     * data string.
     */
    Intent broadcastIntent;
    GeoFire geoFire = null;
    GeoHash geoHash;
    /**
     * A single map reused across writes; each call overwrites the g and l keys.
     */
    Map<String, Object> updates = new HashMap<>();
    String driver_key = "driver_id";
    String lat = "latitude";
    String lng = "longitude";
    AppPrefrence appPrefrence;
    String driverId;
    DatabaseReference.CompletionListener completeListener;
    DatabaseReference ref;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.e(TAG, "onCreate: " );
        appPrefrence=AppPrefrence.getInstance(getApplicationContext());
        driverId = appPrefrence.getUserId();
        // Writes go to adrivers, with one child per driver id.
        ref = FirebaseDatabase.getInstance().getReference("adrivers");
        Log.e(TAG, "driverId: "+driverId );
        // Built before init and createForeground so that it already exists when
        // sendLocationBroadcast runs, including from onDestroy.
        broadcastIntent = new Intent(getApplicationContext().getPackageName() + "_broadcast");
        broadcastIntent.setPackage(getApplicationContext().getPackageName());
        init();
        createForeground();
    }




    public void createForeground() {

        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Stays empty below Android O, where NotificationCompat ignores the channel id.
        String channelID = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channelID = createNotificationChannel(mNotificationManager);
        }

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelID);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            notificationBuilder.setColor(getApplicationContext().getResources().getColor(R.color.white));
        }
        Notification notification = notificationBuilder.setOngoing(false)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setPriority(Notification.PRIORITY_MIN)
                .setContentTitle(getResources().getString(R.string.app_name) + " - " + Label.lngList.get("LBL_ONLINE"))
                .setSubText(Label.lngList.get("UPDATING_CURRENT_LOCATION"))
                .setCategory(Notification.CATEGORY_SERVICE)
                .build();

        // Promotes the service to the foreground with notification id 2. Because this runs from
        // onCreate, it happens before onStartCommand.
        startForeground(2, notification);
    }




    /**
     * The HIGH importance passed to the constructor is replaced by IMPORTANCE_NONE before
     * registration, so the channel is created at that level and is private on the lock screen.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private String createNotificationChannel(NotificationManager notificationManager) {
        String channelId = "DRIVER_ID";
        String channelName = "DRIVER_CHANNEL";
        int importance = NotificationManager.IMPORTANCE_HIGH;
        NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, importance);
        notificationChannel.setImportance(NotificationManager.IMPORTANCE_NONE);
        notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        notificationManager.createNotificationChannel(notificationChannel);
        return channelId;
    }




    public void init() {
        requestEngineUpdate();
    }

    @SuppressLint("MissingPermission")
    private void requestEngineUpdate() {
    }

    private void updateFirebase(Location location) {
        // Skips the write when no user id is stored, which reads as an empty string.
        if (driverId.equalsIgnoreCase("")) return;
        initGeoFire(location);
    }

    private void initGeoFire(Location location) {
        GeoLocation geoLocation = new GeoLocation(location.getLatitude(), location.getLongitude());

        geoHash = new GeoHash(geoLocation);
        // The g and l keys match GeoFire's layout, a geohash string plus a [latitude, longitude]
        // list, so GeoFire queries can find this entry.
        updates.put("g", geoHash.getGeoHashString());
        updates.put("l", Arrays.asList(location.getLatitude(), location.getLongitude()));

        if (completeListener==null) {
            completeListener=new DatabaseReference.CompletionListener() {
                @Override
                public void onComplete(@Nullable DatabaseError error, @NonNull DatabaseReference databaseReference) {
                    ref.child(driverId).setValue(updates, geoHash.getGeoHashString(), completeListener);
                    Log.e(TAG, "onComplete: "+error.getMessage() );
                }
            };
        }
        // setValue replaces the driver's whole child with the two-key map, dropping any other
        // fields stored there.
        ref.child(driverId).setValue(updates);


    }

    @SuppressLint("MissingPermission")
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e(TAG, "onStartCommand: " );
        // START_STICKY asks the system to recreate the service after it is killed; the intent on
        // that restart is null.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (ref!=null && driverId!=null){
            // Removes the driver's entry so it no longer appears under adrivers once the service
            // stops.
            ref.child(driverId).removeValue();
        }
        // Sent after the removal, with isLocation true and a null location.
        sendLocationBroadcast(null);
        Log.e(TAG, "onDestroy: " );
    }

    private void sendLocationBroadcast(Location location) {
        broadcastIntent.putExtra("isLocation",true);
        // Extras are set on the shared intent, so each call overwrites the previous values.
        broadcastIntent.putExtra("location",location);
        getApplicationContext().sendBroadcast(broadcastIntent);
    }


}
