/*
 * Drives the app's start path: it checks the declared application class, a base screen's layout
 * and its event-bus cleanup, then the launcher's splash with its privacy dialog, login success and
 * refusal, and the ad screen that a logged-in user gets at a later start. Each test uses the
 * server's default data from the base class's setup. The ad test is the exception: it loads an
 * edited copy of the default file.
 */
package com.talnevel.dgj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;

import com.talnevel.dgj.ui.account.login.LoginActivity;
import com.talnevel.dgj.ui.account.splash.AdActivity;
import com.talnevel.dgj.ui.account.splash.SplashScreenActivity;
import com.talnevel.dgj.ui.main.MainActivity;
import com.talnevel.dgj.util.PhoneStorage;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The start: application, splash with the privacy dialog, login, main screen. */
public class StartTest extends AppTestCase {

    @Test
    public void applicationStartsAsDeclaredAndABaseScreenOpensWithItsLayout() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        LoginActivity login = open(LoginActivity.class);
        assertTrue(login.findViewById(R.id.btnLogin).isShown());
        // destroyed, a screen leaves the event bus
        ActivityController<LoginActivity> closed = Robolectric.buildActivity(LoginActivity.class).setup().destroy();
        // A screen taken through full setup and then destroyed must no longer be registered on the
        // default bus. The base setup already clears that bus between tests, so this checks the
        // screen's own unregistering.
        assertFalse(EventBus.getDefault().isRegistered(closed.get()));
    }

    @Test
    public void launcherAsksForPrivacyConsentThenOpensLogin() {
        // With consent cleared, the splash has to ask before it goes anywhere.
        PhoneStorage.setPrivacyAgreed(RuntimeEnvironment.getApplication(), false);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(SplashScreenActivity.class.getName(), launch.getComponent().getClassName());
        SplashScreenActivity splash = open(SplashScreenActivity.class, launch);
        DialogFragment[] dialog = new DialogFragment[1];
        // The dialog is a fragment added after the splash starts, so it is polled for.
        // privacyDialog stores what it finds in the one-slot array, which the lambda can write.
        waitUntil(() -> (dialog[0] = privacyDialog(splash)) != null);
        // Until consent is given, the splash must not start another screen.
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(clickText(dialog[0].getView(), "同意"));
        assertTrue(PhoneStorage.isPrivacyAgreed(splash));
        assertTrue(next(splash) instanceof LoginActivity);
    }

    @Test
    public void loginWithTheRightPasswordOpensTheMainScreen() {
        assertTrue(login() instanceof MainActivity);
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndEmptyFieldsAreRefused() {
        LoginActivity login = open(LoginActivity.class);
        login.findViewById(R.id.btnLogin).performClick();
        assertEquals(login.getString(R.string.login_phone_empty), ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.etPhone)).setText(PHONE);
        ((EditText) login.findViewById(R.id.etPassword)).setText("999999");
        login.findViewById(R.id.btnLogin).performClick();
        // The refusal arrives asynchronously from the server and is shown as the password field's
        // error, not as a toast, so the test waits on getError.
        waitUntil(() -> ((EditText) login.findViewById(R.id.etPassword)).getError() != null);
        assertEquals("密码错误", ((EditText) login.findViewById(R.id.etPassword)).getError().toString());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void aLoggedInUserWhoseInfoNamesAnAdSeesItAtTheNextStart() throws Exception {
        String data = new String(Files.readAllBytes(Paths.get("stubs/server/data.json")), StandardCharsets.UTF_8);
        // The ad is turned on by replacing the empty adsUrl entry, so the text must match the
        // file's spacing exactly or the data stays unchanged.
        server.load(data.replace("\"adsUrl\": \"\"", "\"adsUrl\": \"https://localhost/ad.png\""));
        signIn();
        PhoneStorage.setPrivacyAgreed(RuntimeEnvironment.getApplication(), true);
        assertTrue(next(open(SplashScreenActivity.class)) instanceof AdActivity);
    }

    /**
     * Returns the first DialogFragment among the activity's support fragments, or null while none
     * has been added; the cast requires an AppCompatActivity.
     */
    private static DialogFragment privacyDialog(Activity activity) {
        for (Fragment f : ((AppCompatActivity) activity).getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment) return (DialogFragment) f;
        }
        return null;
    }
}
