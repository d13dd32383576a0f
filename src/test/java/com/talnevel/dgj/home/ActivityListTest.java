/*
 * Checks the first two activity list rows. Tapping the first activity opens its configuration with
 * the sub-org list, name and first setting value. The title's right control starts the rules page.
 */
package com.talnevel.dgj.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talnevel.dgj.R;
import com.talnevel.dgj.ui.business.home.activity.ListActivity;

import org.junit.Test;

/** Job 1: the activity list; a tap on an activity opens its default configuration, a tap on 活动规则 the rules page. */
public class ActivityListTest extends HomeTestCase {
    @Test
    public void activitiesAreListedAndOneOpensWithItsSubOrgConfigurationsAndTheRulesOpen() {
        login();
        ListActivity list = open(ListActivity.class);
        assertEquals("押金激活活动", row(list, R.id.rvActivityList, 0, R.id.tvActivityName));
        assertEquals("进行中", row(list, R.id.rvActivityList, 0, R.id.tvActivityState));
        assertEquals("30", row(list, R.id.rvActivityList, 0, R.id.tvDepositTargetLine));
        assertEquals("0.05%*T0单笔交易额", row(list, R.id.rvActivityList, 1, R.id.tvAllowanceSingle));

        item(list, R.id.rvActivityList, 0, R.id.tvActivityName).performClick();
        Activity config = next(list);
        assertEquals("下级机构一", row(config, R.id.rvConfigurationList, 0, R.id.tvOrgName));
        waitUntil(() -> text(config, R.id.tvActivityName).equals("押金激活活动"));
        ViewGroup settings = config.findViewById(R.id.isShow);
        assertEquals("50", ((TextView) settings.getChildAt(0).findViewById(R.id.tvData)).getText().toString());

        list.findViewById(R.id.tvRight).performClick();
        // The rules page is matched by the url extra of the started intent, only by its ending
        // activity/rules.html, so the host part can vary.
        assertTrue(shadowOf(list).getNextStartedActivity().getStringExtra("url").endsWith("activity/rules.html"));
    }
}
