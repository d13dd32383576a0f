/*
 * Shows an organisation's configured activity as a header plus a paged list of per-subordinate
 * configurations, and lets the user open screens to change them. The request built in initViews
 * uses the orgId, activityNo and entryType that readIntentExtras stores, so those values must be
 * read first. The presenter answers through showDefaultActivity, showConfigurations and
 * showLoadFailed. defaultActivity and orgAwardRatio are forwarded to the child screens, which are
 * opened with request code 100. A RESULT_OK from either child reloads the list from startPage, and
 * pageInfo from the last response decides whether load-more asks for another page.
 */
package com.talnevel.dgj.ui.business.home.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import com.base.log.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.talnevel.dgj.R
import com.talnevel.dgj.adapter.DefaultConfigurationAdapter
import com.talnevel.dgj.entity.OrgAwardRatioItem
import com.talnevel.dgj.entity.common.CommonCustomRequest
import com.talnevel.dgj.entity.common.CommonResponse
import com.talnevel.dgj.entity.common.ResponsePage
import com.talnevel.dgj.entity.request.DefaultActivityRequest
import com.talnevel.dgj.entity.response.ConfigurationListResponse
import com.talnevel.dgj.entity.response.DefaultActivityResponse
import com.talnevel.dgj.service.support.SessionCache
import com.talnevel.dgj.ui.base.UenBaseActivity
import com.talnevel.dgj.util.ext.getColor
import com.talnevel.dgj.util.ext.ViewUtils
import com.talnevel.dgj.util.ext.inflateView
import com.talnevel.dgj.util.ext.AppConfigUtil
import kotlinx.android.synthetic.main.activity_default_configuration.*
import org.jetbrains.anko.startActivityForResult

/**
 * 文件描述：机构默认配置
 */
class DefaultConfigurationActivity : UenBaseActivity(), View.OnClickListener, BaseQuickAdapter.OnItemClickListener, OnRefreshLoadMoreListener, ActivityContract.ActivityView {
    /**
     * Sent in every DefaultActivityRequest, for both the header and the list.
     */
    private var activityNo: String? = null
    /**
     * Keeps its initial value when the session cache has no user info or org id.
     */
    private var orgId = ""
    /**
     * Chooses the title and the empty-view hint, and forces activityType on the header and on list
     * rows: "1" becomes "8", "2" becomes "10" and "3" becomes "11".
     */
    private var entryType: String? = null
    /**
     * Stays null until initViews, so any presenter?.… call made before that is silently skipped.
     */
    private var presenter: ActivityContract.ActivityPresenter? = null
    private var adapter: DefaultConfigurationAdapter? = null
    //起始页码
    private var startPage = 0
    //是否展开了下级配置表
    private var tableExpanded: Boolean = false
    //分页信息
    private var pageInfo: ResponsePage? = null
    //默认活动响应
    private var defaultActivity: DefaultActivityResponse? = null
    /**
     * Read from the "tradeType" extra; used by addRatioItems and passed on to both child screens.
     */
    private var orgAwardRatio: OrgAwardRatioItem? = null

    companion object {}

    override fun readIntentExtras() {
        SessionCache.INSTANCE.getUserInfo()?.result?.orgId?.let { orgId = it }
        intent?.apply {
            activityNo = getStringExtra("activityNo")
            entryType = getStringExtra("")
            orgAwardRatio = getParcelableExtra("tradeType")
        }
        // The time view stays hidden until showDefaultActivity shows it for activity types "1" and
        // "2".
        findViewById<TextView>(R.id.tvActivityTime)?.let { ViewUtils.hide(it) }
    }

    override fun getLayoutId(): Int = R.layout.activity_default_configuration

    override fun initViews() {
        // Any entryType other than "1", "2" or "3", including null, gets the else title.
        findViewById<TextView>(R.id.tvCenter).text = when(entryType) {
            "1" -> ""
            "2" -> ""
            "3" -> ""
            else -> "机构活动配置记录"
        }
        findViewById<TextView>(R.id.tvRight).text = ""
        findViewById<TextView>(R.id.tvRight).setTextColor(getColor(R.color.colorAccent))
        // The presenter is created before the two requests below; if they ran first, the null
        // presenter would drop them.
        presenter = DefaultActivityPresenter(this, this)

        //初始化列表
        initRecyclerView()

        //拉取默认活动信息
        DefaultActivityRequest(orgId, activityNo, entryType).also {
            presenter?.loadDefaultActivity(it)
        }

        //拉取下级配置表
        requestList(startPage)
    }

    private fun initRecyclerView() {
        rvConfigurationList?.layoutManager = LinearLayoutManager(this)
        adapter = DefaultConfigurationAdapter(ArrayList())
        // The non-null cast throws if the list view or its parent is missing.
        val view = inflateView(R.layout.common_view_empty, rvConfigurationList?.parent as ViewGroup, false)
        // Only a null entryType replaces the hint on the empty view.
        if(entryType == null){
            val tv = view.findViewById<TextView>(R.id.tvFlag)
            tv.hint = "暂未对任一直属下级机构/直营进行活动配置\n则其均默认按 “我的活动配置” "
        }
        adapter?.emptyView = view

        rvConfigurationList?.adapter = adapter
    }

    override fun initData() {
        tvRight.setOnClickListener(this)
        adapter?.onItemClickListener = this
        refreshLayout.setOnRefreshLoadMoreListener(this)
        llScaling.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // The select screen opens only after showDefaultActivity has stored defaultActivity;
        // before that, tapping does nothing.
        if (v == tvRight) {
            defaultActivity?.also {
                startActivityForResult<SelectConfigurationActivity>(100, "data" to it, "orgAward" to orgAwardRatio)
            }
        } else if (v == llScaling) {
            // Collapsing always hides llTableView, but expanding shows it again only when
            // tableExpanded is true.
            when (isShow.visibility) {
                View.GONE -> {
                    ViewUtils.show(isShow)
                    if (tableExpanded) ViewUtils.show(llTableView)
                    ivScaling.setImageResource(R.drawable.activity_yellow_up)
                }
                View.VISIBLE -> {
                    ViewUtils.hide(isShow)
                    ViewUtils.hide(llTableView)
                    ivScaling.setImageResource(R.drawable.activity_yellow_down)
                }
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Passes the tapped row together with the header data, under the same request code 100
        // that onActivityResult watches.
        this.adapter?.getItem(position)?.also {
            startActivityForResult<ConfigurationDetailsActivity>(100, "data" to defaultActivity, "配置活动" to it, "tradeType" to orgAwardRatio)
        }
    }

    @SuppressLint("")
    override fun showDefaultActivity(data: DefaultActivityResponse?) {
        LogUtils.debug("DefaultConfigurationActivity", "defaultActivitySuccess data = $data")
        // activityType is overwritten before the switch below, so with entryType "2" the "10"
        // branch runs whatever type the server sent.
        data?.apply {
            if (entryType == "1") {
                activityType = "8"
                activityName = "机构奖励活动"
            }
            if (entryType == "2") {
                activityType = "10"
                activityName = "流量服务奖励活动"
            }
            if (entryType == "3") {
                activityType = "11"
                activityName = "回馈奖励活动"
            }
            //设置已配置活动信息
            defaultActivity = data

            tvActivityName.text = activityName
            tvActivityTime.text = "$startDate~$endDate"
            // Each branch ends in addCustomItems, which clears the container first. Types "12" and
            // any unlisted type leave the rows from the last call in place.
            when (activityType) {
                "1" -> {
                    ivDeposit.setImageResource(R.drawable.activity_deposit)
                    ViewUtils.show(tvActivityTime)
                    addDepositItems(data)
                }
                "2" -> {
                    ivDeposit.setImageResource(R.drawable.activity_no_deposit)
                    ViewUtils.show(tvActivityTime)
                    addDeviceItems(data)
                }
                "10" -> {
                    ivDeposit.setImageResource(R.drawable.activity_flux_service)
                    ViewUtils.hide(tvActivityTime)
                    val list: ArrayList<CommonCustomRequest> = arrayListOf()
                    // Builds up to two rows, one for each non-blank amount, when the string
                    // resource matches; otherwise it always adds one row, even for a null amount.
                    if (getString(R.string.odName) == "") {
                        if (!serveAwardAmount.isNullOrBlank()) list.add(CommonCustomRequest("", "$serveAwardAmount"))
                        if (!data.secondServeAwardAmount.isNullOrBlank()) list.add(CommonCustomRequest("", "${data.secondServeAwardAmount}"))
                        addCustomItems(list)
                    } else {
                        addCustomItems(listOf(CommonCustomRequest("", "$serveAwardAmount")))
                    }
                }
                "11" -> {
                    ivDeposit.setImageResource(R.drawable.activity_fee_back)
                    ViewUtils.hide(tvActivityTime)
                    // For example, a feedbackAwardRate of 0.5 shows as "0.5%".
                    addCustomItems(listOf(CommonCustomRequest("", "$feedbackAwardRate%")))
                }
                "8" -> {
                    ivDeposit.setImageResource(R.drawable.activity_organization)
                    ViewUtils.hide(tvActivityTime)
                    // The config flag chooses between one rewardRate row and the per-type ratio
                    // rows taken from orgAwardRatio.
                    if (!AppConfigUtil.isOrgAwardByDealType()) addCustomItems(listOf(CommonCustomRequest("", "$rewardRate")))
                    else addRatioItems()
                }
                "12" -> {
                }
            }
        }
    }

    /**
     * Each non-null amount becomes one row, in a fixed order. Null fields are skipped, so an
     * all-null response shows no rows.
     */
    private fun addDepositItems(data: DefaultActivityResponse) {
        val list: ArrayList<CommonCustomRequest> = arrayListOf()
        data.apply {
            depositCashbackAmountD?.also { list.add(CommonCustomRequest("激活返现（日结）", it)) }
            depositCashbackAmountM?.also { list.add(CommonCustomRequest("", it)) }
            depositRewardAmount?.also { list.add(CommonCustomRequest("", it)) }
            depositShopReturn?.also { list.add(CommonCustomRequest("押金退还商户金额", it)) }
            depositAgentReturn?.also { list.add(CommonCustomRequest("", it)) }
        }
        addCustomItems(list)
    }

    private fun addDeviceItems(data: DefaultActivityResponse) {
        val list: ArrayList<CommonCustomRequest> = arrayListOf()
        data.apply {
            deviceCashbackAmountD?.also { list.add(CommonCustomRequest("", it)) }
            deviceCashbackAmountM?.also { list.add(CommonCustomRequest("", it)) }
            deviceCashbackAmount?.also { list.add(CommonCustomRequest("", it)) }
            deviceCashbackAmount2?.also { list.add(CommonCustomRequest("", it)) }
        }
        addCustomItems(list)
    }

    private fun addRatioItems() {
        val list: ArrayList<CommonCustomRequest> = arrayListOf()
        // When orgAwardRatio is null the list stays empty, and addCustomItems only clears the
        // container.
        orgAwardRatio?.apply {
            yxfRatio?.also { list.add(CommonCustomRequest("", "$it")) }
            t0Ratio?.also { list.add(CommonCustomRequest("", "$it")) }
            t1Ratio?.also { list.add(CommonCustomRequest("", "$it")) }
            ysfRatio?.also { list.add(CommonCustomRequest("", "$it")) }
            wxRatio?.also { list.add(CommonCustomRequest("", "$it")) }
            ylRatio?.also { list.add(CommonCustomRequest("", "$it")) }
        }
        addCustomItems(list)
    }

    override fun showLoadFailed(page: Int) {
        // A page equal to startPage was a refresh; any other page was a load-more, so the matching
        // animation is ended as failed.
        if (page == startPage) {
            refreshLayout.finishRefresh(false)
        } else {
            refreshLayout.finishLoadMore(false)
        }
    }

    override fun showConfigurations(data: CommonResponse<out ArrayList<ConfigurationListResponse>>?, page: Int) {
        if (page == startPage) {
            refreshLayout.finishRefresh()
        } else {
            refreshLayout.finishLoadMore()
        }
        data?.apply {
            // pageInfo is replaced on every response, and onLoadMore later reads it to pick the
            // next page.
            pageInfo = this.page
            // Uses the same entryType mapping as the header, so a tapped row carries a type that
            // matches defaultActivity.
            if(entryType == "1"){
                result?.apply {
                    forEach {
                        it.activityType = "8"
                    }
                }
            }
            if(entryType == "2"){
                result?.apply {
                    forEach {
                        it.activityType = "10"
                    }
                }
            }
            if(entryType == "3"){
                result?.apply {
                    forEach {
                        it.activityType = "11"
                    }
                }
            }
            // The first page replaces the list contents; later pages are appended.
            if (page == startPage) {
                adapter?.setNewData(result)
            } else {
                adapter?.addData(result as ArrayList<ConfigurationListResponse>)
            }
        }
    }

    private fun requestList(page: Int) {
        DefaultActivityRequest(orgId, activityNo, entryType).apply {
            // The page size is fixed at 20.
            presenter?.loadConfigurations(this, page, 20)
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout?) {
        pageInfo?.apply {
            // pageNumber counts from zero. With totalPages 3 and pageNumber 1, 3 > 2, so page 2 is
            // requested; at pageNumber 2, 3 > 3 is false and load-more ends. With no pageInfo yet,
            // load-more also ends.
            if (totalPages!! > pageNumber!! + 1) requestList(pageNumber!! + 1)
            else refreshLayout?.finishLoadMoreWithNoMoreData()
        } ?: refreshLayout?.finishLoadMoreWithNoMoreData()
    }

    override fun onRefresh(refreshLayout: RefreshLayout?) {
        requestList(startPage)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both child screens use code 100, so an OK from either one reloads the first page.
        // autoRefresh reaches requestList through onRefresh.
        if (100 == requestCode && Activity.RESULT_OK == resultCode) {
            if (refreshLayout != null) {
                refreshLayout.autoRefresh()
            } else {
                requestList(startPage)
            }
        }
    }

    override fun showLoading() {
        showLoadingDialog()
    }

    override fun hideLoading() {
        dismissLoadingDialog()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends a refresh animation that is still running when the screen is destroyed.
        if (refreshLayout.isRefreshing()) refreshLayout.finishRefresh()
    }

    private fun addCustomItems(list: List<CommonCustomRequest>?) {
        // Removes the old rows first, so each call replaces the shown details instead of adding to
        // them. A null list leaves the container empty.
        isShow?.removeAllViews()
        list?.forEach {
            // Inflates one row layout for each entry and fills its label and value.
            val view = this.inflateView(R.layout.view_common_activity_management).apply {
                findViewById<TextView>(R.id.tvText)?.text = it.text
                findViewById<TextView>(R.id.tvData)?.text = it.data
            }
            isShow?.addView(view)
        }
    }

    override fun showToast(tips: String?) {
        // A null message shows no toast.
        tips?.also {
            Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
        }
    }

}
