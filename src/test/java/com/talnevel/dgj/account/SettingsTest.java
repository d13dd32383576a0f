/*
 * Checks that logging out from settings drops the cached login response, finishes settings and
 * starts login. It also checks that the version shown is 1.0.0 and that the splash then goes on to
 * login.
 */
package com.talnevel.dgj.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.talnevel.dgj.AppTestCase;
import com.talnevel.dgj.R;
import com.talnevel.dgj.service.support.SessionCache;
import com.talnevel.dgj.ui.account.login.LoginActivity;
import com.talnevel.dgj.ui.account.settings.SettingsActivity;
import com.talnevel.dgj.ui.account.splash.SplashScreenActivity;
import com.talnevel.dgj.util.PhoneStorage;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class SettingsTest extends AppTestCase {
    @Test
    public void logoutClearsTheSessionAndOpensLogin() throws Exception {
        data("account.json");
        login();
        SettingsActivity settings = open(SettingsActivity.class);
        settings.findViewById(R.id.btnExitLogin).performClick();
        assertTrue(next(settings) instanceof LoginActivity);
        // The null cached response shows the session itself was cleared, not just the screen
        // changed.
        assertNull(SessionCache.INSTANCE.getLoginResponse());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void settingsShowTheAppsVersionAndTheSplashOffersNoUpdateToIt() {
        // the default data's latest version is the manifest's 1.0.0, with an update state for older ones
        assertEquals("1.0.0", text(open(SettingsActivity.class), R.id.tvVersion));
        // Privacy is marked agreed first so the splash does not stop on the agreement before going
        // on.
        PhoneStorage.setPrivacyAgreed(RuntimeEnvironment.getApplication(), true);
        assertTrue(next(open(SplashScreenActivity.class)) instanceof LoginActivity);
    }
}
