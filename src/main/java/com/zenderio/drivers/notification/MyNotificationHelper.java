/*
 * Turns an incoming push payload into two outputs: a system notification that opens
 * SplashActivity, and an in-app broadcast of the same data. setMessageData reads the nested data
 * object and calls sendNotification with its message before it calls sendBroadcast. A static
 * counter gives each notification its own id and PendingIntent request code. On Android O and
 * later, sendNotification also registers a high-importance channel before posting.
 */
package com.zenderio.drivers.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.zenderio.drivers.R;
import com.zenderio.drivers.utilis.Label;
import com.zenderio.drivers.view.SplashActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class MyNotificationHelper {
    private static String TAG = "MyNotificationHelper";
    /**
     * Shared by every call in the process and not persisted, so numbering restarts from 1 when the
     * process is recreated.
     */
    private static int notify_id = 0;


    /**
     * Expects obj to hold a data object with a message string, as built by
     * MyFirebaseMessagingService.
     */
    public static void setMessageData(Context context, JSONObject obj) {

        JSONObject data = obj.optJSONObject("data");
        Log.e(TAG, "Data: " + data.toString());
        String message = data.optString("message");
        String str_type = data.optString("type", null);

        try {
            // getString throws when message is absent. The exception is only printed, so no
            // notification is posted, but the broadcast below still runs.
            sendNotification(context, data.getString("message"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        sendBroadcast(context, data);
    }

    public static void sendNotification(Context context, String messageBody) {
        NotificationCompat.Builder builder;
        NotificationManager notificationManager;


        // Incrementing before use makes the first id 1. Because each id is distinct, a new
        // notification does not replace an earlier one; the third call, for example, posts id 3
        // with request code 3.
        notify_id++;

        String channel_id = "Channel_Id";

        Intent intent = new Intent(context, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Using notify_id as the request code keeps each PendingIntent separate. FLAG_ONE_SHOT
        // lets each one be sent only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, notify_id, intent,
                PendingIntent.FLAG_ONE_SHOT);


        // From Android O, a notification must name a registered channel, so the channel is created
        // on this path only.
        if (Build. VERSION. SDK_INT >= Build. VERSION_CODES. O) {

            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build();

            Uri sound = RingtoneManager.getDefaultUri(RingtoneManager. TYPE_NOTIFICATION);

            String appname = "" + context.getResources().getString(R.string.app_name);


            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            int importance = NotificationManager.IMPORTANCE_HIGH;
            // Creating a channel whose id already exists does not make a duplicate. Calling this
            // on every notification is therefore harmless, but later changes to its sound or
            // lights will not reach a channel that already exists.
            NotificationChannel mChannel = new NotificationChannel(channel_id, appname, importance);

            mChannel. enableLights(true);
            mChannel. setLightColor(Color. BLUE);
            mChannel. setSound(sound, audioAttributes);

            notificationManager.createNotificationChannel(mChannel);

            builder = new NotificationCompat.Builder(context, channel_id)
                    .setOngoing(false)
                    .setSmallIcon(getSmallIcon(context))
                    .setLargeIcon(getNotificationBitmapIcon(context))
                    .setContentTitle(context.getString(R.string.app_name))
                    .setContentText(messageBody)
                    .setAutoCancel(true)
                    .setDefaults(Notification.DEFAULT_SOUND)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(messageBody))
                    .setContentIntent(pendingIntent);

                notificationManager.notify(notify_id, builder.build());

        } else {

            Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            builder = new NotificationCompat.Builder(context)
                    .setOngoing(false)
                    .setSmallIcon(getSmallIcon(context))
                    .setLargeIcon(getNotificationBitmapIcon(context))
                    .setContentTitle(context.getResources().getString(R.string.app_name))
                    .setContentText(messageBody)
                    .setAutoCancel(true)
                    .setDefaults(Notification.DEFAULT_SOUND)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(messageBody))
                    .setContentIntent(pendingIntent);

            // On older versions, the channel id is not used, and sound comes from DEFAULT_SOUND on
            // the builder.
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify(notify_id, builder.build());
        }

    }

    /**
     * Returns the same mipmap icon on every API level.
     */
    public static int getSmallIcon(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        }
        return R.mipmap.ic_app_icon;
    }

    /**
     * Decodes the app icon into the bitmap used as the large icon; both branches resolve to the
     * same resource.
     */
    private static Bitmap getNotificationBitmapIcon(Context context) {
        boolean isLollipopOrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
        Bitmap b1 = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_app_icon);
        Bitmap b2 = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_app_icon);


        return isLollipopOrLater ? b2 : b1;
    }

    private static String setMessage(JSONObject data) {
        return Label.lngList.get("YOU_HAVE_NEW_RIDE_PLEASE_CHK_IT");
    }



    // passes the notification data on to registered receivers
    private static void sendBroadcast(Context context, JSONObject data) {

        Log.e(TAG, "Send Broadcast " + data.toString());

        // The action is the package name plus _broadcast, the same action LocationUpdater uses.
        // Receivers get both kinds of broadcast and can tell them apart by their extras.
        Intent intent = new Intent(context.getPackageName() + "_broadcast");
        // Restricting the intent to this package keeps other apps from receiving it.
        intent.setPackage(context.getPackageName());
        // Sent as a string, so receivers must parse it back into JSON.
        intent.putExtra("data", data.toString());
        context.sendBroadcast(intent);

    }
}
