/*
 * Checks team management's institution tab. The rows appear in letter order with status labels,
 * and a row tap starts CommonDetailsActivity with the "class" extra. The status dialog's third
 * option narrows the list to one org. The directly tab then lists direct orgs with masked phones
 * and login status.
 */
package com.talnevel.dgj.team;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;

import com.talnevel.dgj.R;
import com.talnevel.dgj.ui.business.home.merchant.list.CommonDetailsActivity;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class TeamManagementTest extends TeamTestCase {
    @Test
    public void institutionsByLetterStatusFilterAndDirects() throws Exception {
        Activity team = fromHome("团队管理");
        RecyclerView institutions = team.findViewById(R.id.rvInstitutions);
        waitUntil(() -> institutions.getChildCount() == 2);
        assertEquals(Arrays.asList("安徽机构", "北京机构"), texts(institutions, R.id.tvOrgName));
        assertEquals(Arrays.asList("A", "B"), texts(institutions, R.id.tvLetter));
        assertEquals(Arrays.asList("未认证", "认证成功"), texts(institutions, R.id.tvFlStatus));

        institutions.getChildAt(0).findViewById(R.id.llItemContent).performClick();
        // getNextStartedActivity captures the intent without launching the screen, so only its
        // extras are checked.
        Intent details = shadowOf(team).getNextStartedActivity();
        assertEquals(CommonDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("机构", details.getStringExtra("class"));

        click(team, R.id.ivRight);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 2);
        waitUntil(() -> texts(institutions, R.id.tvOrgName).equals(Arrays.asList("北京机构")));

        ((TabLayout) team.findViewById(R.id.tabLayout)).getTabAt(1).select();
        // The direct list exists only once its tab has been selected, so the test waits for the
        // view itself.
        waitUntil(() -> team.findViewById(R.id.rvDirectly) != null);
        RecyclerView directs = team.findViewById(R.id.rvDirectly);
        waitUntil(() -> directs.getChildCount() == 2);
        assertEquals(Arrays.asList("成都直营", "大连直营"), texts(directs, R.id.tvName));
        assertEquals(Arrays.asList("138****5678", "139****1111"), texts(directs, R.id.tvPhone));
        // The second direct org shows an empty login status text.
        assertEquals(Arrays.asList("限制登录", ""), texts(directs, R.id.tvLoginStatus));
    }
}
