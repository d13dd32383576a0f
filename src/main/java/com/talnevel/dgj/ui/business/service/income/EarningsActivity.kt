/*
 * Lists earning statistics for the logged-in user's organization, page by page, for either own
 * earnings ("0") or direct earnings, as chosen by the earningType extra. Loads go through
 * EarningPresenter, and results come back through the EarningView callbacks showEarnings,
 * onLoadFailed and showEarningTotal. Those callbacks share state with the load calls: pageNumber
 * tells a refresh from a load-more, page holds the paging data for the next load-more, and
 * earningList is the adapter's backing list. Tapping a row opens a detail screen built from that
 * row's statisticsTime.
 */
package com.talnevel.dgj.ui.business.service.income

import android.support.v4.content.ContextCompat
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import com.talnevel.dgj.R
import com.talnevel.dgj.adapter.EarningsDetailAdapter
import com.talnevel.dgj.entity.common.CommonOrgIdReq
import com.talnevel.dgj.entity.common.CommonResponse
import com.talnevel.dgj.entity.common.ResponsePage
import com.talnevel.dgj.entity.request.DirectEarningSortRequest
import com.talnevel.dgj.entity.request.EarningRequest
import com.talnevel.dgj.entity.response.DirectEarningSortResponse
import com.talnevel.dgj.entity.response.EarningResponse
import com.talnevel.dgj.entity.response.EarningTotalResponse
import com.talnevel.dgj.service.support.SessionCache
import com.talnevel.dgj.ui.base.UenBaseActivity
import kotlinx.android.synthetic.main.activity_earnings_detail.*
import org.jetbrains.anko.startActivity

class EarningsActivity : UenBaseActivity(), EarningContract.EarningView {

    private var adapter: EarningsDetailAdapter? = null
    /**
     * Index of the first page. Loads at this index replace the list, and loads at any other index
     * append to it.
     */
    private var pageNumber: Int = 0
    /**
     * Paging data from the last response; null means nothing is loaded yet or the time unit was
     * just switched, so load-more only ends the spinner.
     */
    private var page: ResponsePage? = null
    /**
     * Switched between "0" and "1" by tvDataSwitch and sent in every list request and detail
     * request.
     */
    private var timeType: String = "0"
    /**
     * timeS and timeE are never assigned in this class, so list requests carry null bounds.
     */
    private var timeS: String? = null
    private var timeE: String? = null
    private val earningList = ArrayList<EarningResponse>()
    /*
    * earningType  0：己方收益   1：直营收益
    * */
    private var earningType = "0"

    private val presenter: EarningContract.EarningModel by lazy { EarningPresenter(this, this) }

    companion object {}

    override fun getLayoutId(): Int {
        return R.layout.activity_earnings_detail
    }

    override fun readIntentExtras() {
        intent?.let {
            // Any value other than "0" selects the direct-earnings branch wherever earningType is
            // checked.
            earningType = it.getStringExtra("earningType")
        }
    }

    override fun initViews() {
        if (earningType == "0") {
            findViewById<TextView>(R.id.tvCenter)?.text = "我的收益明细"
        } else {
            findViewById<TextView>(R.id.tvCenter)?.text = "直营收益明细"
        }

        initRecyclerView()
        // The first page and the totals load once here; pull-to-refresh reloads only the list.
        loadData(pageNumber)
        loadTotal()

    }

    private fun initRecyclerView() {
        rcvEarning?.layoutManager = LinearLayoutManager(this)
        adapter = EarningsDetailAdapter(earningList)
        adapter?.setEmptyView(R.layout.common_view_empty, rcvEarning?.parent as ViewGroup?)
        val divider = DividerItemDecoration(this, LinearLayoutManager.VERTICAL)
        divider.setDrawable(ContextCompat.getDrawable(this, R.drawable.shape_divider)!!)
        rcvEarning.addItemDecoration(divider)
        rcvEarning?.adapter = adapter
    }

    override fun initData() {
        // 数据按日/月切换
        tvDataSwitch.setOnClickListener {
            // Switching the time unit clears page and reloads the first page, and the response
            // then replaces the old rows.
            if (timeType == "0") {
                tvDataSwitch.text = "按月"
                timeType = "1"
                page = null
                loadData(pageNumber)
            } else {
                tvDataSwitch.text = "按日"
                timeType = "0"
                page = null
                loadData(pageNumber)
            }
        }

        adapter?.setOnItemClickListener { _, _, i ->
            SessionCache.INSTANCE.getUserInfo()?.result?.orgId?.let {
                // Own mode passes the row's time as both start and end, plus the row's amount for
                // the next screen.
                if(earningType=="0"){
                    startActivity<EarningsDetailsActivity>(
                            "request" to EarningRequest(it,timeType,earningList[i].statisticsTime,earningList[i].statisticsTime),"total_amount" to (earningList[i].profitTotalAmount))
                }else {
                    var request: DirectEarningSortRequest? = null
                    // Direct mode puts the row's time in the fourth argument for timeType "0" and
                    // in the fifth for "1", leaving the other null.
                    if (timeType == "0") {
                        request = DirectEarningSortRequest(it, timeType, 1, earningList[i].statisticsTime,null)
                    } else {
                        request = DirectEarningSortRequest(it, timeType, 1, null, earningList[i].statisticsTime)
                    }
                    startActivity<DirectEarningsSortActivity>(
                            "request" to request, "time" to earningList[i].statisticsTime)
                }
            }
        }

        // 数据下拉刷新及加载更多
        refreshLayout.setOnRefreshListener {
            pageNumber = 0
            loadData(pageNumber)
        }

        refreshLayout.setOnLoadMoreListener {
            // 如果page等于空表明列表没有数据
            if (page == null) {
                refreshLayout.finishLoadMore()
            } else if (page?.totalPages!! > page?.pageNumber!! + 1) {
                loadData(page?.pageNumber!! + 1)
            } else {
                refreshLayout.finishLoadMore()
            }
        }
    }

    override fun showLoading() {
        showLoadingDialog()
    }

    override fun hideLoading() {
        dismissLoadingDialog()
    }

    override fun showToast(msg: String?) {
        msg?.run {
            Toast.makeText(this@EarningsActivity, msg, Toast.LENGTH_SHORT).show()
        }
    }

    override fun showEarnings(response: CommonResponse<ArrayList<EarningResponse>>?, pageNumber: Int) {
        // 刷新数据
        if (pageNumber == this.pageNumber) {
            refreshLayout.finishRefresh()
        } else {
            refreshLayout.finishLoadMore()
        }
        response?.run {
            // The totals header shows only when the response carries a result.
            if (result != null) {
                llIncomeTotal.visibility = View.VISIBLE
            } else {
                llIncomeTotal.visibility = View.GONE
            }
            this@EarningsActivity.page = this.page
            if (pageNumber == this@EarningsActivity.pageNumber) {
                earningList.clear()
            }
            (this.result as ArrayList<EarningResponse>?)?.let { earningList.addAll(it) }
            adapter?.notifyDataSetChanged()
        }
    }

    override fun showDirectEarningSort(response: CommonResponse<ArrayList<DirectEarningSortResponse>>?, pageNumber: Int) {
    }

    override fun onLoadFailed(pageNumber: Int) {
        // Stops whichever spinner matches the failed page so the layout does not stay in a loading
        // state.
        if (pageNumber == this.pageNumber) {
            refreshLayout.finishRefresh()
        } else {
            refreshLayout.finishLoadMore()
        }
    }

    override fun showEarningTotal(data: CommonResponse<EarningTotalResponse>) {
        // Missing amounts show as "0.00".
        tvIncomeTotal?.text = "总收益：${data.result?.profitTotalAmount ?: "0.00"}元"
        tvIncomeDetail?.text = "总交易分润：${data.result?.tradeProfitAmount ?: "0.00"}元，总返现收益：${data.result?.fxAmount ?: "0.00"}元"
    }

    /**
     * 获取收益总额明细
     */
    private fun loadTotal() {
        // Without an orgId in the session, nothing is requested.
        SessionCache.INSTANCE.getUserInfo()?.result?.orgId?.run {
            if (earningType == "0") {
                presenter.getEarningTotal(CommonOrgIdReq(this))
            } else {
                presenter.getEarningSummary(CommonOrgIdReq(this))
            }
        }
    }

    /**
     * 获取收益各月数据列表
     */
    private fun loadData(pageNumber: Int) {
        val user = SessionCache.INSTANCE.getUserInfo()
        user?.result?.orgId?.let {
            val request = EarningRequest(it, timeType, timeS, timeE)
            if (earningType == "0") {
                // Each request asks for 25 rows; the false flag is passed as is.
                presenter.getEarnings(request, pageNumber, 25, false)
            } else {
                presenter.getDirectEarnings(request, pageNumber, 25, false)
            }
        }
    }

}
