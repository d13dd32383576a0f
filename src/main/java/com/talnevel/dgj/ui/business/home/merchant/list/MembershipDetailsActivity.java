/*
 * Sets up the membership-details screen for one shop. The shop id is read from the intent, and the
 * title and right-hand header text are set. initViews builds an empty vertical list with an
 * empty-state view, then initData registers this activity as item-click, header-click and
 * refresh/load-more listener. onLoadMore decides whether another page exists from pageInfo, the
 * last known page description, and then asks loadPage for a page number with a refresh flag.
 * onRefresh reloads the stored pageIndex. View lookups go through a per-activity id cache.
 */
package com.talnevel.dgj.ui.business.home.merchant.list;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talnevel.dgj.R;
import com.talnevel.dgj.adapter.MembershipDetailsAdapter;
import com.talnevel.dgj.entity.common.ResponsePage;
import com.talnevel.dgj.ui.base.UenBaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class MembershipDetailsActivity extends UenBaseActivity implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener, com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener {

    /**
     * An int field, so it starts at 0. onRefresh passes it to loadPage as the page number.
     */
    private int pageIndex;

    private String shopId;

    /**
     * Last page description with total pages and current page number. While it is null, onLoadMore
     * reports that there is no more data.
     */
    private ResponsePage pageInfo;

    private MembershipDetailsAdapter adapter;

    public static final Companion Companion = new Companion((DefaultConstructorMarker)null);

    @Override
    public void initData() {
        // Depends on initViews having created the adapter; if the adapter is null, item clicks are
        // never registered. The refresh layout and tvRight are cast and used without a null check,
        // so the layout must contain both.
        MembershipDetailsAdapter detailsAdapter = this.adapter;
        if (detailsAdapter != null) {
            detailsAdapter.setOnItemClickListener((BaseQuickAdapter.OnItemClickListener)this);
        }

        ((SmartRefreshLayout)this.findViewCached(R.id.refreshLayout)).setOnRefreshLoadMoreListener((com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener)this);
        ((TextView)this.findViewCached(R.id.tvRight)).setOnClickListener((View.OnClickListener)this);
    }

    private final void loadPage(int pageIndex, boolean refresh) {
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onClick(View v) {

    }

    // Loads the next page while the last loaded page is not the last one
    @Override
    public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        // With no page info yet, load-more ends at once with the no-more-data state.
        if (this.pageInfo == null) {
            if (refreshLayout != null) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        } else {
            if (this.pageInfo != null) {
                ResponsePage page = this.pageInfo;
                Integer totalPages;
                if (page != null) {
                    totalPages = page.getTotalPages();
                } else {
                    totalPages = null;
                }

                // Intrinsics.throwNpe throws NullPointerException, so page info that lacks a total
                // page count or a page number fails here instead of continuing.
                if (totalPages == null) {
                    Intrinsics.throwNpe();
                }

                int total = totalPages;
                page = this.pageInfo;
                Integer pageNumber;
                if (page != null) {
                    pageNumber = page.getPageNumber();
                } else {
                    pageNumber = null;
                }

                if (pageNumber == null) {
                    Intrinsics.throwNpe();
                }

                // For example, with totalPages 5 and pageNumber 3, page 4 is requested and the
                // method returns. With pageNumber 5, it falls through to no-more-data.
                if (total > pageNumber.intValue()) {
                    page = this.pageInfo;
                    Integer currentPage;
                    if (page != null) {
                        currentPage = page.getPageNumber();
                    } else {
                        currentPage = null;
                    }

                    if (currentPage == null) {
                        Intrinsics.throwNpe();
                    }

                    // Requests the page after the current one with the refresh flag false.
                    this.loadPage(currentPage.intValue() + 1, false);
                    return;
                }
            }

            // Reached when the current page number is at or past the total.
            if (refreshLayout != null) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }

    }

    @Override
    public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        // Reloads the page held in pageIndex with the refresh flag false.
        this.loadPage(this.pageIndex, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SmartRefreshLayout layout = (SmartRefreshLayout)this.findViewCached(R.id.refreshLayout);
        // Throws if the layout has no refreshLayout view. finishRefresh is only called while a
        // refresh is still in progress.
        Intrinsics.checkExpressionValueIsNotNull(layout, "refreshLayout");
        if (layout.isRefreshing()) {
            ((SmartRefreshLayout)this.findViewCached(R.id.refreshLayout)).finishRefresh();
        }

    }

    @Override
    public void readIntentExtras() {
        Intent intent = this.getIntent();
        if (intent != null) {
            // The shop id comes from the extra named "id" and falls back to "" when absent. A null
            // intent leaves shopId null.
            String shopId = intent.getStringExtra("id");
            if (shopId == null) {
                shopId = "";
            }

            this.shopId = shopId;
        }

    }

    @Override
    public void initViews() {
        TextView textView = (TextView)this.findViewCached(R.id.tvCenter);
        // Unlike the null-checked lookups in setupRecyclerView, these checks throw if tvCenter or
        // tvRight is missing from the layout.
        Intrinsics.checkExpressionValueIsNotNull(textView, "tvCenter");
        textView.setText((CharSequence)"会员详情");
        textView = (TextView)this.findViewCached(R.id.tvRight);
        Intrinsics.checkExpressionValueIsNotNull(textView, "tvRight");
        textView.setText((CharSequence)"活动规则");
        // The adapter is created here, so initViews has to run before initData can attach the
        // item-click listener.
        this.setupRecyclerView();
    }

    private final void setupRecyclerView() {
        RecyclerView recyclerView = (RecyclerView)this.findViewCached(R.id.rvMembership);
        if (recyclerView != null) {
            recyclerView.setLayoutManager((RecyclerView.LayoutManager)(new LinearLayoutManager((Context)this)));
        }

        // The adapter starts with an empty list, so the empty view shows until data arrives.
        this.adapter = new MembershipDetailsAdapter((ArrayList) (new ArrayList()));
        MembershipDetailsAdapter detailsAdapter = this.adapter;
        if (detailsAdapter != null) {
            RecyclerView view = (RecyclerView)this.findViewCached(R.id.rvMembership);
            detailsAdapter.setEmptyView(R.layout.common_view_empty, view != null ? (ViewGroup)view.getParent() : null);
        }

        recyclerView = (RecyclerView)this.findViewCached(R.id.rvMembership);
        if (recyclerView != null) {
            recyclerView.setAdapter((RecyclerView.Adapter)this.adapter);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_membership_details;
    }

    public static final class Companion {

        private Companion() {

        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    private HashMap hiddenViews;

    /**
     * Same id cache: the map is created lazily, hits are returned directly, and a stored null
     * causes a fresh lookup on the next call.
     */
    @Override
    public View findViewCached(int id) {
        if (this.hiddenViews == null) {
            this.hiddenViews = new HashMap<>();
        }
        View view = (View) this.hiddenViews.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.hiddenViews.put(id, view);
        }
        return view;
    }
}
