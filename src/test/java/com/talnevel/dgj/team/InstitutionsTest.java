/*
 * Lists the user's own institutions, then narrows them with the rate configuration filter. It also
 * opens the institution query screen for ORG001. A tap on the first row keeps that screen open,
 * while a tap on the second row returns that org's name and number as an OK result.
 */
package com.talnevel.dgj.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;

import com.talnevel.dgj.R;
import com.talnevel.dgj.ui.institutions.QueryInstitutionsActivity;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class InstitutionsTest extends TeamTestCase {
    @Test
    public void myInstitutionsWithRateFilter() throws Exception {
        Activity mine = fromHome("我的机构");
        RecyclerView list = mine.findViewById(R.id.rvInstitutions);
        // the user's own type (01) and org pick the rows
        waitUntil(() -> list.getChildCount() == 2);
        // texts reads rows top to bottom, so the order of the names and codes is also checked.
        assertEquals(Arrays.asList("成都直营", "大连直营"), texts(list, R.id.tvOrgName));
        assertEquals(Arrays.asList("A103", "A104"), texts(list, R.id.tvOrgCode));

        click(mine, R.id.tvRight);
        View filter = popup();
        ((RadioButton) filter.findViewById(R.id.rbRateConfiguration)).setChecked(true);
        filter.findViewById(R.id.tvConfirm).performClick();
        // With the rate configuration option checked, only 成都直营 remains.
        waitUntil(() -> texts(list, R.id.tvOrgName).equals(Arrays.asList("成都直营")));
    }

    @Test
    public void queryInstitutionsReturnsThePickedOne() throws Exception {
        data("team.json");
        login();
        // as the service tab starts it, with the current org
        QueryInstitutionsActivity query = open(QueryInstitutionsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), QueryInstitutionsActivity.class).putExtra("org_id", "ORG001"));
        RecyclerView list = query.findViewById(R.id.queryRecyclerView);
        waitUntil(() -> list.getChildCount() == 2);
        assertEquals(Arrays.asList("示例机构", "北京机构"), texts(list, R.id.tvInstitutionsName));
        list.getChildAt(0).performClick();
        // Tapping row 0 leaves the query screen open.
        assertFalse(query.isFinishing());
        list.getChildAt(1).performClick();
        // The shadow exposes the result code and intent set when row 1 was tapped.
        assertEquals(Activity.RESULT_OK, shadowOf(query).getResultCode());
        assertEquals("北京机构", shadowOf(query).getResultIntent().getStringExtra("orgName"));
        assertEquals("A101", shadowOf(query).getResultIntent().getStringExtra("orgNo"));
    }
}
