/*
 * Static helpers for screens: a one-button dialog with a one-shot OK callback, JSON error display,
 * connectivity and permission checks, date reformatting, background image loading and a text share
 * sheet. Images are fetched or decoded on a three-thread pool and handed back to the main thread
 * through a Handler, and a view tag drops results for a path the view no longer wants. A caller
 * sets the static listner right before calling Dialog, because the OK handler reads and clears it.
 */
package com.zenderio.drivers.utilis;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.ImageView;

import com.zenderio.drivers.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class GlobalMethods {

    // Called when OK is tapped on the dialog shown just before it was set; it fires once
    public static DialogListner listner;

    public interface DialogListner {
        void setOkClick();
    }

    /**
     * At most three images load at once; further requests wait in the pool's queue.
     */
    private static final ExecutorService imageLoader = Executors.newFixedThreadPool(3);
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * One client reused for every image request, sharing its connections.
     */
    private static final OkHttpClient imageClient = new OkHttpClient();

    public static void Dialog(Context context, String message, String okText) {
        // Not cancelable, so only the OK button closes the dialog.
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(TextUtils.isEmpty(okText) ? context.getString(android.R.string.ok) : okText,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Taken and cleared before it runs, so a listener that sets a new
                                // listner for a following dialog keeps that new one.
                                DialogListner okListener = listner;
                                listner = null;
                                if (okListener != null) {
                                    okListener.setOkClick();
                                }
                            }
                        })
                .show();
    }

    // The server refuses with {"status":"4xx","message":"..."}; any other text is shown as it is
    public static void errorResponseMsg(Context context, String errorBody, String okText) {
        // Example: {"message":"Invalid pin"} shows Invalid pin; plain text, or JSON without a
        // message key, is shown whole.
        String message = errorBody;
        try {
            JSONObject error = new JSONObject(errorBody);
            if (error.has("message")) {
                message = error.getString("message");
            }
        } catch (JSONException e) {
            message = errorBody;
        }
        Dialog(context, message, okText);
    }

    public static boolean isInternetAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network gives null and so counts as offline.
        return networkInfo != null && networkInfo.isConnected();
    }

    public static String changeDateFormat(String date, String fromPattern, String toPattern) {
        try {
            // Parsing in English reads English month names on any device; the output follows the
            // device locale.
            Date parsed = new SimpleDateFormat(fromPattern, Locale.ENGLISH).parse(date);
            return new SimpleDateFormat(toPattern, Locale.getDefault()).format(parsed);
        } catch (Exception e) {
            // Text not matching fromPattern, such as "soon", comes back as it was, and a null date
            // returns null.
            return date;
        }
    }

    // yyyy-MM-dd, as the order history sends it to the server, to the date shown on screen
    public static String changeDateForDateFormat(String date) {
        return changeDateFormat(date, "yyyy-MM-dd", "dd-MM-yyyy");
    }

    public static String getDeviceName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    // true when every one of the permissions is granted
    public static boolean isPermissionGranted(Context context, String[] permissions) {
        // An empty array yields true because nothing is refused.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    // Shows the placeholder, then the picture at an http(s) url or a file path, or the error drawable
    public static void loadImage(Context context, final String path, final ImageView imageView, int placeholder, final int error) {
        // Tags the view with the newest path before any work, so the callback below can recognize
        // a stale result.
        imageView.setTag(R.id.global_methods_image_path, path);
        // A null or empty path shows the error drawable at once and starts no background work.
        if (TextUtils.isEmpty(path)) {
            imageView.setImageResource(error);
            return;
        }
        imageView.setImageResource(placeholder);
        imageLoader.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = decodeImage(path);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // the view may have been given another picture meanwhile
                        if (!path.equals(imageView.getTag(R.id.global_methods_image_path))) {
                            return;
                        }
                        // Null means a failed download, an HTTP error, or bytes or a file that
                        // could not be decoded.
                        if (bitmap != null) {
                            imageView.setImageBitmap(bitmap);
                        } else {
                            imageView.setImageResource(error);
                        }
                    }
                });
            }
        });
    }

    private static Bitmap decodeImage(String path) {
        if (!path.startsWith("http://") && !path.startsWith("https://")) {
            return BitmapFactory.decodeFile(path);
        }
        // Try-with-resources closes the response on every path, and the IllegalArgumentException
        // of a malformed url raised here is caught below too.
        try (Response response = imageClient.newCall(new Request.Builder().url(path).build()).execute()) {
            byte[] bytes = response.body().bytes();
            // The body is read before the code is checked, so an error page is downloaded and then
            // dropped as null.
            return response.isSuccessful() ? BitmapFactory.decodeByteArray(bytes, 0, bytes.length) : null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void shareKit(Context context, String text, String subject, String chooserTitle) {
        // Wrapped in a chooser so the user picks the receiving app under chooserTitle.
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        sendIntent.putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(sendIntent, chooserTitle));
    }
}
