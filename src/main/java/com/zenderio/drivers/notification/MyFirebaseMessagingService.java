/*
 * Receives Firebase Cloud Messaging messages, logs their sender, notification part, type and data
 * map, then passes messages that carry data to MyNotificationHelper. The helper gets a JSONObject
 * whose data entry has been parsed from a nested JSON string. Messages with only a notification
 * part are logged and nothing else.
 */
package com.zenderio.drivers.notification;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;

import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    public static int notify_id;
    private static final String TAG = "MyFirebaseMsgService";
     String msg1;
     String jobtype;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {


        Log.e(TAG, "From: " + remoteMessage.getFrom());

        Log.e(TAG, "From: " + new Gson().toJson(remoteMessage.getNotification()));
        Log.e(TAG, "From: " + remoteMessage.getMessageType());
        Log.e(TAG, "From: " + remoteMessage.getData());

        // Only data messages are processed; an empty data map means there is nothing to pass on.
        if (remoteMessage.getData().size() > 0) {
            Log.e(TAG, "Notification  Payload: " + remoteMessage.getData().toString());
            try {

                JSONObject json = new JSONObject(remoteMessage.getData());
                // The data value arrives as a JSON string inside the flat map, so it replaces its
                // string copy with a parsed object. Any failure, such as a missing or malformed
                // value, lands in the catch below and no notification or broadcast happens.
                json.put("data", new JSONObject(remoteMessage.getData().get("data")));


                MyNotificationHelper.setMessageData(getApplicationContext(), json);
            } catch (Exception e) {
                Log.e(TAG, "Exception: " + e.getMessage());

            }
        }
    }
}
