/*
 * Opens the default configuration for activity A1 and follows two paths from it. A sub-org's row
 * leads to its details and modify screens, where a cashback outside the shown 10 to 50 range is
 * refused and 30 is saved to the server. The org picker refuses a confirm with nothing chosen and
 * passes its first, sorted org to the next screen.
 */
package com.talnevel.dgj.home;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.talnevel.dgj.R;
import com.talnevel.dgj.ui.business.home.activity.DefaultConfigurationActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 2: a sub-org's configuration, its modification within the standard range, the org picker. */
public class ActivityConfigurationTest extends HomeTestCase {
    /**
     * The intent carries activityNo A1, and the wait on the activity name means the screen's data
     * has arrived before any row is clicked.
     */
    private Activity openConfiguration() {
        login();
        Activity config = open(DefaultConfigurationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DefaultConfigurationActivity.class).putExtra("activityNo", "A1"));
        waitUntil(() -> text(config, R.id.tvActivityName).equals("押金激活活动"));
        return config;
    }

    @Test
    public void aSubOrgsCashbackIsChangedOnlyWithinTheRange() {
        Activity config = openConfiguration();
        item(config, R.id.rvConfigurationList, 0, R.id.tvOrgName).performClick();
        Activity details = next(config);
        waitText(details, R.id.tvOrgName, "下级机构一");
        assertEquals(View.VISIBLE, config.findViewById(R.id.tvActivityTime).getVisibility());
        assertEquals(View.VISIBLE, details.findViewById(R.id.tvActivityTime).getVisibility());
        details.findViewById(R.id.tvModify).performClick();
        Activity modify = next(details);
        // The range label is awaited before typing, so the bounds are loaded; 60 is above the
        // upper bound of 50, and the save must stop at a toast.
        waitUntil(() -> text(modify, R.id.tvActivateCashBackIntervalD).equals("[10~50]区间值"));
        assertEquals(View.VISIBLE, modify.findViewById(R.id.tvActivityTime).getVisibility());
        EditText cashback = modify.findViewById(R.id.etActivateCashBackD);
        cashback.setText("60");
        modify.findViewById(R.id.btnSave).performClick();
        assertEquals("请输入日结区间值", ShadowToast.getTextOfLatestToast());

        // 30 lies inside 10 to 50, so the save goes through, the screen finishes, and the first
        // selectOrgActivityConf record holds 30 as depositCashbackAmountD.
        cashback.setText("30");
        modify.findViewById(R.id.btnSave).performClick();
        waitUntil(modify::isFinishing);
        assertEquals("30", server.records("activity/selectOrgActivityConf").getAsJsonArray().get(0)
                .getAsJsonObject().get("depositCashbackAmountD").getAsString());
    }

    @Test
    public void theOrgPickedFromTheSortedListIsTheOneToConfigure() {
        Activity config = openConfiguration();
        config.findViewById(R.id.tvRight).performClick();
        Activity select = next(config);
        select.findViewById(R.id.tvRight).performClick();
        assertEquals("请选择机构/直营", ShadowToast.getTextOfLatestToast());
        // Alpha机构 is the first row after sorting; choosing it and confirming must open the next
        // screen with that org.
        assertEquals("Alpha机构", row(select, R.id.rvSelectInstitutions, 0, R.id.tvOrgName));
        item(select, R.id.rvSelectInstitutions, 0, R.id.llItemContent).findViewById(R.id.llItemContent).performClick();
        select.findViewById(R.id.tvRight).performClick();
        assertEquals("Alpha机构", text(next(select), R.id.tvOrgName));
    }
}
