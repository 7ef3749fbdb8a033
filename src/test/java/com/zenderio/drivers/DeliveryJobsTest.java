/*
 * Covers the dashboard and one order's life from new to delivered: side-menu navigation, going on
 * and off duty, the areas map, accepting or rejecting, picking up, delivering, and the summary.
 * goOnDuty signs in and confirms the start of duty, and most tests reach an order by tapping its
 * restaurant name or number on the live tasks list. OrderApi.placeOrder adds a new order for rider
 * 1001 on the backend, and backend.on swaps in an endpoint's reply. Checks read the screen text,
 * preferences and the realtime database's orderFood tracks.
 */
package com.zenderio.drivers;

import android.app.Activity;
import android.app.Instrumentation;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zenderio.backend.Backend;
import com.zenderio.backend.OrderApi;
import com.zenderio.drivers.view.EarningHistory.EarningHistoryFragment;
import com.zenderio.drivers.view.HomeScreen.DashboardActivity;
import com.zenderio.drivers.view.NewOrder.LiveTasksFragment;
import com.zenderio.drivers.view.NewOrder.OrderAreasFragment;
import com.zenderio.drivers.view.NewOrder.OrderDetailFragment;
import com.zenderio.drivers.view.OrderHistory.OrderHistoryFragment;
import com.zenderio.drivers.view.PickUpDropOrder.DeliverOrderDetailFragment;
import com.zenderio.drivers.view.PickUpDropOrder.DeliverOrderFragment;
import com.zenderio.drivers.view.PickUpDropOrder.OrderSummaryFragment;
import com.zenderio.drivers.view.PickUpDropOrder.PickUpOrderDetailFragment;
import com.zenderio.drivers.view.PickUpDropOrder.PickUpOrderFragment;

import org.junit.Test;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Jobs 6-13: dashboard, duty, areas, and an order from new to delivered. */
public class DeliveryJobsTest extends AppTest {

    private void goOnDuty() {
        signIn();
        host.tap("@txt_start_duty");
        host.tap("@tvYes");
    }

    @Test
    public void theSideMenuOpensTopScreensAndBackReturnsHome() {
        signIn();
        host.tap("@imgvToolbarLeft");
        host.tap("Order history");
        assertTrue(screen() instanceof OrderHistoryFragment);
        host.tap("@imgvToolbarLeft");
        host.tap("Earning history");
        assertTrue(screen() instanceof EarningHistoryFragment);
        // Back from a screen opened through the side menu returns to the live tasks, not to the
        // screen opened before it.
        host.back();
        assertTrue(screen() instanceof LiveTasksFragment);
        assertShows("@tv_toolbar_title \"Live tasks\"");
    }

    @Test
    public void onDutyListsTheRidersOrdersAndANewOneRefreshesTheList() {
        goOnDuty();
        assertEquals("online", prefs().getString("USER_AVAILABILITYSTATUS"));
        assertShows("@tvOnOffBtn \"On\"");
        assertShows("Accepted  #");
        assertShows("Deliver  #");
        // The new order reaches the list without any tap, so the list is refreshed when an order
        // is placed.
        OrderApi.placeOrder(host.backend, "1001");
        host.settle();
        assertShows("Chez Lucie Bistro");
    }

    @Test
    public void theAreasMapShowsTheRidersDeliveryArea() {
        signIn();
        host.tap("@imgvToolbarRight");
        assertTrue(screen() instanceof OrderAreasFragment);
        // The map's text must hold both the area outline and a hole in it.
        assertTrue(host.screen(), host.screen().contains("[map] area(") && host.screen().contains("hole(45."));
    }

    @Test
    public void aNewOrderIsAcceptedOrRejected() {
        goOnDuty();
        host.tap("Pho Saigon Express");
        assertTrue(screen() instanceof OrderDetailFragment);
        // A rejected order leaves the list; the order placed next is then accepted, and its track
        // under orderFood/5104 must show the acceptance.
        host.tap("@btnReject");
        assertTrue(screen() instanceof LiveTasksFragment);
        assertFalse(host.screen().contains("Pho Saigon Express"));

        OrderApi.placeOrder(host.backend, "1001");
        host.settle();
        host.tap("Chez Lucie Bistro");
        host.tap("@btnConfirmOrder");
        assertTrue(screen() instanceof PickUpOrderFragment);
        // While an order is in hand, the on/off duty button is hidden.
        assertFalse(host.screen().contains("@tvOnOffBtn"));
        assertEquals(Boolean.TRUE, database("orderFood/5104").get("is_delivery_boy_accepted"));
    }

    @Test
    public void toTheRestaurantAndPickUp() {
        goOnDuty();
        host.tap("La Belle Pizza");
        assertTrue(screen() instanceof PickUpOrderFragment);
        host.tap("@imgCallRestaurant");
        host.grant("android.permission.CALL_PHONE");
        host.tap("@llDirectionRes");
        // The grant answers the request the restaurant call made, and the call intent is checked
        // after the direction tap, among every intent taken so far.
        assertTrue(host.takeIntents().toString().contains("android.intent.action.CALL tel:+1"));
        host.tap("@btnArrivedAtRestaurant");
        host.tap("@tvYes");
        assertTrue(screen() instanceof PickUpOrderDetailFragment);
        assertFalse(host.screen().contains("@tvOnOffBtn"));

        host.tap("@btOrderPickedUp");
        host.tap("@tvYes");
        // Picking up ends with a 4-star rating, after which the list returns, the track for 5102
        // shows the pickup and the thank-you toast appears.
        host.type("@ratingbarRatings", "4");
        host.tap("@tvFeedbackSubmit");
        assertTrue(screen() instanceof LiveTasksFragment);
        Map<String, Object> track = database("orderFood/5102");
        assertEquals(Boolean.TRUE, track.get("is_delivery_boy_pickedup"));
        assertEquals("Thank you for your feedback", host.toast());
    }

    @Test
    public void toTheCustomerDeliverAndGoHome() {
        goOnDuty();
        // Order number 7152 on the list is the order whose summary shows id 5103.
        host.tap("Deliver  #7152");
        assertTrue(screen() instanceof DeliverOrderFragment);
        host.tap("@btnReachedCustomerLocation");
        host.tap("@tvYes");
        assertTrue(screen() instanceof DeliverOrderDetailFragment);
        assertFalse(host.screen().contains("@tvOnOffBtn"));
        host.tap("@btnDelivered");
        host.tap("@tvYes");
        assertShows("@tvRatingLBL \"You have rated the customer\"");
        host.type("@ratingbarRatings", "5");
        host.tap("@tvFeedbackSubmit");
        assertTrue(screen() instanceof OrderSummaryFragment);
        assertShows("@tvOrderID \"5103\"");
        String summary = host.screen();
        // The summary lists the accepted, picked-up and arrived times in that order in the screen
        // text.
        assertTrue(summary.indexOf("@tvAccpetedTime") < summary.indexOf("@tvPickUpTime")
                && summary.indexOf("@tvPickUpTime") < summary.indexOf("@tvArrivedTime"));
        host.back();
        assertTrue(screen() instanceof LiveTasksFragment);
        assertFalse(host.screen().contains("#7152"));
    }

    @Test
    public void offDutyWaitsUntilNoOrderIsInHand() {
        goOnDuty();
        // Going off duty is refused while any order is in hand; only after 5102 and 5103 leave the
        // store does the switch turn the rider offline.
        host.tap("@tvOnOffBtn");
        assertShows("You have an order in hand");
        host.tap("OK");
        host.backend.store().remove("orders", "5102");
        host.backend.store().remove("orders", "5103");
        host.tap("@tvOnOffBtn");
        assertShows("@tvOnOffBtn \"Off\"");
        assertShows("You are offline");
        assertEquals("offline", database("userdata/1001").get("availability_status"));
    }

    @Test
    public void aStepOutOfOrderIsRefusedWithTheBackendsMessage() {
        goOnDuty();
        ((DashboardActivity) host.activity()).setFragment(new PickUpOrderFragment("5101"), true);
        host.settle();
        host.tap("@btnArrivedAtRestaurant");
        host.tap("@tvYes");
        assertShows("This order can't take that step now");
        assertTrue(screen() instanceof PickUpOrderFragment);
    }

    @Test
    public void theScreensOfAnOrderKeepItWhenTheSystemRecreatesThem() {
        goOnDuty();
        host.tap("La Belle Pizza");
        // The order's screens are rebuilt by recreate twice, at pickup and at the summary, and
        // must keep the same order each time.
        host.recreate();
        assertTrue(screen() instanceof PickUpOrderFragment);
        assertShows("@tvRestaurantName \"La Belle Pizza\"");
        host.back();
        host.tap("Deliver  #7152");
        host.tap("@btnReachedCustomerLocation");
        host.tap("@tvYes");
        host.tap("@btnDelivered");
        host.tap("@tvYes");
        host.type("@ratingbarRatings", "5");
        host.tap("@tvFeedbackSubmit");
        host.recreate();
        assertTrue(screen() instanceof OrderSummaryFragment);
        assertShows("@tvOrderID \"5103\"");
    }

    @Test
    public void theCustomerIsCalledOnceAndARefusedCallPermissionIsNotAskedAgain() {
        goOnDuty();
        host.tap("La Belle Pizza");
        host.tap("@btnArrivedAtRestaurant");
        host.tap("@tvYes");
        host.tap("@imgcallCustomer");
        // After the refusal no request may be pending. The permission is then granted, and
        // takeIntents clears earlier intents, so exactly one call must follow the next tap.
        host.refuse("android.permission.CALL_PHONE");
        assertFalse(host.asking());
        host.grant("android.permission.CALL_PHONE");
        host.takeIntents();
        host.tap("@imgcallCustomer");
        assertEquals("[android.intent.action.CALL tel:+15145550199]", host.takeIntents().toString());
    }

    @Test
    public void aNetworkFailureInTheStepsIsTold() {
        goOnDuty();
        // The network is dropped separately before opening the order, before arriving and before
        // pickup; each step must show the connection message.
        host.network(false);
        host.tap("La Belle Pizza");
        assertShows("Please turn on your internet connection");
        host.tap("OK");
        host.network(true);
        host.back();
        host.tap("La Belle Pizza");
        host.network(false);
        host.tap("@btnArrivedAtRestaurant");
        host.tap("@tvYes");
        assertShows("Please turn on your internet connection");
        assertTrue(screen() instanceof PickUpOrderFragment);
        host.tap("OK");
        host.network(true);
        host.tap("@btnArrivedAtRestaurant");
        host.tap("@tvYes");
        host.network(false);
        host.tap("@btOrderPickedUp");
        host.tap("@tvYes");
        assertShows("Please turn on your internet connection");
    }

    @Test
    public void theLiveTasksListenOnceHoweverOftenTheyResume() {
        goOnDuty();
        // Two rounds of opening the map and coming back resume the live tasks twice before
        // counting starts.
        for (int i = 0; i < 2; i++) {
            host.tap("@imgvToolbarRight");
            host.back();
        }
        AtomicInteger listings = new AtomicInteger();
        // From here every list request answers with an empty array and is counted; placing one
        // order must cause exactly one request.
        host.backend.on("delivery_boy/get-deliveryboy-order-list", r -> {
            listings.incrementAndGet();
            return r.ok(new JsonArray());
        });
        OrderApi.placeOrder(host.backend, "1001");
        host.settle();
        assertEquals(1, listings.get());
    }

    @Test
    public void aStartOfDutyTheServerRefusesLeavesTheRiderOfflineAndSaysSo() {
        signIn();
        JsonObject refused = new JsonObject();
        // The HTTP answer is 200, but the body's status "500" must still count as a refusal,
        // leaving the rider offline with the server error shown.
        refused.addProperty("status", "500");
        refused.addProperty("message", "refused");
        host.backend.on("delivery_boy/set-availability-status", r -> Backend.Reply.json(200, refused));
        host.tap("@txt_start_duty");
        host.tap("@tvYes");
        assertShows("Oops! Something went wrong on the server");
        assertShows("You are offline");
    }

    @Test
    public void aPushWhileTheAppIsInTheBackgroundReloadsTheListOnReturn() {
        goOnDuty();
        Activity dashboard = host.activity();
        Instrumentation device = InstrumentationRegistry.getInstrumentation();
        // The dashboard is paused and stopped as on leaving the app, then receives the push and
        // the new order, and is brought back through restart, start and resume; the list must then
        // show the new order.
        device.callActivityOnPause(dashboard);
        device.callActivityOnStop(dashboard);
        host.push("{\"message\":\"You have a new order request\",\"type\":\"new_order\"}");
        OrderApi.placeOrder(host.backend, "1001");
        device.callActivityOnRestart(dashboard);
        device.callActivityOnStart(dashboard);
        device.callActivityOnResume(dashboard);
        host.settle();
        assertTrue(screen() instanceof LiveTasksFragment);
        assertShows("Chez Lucie Bistro");
    }
}
