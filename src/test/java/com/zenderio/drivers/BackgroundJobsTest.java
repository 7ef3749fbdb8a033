/*
 * Tests the work done off screen: the location service writing each reading and the rider's status
 * to the realtime database, its listening to the rider record, push messages becoming
 * notifications, and the renewal of an access token the server no longer accepts. Database values
 * are read through database(), the service's rider-record broadcasts are counted with
 * userBroadcasts, and sign-outs by the service are checked through the next stopped service.
 */
package com.zenderio.drivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.firebase.geofire.GeoLocation;
import com.firebase.geofire.core.GeoHash;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.zenderio.drivers.locationService.LocationMonitoringService;
import com.zenderio.drivers.notification.MyFirebaseMessagingService;
import com.zenderio.drivers.view.CashOut.CashOutFragment;
import com.zenderio.drivers.view.Login.SignInActivity;
import com.zenderio.drivers.view.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 23-25: location sharing, push notifications, access token renewal. */
public class BackgroundJobsTest extends AppTest {

    /**
     * getNextStoppedService takes the oldest stopped service not yet taken, so the check passes
     * only if the location service is the first one stopped since the test began.
     */
    private void assertSignedOutByTheService() {
        assertTrue(host.activity() instanceof SignInActivity);
        assertEquals("", prefs().getString("IS_LOGIN"));
        Intent stopped = shadowOf(host.app()).getNextStoppedService();
        assertEquals(LocationMonitoringService.class.getName(), stopped.getComponent().getClassName());
    }

    /** Counts the rider-record broadcasts of the location service from now on. */
    private int[] userBroadcasts() {
        // The receiver stays registered for the rest of the test and counts each matching
        // broadcast; the array lets the test read the count as it grows.
        final int[] heard = new int[1];
        LocalBroadcastManager.getInstance(host.app()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                heard[0]++;
            }
        }, new IntentFilter(LocationMonitoringService.ACTION_USER_BROADCAST));
        return heard;
    }

    @Test
    public void theLocationServiceSharesEachFix() {
        signIn();
        assertNotNull(host.service(LocationMonitoringService.class));
        host.location(45.5020, -73.5680, null);
        assertEquals(45.5020, (Double) database("deliveryboy/1001").get("latitude"), 1e-9);
        host.location(45.5031, -73.5702, null);
        Map<String, Object> shared = database("deliveryboy/1001");
        assertEquals(45.5031, (Double) shared.get("latitude"), 1e-9);
        assertEquals(-73.5702, (Double) shared.get("longitude"), 1e-9);
        // Besides latitude and longitude, the record must carry GeoFire's "l" pair and a "g"
        // geohash computed by GeoFire from the same coordinates.
        assertEquals(Arrays.asList(45.5031, -73.5702), shared.get("l"));
        assertEquals(new GeoHash(new GeoLocation(45.5031, -73.5702)).getGeoHashString(), shared.get("g"));
        assertEquals("online", shared.get("status"));

        // With DRIVER_STATUS "Off" the next reading still gets written, but the status becomes
        // "offline".
        prefs().putString("DRIVER_STATUS", "Off");
        host.location(45.5040, -73.5710, null);
        assertEquals("offline", database("deliveryboy/1001").get("status"));
    }

    @Test
    public void aRotatedDashboardHearsEachRecordChangeOnce() {
        signIn();
        host.recreate();
        // Counting starts after the recreate, so a listener left by the earlier dashboard would
        // show up as a second broadcast.
        int[] heard = userBroadcasts();
        FirebaseDatabase.getInstance().getReference("userdata/1001/availability_status").setValue("online");
        host.settle();
        assertEquals(1, heard[0]);
    }

    @Test
    public void theLocationServiceStopsBeforeItsClientConnectsAndStopsListening() {
        // A separate service instance is created and destroyed at once, before its location client
        // can connect; it must stop cleanly.
        Robolectric.buildService(LocationMonitoringService.class).create().destroy();
        signIn();
        // After the running service's onDestroy, a change to the rider record must produce no
        // broadcast at all.
        host.service(LocationMonitoringService.class).onDestroy();
        int[] heard = userBroadcasts();
        FirebaseDatabase.getInstance().getReference("userdata/1001/availability_status").setValue("online");
        host.settle();
        assertEquals(0, heard[0]);
    }

    @Test
    public void theSignInLocationTrackersStopListeningOnceTheyHaveAFix() {
        signIn();
        LocationManager manager = (LocationManager) host.app().getSystemService(Context.LOCATION_SERVICE);
        // Once sign-in has a reading, no location listener may stay registered with the
        // LocationManager.
        assertTrue(shadowOf(manager).getRequestLocationUpdateListeners().isEmpty());
    }

    @Test
    public void aSignInTrackerWithoutAFixStopsListeningWhenItsScreenGoes() {
        LocationManager manager = (LocationManager) host.app().getSystemService(Context.LOCATION_SERVICE);
        // With both providers enabled, the sign-in screen registers trackers; no reading is ever
        // given, so only leaving the screen can remove them.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        host.launch(SplashActivity.class);
        host.advance(1500);
        host.row("@rvLanguage", 0);
        host.grant("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
        host.type("@edtPhoneNumber", "5145550101");
        host.tap("@btnContinue");
        host.advance(3000);
        host.back();
        assertTrue(shadowOf(manager).getRequestLocationUpdateListeners().isEmpty());
    }

    @Test
    public void aDeletedRiderRecordSignsOut() {
        signIn();
        FirebaseDatabase.getInstance().getReference("userdata/1001").removeValue();
        host.settle();
        assertSignedOutByTheService();
    }

    @Test
    public void anotherDeviceTakingTheRecordSignsOutButAnAvailabilityChangeDoesNot() {
        signIn();
        host.tap("@txt_start_duty");
        host.tap("@tvYes");
        // Going on duty changes the record's availability while the rider stays on the dashboard;
        // only the device id change below signs out.
        assertEquals("online", database("userdata/1001").get("availability_status"));
        assertTrue(host.activity() instanceof com.zenderio.drivers.view.HomeScreen.DashboardActivity);
        FirebaseDatabase.getInstance().getReference("userdata/1001/user_deviceID").setValue("another-device");
        host.settle();
        assertSignedOutByTheService();
    }

    @Test
    public void aPushMessageIsNotifiedAndReloadsTheLiveTasks() {
        signIn();
        host.tap("@txt_start_duty");
        host.tap("@tvYes");
        // Adding a copy of order 5101 under id 5200 gives the backend one more order, so a reload
        // after the push grows the list to 4.
        JsonObject order = host.backend.store().get("orders", "5101").deepCopy();
        order.addProperty("order_id", "5200");
        order.addProperty("verify_pin", 4242);
        host.backend.store().add("orders", order);
        host.push("{\"message\":\"You have a new order request\",\"type\":\"new_order\"}");
        // The notification joins the app's name and the message field of the push's JSON, as
        // "Zenderio Driver: <message>".
        assertTrue(host.takeNotifications().contains("Zenderio Driver: You have a new order request"));
        assertTrue(host.screen(), host.screen().contains("(list of 4)"));
    }

    @Test
    public void aPushWithMoreDataThanItsMessageIsNotified() {
        Bundle message = new Bundle();
        message.putString("data", "{\"message\":\"Order 5200 is ready\",\"type\":\"new_order\"}");
        message.putString("title", "New order, Zenderio");
        // The message is given to a service built on its own, with no sign-in, and its extra title
        // key must not stop the notification.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(message));
        host.settle();
        assertTrue(host.takeNotifications().contains("Zenderio Driver: Order 5200 is ready"));
    }

    @Test
    public void anAccessTokenTheServerForgotIsRenewedAndTheCallRepeated() {
        signIn();
        String token = prefs().getString("ACCESSTOKEN");
        // After the tokens are revoked, the first call must renew the token and repeat itself, so
        // the withdraw screen still shows the amount and the stored token changes.
        host.backend.revokeTokens();
        host.tap("@imgvToolbarLeft");
        host.tap("Withdraw");
        assertTrue(screen() instanceof CashOutFragment);
        assertShows("@tvRemainingAmount \"$13.86\"");
        assertNotEquals(token, prefs().getString("ACCESSTOKEN"));
    }

    @Test
    public void aTokenThatCannotBeRenewedEndsInTheServersRefusal() {
        signIn();
        host.backend.revokeTokens();
        // With the user id changed to 9999 the renewal is expected to be refused; the screen then
        // shows the server's expiry message and leaves the amount at $0.00.
        prefs().putString("USER_ID", "9999");
        host.tap("@imgvToolbarLeft");
        host.tap("Withdraw");
        assertShows("Your session has expired");
        assertShows("@tvRemainingAmount \"$0.00\"");
    }
}
