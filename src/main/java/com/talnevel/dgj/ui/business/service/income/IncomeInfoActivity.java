/*
 * Sets up the income info screen: it sets the title text, and the fee-splitting and allowance rows
 * each open IncomeDetailActivity when tapped. The base activity's hooks readIntentExtras,
 * initViews and initData configure the screen, and initData registers this activity as the click
 * listener for both rows. All view lookups go through findViewCached, which stores each
 * findViewById result per id in a map created on first use.
 */
package com.talnevel.dgj.ui.business.service.income;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnevel.dgj.R;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.request.UserInfo;
import com.talnevel.dgj.service.support.SessionCache;
import com.talnevel.dgj.ui.base.UenBaseActivity;
import com.talnevel.dgj.util.ext.ContextKt;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.anko.internals.AnkoInternals;

import java.util.HashMap;

public final class IncomeInfoActivity extends UenBaseActivity implements View.OnClickListener {
    // views looked up by id
    private HashMap viewCache;

    @Override
    public void readIntentExtras() {
    }

    @Override
    public void initViews() {
        TextView textView = (TextView) findViewCached(R.id.tvCenter);
        textView.setText(ContextKt.getStringById(this, R.string.title_income_info));
        // userInfo stays null when SessionCache holds no user response; otherwise it is that
        // response's result.
        UserInfo userInfo = null;
        CommonResponse<UserInfo> commonResponse = SessionCache.INSTANCE.getUserInfo();
        if (commonResponse != null) {
            userInfo = commonResponse.getResult();
        }
    }

    @Override
    public void initData() {
        ((RelativeLayout) findViewCached(R.id.rlFeeSplittingIncome)).setOnClickListener(this);
        ((RelativeLayout) findViewCached(R.id.rlAllowanceIncome)).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The tapped view is compared by equality with the cached row views. Both rows start
        // IncomeDetailActivity with no extras, and any other view does nothing.
        RelativeLayout relativeLayout = (RelativeLayout) findViewCached(R.id.rlFeeSplittingIncome);
        if (Intrinsics.areEqual(view, (Object) relativeLayout)) {
            AnkoInternals.internalStartActivity(this, IncomeDetailActivity.class, new Pair[0]);
            return;
        }
        RelativeLayout relativeLayout2 = (RelativeLayout) findViewCached(R.id.rlAllowanceIncome);
        if (Intrinsics.areEqual(view, (Object) relativeLayout2)) {
            AnkoInternals.internalStartActivity(this, IncomeDetailActivity.class, new Pair[0]);
        }
    }

    @Override
    public View findViewCached(int id) {
        // The map is created on the first lookup, so it stays unused until a view is first
        // requested.
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        // A null from findViewById is stored, but the null check still fails on it, so an id that
        // is not present is looked up again on every call.
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.service_activity_income_info;
    }
}
