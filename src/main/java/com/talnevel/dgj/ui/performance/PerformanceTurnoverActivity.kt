/*
 * Shows a paged list of turnover records for one organisation. Loads go through
 * PerformanceTurnPresenter, which answers with showPerformanceTurns or onPageLoadFailed for the
 * page number it was given. The activity keeps the last page metadata in page, and load-more uses
 * it to decide whether another page exists. The title-bar toggle switches periodType between "0"
 * and "1" and reloads from page 0. loadPerformance does nothing while orgId is null, so orgId has
 * to be read from the intent before any load.
 */
package com.talnevel.dgj.ui.performance

import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import com.talnevel.dgj.R
import com.talnevel.dgj.adapter.PerformanceTurnoverAdapter
import com.talnevel.dgj.entity.common.CommonResponse
import com.talnevel.dgj.entity.common.RequestPage
import com.talnevel.dgj.entity.common.ResponsePage
import com.talnevel.dgj.entity.request.PerformanceTurnRequest
import com.talnevel.dgj.entity.request.SelectAgentTotalAmountRequest
import com.talnevel.dgj.entity.response.PerformanceTurnResponse
import com.talnevel.dgj.service.api.PerformanceTurnService
import com.talnevel.dgj.ui.base.UenBaseActivity
import com.talnevel.dgj.util.ext.getColor
import com.talnevel.dgj.util.ext.ViewUtils
import kotlinx.android.synthetic.main.activity_turnover.*

/**
 * 交易额分布
 */
class PerformanceTurnoverActivity :
        UenBaseActivity(),
        View.OnClickListener,
        PerformanceTurnContract.PerformanceTurnView {
    override fun getLayoutId(): Int = R.layout.activity_turnover

    private var orgInfoService: PerformanceTurnService? = null
    private var adapter: PerformanceTurnoverAdapter? = null
    private var presenter: PerformanceTurnPresenter? = null
    private var page: ResponsePage? = null
    private var orgId: String? = null
    private var type: String? = null  //0  1
    private var periodType = "0"     // 0,1

    companion object {}

    override fun readIntentExtras() {
        tvCenter?.text = "交易额分布明细"
        orgInfoService = PerformanceTurnService(this)
        intent?.apply {
            orgId = getStringExtra("orgId")
            // type is read from the extra stored under the key "0", and only the value "1" starts
            // the organisation-name lookup below.
            this@PerformanceTurnoverActivity.type = getStringExtra("0")
        }

        if (type == "1") {
            loadOrgInfo()
        }
    }


    override fun initViews() {
        tvRight?.text = "按日"
        tvRight?.setTextColor(getColor(R.color.colorAccent))
        tvRight?.let { ViewUtils.setRightDrawableRes(it, R.drawable.ic_transform) }

        presenter = PerformanceTurnPresenter(this, this)
        setupRecyclerView()
        loadPerformance(0, true)
    }


    override fun initData() {
        tvRight?.setOnClickListener(this)
        refreshLayout?.setOnRefreshListener { loadPerformance(0) }
        refreshLayout?.setOnLoadMoreListener {
            // With no page metadata yet, nothing is known about further pages, so the indicator is
            // simply closed.
            if (page == null) {
                refreshLayout.finishLoadMore()
                return@setOnLoadMoreListener
            }
            // Page numbers start at 0: with totalPages 3 and pageNumber 1, 3 > 2 and page 2 loads;
            // with pageNumber 2, 3 > 3 is false and load-more ends.
            if (page != null && page?.totalPages!! > page?.pageNumber!! + 1) {
                loadPerformance(page?.pageNumber!! + 1)
                return@setOnLoadMoreListener
            }
            refreshLayout.finishLoadMore()
        }
    }


    override fun onClick(view: View?) {
        when (view) {
            tvRight -> {
                // Any value other than "0" flips back to "0", so the label always matches the
                // current periodType.
                periodType = if (periodType == "0") {
                    "1"
                } else {
                    "0"
                }
                tvRight?.text = if (periodType == "0") {
                    "按日"
                } else {
                    "按月"
                }
                // Reloading page 0 makes showPerformanceTurns replace the list, so rows from the
                // old period are not mixed in.
                loadPerformance(0, true)
            }
        }
    }

    // Does nothing when orgId is null; the loading dialog opens on start and closes on either
    // success or error.
    private fun loadOrgInfo() {
        if (orgId != null) {
            val request = SelectAgentTotalAmountRequest(orgId!!)
            orgInfoService?.querySelectAgentName(request) {
                it.setStartListener {
                    showLoadingDialog()
                }
                it.setSuccessListener { response ->
                    dismissLoadingDialog()
                    rlOrgInfo?.let { ViewUtils.show(it) }
                    tvDetailOrgName?.text = response.result?.orgName
                    // Only userType "01" or "02" changes the label; any other value keeps the text
                    // from the layout.
                    if (response.result?.userType == "01") {
                        tvDetailOrgNameLeft.text = "直营名称"
                    } else if (response.result?.userType == "02") {
                        tvDetailOrgNameLeft.text = "机构名称"
                    }
                }
                it.setErrorListener {
                    dismissLoadingDialog()
                }
            }
        }
    }

    fun setupRecyclerView() {
        rvPerformanceTotal?.layoutManager = LinearLayoutManager(this)
        adapter = PerformanceTurnoverAdapter(ArrayList())
        // The empty view is attached to the RecyclerView's parent, so it shows whenever the
        // adapter holds no rows.
        adapter?.setEmptyView(R.layout.common_view_empty, rvPerformanceTotal?.parent as ViewGroup?)
        rvPerformanceTotal?.adapter = adapter
    }

    private fun loadPerformance(pageNo: Int, isShowLoading: Boolean = false) {
        if (orgId != null) {
            val request = PerformanceTurnRequest(orgId!!, periodType)
            // Each request asks for 8 records of the requested page.
            presenter?.loadPerformanceTurns(request, RequestPage(pageNo, 8), isShowLoading)
        }
    }

    override fun showPerformanceTurns(response: CommonResponse<out List<PerformanceTurnResponse>>?, pageNo: Int) {
        // pageNo picks which indicator to stop, matching whether this answer came from a refresh
        // or a load-more.
        if (pageNo == 0) {
            refreshLayout.finishRefresh()
        } else {
            refreshLayout.finishLoadMore()
        }
        // A null response stops the indicator but leaves both the list and page unchanged.
        if (response != null) {
            page = response.page
            if (pageNo == 0) {
                adapter?.setNewData(response.result)
            } else {
                adapter?.addData(response.result as ArrayList<PerformanceTurnResponse>)
            }
        }
    }

    // Ends the matching indicator as failed, so the list keeps its previous rows.
    override fun onPageLoadFailed(pageNo: Int) {
        if (pageNo == 0) {
            refreshLayout?.finishRefresh(false)
        } else {
            refreshLayout?.finishLoadMore(false)
        }
    }

    override fun showLoading() {
        showLoadingDialog()
    }

    override fun hideLoading() {
        dismissLoadingDialog()
    }

    override fun showToast(s: String?) {
        // Null messages are dropped without showing anything.
        if (s != null) {
            Toast.makeText(this, s, Toast.LENGTH_SHORT).show()
        }
    }

}
