package com.zenderio.drivers;

import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.zenderio.drivers.view.Help.FAQ.FAQWebViewFragment;
import com.zenderio.drivers.view.InviteFriends.InviteFriendListFragment;
import com.zenderio.drivers.view.Login.SignInActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Jobs 18-22: profile, settings, contact and FAQ, legal, invite friends. */
public class AccountJobsTest extends AppTest {

    private void open(String menuEntry) {
        signIn();
        host.tap("@imgvToolbarLeft");
        host.tap(menuEntry);
    }

    private JsonObject rider() {
        return host.backend.store().get("drivers", "1001");
    }

    private String loginLogId() {
        return prefs().getString("USER_LOGINLOGID");
    }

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
        String photo = rider().get("profile_photo").getAsString();
        assertEquals(photo, prefs().getString("USER_PROFILEPHOTO"));
        assertTrue(photo.contains("/files/driver-1001-"));

        host.tap("@llLanguage");
        host.row("@rvLanguage", 1);
        assertShows("@tv_toolbar_title \"Profil\"");
        assertEquals("fr", prefs().getLanguageString("LANGUAGE_CODE"));

        String log = loginLogId();
        host.tap("@imgvToolbarRight");
        host.tap("@txt_btn1");
        assertSignedOut(log);
        assertShows("Continuer");
    }

    @Test
    public void settingsSwitchNotificationsBothWaysAndLocationTrackingThenLogOut() {
        open("Settings");
        assertShows("@switchAppNotifications \"App notifications");
        assertShows("@switchLocationTracking \"Location tracking");
        host.tap("@switchAppNotifications");
        assertEquals("no", rider().get("is_notification_status").getAsString());
        host.tap("@switchAppNotifications");
        assertEquals("yes", rider().get("is_notification_status").getAsString());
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
    public void contactUsCallsSendsFeedbackAndRefusesAnEmptyOne() {
        open("Contact us");
        assertShows("@tvContactNumber \"+15145550100\"");
        assertShows("@tvEmailId \"riders@zenderio.com\"");
        host.tap("@tvCallSupportLBL");
        host.grant("android.permission.CALL_PHONE");
        assertTrue(host.takeIntents().contains("android.intent.action.CALL tel:+15145550100"));
        host.tap("@btnSubmitIssue");
        assertShows("Please enter a message");
        host.tap("OK");
        host.type("@edtIssue", "The app works well");
        host.tap("@btnSubmitIssue");
        assertShows("Your message has been sent");
        assertEquals("The app works well", host.backend.store().list("feedbacks").get(0).get("feedback").getAsString());
    }

    @Test
    public void faqTopicsLeadToTheTopicsPage() {
        open("FAQ");
        host.row("@rv_faq", 1);
        host.row("@rv_faqdetail", 1);
        assertTrue(screen() instanceof FAQWebViewFragment);
        String url = ((WebView) host.find("@webview_faq")).getUrl();
        assertEquals(host.backend.url() + "faq?title=Going%20on%20and%20off%20duty", url);
    }

    @Test
    public void legalLoadsTheBackendsPolicyPage() {
        open("Legal");
        assertEquals(host.backend.url() + "pages/legal-en", ((WebView) host.find("@webviewLegal")).getUrl());
    }

    @Test
    public void inviteFriendsSharesAndListsSearchesAndSelectsContacts() {
        host.contacts.add("Alice Martin", "5145550111", "alice@example.com");
        host.contacts.add("Bob Roy", "5145550122", "");
        open("Invite friends");
        host.tap("@imgShare");
        assertTrue(host.takeIntents().toString().contains("Invite code is"));
        assertShows("@btnInviteFriends \"Invite friends\"");
        host.tap("@btnInviteFriends");
        host.grant("android.permission.READ_CONTACTS");
        host.tap("@btnInviteFriends");
        assertTrue(screen() instanceof InviteFriendListFragment);
        assertShows("Alice Martin");
        host.type("@edt_Search", "Roy");
        assertFalse(host.screen().contains("Alice Martin"));
        host.row("@fInviteFriends_rv", 0);
        assertShows("@imgvSelect <ic_followed>");
    }
}
