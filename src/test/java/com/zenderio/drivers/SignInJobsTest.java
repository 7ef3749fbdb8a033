/*
 * Launches the app from SplashActivity on the shared host and walks it through the start screen,
 * language choice, phone check, sign-in and password reset. Each test asserts the activity or
 * fragment reached, dialog texts, saved preferences or the Firebase record under userdata/1001.
 * openSignIn waits out the splash, picks a language row by index and grants both location
 * permissions, and checkPhone then types a number and presses continue. The phone 5145550101
 * belongs to user 1001, and the reset tests replace its password rider123 by way of the code that
 * host.smsCode reads back.
 */
package com.zenderio.drivers;

import android.app.Activity;
import android.app.Instrumentation;
import android.os.Looper;

import com.google.firebase.database.FirebaseDatabase;
import com.zenderio.drivers.model.UserModel;
import com.zenderio.drivers.view.HomeScreen.DashboardActivity;
import com.zenderio.drivers.view.LanguageSelection.LanguageSelectionActivity;
import com.zenderio.drivers.view.Login.ForgotPasswordFragment;
import com.zenderio.drivers.view.Login.NewPasswordFragment;
import com.zenderio.drivers.view.Login.SignInActivity;
import com.zenderio.drivers.view.Login.SignInFragment;
import com.zenderio.drivers.view.Login.SignInPasswordFragment;
import com.zenderio.drivers.view.SplashActivity;
import com.zenderio.drivers.wedgit.CustomOtpView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;

import java.time.Duration;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1-5: start, language, phone check, sign in, forgot password. */
public class SignInJobsTest extends AppTest {

    /**
     * Row 1 is French, as the language test checks. The other tests pass row 0 and assert English
     * messages.
     */
    private void openSignIn(int language) {
        host.launch(SplashActivity.class);
        // An advance of 1500 on the host clock takes the app past the splash. The paused-splash
        // test shows it does not move on while stopped.
        host.advance(1500);
        host.row("@rvLanguage", language);
        // Both location permissions are granted right after the language pick, the same point
        // where the location-denial test denies them instead.
        host.grant("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
    }

    private void checkPhone(String phone) {
        host.type("@edtPhoneNumber", phone);
        host.tap("@btnContinue");
    }

    @Test
    public void startOpensLanguagesWhenSignedOutAndDashboardWhenSignedIn() {
        host.launch(SplashActivity.class);
        host.advance(1500);
        assertTrue(host.activity() instanceof LanguageSelectionActivity);
        assertShows("@tvSelectLanguage \"Select language\"");

        // Every value is stored as a string, including "true" for IS_LOGIN, which the sign-in test
        // reads back the same way.
        prefs().putString("IS_LOGIN", "true");
        prefs().putString("USER_ID", "1001");
        prefs().putString("DEVICE_ID", "this-device");
        // The database record's device id matches DEVICE_ID. With the preferences and the record
        // agreeing, the second launch must land on DashboardActivity.
        FirebaseDatabase.getInstance().getReference("userdata/1001").setValue(new UserModel("this-device", "active", "offline"));
        host.launch(SplashActivity.class);
        host.advance(1500);
        assertTrue(host.activity() instanceof DashboardActivity);
    }

    @Test
    public void aSplashLeftForAnotherAppOpensTheNextScreenOnlyWhenTheRiderComesBack() {
        Activity splash = host.launch(SplashActivity.class);
        Instrumentation device = InstrumentationRegistry.getInstrumentation();
        // A splash paused and stopped before its 1500 runs out must not move on. After restart,
        // start and resume, a further 1500 opens the language screen.
        device.callActivityOnPause(splash);
        device.callActivityOnStop(splash);
        host.advance(1500);
        assertTrue(host.activity() instanceof SplashActivity);
        device.callActivityOnRestart(splash);
        device.callActivityOnStart(splash);
        device.callActivityOnResume(splash);
        host.advance(1500);
        assertTrue(host.activity() instanceof LanguageSelectionActivity);
    }

    @Test
    public void choosingALanguageSavesItsLabelsAndOpensSignIn() {
        openSignIn(1);
        assertTrue(host.activity() instanceof SignInActivity);
        // Row 1 stores the code fr, and the next screen's labels come in French.
        assertEquals("fr", prefs().getLanguageString("LANGUAGE_CODE"));
        assertShows("Continuer");
    }

    @Test
    public void aKnownPhoneOpensThePasswordScreenWithItsPin() {
        openSignIn(0);
        checkPhone("5145550101");
        assertTrue(screen() instanceof SignInPasswordFragment);
        // For the known number, DB1001 is filled into the edt_email field of the password screen.
        assertShows("@edt_email \"DB1001\"");
    }

    @Test
    public void phoneCheckRefusesEmptyShortLongAndUnknownNumbers() {
        openSignIn(0);
        host.tap("@btnContinue");
        assertShows("Please enter your phone number");
        host.tap("OK");
        // Numbers of 7 and 11 digits both get the invalid message, while the known number has 10.
        for (String phone : new String[]{"5145550", "51455501011"}) {
            checkPhone(phone);
            assertShows("Please enter a valid phone number");
            host.tap("OK");
        }
        // Ten digits pass the length check but match no account, and the screen stays on
        // SignInFragment.
        checkPhone("5145559999");
        assertShows("No account found for this mobile number");
        assertTrue(screen() instanceof SignInFragment);
    }

    @Test
    public void signInSavesTheSessionAndOpensTheDashboard() {
        signIn();
        assertTrue(host.activity() instanceof DashboardActivity);
        assertEquals("true", prefs().getString("IS_LOGIN"));
        assertEquals("1001", prefs().getUserId());
        // Sign-in must save a non-empty token. The database record for 1001 must carry this
        // device's id and start offline.
        assertFalse(prefs().getString("ACCESSTOKEN").isEmpty());
        Map<String, Object> user = database("userdata/1001");
        assertEquals(prefs().getString("DEVICE_ID"), user.get("user_deviceID"));
        assertEquals("offline", user.get("availability_status"));
    }

    @Test
    public void signInRefusesAWrongPasswordAndAMissingLocation() {
        openSignIn(0);
        checkPhone("5145550101");
        host.type("@edt_password", "rider123");
        host.tap("@txt_signin_btn");
        // Without a location, sign-in is refused even though the password is the one that worked
        // before the reset.
        assertShows("could not get your location");
        host.tap("OK");

        // host.location gives coordinates and an address, and the advance of 2000 lets the app
        // take them in before the next try.
        host.location(45.5017, -73.5673, "1 Place Ville Marie, Montreal");
        host.advance(2000);
        host.type("@edt_password", "wrong");
        host.tap("@txt_signin_btn");
        assertShows("Invalid ID or password");
        assertTrue(host.activity() instanceof SignInActivity);
    }

    @Test
    public void forgotPasswordResetsThePasswordThatSignInChecks() {
        openSignIn(0);
        host.location(45.5017, -73.5673, "1 Place Ville Marie, Montreal");
        checkPhone("5145550101");
        host.tap("@txt_forgot_password");
        // The forgot screen asks for the phone again with the same field ids, and OK is then
        // tapped on the dialog it raises.
        checkPhone("5145550101");
        host.tap("OK");
        assertTrue(screen() instanceof ForgotPasswordFragment);
        // the code reaches the rider by SMS only: the app neither gets nor fills it in
        assertEquals("", ((CustomOtpView) host.find("@otpView")).getOTP());
        // A made-up code is refused with Invalid OTP.
        host.type("@otpView", "0000");
        host.tap("@txt_restore_password");
        assertShows("Invalid OTP");
        host.tap("OK");
        // Idling the main looper for 30 seconds lets the resend timer run out before it is tapped,
        // and the resend leaves the code field empty again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        host.tap("@txt_timer_counter");
        host.tap("OK");
        assertEquals("", ((CustomOtpView) host.find("@otpView")).getOTP());
        // host.smsCode gives the code the backend sent, which the app must accept.
        host.type("@otpView", host.smsCode());
        host.tap("@txt_restore_password");
        assertTrue(screen() instanceof NewPasswordFragment);
        host.type("@edtNewPassword", "newpass99");
        host.type("@edtConfNewPassword", "newpass99");
        host.tap("@btnSigninBtn");
        host.tap("OK");
        assertTrue(screen() instanceof SignInFragment);

        // After the reset, rider123 is refused and newpass99 opens the dashboard.
        checkPhone("5145550101");
        host.advance(1000);
        host.type("@edt_password", "rider123");
        host.tap("@txt_signin_btn");
        assertShows("Invalid ID or password");
        host.tap("OK");
        host.type("@edt_password", "newpass99");
        host.tap("@txt_signin_btn");
        assertTrue(host.activity() instanceof DashboardActivity);
    }

    @Test
    public void forgotPasswordScreensKeepTheirPhoneWhenRecreated() {
        openSignIn(0);
        checkPhone("5145550101");
        host.tap("@txt_forgot_password");
        checkPhone("5145550101");
        host.tap("OK");
        // Recreation happens on the code screen and again on the new-password screen, and both
        // must keep the phone for the reset to end with its success message.
        host.recreate();
        host.type("@otpView", host.smsCode());
        host.tap("@txt_restore_password");
        host.recreate();
        assertTrue(screen() instanceof NewPasswordFragment);
        host.type("@edtNewPassword", "newpass99");
        host.type("@edtConfNewPassword", "newpass99");
        host.tap("@btnSigninBtn");
        assertShows("Your password has been reset successfully");
    }

    @Test
    public void aLanguageListThatFailsToLoadSaysSoAndLoadsAgainOnOk() {
        // The network is off only for the launch, so the language list fails to load. It is back
        // on before OK asks for the list again.
        host.network(false);
        host.launch(SplashActivity.class);
        host.advance(1500);
        host.network(true);
        host.tap("OK");
        host.row("@rvLanguage", 0);
        assertTrue(host.activity() instanceof SignInActivity);
    }

    @Test
    public void aLocationDeniedForGoodIsNotAskedForAgain() {
        host.launch(SplashActivity.class);
        host.advance(1500);
        host.row("@rvLanguage", 0);
        // A first denial at the language step, then a second denial of FINE when the phone check
        // asks again, must end in a toast with no request pending.
        host.deny("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
        checkPhone("5145550101");
        host.deny("android.permission.ACCESS_FINE_LOCATION");
        assertEquals("Location permission is required", host.toast());
        assertFalse(host.asking());
    }

    @Test
    public void newPasswordRulesRefuseEmptyShortAndMismatchedPasswords() {
        host.launch(SplashActivity.class);
        host.advance(1500);
        host.row("@rvLanguage", 0);
        ((SignInActivity) host.activity()).setFragment(new NewPasswordFragment("+1", "5145550101"), true);
        host.settle();
        host.tap("@btnSigninBtn");
        assertShows("Please enter a new password");
        host.tap("OK");
        // abc has 3 characters, under the 6-character minimum. The two passwords after it differ
        // only in their last character.
        host.type("@edtNewPassword", "abc");
        host.tap("@btnSigninBtn");
        assertShows("at least 6 characters");
        host.tap("OK");
        host.type("@edtNewPassword", "newpass99");
        host.type("@edtConfNewPassword", "newpass98");
        host.tap("@btnSigninBtn");
        assertShows("must match");
    }
}
