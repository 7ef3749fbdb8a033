/*
 * Wraps two private SharedPreferences files behind one shared instance: one for session values
 * such as the user id, one for language labels that are mirrored in Label.lngList. The constructor
 * copies every stored label into that map and putLanguageString writes both, so map and file
 * agree; clear empties only the session file.
 */
package com.zenderio.drivers.utilis;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;

import java.util.Map;

public class AppPrefrence {

    // the session of this process, once a screen or service has opened it
    public static AppPrefrence appPrefrence;
    private final SharedPreferences preferences;
    // the labels of the chosen language stay when a session is cleared
    private final SharedPreferences languagePreferences;

    private AppPrefrence(Context context) {
        preferences = context.getSharedPreferences("ZenderioDriver", Context.MODE_PRIVATE);
        languagePreferences = context.getSharedPreferences("ZenderioDriverLanguage", Context.MODE_PRIVATE);
        // String.valueOf turns every stored value into text before it enters Label.lngList.
        for (Map.Entry<String, ?> label : languagePreferences.getAll().entrySet()) {
            Label.lngList.put(label.getKey(), String.valueOf(label.getValue()));
        }
    }

    /**
     * Synchronized so concurrent first calls build a single instance; keeping the application
     * context avoids holding on to an Activity.
     */
    public static synchronized AppPrefrence getInstance(Context context) {
        if (appPrefrence == null) {
            appPrefrence = new AppPrefrence(context.getApplicationContext());
        }
        return appPrefrence;
    }

    public String getString(String key) {
        // A missing key reads as the empty string, never null.
        return preferences.getString(key, "");
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public String getLanguageString(String key) {
        return languagePreferences.getString(key, "");
    }

    public void putLanguageString(String key, String value) {
        Label.lngList.put(key, value);
        languagePreferences.edit().putString(key, value).apply();
    }

    public String getUserId() {
        return getString("USER_ID");
    }

    public void clear() {
        preferences.edit().clear().apply();
    }

    // The FCM registration token of this device, empty while Firebase has none
    public static String getDeviceToken(Context context) {
        // Firebase is initialized on demand; initializeApp returning null, as it does without
        // configuration, gives an empty token.
        if (FirebaseApp.getApps(context).isEmpty() && FirebaseApp.initializeApp(context) == null) {
            return "";
        }
        String token = FirebaseInstanceId.getInstance().getToken();
        return token == null ? "" : token;
    }
}
