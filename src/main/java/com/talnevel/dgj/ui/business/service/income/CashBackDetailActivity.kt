/*
 * Shows a paged list of income or cash-back detail records, choosing between two endpoints by the
 * intent's detailType extra. Page 0 comes from initViews, a pull-to-refresh or a filter choice,
 * and each replaces the shared detailList. Load-more requests the next page number and appends to
 * that list, which the adapter reads in place. The filter dialog's entries come from a fixed local
 * list in income mode and from a server call in the other mode. The chosen entry's listType is
 * copied into every later request.
 */
package com.talnevel.dgj.ui.business.service.income

import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import com.talnevel.dgj.R
import com.talnevel.dgj.adapter.CashBackDetailAdapter
import com.talnevel.dgj.entity.common.ResponsePage
import com.talnevel.dgj.entity.request.CashBackDetailRequest
import com.talnevel.dgj.entity.request.CashBackEarningTypeRequest
import com.talnevel.dgj.entity.request.EarningRequest
import com.talnevel.dgj.entity.response.CashBackDetailResponse
import com.talnevel.dgj.entity.response.CashBackEarningTypeResponse
import com.talnevel.dgj.service.api.EarningRepository
import com.talnevel.dgj.ui.base.UenBaseActivity
import com.talnevel.dgj.util.RequestMetaFactory
import com.talnevel.dgj.util.ext.isDebugBuild
import com.talnevel.dgj.util.ext.isReleaseChannel
import kotlinx.android.synthetic.main.user_activity_cash_back_detail.*

import org.jetbrains.anko.dimen

/**
 * 返现明细/收益明细页面
 */
class CashBackDetailActivity : UenBaseActivity(), View.OnClickListener {
    /**
     * Type code of the selected filter entry; null until an entry is picked, and copied into every
     * request by buildDetailRequest.
     */
    private var listType: String? = null
    private var earningRequest: EarningRequest? = null
    private var detailAdapter: CashBackDetailAdapter? = null
    /**
     * Paging info from the last successful response; null until one arrives or after a filter
     * change, and load-more then ends at once.
     */
    private var page: ResponsePage? = null
    private val incomeModel: EarningRepository by lazy { EarningRepository(this) }
    /**
     * The adapter holds this same instance, so responses clear or extend it in place instead of
     * replacing it.
     */
    private var detailList = ArrayList<CashBackDetailResponse>()
    private var detailType = INCOME_DETAIL
    /**
     * Index 0 is the "all" entry with a null listType and checked by default, so dialog indices
     * line up with this list's order.
     */
    private var earningTypes = arrayListOf(CashBackEarningTypeResponse(null, "全部", true))
    /**
     * Never set to anything but 0, so comparing a page number with it means "is this the first
     * page": replace on 0, append otherwise.
     */
    private var requestSeq = 0
    /**
     * Created on first access; the value passed is the top bar dimension plus the status bar
     * height.
     */
    private val cashBackFilter by lazy { CashBackFilterDialog(this, dimen(R.dimen.height_top_bar) + RequestMetaFactory.INSTANCE.getStatusBarHeight(this)) }

    override fun getLayoutId() = R.layout.user_activity_cash_back_detail

    override fun readIntentExtras() {
        intent?.apply {
            earningRequest = getParcelableExtra<EarningRequest>("request")
            // A missing extra becomes an empty string, which is not INCOME_DETAIL, so the page
            // falls into cash-back mode.
            detailType = getStringExtra("detailType") ?: ""
        }
    }

    override fun initViews() {
        if (detailType == INCOME_DETAIL) {
            tvCenter.text = "我的交易分润明细"
        } else {
            tvCenter.text = "我的返现收益明细"
        }
        ivRight.setImageResource(R.drawable.ic_filter)
        // Both the first load and the filter types depend on the intent's request; without it the
        // list stays empty and the picker only shows its toast.
        earningRequest?.apply {
            if (detailType == INCOME_DETAIL) {
                requestCashBackDetails(buildDetailRequest(), 0)
                addDefaultEarningTypes()
            } else {
                requestEarningDetails(buildDetailRequest(), 0)
                // Inside apply, this is the EarningRequest, not the activity.
                fetchEarningTypes(this)
            }
        }
        rcvCashBackDetail?.apply {
            layoutManager = LinearLayoutManager(this@CashBackDetailActivity)
        }
        // Built after the first request is sent; this is harmless because the success callback
        // reaches the adapter through the nullable field.
        detailAdapter = CashBackDetailAdapter(detailType, detailList).apply {
            setEmptyView(R.layout.common_view_empty, rcvCashBackDetail?.parent as ViewGroup?)
        }
        rcvCashBackDetail?.apply {
            adapter = detailAdapter
        }
    }

    override fun initData() {
        ivRight.setOnClickListener(this)
        refreshLayout.setOnRefreshListener {
            // Resets paging so the page-0 response replaces the list.
            requestSeq = 0
            if (detailType == INCOME_DETAIL) {
                requestCashBackDetails(buildDetailRequest(), 0)
            } else {
                requestEarningDetails(buildDetailRequest(), 0)
            }
        }
        refreshLayout.setOnLoadMoreListener {
            page?.let {
                // Page numbers are zero-based. With totalPages 3 and pageNumber 1, 3 > 2, so page
                // 2 is requested. With pageNumber 2, 3 > 3 fails and loading stops.
                if (it.totalPages!! > it.pageNumber!! + 1) {
                    if (detailType == INCOME_DETAIL) {
                        requestCashBackDetails(buildDetailRequest(), it.pageNumber!! + 1)
                    } else {
                        requestEarningDetails(buildDetailRequest(), it.pageNumber!! + 1)
                    }
                } else
                    refreshLayout.finishLoadMore()
            } ?: refreshLayout.finishLoadMore()
        }
        cashBackFilter.setOnCheckListener(object : CashBackFilterDialog.OnCheckListener {
            override fun check(it: Int) {
                // An index of -1 keeps the previous listType but still reloads from page 0.
                if (it > -1)
                    listType = earningTypes[it].listType
                // Clearing page keeps a load-more during the reload from asking for a page of the
                // old filter.
                page = null
                if (detailType == INCOME_DETAIL) {
                    requestCashBackDetails(buildDetailRequest(), 0)
                } else {
                    requestEarningDetails(buildDetailRequest(), 0)
                }
            }
        })
    }

    override fun onClick(v: View?) {
        when (v) {
            ivRight -> {
                //打开筛选
                showEarningTypePicker()
            }
        }
    }

    private fun showEarningTypePicker() {
        // A size of 1 means only the built-in "all" entry exists, for example when the type fetch
        // failed or has not returned yet.
        if (earningTypes.size <= 1) {
            Toast.makeText(this, "未获取到返现收益明细类型信息", Toast.LENGTH_SHORT).show()
            return
        }
        this.cashBackFilter.setData(earningTypes)
        cashBackFilter.show(ivRight)
    }

    /**
     * Cash-back mode: sends the request with timeType as a separate argument, page number seq and
     * page size 25.
     */
    private fun requestEarningDetails(request: CashBackDetailRequest, seq: Int) {
        this.incomeModel.getCashBackDetailByType(request, earningRequest?.timeType, seq, 25) {
            it.setSuccessListener {
                dismissLoadingDialog()
                // The refresh or load-more indicator is finished whether the result is the first
                // page or a later one.
                if (seq == requestSeq) {
                    refreshLayout.finishRefresh()
                } else {
                    refreshLayout.finishLoadMore()
                }
                page = it.page
                // Page 0 replaces the list contents; later pages add 25-item batches after the
                // existing rows.
                if (seq == requestSeq) {
                    detailList.clear()
                    detailList.addAll(it.result as ArrayList<CashBackDetailResponse>)
                } else
                    detailList.addAll(it.result as ArrayList<CashBackDetailResponse>)
                detailAdapter?.notifyDataSetChanged()
            }

            it.setStartListener {
                showLoadingDialog()
            }

            it.setErrorListener {
                dismissLoadingDialog()
                if (seq == requestSeq) refreshLayout.finishRefresh() else refreshLayout.finishLoadMore()
                it?.let {
                    Toast.makeText(this@CashBackDetailActivity, it.toString(), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Income mode: same handling as requestEarningDetails, but timeType travels inside the request
     * built by buildDetailRequest.
     */
    private fun requestCashBackDetails(request: CashBackDetailRequest, seq: Int) {
        this.incomeModel.getTradeIncomeDetail(request, seq, 25) {
            it.setSuccessListener {
                dismissLoadingDialog()
                if (seq == requestSeq) {
                    refreshLayout.finishRefresh()
                } else {
                    refreshLayout.finishLoadMore()
                }
                page = it.page
                if (seq == requestSeq) {
                    detailList.clear()
                    detailList.addAll(it.result as ArrayList<CashBackDetailResponse>)
                } else
                    detailList.addAll(it.result as ArrayList<CashBackDetailResponse>)
                detailAdapter?.notifyDataSetChanged()
            }

            it.setStartListener {
                showLoadingDialog()
            }

            it.setErrorListener {
                dismissLoadingDialog()
                if (seq == requestSeq) refreshLayout.finishRefresh() else refreshLayout.finishLoadMore()
                it?.let {
                    Toast.makeText(this@CashBackDetailActivity, it.toString(), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * The two modes put listType in different constructor positions, and only income mode passes
     * timeType to the constructor.
     */
    private fun buildDetailRequest() = if (detailType == INCOME_DETAIL) CashBackDetailRequest(earningRequest?.orgId, null, listType, earningRequest?.timeS, earningRequest?.timeE, earningRequest?.timeType)
    else CashBackDetailRequest(earningRequest?.orgId, listType, null, earningRequest?.timeS, earningRequest?.timeE)

    //返现收益明细类型
    private fun fetchEarningTypes(request: EarningRequest) {
        // A null orgId is sent as an empty string. No loading dialog is shown for this call.
        this.incomeModel.getCashBackEarningTypes(CashBackEarningTypeRequest(request.orgId ?: "")) {
            it.setSuccessListener {
                // Server types are appended after the "all" entry, so picker index n + 1 is the
                // server's nth type.
                this@CashBackDetailActivity.earningTypes.addAll(it.result as ArrayList<CashBackEarningTypeResponse>)
            }

            it.setStartListener {

            }

            it.setErrorListener {
                it?.let {
                    Toast.makeText(this@CashBackDetailActivity, it.toString(), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Hiding here keeps the dialog from outliving the activity.
        cashBackFilter.hide()
    }

    /**
     * Income mode builds its filter types locally with string codes and no network call.
     */
    private fun addDefaultEarningTypes() {
        val type30 = CashBackEarningTypeResponse("30", "刷卡T0", false)
        val type20 = CashBackEarningTypeResponse("20", "刷卡T1", false)
        val typePay = CashBackEarningTypeResponse("33", "手机Pay", false)
        val typeWx = CashBackEarningTypeResponse("40", "微信", false)
        val typeAli = CashBackEarningTypeResponse("50", "支付宝", false)
        // Build-dependent entries come first, so the index of each fixed entry shifts by how many
        // of these were added.
        if (isDebugBuild()) {
            val type10 = CashBackEarningTypeResponse("10", "优选付", false)
            earningTypes.add(type10)
        }
        if (isReleaseChannel()) {
            val type90 = CashBackEarningTypeResponse("90", "银联", false)
            earningTypes.add(type90)
        }
        earningTypes.add(type30)
        earningTypes.add(type20)
        earningTypes.add(typePay)
        earningTypes.add(typeWx)
        earningTypes.add(typeAli)
    }

    companion object {
        /**
         * Any other detailType value, including the empty default, selects cash-back mode.
         */
        const val INCOME_DETAIL = "0"
    }
}
