/*
 * Opens the invitation screen with type extra 100, which the test expects to be titled for
 * merchant registration. It checks that the account data's two posters fill both the pager and its
 * indicator, with one indicator child per page.
 */
package com.talnevel.dgj.account;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.talnevel.dgj.AppTestCase;
import com.talnevel.dgj.R;
import com.talnevel.dgj.ui.account.invitation.InvitationJoinActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class InvitationTest extends AppTestCase {
    @Test
    public void merchantInvitePostersAreListed() throws Exception {
        data("account.json");
        signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InvitationJoinActivity.class).putExtra("type", 100);
        InvitationJoinActivity join = open(InvitationJoinActivity.class, intent);
        waitText(join, R.id.tvCenter, "商户分享注册");
        ViewPager pager = join.findViewById(R.id.viewPage);
        waitUntil(() -> pager.getAdapter().getCount() == 2);
        assertEquals(2, ((ViewGroup) join.findViewById(R.id.indicator)).getChildCount());
    }
}
