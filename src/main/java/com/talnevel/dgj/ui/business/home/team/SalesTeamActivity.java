/*
 * Shows the sales-team screen: it titles the page, wires two buttons in initData, and opens either
 * the invitation screen or the add-sales screen depending on which button was tapped.
 */
package com.talnevel.dgj.ui.business.home.team;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import com.talnevel.dgj.R;
import com.talnevel.dgj.ui.account.invitation.InvitationJoinActivity;
import com.talnevel.dgj.ui.base.UenBaseActivity;

import java.util.HashMap;

import org.jetbrains.anko.internals.AnkoInternals;

/**
 * 销售团队
 */
public final class SalesTeamActivity extends UenBaseActivity implements View.OnClickListener {

    /**
     * Maps view ids to views, created on first lookup, so repeated findViewCached calls skip
     * findViewById.
     */
    private HashMap _$_findViewCache;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sales_team;
    }

    @Override
    public void initViews() {
        TextView textView = (TextView) findViewCached(R.id.tvCenter);
        textView.setText("销售团队");
    }

    @Override
    public void readIntentExtras() {

    }

    /**
     * Listeners are attached here rather than in initViews, so onClick only fires after this step
     * has run.
     */
    @Override
    public void initData() {
        ((Button) findViewCached(R.id.btnInvitation)).setOnClickListener(this);
        ((Button) findViewCached(R.id.btnAddSales)).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Intrinsics.areEqual is a null-safe equals, so the tapped view is matched against each
        // cached button, and taps on other views do nothing.
        if (Intrinsics.areEqual(v, (Button) findViewCached(R.id.btnInvitation))) {
            //邀请销售人员
            AnkoInternals.internalStartActivity(this, InvitationJoinActivity.class,new Pair[0]);
        } else if (Intrinsics.areEqual(v, (Button) findViewCached(R.id.btnAddSales))) {
            //添加直属销售
            AnkoInternals.internalStartActivity(this, AddSalesActivity.class,new Pair[0]);
        }
    }

    /**
     * Fills the cache on demand; when findViewById returns null, null is stored, and the next call
     * looks the view up again.
     */
    @Override
    public View findViewCached(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
