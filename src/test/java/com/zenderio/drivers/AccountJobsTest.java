/*
 * Walks a signed-in rider through the account screens (profile, settings, contact, FAQ, legal and
 * invite friends) and checks what the screen shows, what the backend store and preferences hold,
 * and which intents go out. open signs in and goes through the side menu before each of these
 * screens. The rotation tests pair hold with release: hold sends RxJava's io work and
 * Robolectric's paused AsyncTask work through run, which queues it in held while the matching flag
 * is set. That lets host.recreate() turn the screen mid-call. release then runs the queue, settles
 * the host and fails on any RxJava error collected meanwhile.
 */
package com.zenderio.drivers;

import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.zenderio.drivers.view.Help.FAQ.FAQWebViewFragment;
import com.zenderio.drivers.view.InviteFriends.InviteFriendListFragment;
import com.zenderio.drivers.view.Login.SignInActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 18-22: profile, settings, contact and FAQ, legal, invite friends. */
public class AccountJobsTest extends AppTest {

    /**
     * Work queued by run while holding, kept in the order it was submitted until release runs it.
     */
    private final List<Runnable> held = new ArrayList<>();
    /**
     * Both flags are read by run as each task arrives, so changing them takes effect for the next
     * task submitted, not for work already queued.
     */
    private boolean holdCalls;
    private boolean holdTasks;

    /** The app's background tasks (its calls too, when calls is true) wait for release(): the rider acts while they are under way. */
    private void hold(boolean calls) {
        holdCalls = calls;
        holdTasks = true;
        // Each io scheduler request gets a scheduler built on an executor that hands every task to
        // run. A task is queued only while holdCalls is true, so hold(false) lets calls go through
        // at once.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.from(task -> run(task, holdCalls)));
        // AsyncTask work takes the same route, but it is gated by holdTasks, which hold always
        // sets; hold(false) therefore holds only this work.
        ShadowPausedAsyncTask.overrideExecutor(task -> run(task, holdTasks));
    }

    /**
     * Queues the task when hold is true and otherwise runs it on the caller's thread, so released
     * work runs synchronously inside the test.
     */
    private void run(Runnable task, boolean hold) {
        if (hold) {
            held.add(task);
        } else {
            task.run();
        }
    }

    /** The held work runs to its end, and work asked for from now on runs at once; no answer may crash the app. */
    private void release() {
        // The flags are cleared before the queue runs, so any work a held task submits runs at
        // once instead of being queued again and never run.
        holdCalls = false;
        holdTasks = false;
        // The queue is copied and then cleared, so the loop works on a snapshot and held starts
        // empty for the next hold.
        List<Runnable> tasks = new ArrayList<>(held);
        held.clear();
        List<Throwable> crashes = new ArrayList<>();
        // RxJava errors that reach the global handler are collected here instead of being thrown,
        // so the assertion below can list every one of them.
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            tasks.forEach(Runnable::run);
            // Settling lets the answers of the released work reach the screens before the test
            // looks at them.
            host.settle();
        } finally {
            // Reset in finally, so a task that throws does not leave the collecting handler
            // installed for the rest of the run.
            RxJavaPlugins.setErrorHandler(null);
        }
        assertTrue("crashed: " + crashes, crashes.isEmpty());
    }

    /**
     * menuEntry is the visible text of the side-menu row, which the menu opened by the left
     * toolbar image shows.
     */
    private void open(String menuEntry) {
        signIn();
        host.tap("@imgvToolbarLeft");
        host.tap(menuEntry);
    }

    /**
     * The seeded rider's record as the backend store holds it now. Tests read it after an action
     * to see what the app sent.
     */
    private JsonObject rider() {
        return host.backend.store().get("drivers", "1001");
    }

    private String loginLogId() {
        return prefs().getString("USER_LOGINLOGID");
    }

    /**
     * Callers read the login log id before logging out, because this method looks up that log and
     * requires a non-empty offline_time on it after sign-out.
     */
    private void assertSignedOut(String loginLogId) {
        assertTrue(host.activity() instanceof SignInActivity);
        assertEquals("", prefs().getString("IS_LOGIN"));
        assertFalse(host.backend.store().get("login_logs", loginLogId).get("offline_time").getAsString().isEmpty());
    }

    @Test
    public void profileShowsTheRiderChangesPhotoAndLanguageAndLogsOut() {
        open("Profile");
        assertShows("@tvUserName \"Marc Dubois\"");
        assertShows("@tvVehicleNumber \"QC 4821 MX\"");
        host.tap("@frameImage");
        host.tap("@image_picker_gallery");
        host.pick("src/main/res/mipmap/ic_app_icon.png");
        assertShows("Profile photo updated successfully");
        host.tap("OK");
        // The uploaded photo's path must match in the server record and in the preferences, and it
        // must carry the rider id 1001.
        String photo = rider().get("profile_photo").getAsString();
        assertEquals(photo, prefs().getString("USER_PROFILEPHOTO"));
        assertTrue(photo.contains("/files/driver-1001-"));

        host.tap("@llLanguage");
        // Row 1 of the language list is the one whose choice sets the code "fr" and the French
        // toolbar title asserted next.
        host.row("@rvLanguage", 1);
        assertShows("@tv_toolbar_title \"Profil\"");
        assertEquals("fr", prefs().getLanguageString("LANGUAGE_CODE"));

        String log = loginLogId();
        host.tap("@imgvToolbarRight");
        host.tap("@txt_btn1");
        assertSignedOut(log);
        // The sign-in screen after logout is still in French, so the chosen language outlives the
        // logout.
        assertShows("Continuer");
    }

    @Test
    public void profileOutlivesARotationWhileItLoadsOrStoresANewLanguage() {
        signIn();
        host.tap("@imgvToolbarLeft");
        // Both the profile's call and its task work wait here, so the recreate below happens
        // before any data has arrived.
        hold(true);
        host.tap("Profile");
        // the screen turns while the profile loads, then while the new language's labels are stored
        host.recreate();
        release();
        assertShows("@tvUserName \"Marc Dubois\"");

        host.tap("@llLanguage");
        // Only task work waits this time; the language call answers at once, and storing its
        // labels is held until after the recreate.
        hold(false);
        host.row("@rvLanguage", 1);
        host.recreate();
        release();
        assertEquals("fr", prefs().getLanguageString("LANGUAGE_CODE"));
        // A stored French label proves that the held storing ran to its end after the screen was
        // rebuilt.
        assertEquals("Profil", prefs().getLanguageString("LBL_PROFILE"));
    }

    @Test
    public void settingsSwitchNotificationsBothWaysAndLocationTrackingThenLogOut() {
        open("Settings");
        assertShows("@switchAppNotifications \"App notifications");
        assertShows("@switchLocationTracking \"Location tracking");
        // Each tap flips the switch and must reach the server record at once: first to "no", then
        // back to "yes".
        host.tap("@switchAppNotifications");
        assertEquals("no", rider().get("is_notification_status").getAsString());
        host.tap("@switchAppNotifications");
        assertEquals("yes", rider().get("is_notification_status").getAsString());
        // The location switch is kept only in preferences, as DRIVER_STATUS "Off" or "On".
        host.tap("@switchLocationTracking");
        assertEquals("Off", prefs().getString("DRIVER_STATUS"));
        host.tap("@switchLocationTracking");
        assertEquals("On", prefs().getString("DRIVER_STATUS"));

        String log = loginLogId();
        host.tap("@imgvToolbarRight");
        host.tap("@txt_btn1");
        assertSignedOut(log);
    }

    @Test
    public void settingsOutliveARotationWhileLoadingAndUndoANotificationChangeTheNetworkDropped() {
        signIn();
        host.tap("@imgvToolbarLeft");
        hold(true);
        host.tap("Settings");
        // the screen turns while the settings load
        host.recreate();
        release();
        assertShows("@switchAppNotifications \"App notifications [on]\"");

        // With the network down, the tap must show the connection message and the switch must
        // return to on, matching the unchanged "yes" on the server.
        host.network(false);
        host.tap("@switchAppNotifications");
        assertShows("Please turn on your internet connection");
        host.tap("OK");
        assertShows("@switchAppNotifications \"App notifications [on]\"");
        assertEquals("yes", rider().get("is_notification_status").getAsString());
    }

    @Test
    public void contactUsCallsSendsFeedbackAndRefusesAnEmptyOne() {
        open("Contact us");
        assertShows("@tvContactNumber \"+15145550100\"");
        assertShows("@tvEmailId \"riders@zenderio.com\"");
        host.tap("@tvCallSupportLBL");
        host.grant("android.permission.CALL_PHONE");
        // Intents are given as "action data"; the call goes to the number shown on the screen.
        assertTrue(host.takeIntents().contains("android.intent.action.CALL tel:+15145550100"));
        host.tap("@btnSubmitIssue");
        // Submitting with an empty message is refused with a dialog, and nothing is stored until
        // text is typed.
        assertShows("Please enter a message");
        host.tap("OK");
        host.type("@edtIssue", "The app works well");
        host.tap("@btnSubmitIssue");
        assertShows("Your message has been sent");
        // The feedback is read back as the first entry of the store's feedbacks list.
        assertEquals("The app works well", host.backend.store().list("feedbacks").get(0).get("feedback").getAsString());
    }

    @Test
    public void contactUsAsksForARefusedCallPermissionOnlyOnTheNextTap() {
        open("Contact us");
        host.tap("@tvCallSupportLBL");
        // After this refusal no request may be pending and no call intent may go out; the prompt
        // must come back only on the next tap.
        host.refuse("android.permission.CALL_PHONE");
        assertFalse(host.asking());
        assertFalse(host.takeIntents().toString().contains("android.intent.action.CALL"));
        host.tap("@tvCallSupportLBL");
        assertTrue(host.asking());
    }

    @Test
    public void faqTopicsLeadToTheTopicsPage() {
        open("FAQ");
        // Row 1 of the topic list, then row 1 of its details, leads to the web page whose title
        // query is URL-encoded with %20 for each space.
        host.row("@rv_faq", 1);
        host.row("@rv_faqdetail", 1);
        assertTrue(screen() instanceof FAQWebViewFragment);
        String url = ((WebView) host.find("@webview_faq")).getUrl();
        assertEquals(host.backend.url() + "faq?title=Going%20on%20and%20off%20duty", url);
    }

    @Test
    public void faqTopicAndItsPageOutliveARotation() {
        open("FAQ");
        host.row("@rv_faq", 1);
        // Each recreate happens on a different screen, so both the topic's title and the page's
        // URL must survive being rebuilt.
        host.recreate();
        assertShows("@tv_toolbar_title \"Going on and off duty\"");
        host.row("@rv_faqdetail", 1);
        host.recreate();
        String url = ((WebView) host.find("@webview_faq")).getUrl();
        assertEquals(host.backend.url() + "faq?title=Going%20on%20and%20off%20duty", url);
    }

    @Test
    public void legalLoadsTheBackendsPolicyPage() {
        open("Legal");
        // The legal page ends in "-en" because signIn chose English.
        assertEquals(host.backend.url() + "pages/legal-en", ((WebView) host.find("@webviewLegal")).getUrl());
    }

    @Test
    public void inviteFriendsSharesAndListsSearchesAndSelectsContacts() {
        // The contacts exist before the screen opens; Bob's empty email checks that a contact with
        // a phone number only still lists.
        host.contacts.add("Alice Martin", "5145550111", "alice@example.com");
        host.contacts.add("Bob Roy", "5145550122", "");
        open("Invite friends");
        host.tap("@imgShare");
        assertTrue(host.takeIntents().toString().contains("Invite code is"));
        assertShows("@btnInviteFriends \"Invite friends\"");
        // The first tap asks for READ_CONTACTS, and the grant answers that request; only the
        // second tap opens the list.
        host.tap("@btnInviteFriends");
        host.grant("android.permission.READ_CONTACTS");
        host.tap("@btnInviteFriends");
        assertTrue(screen() instanceof InviteFriendListFragment);
        assertShows("Alice Martin");
        // Searching "Roy" must hide Alice, so row 0 of the filtered list is Bob, and tapping him
        // shows the followed icon.
        host.type("@edt_Search", "Roy");
        assertFalse(host.screen().contains("Alice Martin"));
        host.row("@fInviteFriends_rv", 0);
        assertShows("@imgvSelect <ic_followed>");
    }

    @Test
    public void inviteFriendsAsksAgainAfterADenialAndListsANameStartingWithASpace() {
        // A leading space in the name must not shift the initials: " Dana Roy" shows "DR".
        host.contacts.add(" Dana Roy", "5145550144", "");
        open("Invite friends");
        host.tap("@btnInviteFriends");
        // declined once, not for good
        shadowOf(host.app().getPackageManager()).setShouldShowRequestPermissionRationale("android.permission.READ_CONTACTS", true);
        // After this denial with the rationale flag set, the next tap must ask again instead of
        // giving up.
        host.deny("android.permission.READ_CONTACTS");
        host.tap("@btnInviteFriends");
        assertTrue(host.asking());
        host.grant("android.permission.READ_CONTACTS");
        host.tap("@btnInviteFriends");
        assertShows("@tvShortName \"DR\"");
    }
}
