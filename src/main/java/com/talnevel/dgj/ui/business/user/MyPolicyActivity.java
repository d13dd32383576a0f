/*
 * Sets the title bar of the policy screen and makes the settlement-rate view open
 * RateInfoActivity, passing a "class" extra that carries the same title text. initViews writes the
 * title, and initData registers the click listener. Both look up views through findViewCached,
 * which keeps one cached lookup per view id.
 */
package com.talnevel.dgj.ui.business.user;

import android.view.View;
import android.widget.TextView;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.internal.Intrinsics;

import com.talnevel.dgj.R;
import com.talnevel.dgj.ui.base.UenBaseActivity;
import com.talnevel.dgj.ui.business.home.merchant.list.RateInfoActivity;

import java.util.HashMap;

import org.jetbrains.anko.internals.AnkoInternals;

/**
 * 我的政策
 */
public final class MyPolicyActivity extends UenBaseActivity implements View.OnClickListener {

    @Override
    public void initViews() {
        TextView textView = (TextView) findViewCached(R.id.tvCenter);
        Intrinsics.checkExpressionValueIsNotNull(textView, "tvCenter");
        textView.setText("我的政策");
    }

    @Override
    public void initData() {
        TextView textView = (TextView) findViewCached(R.id.tvSettlementRate);
        textView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v){
        // Every click on a view registered with this listener starts RateInfoActivity. Only the
        // settlement-rate view is registered, so the View argument is never inspected.
        AnkoInternals.internalStartActivity(MyPolicyActivity.this, RateInfoActivity.class, new Pair[]{TuplesKt.to("class", "我的政策")});
    }

    @Override
    public void readIntentExtras() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_policy;
    }

    /**
     * Maps view ids to views. The map is created on the first lookup.
     */
    private HashMap _$_findViewCache;

    @Override
    public View findViewCached(int i) {
        View findViewById;
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        // A stored null counts as a miss, so an id that findViewById cannot resolve is looked up
        // again on every call.
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        findViewById = findViewById(i);
        this._$_findViewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

}
