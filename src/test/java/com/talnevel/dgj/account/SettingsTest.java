package com.talnevel.dgj.account;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.talnevel.dgj.AppTestCase;
import com.talnevel.dgj.R;
import com.talnevel.dgj.service.support.SessionCache;
import com.talnevel.dgj.ui.account.login.LoginActivity;
import com.talnevel.dgj.ui.account.settings.SettingsActivity;

import org.junit.Test;

public class SettingsTest extends AppTestCase {
    @Test
    public void logoutClearsTheSessionAndOpensLogin() throws Exception {
        data("account.json");
        login();
        SettingsActivity settings = open(SettingsActivity.class);
        settings.findViewById(R.id.btnExitLogin).performClick();
        assertTrue(next(settings) instanceof LoginActivity);
        assertNull(SessionCache.INSTANCE.getLoginResponse());
        assertTrue(settings.isFinishing());
    }
}
