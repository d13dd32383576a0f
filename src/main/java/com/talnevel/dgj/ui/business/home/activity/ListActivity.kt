/*
 * Shows a paged list of activities for the session user's organization and opens a configuration
 * screen when an entry is tapped. readIntentExtras takes the org id from SessionCache, initViews
 * builds the RecyclerView and loads the first page with a loading dialog, and initData wires item
 * clicks, the right title button and the SmartRefreshLayout. Every load goes through loadPage. On
 * success, applyPageResult replaces or appends adapter data and stores the page info that
 * onLoadMore reads. On error, a toast is shown and the refresh or load-more animation is ended as
 * failed.
 */
package com.talnevel.dgj.ui.business.home.activity

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.talnevel.dgj.R
import com.talnevel.dgj.adapter.ActivityListAdapter
import com.talnevel.dgj.entity.OrgAwardRatioItem
import com.talnevel.dgj.entity.common.CommonOrgIdReq
import com.talnevel.dgj.entity.common.CommonResponse
import com.talnevel.dgj.entity.common.RequestPage
import com.talnevel.dgj.entity.common.ResponsePage
import com.talnevel.dgj.entity.response.ActivityListResponse
import com.talnevel.dgj.service.api.ActivityConfigService
import com.talnevel.dgj.service.api.ActivityConfigServiceImpl
import com.talnevel.dgj.service.support.SessionCache
import com.talnevel.dgj.ui.base.UenBaseActivity
import com.talnevel.dgj.ui.webview.CommonWebActivity
import com.talnevel.dgj.ui.webview.WebPage
import com.talnevel.dgj.ui.webview.WebUrls
import com.talnevel.dgj.util.ext.AppConfigUtil
import org.jetbrains.anko.internals.AnkoInternals

class ListActivity : UenBaseActivity(), View.OnClickListener, BaseQuickAdapter.OnItemClickListener, OnRefreshLoadMoreListener {

    /**
     * Page index used for the initial load and for pull-to-refresh; comparing a request's
     * pageIndex with it decides both replace-versus-append and which animation to finish.
     */
    private var firstPage: Int = 0
    /**
     * Page metadata from the latest non-null response; while it is still null, onLoadMore reports
     * that there is no more data.
     */
    private var pageInfo: ResponsePage? = null
    private var adapter: ActivityListAdapter? = null
    /**
     * Built on first use, which is the first loadPage call, and bound to this activity.
     */
    private val model: ActivityConfigService by lazy {
        ActivityConfigServiceImpl(this)
    }

    /**
     * Stays empty when the session holds no user info, and loadPage sends whatever value it holds
     * at call time.
     */
    private var orgId = ""

    override fun getLayoutId(): Int = R.layout.activity_list

    override fun readIntentExtras() {

        // Keeps the current value if any link in the chain is null.
        orgId = SessionCache.INSTANCE.getUserInfo()?.result?.orgId ?: orgId
    }

    override fun initViews() {
        findViewById<TextView>(R.id.tvCenter)?.text = "活动列表"
        findViewById<TextView>(R.id.tvRight)?.text = "活动规则"
        setupRecyclerView()
        loadPage(firstPage, true)
    }

    private fun setupRecyclerView() {
        findViewById<RecyclerView>(R.id.rvActivityList)?.layoutManager = LinearLayoutManager(this)
        adapter = ActivityListAdapter(ArrayList()).apply {
            // The empty view is inflated into the RecyclerView's parent and appears while the
            // adapter holds no items.
            setEmptyView(
                R.layout.common_view_empty,
                findViewById<RecyclerView>(R.id.rvActivityList)?.parent as ViewGroup?)
        }
        findViewById<RecyclerView>(R.id.rvActivityList)?.adapter = adapter
    }

    override fun initData() {
        adapter?.onItemClickListener = this
        findViewById<TextView>(R.id.tvRight)?.setOnClickListener(this)
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshLoadMoreListener(this)
    }

    override fun onClick(view: View?) {

        // Only tvRight is registered with this listener, so every click here opens the activity
        // rules page, passing its URL under "url".
        AnkoInternals.internalStartActivity(
            this, CommonWebActivity::class.java,
            arrayOf("url" to
                    WebUrls.getUrl(WebPage.ACTIVITY_RULES)))
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {

        // The entry is read from the field adapter, not from the parameter; a null entry or null
        // activityType skips every branch below.
        val item = (this.adapter?.getItem(position) as ActivityListResponse?)
        item?.activityType?.let {
            when (it) {
                "1", "2" -> {
                    // Entries whose activityTime is "1" open nothing; otherwise activityNo is
                    // passed on.
                    if (item.activityTime != "1") {
                        AnkoInternals.internalStartActivity(
                            this, DefaultConfigurationActivity::class.java,
                            arrayOf("activityNo" to item.activityNo))
                    }
                }
                "8" -> {

                    // Only when isOrgAwardByDealType is true are the item's ratios passed on.
                    if (AppConfigUtil.isOrgAwardByDealType()) {

                        // This OrgAwardRatioItem shadows the list entry, so the "tradeType" extra
                        // below carries these six copied ratios, not the entry itself.
                        val item = OrgAwardRatioItem(
                            yxfRatio = item.yxfRatio,
                            t0Ratio = item.t0Ratio,
                            t1Ratio = item.t1Ratio,
                            ysfRatio = item.ysfRatio,
                            wxRatio = item.wxRatio,
                            ylRatio = item.ylRatio
                        )

                        AnkoInternals.internalStartActivity(
                            this, DefaultConfigurationActivity::class.java,
                            arrayOf("" to "1",
                                "tradeType" to item))
                    } else {
                        AnkoInternals.internalStartActivity(
                            this, DefaultConfigurationActivity::class.java,
                            arrayOf("" to "1"))
                    }
                }
                "9" -> {
                    // Opens AllowanceRewardActivity with the entry's parentOrgBackRatio as the
                    // only extra.
                    AnkoInternals.internalStartActivity(
                        this, AllowanceRewardActivity::class.java,
                        arrayOf("" to item.parentOrgBackRatio))
                }
                "10" -> {

                    // Same activityTime guard as types "1" and "2"; this branch and the next
                    // differ only in the second extra value, "2" versus "3".
                    if (item.activityTime != "1") {
                        AnkoInternals.internalStartActivity(
                            this, DefaultConfigurationActivity::class.java,
                            arrayOf("activityNo" to item.activityNo,
                                "" to "2"))
                    }
                }
                "11" -> {

                    if (item.activityTime != "1") {
                        AnkoInternals.internalStartActivity(
                            this, DefaultConfigurationActivity::class.java,
                            arrayOf("activityNo" to item.activityNo,
                                "" to "3"))
                    }
                }

                "12" -> {
                    // 不跳转
                }
            }
        }
    }

    override fun onLoadMore(layout: RefreshLayout?) {
        // Example: totalPages 3 and pageNumber 1 gives 3 > 2, so page 2 is requested; at
        // pageNumber 2 the test 3 > 3 fails and no-more-data is shown. This matches the zero-based
        // firstPage.
        pageInfo?.let {
            if (it.totalPages!! > it.pageNumber!! + 1) {
                loadPage(it.pageNumber!! + 1)
            } else {
                layout?.finishLoadMoreWithNoMoreData()
            }
        } ?: layout?.finishLoadMoreWithNoMoreData()
    }

    override fun onRefresh(layout: RefreshLayout?) {
        // No loading dialog here, because the refresh header already shows progress; the result
        // replaces the list.
        loadPage(firstPage)
    }

    /**
     * 加载指定页
     */
    private fun loadPage(pageIndex: Int, showLoading: Boolean = false) {
        // Requests 25 items per page; the lambda registers start, success and error callbacks on
        // the request.
        model.queryActivityList(
            CommonOrgIdReq(orgId),
            RequestPage(pageIndex, 25)
        ) {
            it.setStartListener {
                if (showLoading) {
                    showLoadingDialog()
                }
            }
            it.setSuccessListener {
                if (showLoading) {
                    dismissLoadingDialog()
                }
                applyPageResult(it, pageIndex)
            }
            it.setErrorListener {
                if (showLoading) {
                    dismissLoadingDialog()
                }
                // The error's text is shown only when the error is non-null, because showToast
                // ignores null.
                showToast(it?.toString())

                finishPageLoading(pageIndex)
            }
        }
    }

    /**
     * 更新UI
     */
    private fun applyPageResult(
        response: CommonResponse<List<ActivityListResponse>>?,
        pageIndex: Int) {
        // The animation is finished before the null check, so even a null response stops the
        // spinner.
        if (pageIndex == firstPage) {
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
        } else {
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
        }
        if (null != response) {
            // Overwritten on every response, including a refresh, so the next load-more continues
            // from the page just loaded.
            this.pageInfo = response.page
            if (pageIndex == firstPage) {
                adapter?.setNewData(response.result)
            } else {
                adapter?.addData(response.result as ArrayList<ActivityListResponse>)
            }
        }
    }

    /**
     * 结束分页加载动画
     */
    private fun finishPageLoading(pageIndex: Int) {
        // Passing false ends the animation in its failed state instead of its success state.
        if (pageIndex == firstPage) {
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh(false)
        } else {
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore(false)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes a refresh that is still running when the activity is destroyed.
        if (findViewById<SmartRefreshLayout>(R.id.refreshLayout).isRefreshing()) {
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
        }
    }

    override fun showToast(msg: String?) {
        // Null messages are dropped instead of shown.
        if (msg != null) {
            val toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT)
            toast.show()
        }
    }

    companion object

}
