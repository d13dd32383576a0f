/*
 * Menu screen that routes each tapped entry to a detail screen. initViews sets the centre title
 * and picks which entries are visible from the odName string resource and
 * AppConfigUtil.isOrgAwardEnabled. initData makes this activity the click listener of six
 * TextViews, and onClick maps the tapped view to QueryActivity with an integer type extra or to
 * DepositBonusDetailsActivity. Every view lookup goes through findViewCached, which keeps an
 * id-to-view map for this activity.
 */
package com.talnevel.dgj.ui.business.home.query;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.internal.Intrinsics;

import com.talnevel.dgj.R;
import com.talnevel.dgj.ui.base.UenBaseActivity;
import com.talnevel.dgj.util.ext.AppConfigUtil;
import com.talnevel.dgj.util.ext.ViewUtils;

import org.jetbrains.anko.internals.AnkoInternals;

import java.util.HashMap;

/**
 * 综合查询页面
 */
public final class ComprehensiveQueryActivity extends UenBaseActivity implements View.OnClickListener {

    @Override
    public void readIntentExtras() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_activity_query;
    }

    @Override
    public void initViews() {
        TextView textView = (TextView) findViewCached(R.id.tvCenter);
        // Throws at once, naming tvCenter, if the layout lacks that view.
        Intrinsics.checkExpressionValueIsNotNull(textView, "tvCenter");
        textView.setText("综合查询");
        // With odName equal to "dgj" the two dgj entries are shown and rlOrgAward is hidden; any
        // other value hides both entries and leaves rlOrgAward to the config flag.
        if (Intrinsics.areEqual(getString(R.string.odName), "dgj")){
            TextView ivDepositBonus = (TextView) findViewCached(R.id.ivDepositBonus);
            Intrinsics.checkExpressionValueIsNotNull(ivDepositBonus, "ivDepositBonus");
            ViewUtils.show(ivDepositBonus);
            TextView ivQueryOrgAwardDgj = (TextView) findViewCached(R.id.ivQueryOrgAwardDgj);
            Intrinsics.checkExpressionValueIsNotNull(ivQueryOrgAwardDgj, "ivQueryOrgAwardDgj");
            ViewUtils.show(ivQueryOrgAwardDgj);

            RelativeLayout rlOrgAward = (RelativeLayout) findViewCached(R.id.rlOrgAward);
            // rlOrgAward is null-checked rather than asserted, so a layout without it is
            // tolerated.
            if (rlOrgAward!=null){
                ViewUtils.hide(rlOrgAward);
            }
        }else {
            TextView ivDepositBonus = (TextView) findViewCached(R.id.ivDepositBonus);
            Intrinsics.checkExpressionValueIsNotNull(ivDepositBonus, "ivDepositBonus");
            ViewUtils.hide(ivDepositBonus);
            TextView ivQueryOrgAwardDgj = (TextView) findViewCached(R.id.ivQueryOrgAwardDgj);
            Intrinsics.checkExpressionValueIsNotNull(ivQueryOrgAwardDgj, "ivQueryOrgAwardDgj");
            ViewUtils.hide(ivQueryOrgAwardDgj);

            // With the flag off, rlOrgAward keeps whatever visibility the layout gives it; nothing
            // here hides it.
            if (AppConfigUtil.isOrgAwardEnabled()){
                RelativeLayout rlOrgAward = (RelativeLayout)findViewCached(R.id.rlOrgAward);
                if (rlOrgAward!=null){
                    ViewUtils.show(rlOrgAward);
                }
            }
        }
    }

    /**
     * One listener serves all six entries and onClick tells them apart; a missing id makes
     * findViewCached return null, and the call on it throws.
     */
    @Override
    public void initData() {
        ((TextView)findViewCached(R.id.ivQueryProfit)).setOnClickListener(this);
        ((TextView)findViewCached(R.id.ivQueryTrade)).setOnClickListener(this);
        ((TextView)findViewCached(R.id.ivQueryBack)).setOnClickListener(this);
        ((TextView)findViewCached(R.id.ivQueryOrgAward)).setOnClickListener(this);
        ((TextView)findViewCached(R.id.ivDepositBonus)).setOnClickListener(this);
        ((TextView)findViewCached(R.id.ivQueryOrgAwardDgj)).setOnClickListener(this);
    }

    /**
     * Checks the entries in order and starts only the first match; an unmatched view does nothing.
     * Type extras are profit 1, trade 0, back 2 and both org-award entries 3, so those two open
     * QueryActivity with the same extra.
     */
    public void onClick(View view) {
        if (Intrinsics.areEqual(view, (TextView) findViewCached(R.id.ivQueryProfit))) {
            AnkoInternals.internalStartActivity(this, QueryActivity.class,new Pair[]{TuplesKt.to("type", 1)});
        } else if (Intrinsics.areEqual(view, (TextView) findViewCached(R.id.ivQueryTrade))) {
            AnkoInternals.internalStartActivity(this, QueryActivity.class,new Pair[]{TuplesKt.to("type", (Object) 0)});
        } else if (Intrinsics.areEqual(view, (TextView) findViewCached(R.id.ivQueryBack))) {
            AnkoInternals.internalStartActivity(this, QueryActivity.class,new Pair[]{TuplesKt.to("type", 2)});
        }else if (Intrinsics.areEqual(view, (TextView) findViewCached(R.id.ivQueryOrgAward))) {
            AnkoInternals.internalStartActivity(this, QueryActivity.class,new Pair[]{TuplesKt.to("type", 3)});
        }else if (Intrinsics.areEqual(view, (TextView) findViewCached(R.id.ivQueryOrgAwardDgj))) {
            AnkoInternals.internalStartActivity(this, QueryActivity.class,new Pair[]{TuplesKt.to("type", 3)});
        }else if (Intrinsics.areEqual(view, (TextView) findViewCached(R.id.ivDepositBonus))) {
            AnkoInternals.internalStartActivity(this, DepositBonusDetailsActivity.class,new Pair[]{});
        }
    }

    /**
     * Created on the first lookup and keyed by the boxed view id.
     */
    private HashMap _$_findViewCache;

    // Looks up views by id once and keeps them for later calls
    public View findViewCached(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(i);
        // A miss stores null, which get returns again, so that id is searched anew on each call;
        // only views that were found are reused.
        if (view == null) {
            view = findViewById(i);
            this._$_findViewCache.put(i, view);
        }
        return view;
    }

}
