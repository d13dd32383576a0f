/*
 * Sales list screen. initViews sets the title and an accent-coloured "添加" action, creates a
 * TeamPresenter with this activity as its view, and fills the list with an empty SortAdapter. The
 * "添加" action opens AddSalesActivity, while the search field and any list row open
 * SalesDetailsActivity with no extras. A letter side bar scrolls the list to the first row of the
 * touched letter's section. Loading and toast requests from the presenter are shown through the
 * base activity's loading dialog and Android toasts.
 */
package com.talnevel.dgj.ui.business.home.team;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.talnevel.dgj.R;
import com.talnevel.dgj.adapter.SortAdapter;
import com.talnevel.dgj.ui.base.UenBaseActivity;
import com.talnevel.dgj.util.ext.ActivityKt;
import com.talnevel.dgj.widget.sortList.SideBar;

import org.jetbrains.anko.internals.AnkoInternals;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Pair;

/**
 * @描述: 我的销售
 */

public final class MySalesActivity extends UenBaseActivity implements View.OnClickListener,
    AdapterView.OnItemClickListener, TeamContract.View2, SideBar.OnTouchingLetterChangedListener {
    private HashMap viewCache;

    /**
     * Set in setupList with an empty list, so until it receives data, section lookups have no rows
     * to match.
     */
    private SortAdapter adapter;

    private TeamContract.Presenter presenter;


    @Override
    public void readIntentExtras() {

    }

    @Override
    public void initViews() {
        TextView tvCenter = (TextView) findViewCached(R.id.tvCenter);
        tvCenter.setText("我的销售");
        TextView tvRight = (TextView) findViewCached(R.id.tvRight);
        tvRight.setText("添加");
        ((TextView) findViewCached(R.id.tvRight)).setTextColor(ActivityKt.getColor(this, R.color.colorAccent));
        // The presenter is built with this activity twice: once as its view and once as the base
        // activity.
        presenter = (TeamContract.Presenter) new TeamPresenter((TeamContract.View2) this,
            (UenBaseActivity) this);
        setupList();

    }

    private final void setupList() {
        adapter = new SortAdapter((Context) this, (List) (new ArrayList()));
        ListView msListView = (ListView) findViewCached(R.id.msListView);
        msListView.setAdapter((ListAdapter) this.adapter);
        ((SideBar) findViewCached(R.id.sbFastAllot)).setTextView(
            (TextView) findViewCached(R.id.tvChooseLetter));

    }

    @Override
    public void initData() {
        ((TextView) findViewCached(R.id.tvRight)).setOnClickListener(this);
        ((TextView) findViewCached(R.id.tvSearch)).setOnClickListener(this);
        ListView msListView = (ListView) this.findViewCached(R.id.msListView);
        msListView.setOnItemClickListener((AdapterView.OnItemClickListener) this);
        ((SideBar) findViewCached(R.id.sbFastAllot))
            .setOnTouchingLetterChangedListener((SideBar.OnTouchingLetterChangedListener) this);

    }

    @Override
    public void onClick(View view) {
        if (view == findViewCached(R.id.tvRight)) {
            AnkoInternals.internalStartActivity(this, AddSalesActivity.class, new Pair[0]);
            //跳转添加销售页面
        } else {
           if (view == findViewCached(R.id.tvSearch)) {
            AnkoInternals.internalStartActivity(this, SalesDetailsActivity.class, new Pair[0]);
            //跳转销售员详情页面
        }

        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Every row opens the same details screen, whatever the position or id.
        AnkoInternals.internalStartActivity(this, SalesDetailsActivity.class, new Pair[0]);
        //跳转销售员详情页面

    }

    @Override
    public void showLoading() {
        UenBaseActivity.showLoadingDialog$default(this, null, 1, null);
    }

    @Override
    public void hideLoading() {
        this.dismissLoadingDialog();
    }

    @Override
    public void showToast(String toast) {
        // Null messages are ignored.
        if (toast != null) {
            Toast toastInstance = Toast.makeText(this, toast, Toast.LENGTH_SHORT);
            toastInstance.show();
        }

    }


    @Override
    public void onTouchingLetterChanged(String s) {
        SortAdapter sortAdapter = this.adapter;
        Integer position;
        if (sortAdapter != null) {
            // The section is found from the first character of the touched letter string.
            position = sortAdapter.getPositionForSection(s.charAt(0));
        } else {
            position = null;
        }

        // The adapter returns -1 when no row starts with that letter, and in that case the list is
        // not moved.
        if (position == null || position != -1) {
            ListView msListView = (ListView) this.findViewCached(R.id.msListView);
            msListView.setSelection(position);
        }

    }

    @Override
    public View findViewCached(int viewId) {
        // Caches views by id like the other screens; a missing view is stored as null and looked
        // up again next time.
        if (viewCache == null) viewCache = new HashMap();
        View view = (View) viewCache.get(viewId);
        if (view == null) {
            view = findViewById(viewId);
            viewCache.put(viewId, view);
        }

        return view;
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_my_sales;
    }
}
