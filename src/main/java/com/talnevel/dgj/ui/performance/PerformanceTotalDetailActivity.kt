/*
 * Shows a paged list of performance detail rows for one org, under a header whose labels and
 * visible description panels depend on the detailType extra. Intent extras fill the fields, then
 * initViews builds the header and the list and asks the presenter for page 0. The presenter
 * answers through the view callbacks showTotalDetailPage, showTotalDetailLoadFailed and
 * showAgentName. The page field, replaced by each successful response, drives load-more, while
 * dateMode is sent with every request and, when toggled by the right title button, restarts the
 * list at page 0.
 */
package com.talnevel.dgj.ui.performance

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.talnevel.dgj.R
import com.talnevel.dgj.adapter.PerformanceTotalDetailAdapter
import com.talnevel.dgj.entity.common.CommonResponse
import com.talnevel.dgj.entity.common.RequestPage
import com.talnevel.dgj.entity.common.ResponsePage
import com.talnevel.dgj.entity.request.PerformanceTotalDetailRequest
import com.talnevel.dgj.entity.request.SelectAgentTotalAmountRequest
import com.talnevel.dgj.entity.response.PerformanceTotalDetailResponse
import com.talnevel.dgj.entity.response.SelectAgentNameResponse
import com.talnevel.dgj.ui.base.UenBaseActivity
import com.talnevel.dgj.util.ext.AppConfigUtil
import com.talnevel.dgj.util.ext.getColor
import com.talnevel.dgj.util.ext.ViewUtils

class PerformanceTotalDetailActivity: UenBaseActivity(), View.OnClickListener, PerformanceTotalDetailContract.PerformanceTotalDetailView {

    companion object

    private var presenter: PerformanceTotalDetailPresenter? = null
    private var adapter: PerformanceTotalDetailAdapter? = null
    /**
     * Created lazily by findViewCached and holds only views that were actually found.
     */
    private var viewCache: HashMap<Int, View>? = null
    /**
     * Paging info from the latest successful response; while it is null, load-more finishes at
     * once without a request.
     */
    private var page: ResponsePage? = null
    /**
     * While this is null, loadData sends nothing and the agent total request is skipped, so the
     * list stays empty.
     */
    private var orgId: String? = null
    /**
     * Picks the header branch in initViews and is passed to the adapter and to every request; a
     * value other than "0" to "4" matches no branch and leaves the title empty.
     */
    private var detailType = "0"
    private var orgName: String = ""
    /**
     * Sent with each request; onClick flips it between "0" and "1".
     */
    private var dateMode: String = "0"
    private var openType: String = "account"

    /**
     * Header totals come only from the extras, never from responses: totalAmount is shown for
     * types "0" to "2", and the other two are shown for "3" and "4".
     */
    private var totalAmount = "0"
    private var totalActive = "0"
    private var totalReached = "0"

    /**
     * Must run before initViews, which reads these fields; each missing extra falls back to its
     * default, except orgId, which stays null.
     */
    override fun readIntentExtras() {
        intent?.run {
            detailType = getStringExtra("detailType") ?: "0"
            openType = getStringExtra("openType") ?: "account"
            orgId = getStringExtra("orgId")
            orgName = getStringExtra("orgName") ?: ""
            totalAmount = getStringExtra("totalAmount") ?: "0"
            totalActive = getStringExtra("totalActive") ?: "0"
            totalReached = getStringExtra("totalReached") ?: "0"
        }
    }

    override fun initViews() {
        var tag = ""
        when(detailType){
            "0" -> {
                (findViewCached(R.id.rlDescription) as RelativeLayout?)?.let { ViewUtils.show(it) }
                tag = "绑定次数明细"
                (findViewCached(R.id.tvDetailUnit) as TextView?)?.text = "单位：次"
                (findViewCached(R.id.tvDetailAmount) as TextView?)?.text = "总绑定次数：$totalAmount"
                ViewUtils.show(findViewCached(R.id.tvLabel) as TextView)
            }
            "1" -> {
                (findViewCached(R.id.rlDescription) as RelativeLayout?)?.let { ViewUtils.show(it) }
                tag = "新增商户明细"
                (findViewCached(R.id.tvDetailUnit) as TextView?)?.text = "单位：个"
                (findViewCached(R.id.tvDetailAmount) as TextView?)?.text = "总商户数：$totalAmount"
            }
            "2" -> {
                (findViewCached(R.id.rlDescription) as RelativeLayout?)?.let { ViewUtils.show(it) }
                tag = "交易笔数明细"
                (findViewCached(R.id.tvDetailUnit) as TextView?)?.text = "单位：笔"
                (findViewCached(R.id.tvDetailAmount) as TextView?)?.text = "总交易笔数：$totalAmount"
            }
            "3" -> {
                (findViewCached(R.id.rlDescriptionTerminal) as LinearLayout?)?.let { ViewUtils.show(it) }
                // Type "3" shows or hides the dgj panel by the config flag and always hides the
                // jsd panel; type "4" below mirrors this.
                if (AppConfigUtil.isDgjTerminalDescEnabled()){
                    ViewUtils.show(findViewCached(R.id.llDgjTerminalDesc) as LinearLayout)
                }else{
                    ViewUtils.hide(findViewCached(R.id.llDgjTerminalDesc) as LinearLayout)
                }
                ViewUtils.hide(findViewCached(R.id.llJsdTerminalDesc) as LinearLayout)
                tag = "激活和达标数明细"
                (findViewCached(R.id.tvDetailStatus) as TextView?)?.text = "总激活数：${totalActive}台，总达标数：${totalReached}次"
            }
            "4" -> {
                (findViewCached(R.id.rlDescriptionTerminal) as LinearLayout?)?.let { ViewUtils.show(it) }
                // The check is negated here, so the jsd panel shows unless the flag reports it
                // disabled.
                if (!AppConfigUtil.isJsdTerminalDescDisabled()){
                    ViewUtils.show(findViewCached(R.id.llJsdTerminalDesc) as LinearLayout)
                }else{
                    ViewUtils.hide(findViewCached(R.id.llJsdTerminalDesc) as LinearLayout)
                }
                ViewUtils.hide(findViewCached(R.id.llDgjTerminalDesc) as LinearLayout)
                tag = "激活和达标数明细"
                (findViewCached(R.id.tvDetailStatus) as TextView?)?.text = "总激活数：${totalActive}台，总达标数：${totalReached}次"
            }
        }
        (findViewCached(R.id.tvCenter) as TextView?)?.text = tag
        (findViewCached(R.id.tvRight) as TextView?)?.text = "按日"
        (findViewCached(R.id.tvRight) as TextView?)?.setTextColor(getColor(R.color.colorAccent))
        (findViewCached(R.id.tvRight) as TextView?)?.let { ViewUtils.setRightDrawableRes(it, R.drawable.ic_transform) }
        // The presenter is created before loadData, which calls through presenter?. and would do
        // nothing if it were still null. The adapter is built first so the first response has a
        // list to fill.
        presenter = PerformanceTotalDetailPresenter(this, this)
        initRecyclerView()
        loadData(0, true)
        // Agent totals are requested only when the screen was opened for an org and an orgId
        // exists.
        if (openType == "org" && orgId != null){
            presenter?.loadAgentTotalAmount(SelectAgentTotalAmountRequest(orgId!!))
        }
    }

    fun initRecyclerView(){
        (findViewCached(R.id.rvPerformanceTotal) as RecyclerView?)?.layoutManager = LinearLayoutManager(this)
        // Starts empty and also receives detailType, so rows can differ by type.
        adapter = PerformanceTotalDetailAdapter(arrayListOf(), detailType)
        // The empty view hangs off the RecyclerView's parent and shows while the adapter has no
        // rows.
        adapter?.setEmptyView(R.layout.common_view_empty, (findViewCached(R.id.rvPerformanceTotal) as RecyclerView?)?.parent as ViewGroup?)
        (findViewCached(R.id.rvPerformanceTotal) as RecyclerView?)?.adapter = adapter
    }

    override fun initData() {
        (findViewCached(R.id.tvRight) as TextView?)?.setOnClickListener(this)
        (findViewCached(R.id.refreshLayout) as SmartRefreshLayout?)?.setOnRefreshListener(object : OnRefreshListener {
            // Pull-to-refresh reloads page 0 without the loading dialog, and the response then
            // replaces the rows.
            override fun onRefresh(refreshlayout: RefreshLayout) {
                loadData(0, false)
            }
        })

        (findViewCached(R.id.refreshLayout) as SmartRefreshLayout?)?.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshlayout: RefreshLayout) {
                if (page == null){
                    (findViewCached(R.id.refreshLayout) as SmartRefreshLayout).finishLoadMore()
                    return
                }
                // load the next page only while more pages remain
                if (page?.totalPages!! > page?.pageNumber!!.plus(1)){
                    // Pages count from 0. With totalPages 3 and pageNumber 1, 3 > 2 holds, so page
                    // 2 is requested; after that, 3 > 3 fails and load-more just finishes.
                    loadData(page?.pageNumber!!.plus(1), false)
                }else{
                    (findViewCached(R.id.refreshLayout) as SmartRefreshLayout).finishLoadMore()
                }
            }
        })
    }

    override fun onClick(v: View?) {
        when(v){
            // Matches by equality against the cached view, which is the same instance the listener
            // was set on in initData.
            findViewCached(R.id.tvRight) -> {
                // switch between daily ("0") and monthly ("1") statistics
                dateMode = if (dateMode == "0") { "1" } else { "0" }
                (findViewCached(R.id.tvRight) as TextView?)?.text = if (dateMode == "0") "按日" else "按月"
                // Restarts from page 0 with the dialog, so rows in the new mode replace the old
                // ones instead of being appended.
                loadData(0, true)
            }
        }
    }

    /**
     * Reveals the org info panel; the left label changes only for userType "01" or "02" and
     * otherwise keeps its layout text.
     */
    override fun showAgentName(response: SelectAgentNameResponse?) {
        (findViewCached(R.id.rlOrgInfo) as RelativeLayout?)?.let { ViewUtils.show(it) }
        (findViewCached(R.id.tvDetailOrgName) as TextView?)?.text = response?.orgName
        if (response?.userType == "01"){
            (findViewCached(R.id.tvDetailOrgNameLeft) as TextView).text = "直营名称"
        }else if (response?.userType == "02"){
            (findViewCached(R.id.tvDetailOrgNameLeft) as TextView).text = "机构名称"
        }
    }

    /**
     * The page size is fixed at 25, and pageNumber is zero-based as in the load-more check.
     */
    private fun loadData(pageNumber: Int, withLoading: Boolean) {
        if (orgId != null) {
            val request = PerformanceTotalDetailRequest(orgId!!, dateMode, detailType)
            presenter?.loadPerformanceTotalDetail(request, RequestPage(pageNumber, 25), withLoading)
        }
    }

    override fun showTotalDetailPage(response: CommonResponse<out List<PerformanceTotalDetailResponse>>?, loadType: Int) {
        // loadType 0 is a refresh of page 0: it stops the refresh indicator and replaces the rows.
        // Any other value stops load-more and appends. The indicator is stopped even when the
        // response is null.
        if (loadType == 0){
            (findViewCached(R.id.refreshLayout) as SmartRefreshLayout).finishRefresh()
        }else{
            (findViewCached(R.id.refreshLayout) as SmartRefreshLayout).finishLoadMore()
        }
        response?.run {
            // The page is overwritten on every successful response, so the next load-more counts
            // from the page just received.
            page = response?.page
            if (loadType == 0) {
                adapter?.setNewData(response?.result)
            } else {
                adapter?.addData(response?.result as ArrayList<PerformanceTotalDetailResponse>)
            }
        }
    }

    /**
     * Passing false ends the indicator as failed. Rows and page are left unchanged, so the next
     * load-more asks for the same next page again.
     */
    override fun showTotalDetailLoadFailed(loadType: Int) {
        if (loadType == 0) {
            (findViewCached(R.id.refreshLayout) as SmartRefreshLayout?)?.finishRefresh(false)
        } else {
            (findViewCached(R.id.refreshLayout) as SmartRefreshLayout?)?.finishLoadMore(false)
        }
    }

    override fun showLoading() = showLoadingDialog()

    override fun hideLoading() = dismissLoadingDialog()

    override fun showToast(message: String?) {
        if (message != null) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Caches only non-null results, so an id missing from the layout is searched again on every
     * call. Callers that cast with a plain `as` need the view to exist.
     */
    override fun findViewCached(viewId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![viewId]
        if (view == null) {
            view = findViewById(viewId)
            if (view != null) {
                viewCache!!.put(viewId, view)
            }
        }
        return view
    }

    override fun getLayoutId(): Int = R.layout.performance_activity_total_detail
}
