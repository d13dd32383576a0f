/*
 * Salesperson details screen that only sets its title. On API 23 and above it turns off status-bar
 * tinting before the base onCreate runs, then turns off light status-bar mode afterwards.
 */
package com.talnevel.dgj.ui.business.home.team;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talnevel.dgj.R;
import com.talnevel.dgj.ui.base.UenBaseActivity;

import java.util.HashMap;

/**
 * @描述: 销售员详情
 */

public final class SalesDetailsActivity extends UenBaseActivity {
    private HashMap viewCache;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tinting is only turned off on API 23 and above; older devices keep the default set up by
        // the base activity.
        if (Build.VERSION.SDK_INT >= 23) {
            setStatusBarTintEnabled(false);
        }

        super.onCreate(savedInstanceState);
        // Called after super.onCreate, once the base activity has finished its own setup.
        setStatusBarLightMode(false);
    }

    @Override
    public void readIntentExtras() {
    }

    @Override
    public void initViews() {
        TextView tvCenter = (TextView) findViewCached(R.id.tvCenter);
        tvCenter.setText("销售员详情");
    }

    @Override
    public void initData() {

    }

    /**
     * Looks each id up once and returns the cached view on later calls.
     */
    @Override
    public View findViewCached(int viewId) {
        if (viewCache == null) viewCache = new HashMap();
        View view = (View) viewCache.get(viewId);
        if (view == null) {
            view = findViewById(viewId);
            viewCache.put(viewId, view);
        }
        return view;
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_sales_details;
    }
}
