/*
 * Base class for the app's Robolectric tests. Before each test it clears the static state the app
 * keeps between runs and resets the Firebase database, then builds a new Host; after each test it
 * stops that host's backend. signIn takes a test from launch to the signed-in dashboard, and the
 * other helpers read the current fragment, the screen text, the preferences and realtime database
 * values.
 */
package com.zenderio.drivers;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.zenderio.drivers.utilis.AppPrefrence;
import com.zenderio.drivers.utilis.GlobalMethods;
import com.zenderio.drivers.utilis.Label;
import com.zenderio.drivers.view.SplashActivity;
import com.zenderio.host.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import static org.junit.Assert.assertTrue;

/** The app on the host stand-in with a fresh backend and database, as a new install on a new device. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected Host host;

    @Before
    public void startHost() {
        // These statics would otherwise carry a previous test's preferences instance, labels or
        // listener into the next test in the same JVM.
        AppPrefrence.appPrefrence = null;
        Label.lngList.clear();
        GlobalMethods.listner = null;
        FirebaseDatabase.reset();
        host = new Host();
    }

    @After
    public void stopHost() {
        // Each test made its own host, so each test's backend is stopped here.
        host.backend.stop();
    }

    /** From the app's start: English, location granted with a fix, the seeded driver's phone and password. */
    protected void signIn() {
        host.launch(SplashActivity.class);
        host.advance(1500);
        // Row 0 of the language list is the one the other tests take as English.
        host.row("@rvLanguage", 0);
        host.grant("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
        host.location(45.5017, -73.5673, "1 Place Ville Marie, Montreal");
        host.type("@edtPhoneNumber", "5145550101");
        host.tap("@btnContinue");
        host.advance(1000);
        host.type("@edt_password", "rider123");
        host.tap("@txt_signin_btn");
    }

    protected Fragment screen() {
        // The cast assumes the current activity is a FragmentActivity; only the fragment in
        // R.id.frameContainer is returned.
        return ((FragmentActivity) host.activity()).getSupportFragmentManager().findFragmentById(R.id.frameContainer);
    }

    protected void assertShows(String text) {
        // The check is a substring match, so a prefix such as "@switchAppNotifications \"App
        // notifications" passes whatever state text follows it.
        assertTrue("expected \"" + text + "\" on:\n" + host.screen(), host.screen().contains(text));
    }

    protected AppPrefrence prefs() {
        return AppPrefrence.getInstance(host.app());
    }

    /** The realtime database's value at a path, as a map (null when there is none). */
    @SuppressWarnings("unchecked")
    protected Map<String, Object> database(String path) {
        // A one-element array lets the anonymous listener hand back its value, since it cannot
        // assign a local variable.
        Object[] value = new Object[1];
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue(Map.class);
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        // The read is asynchronous; settling runs the listener before value[0] is read. If the
        // read is cancelled or the path is empty, null is returned.
        host.settle();
        return (Map<String, Object>) value[0];
    }
}
