// Stand-in for the device that hosts the app: runs it under Robolectric the way Android would,
// starting the activities and services it asks for, handing it what only a device has (a location
// fix, a granted permission, a push message), and reading its screens back as text.
package com.zenderio.host;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.firebase.messaging.RemoteMessage;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.PolygonOptions;
import com.zenderio.backend.Backend;
import com.zenderio.drivers.api.NetworkManager;
import com.zenderio.drivers.notification.MyFirebaseMessagingService;
import com.zenderio.drivers.wedgit.CustomOtpView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import io.reactivex.Scheduler;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import static org.robolectric.Shadows.shadowOf;

public class Host {

    public final Backend backend;
    public final DeviceContacts contacts = new DeviceContacts();
    private final List<ActivityController<? extends Activity>> activities = new ArrayList<>();
    private final List<ServiceController<? extends Service>> services = new ArrayList<>();
    private final List<String> intents = new ArrayList<>();
    private String lastToast;
    private ShadowActivity.PermissionsRequest answeredRequest;
    private final java.util.Set<Notification> notifications = new java.util.HashSet<>();
    // background work the app hands to AsyncTask and to Rx's io scheduler, counted so that settle() waits for it
    private final java.util.concurrent.atomic.AtomicInteger backgroundTasks = new java.util.concurrent.atomic.AtomicInteger();

    /** Starts the backend stand-in on this machine and points the app's settings at it. */
    public Host() {
        backend = Backend.start();
        System.setProperty(NetworkManager.BASE_URL_SETTING, backend.apiUrl());
        System.setProperty("zenderio.maps.url", backend.url());
        DeviceGeocoder.addresses.clear();
        ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, contacts);
        // the device's own ID, which the sign-in records and the dashboard compares
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, String.format("%016x", new Random().nextLong()));
        java.util.concurrent.Executor pool = java.util.concurrent.Executors.newCachedThreadPool();
        java.util.concurrent.Executor counted = task -> {
            backgroundTasks.incrementAndGet();
            pool.execute(() -> {
                try {
                    task.run();
                } finally {
                    backgroundTasks.decrementAndGet();
                }
            });
        };
        ShadowPausedAsyncTask.overrideExecutor(counted);
        // a Retrofit call runs and hands its answer to the main thread inside its io task
        Scheduler io = Schedulers.from(counted);
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
    }

    public <T extends Activity> T launch(Class<T> activityClass) {
        // Unlike Android, launching does not pause or stop the activity already on top, so both
        // stay resumed.
        ActivityController<T> controller = Robolectric.buildActivity(activityClass).setup();
        activities.add(controller);
        settle();
        return controller.get();
    }

    /** The system recreates the activity on top (the screen turned, or the process came back): only its saved state stays. */
    public void recreate() {
        activities.get(activities.size() - 1).recreate();
        settle();
    }

    /** The network goes down (false) or comes back (true): while it is down, the app's calls fail unanswered. */
    public void network(boolean up) {
        backend.unreachable = !up;
    }

    public Activity activity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1).get();
    }

    public Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Lets the app run: the main looper, the network calls it waits for, the activities and services it starts. */
    public void settle() {
        // settle() stops after 20 seconds of real time and returns without failing, even if calls,
        // tasks or intents are still pending.
        long deadline = System.currentTimeMillis() + 20000;
        int quiet = 0;
        while (quiet < 3 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean busy = NetworkManager.getClient().dispatcher().runningCallsCount() > 0
                    | backgroundTasks.get() > 0 | followIntents();
            quiet = busy ? 0 : quiet + 1;
            if (quiet < 3) {
                sleep(25);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets time pass on the device's clock (delayed posts and timers fire). */
    public void advance(long millis) {
        for (long step = 0; step < millis; step += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(100, millis - step)));
            settle();
        }
    }

    private boolean followIntents() {
        boolean moved = false;
        Intent intent;
        while ((intent = shadowOf(app()).getNextStartedService()) != null) {
            startService(intent);
            moved = true;
        }
        List<ActivityController<? extends Activity>> finished = new ArrayList<>();
        for (ActivityController<? extends Activity> controller : activities) {
            if (controller.get().isFinishing()) {
                finished.add(controller);
            }
        }
        for (ActivityController<? extends Activity> controller : finished) {
            activities.remove(controller);
            controller.pause().stop().destroy();
            moved = true;
        }
        while ((intent = shadowOf(app()).getNextStartedActivity()) != null) {
            moved = true;
            Class<? extends Activity> target = appClass(intent, Activity.class);
            if (target == null) {
                // An intent with no class in the app is only recorded. Android would instead
                // resolve it to another app.
                intents.add(describe(intent));
                continue;
            }
            if (!activities.isEmpty()) {
                activities.get(activities.size() - 1).pause().stop();
            }
            activities.add(Robolectric.buildActivity(target, intent).setup());
        }
        return moved;
    }

    private void startService(Intent intent) {
        Class<? extends Service> target = appClass(intent, Service.class);
        if (target == null) {
            intents.add(describe(intent));
            return;
        }
        for (ServiceController<? extends Service> running : services) {
            if (running.get().getClass() == target) {
                // The start ID is always 1 here, while Android gives each start of a service a
                // new, increasing ID.
                running.withIntent(intent).startCommand(0, 1);
                return;
            }
        }
        services.add(Robolectric.buildService(target, intent).create().startCommand(0, 1));
    }

    @SuppressWarnings("unchecked")
    private <T> Class<? extends T> appClass(Intent intent, Class<T> kind) {
        ComponentName component = intent.getComponent();
        if (component == null) {
            return null;
        }
        try {
            Class<?> found = Class.forName(component.getClassName());
            return kind.isAssignableFrom(found) ? (Class<? extends T>) found : null;
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    private static String describe(Intent intent) {
        StringBuilder text = new StringBuilder(String.valueOf(intent.getAction()));
        if (intent.getData() != null) {
            text.append(' ').append(intent.getData());
        }
        Intent inner = intent.getParcelableExtra(Intent.EXTRA_INTENT);
        if (inner != null) {
            text.append(" [").append(describe(inner)).append(']');
        }
        if (intent.getStringExtra(Intent.EXTRA_TEXT) != null) {
            text.append(" text=\"").append(intent.getStringExtra(Intent.EXTRA_TEXT)).append('"');
        }
        return text.toString();
    }

    /** Intents the app sent that no app component takes (calls, shares, the gallery…), oldest first. */
    public List<String> takeIntents() {
        List<String> taken = new ArrayList<>(intents);
        intents.clear();
        return taken;
    }

    public <T extends Service> T service(Class<T> serviceClass) {
        for (ServiceController<? extends Service> controller : services) {
            if (serviceClass.isInstance(controller.get())) {
                return serviceClass.cast(controller.get());
            }
        }
        return null;
    }

    // ---- the device's part ----

    /** Answers the latest screen the app opened for a result (the gallery, the camera …) as a user would. */
    public void answer(int resultCode, Intent data) {
        ShadowActivity.IntentForResult asked = null;
        ShadowActivity.IntentForResult next;
        // newest first; permission requests are answered by grant()
        while ((next = shadowOf(activity()).getNextStartedActivityForResult()) != null) {
            if (asked == null && next.requestCode >= 0 && !PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.intent.getAction())) {
                asked = next;
            }
        }
        shadowOf(activity()).receiveResult(asked.intent, resultCode, data);
        settle();
    }

    /** A push message from Firebase Cloud Messaging, its data payload under "data" as the server sends it. */
    public void push(String data) {
        Bundle message = new Bundle();
        message.putString("data", data);
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(message));
        settle();
    }

    /** The notifications the app posted that were not taken yet, as "title: text". */
    public List<String> takeNotifications() {
        List<String> texts = new ArrayList<>();
        for (Notification notification : shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            if (notifications.add(notification)) {
                CharSequence text = notification.extras.getCharSequence(Notification.EXTRA_TEXT);
                texts.add(notification.extras.getCharSequence(Notification.EXTRA_TITLE) + (text == null ? "" : ": " + text));
            }
        }
        return texts;
    }

    /** The code in the latest text message (SMS) the rider got, as the rider reads it off the phone. */
    public String smsCode() {
        String text = backend.texts.get(backend.texts.size() - 1);
        return text.substring(text.lastIndexOf(' ') + 1);
    }

    /** The gallery's answer: this picture file picked. */
    public void pick(String file) {
        answer(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(file).getAbsoluteFile())));
    }

    /** Grants the permissions, and answers the activity's latest request as the platform does, ending it. */
    public void grant(String... permissions) {
        shadowOf(app()).grantPermissions(permissions);
        answerPermissions();
    }

    /** Denies the permissions for good (the rider ticked "don't ask again"), and answers the latest request. */
    public void deny(String... permissions) {
        denyPermissions(false, permissions);
    }

    /** Denies the permissions this once (the app may still ask again), and answers the latest request. */
    public void refuse(String... permissions) {
        denyPermissions(true, permissions);
    }

    private void denyPermissions(boolean mayAskAgain, String... permissions) {
        for (String permission : permissions) {
            shadowOf(app().getPackageManager()).setShouldShowRequestPermissionRationale(permission, mayAskAgain);
        }
        shadowOf(app()).denyPermissions(permissions);
        answerPermissions();
    }

    /** Whether the app asks for permissions that were not answered yet. */
    public boolean asking() {
        ShadowActivity.PermissionsRequest request = shadowOf(activity()).getLastRequestedPermission();
        return request != null && request != answeredRequest;
    }

    private void answerPermissions() {
        Activity activity = activity();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request != null && request != answeredRequest) {
            answeredRequest = request;
            int[] results = new int[request.requestedPermissions.length];
            for (int i = 0; i < results.length; i++) {
                results[i] = activity.checkSelfPermission(request.requestedPermissions[i]);
            }
            Intent data = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, request.requestedPermissions)
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results);
            shadowOf(activity).internalCallDispatchActivityResult("@android:requestPermissions:", request.requestCode, Activity.RESULT_OK, data);
        }
        settle();
    }

    /** A location fix on both providers, and the address the geocoder gives for it. */
    public void location(double latitude, double longitude, String address) {
        LocationManager manager = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        // The same fix, whose provider is GPS, is also set as the network provider's last
        // location, so both providers report GPS as the provider name.
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            shadowOf(manager).setProviderEnabled(provider, true);
            shadowOf(manager).setLastKnownLocation(provider, location);
        }
        shadowOf(manager).simulateLocation(location);
        if (address != null) {
            Address found = new Address(Locale.getDefault());
            found.setAddressLine(0, address);
            found.setLatitude(latitude);
            found.setLongitude(longitude);
            DeviceGeocoder.addresses.clear();
            DeviceGeocoder.addresses.add(found);
        }
        // Services that are location listeners get the fix directly, not through a location
        // request they made.
        for (ServiceController<? extends Service> controller : services) {
            if (controller.get() instanceof com.google.android.gms.location.LocationListener) {
                ((com.google.android.gms.location.LocationListener) controller.get()).onLocationChanged(location);
            }
        }
        settle();
    }

    // ---- the screen ----

    /** The top-most dialog still showing. */
    public Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) {
                return shown.get(i);
            }
        }
        return null;
    }

    private View root() {
        Dialog dialog = dialog();
        return dialog != null ? dialog.getWindow().getDecorView() : activity().getWindow().getDecorView();
    }

    /** The view with this id name ("@tvTitle") or shown text, top-most first, in the dialog on top or else the activity. */
    public View find(String what) {
        View found = find(root(), what);
        if (found == null && dialog() != null) {
            found = find(activity().getWindow().getDecorView(), what);
        }
        if (found == null) {
            throw new AssertionError("no view " + what + " on the screen:\n" + screen());
        }
        return found;
    }

    private View find(View view, String what) {
        if (!view.isShown()) {
            return null;
        }
        if (what.startsWith("@") ? what.substring(1).equals(idName(view))
                : view instanceof TextView && what.equalsIgnoreCase(((TextView) view).getText().toString().trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View found = find(group.getChildAt(i), what);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the view, or the nearest clickable view holding it, as a finger would. */
    public void tap(String what) {
        tap(find(what));
    }

    public void tap(View view) {
        View target = view;
        while (!target.isClickable() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        target.performClick();
        settle();
    }

    /** Taps row `position` of the list with this id. */
    public void row(String list, int position) {
        RecyclerView recyclerView = (RecyclerView) find(list);
        recyclerView.scrollToPosition(position);
        settle();
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            throw new AssertionError("no row " + position + " in " + list + ":\n" + screen());
        }
        tap(clickable(holder.itemView));
    }

    private static View clickable(View view) {
        if (view.isClickable() || !(view instanceof ViewGroup)) {
            return view;
        }
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View found = clickable(((ViewGroup) view).getChildAt(i));
            if (found.isClickable()) {
                return found;
            }
        }
        return view;
    }

    /** Types into a field, the digits of an OTP view, or the stars of a rating bar. */
    public void type(String what, String text) {
        View view = find(what);
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        } else if (view instanceof CustomOtpView) {
            ((CustomOtpView) view).setOTP(text);
        } else {
            ((SimpleRatingBar) view).setRating(Float.parseFloat(text));
        }
        settle();
    }

    /** Picks the item shown as this text in a spinner. */
    public void select(String spinner, String item) {
        Spinner view = (Spinner) find(spinner);
        for (int i = 0; i < view.getAdapter().getCount(); i++) {
            if (item.equals(String.valueOf(view.getAdapter().getItem(i)))) {
                view.setSelection(i);
                settle();
                return;
            }
        }
        throw new AssertionError("no item " + item + " in " + spinner);
    }

    /** Picks a day in the date picker the app shows (its days are drawn, not views); OK confirms it. */
    public void date(int year, int month, int day) {
        for (android.app.Fragment fragment : activity().getFragmentManager().getFragments()) {
            if (fragment instanceof DatePickerDialog) {
                ((DatePickerDialog) fragment).onDayOfMonthSelected(year, month - 1, day);
                settle();
                return;
            }
        }
        throw new AssertionError("no date picker on the screen:\n" + screen());
    }

    public void back() {
        activity().onBackPressed();
        settle();
    }

    public String toast() {
        String toast = ShadowToast.getTextOfLatestToast();
        if (toast == null || toast.equals(lastToast)) {
            return null;
        }
        lastToast = toast;
        return toast;
    }

    /** The screen as text: the activity, its shown fragments, then each shown view with text or an id. */
    public String screen() {
        StringBuilder out = new StringBuilder("== ").append(activity().getClass().getSimpleName());
        if (activity() instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) activity()).getSupportFragmentManager().getFragments()) {
                if (fragment != null && fragment.isVisible()) {
                    out.append(" > ").append(fragment.getClass().getSimpleName());
                }
            }
        }
        out.append('\n');
        write(activity().getWindow().getDecorView(), out, "  ");
        if (activity() instanceof FragmentActivity) {
            writeMaps(((FragmentActivity) activity()).getSupportFragmentManager().getFragments(), out);
        }
        Dialog dialog = dialog();
        if (dialog != null) {
            out.append("  [dialog]\n");
            write(dialog.getWindow().getDecorView(), out, "    ");
        }
        return out.toString();
    }

    /** What the app drew on the maps shown (the map stand-in draws nothing itself). */
    private void writeMaps(List<Fragment> fragments, StringBuilder out) {
        for (Fragment fragment : fragments) {
            if (fragment == null || !fragment.isVisible()) {
                continue;
            }
            if (fragment instanceof SupportMapFragment) {
                GoogleMap[] drawn = new GoogleMap[1];
                ((SupportMapFragment) fragment).getMapAsync(map -> drawn[0] = map);
                shadowOf(Looper.getMainLooper()).idle();
                out.append("  [map]");
                for (PolygonOptions polygon : drawn[0].getPolygons()) {
                    out.append(" area").append(points(polygon.getPoints()));
                    for (List<LatLng> hole : polygon.getHoles()) {
                        out.append(" hole").append(points(hole));
                    }
                }
                for (Marker marker : drawn[0].getMarkers()) {
                    out.append(" marker").append(points(Collections.singletonList(marker.getPosition())));
                }
                out.append('\n');
            }
            writeMaps(fragment.getChildFragmentManager().getFragments(), out);
        }
    }

    private static String points(List<LatLng> points) {
        StringBuilder text = new StringBuilder("(");
        for (LatLng point : points) {
            text.append(text.length() > 1 ? " " : "").append(String.format(Locale.US, "%.4f,%.4f", point.latitude, point.longitude));
        }
        return text.append(')').toString();
    }

    private void write(View view, StringBuilder out, String indent) {
        if (!view.isShown()) {
            return;
        }
        String id = idName(view);
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            String text = textView.getText().toString().trim().replace('\n', ' ');
            if (text.isEmpty() && view instanceof EditText && textView.getHint() != null) {
                text = "(" + textView.getHint() + ")";
            }
            if (view instanceof CompoundButton) {
                text += ((CompoundButton) view).isChecked() ? " [on]" : " [off]";
            }
            if (!text.isEmpty() || id != null) {
                out.append(indent).append(id == null ? "" : "@" + id + " ").append('"').append(text).append("\"\n");
            }
        } else if (view instanceof WebView) {
            out.append(indent).append(id == null ? "" : "@" + id + " ").append("<web ").append(((WebView) view).getUrl()).append(">\n");
        } else if (id != null && (view.isClickable() || view instanceof ImageView || view instanceof RecyclerView)) {
            out.append(indent).append('@').append(id).append(view instanceof RecyclerView
                    ? " (list of " + (((RecyclerView) view).getAdapter() == null ? 0 : ((RecyclerView) view).getAdapter().getItemCount()) + ")" : "").append(picture(view)).append('\n');
        } else if (id != null && !(view instanceof ViewGroup)) {
            out.append(indent).append('@').append(id).append(" <").append(view.getClass().getSimpleName()).append(">\n");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                write(group.getChildAt(i), out, indent);
            }
        }
    }

    /** The drawable an image shows, by its resource name, where it came from a resource. */
    private static String picture(View view) {
        if (!(view instanceof ImageView) || ((ImageView) view).getDrawable() == null) {
            return "";
        }
        int resource = shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
        return resource <= 0 ? "" : " <" + view.getResources().getResourceEntryName(resource) + ">";
    }

    private String idName(View view) {
        if (view.getId() == View.NO_ID || view.getId() < 0x7f000000) {
            return null;
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (android.content.res.Resources.NotFoundException e) {
            return null;
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
