/*
 * Shows a paged list of detail records for one of four query kinds, picked by the "type" intent
 * extra: trades (0), profit shares (1), cash-back (2) and organisation awards (3).
 * readIntentExtras stores the kind and the session's orgId, and initViews then depends on them to
 * set the title, toolbar button, adapter and presenter. Filter values held in fields (terminal or
 * merchant number, pay or cash-back type, date, award period) are collected by loadData into a
 * request that QueryPresenter sends with a page size of 25. The presenter answers through
 * showQueryDetails or onRequestFailed, which end the refresh or load-more spinner, and
 * showQueryDetails also replaces or appends adapter rows.
 */
package com.talnevel.dgj.ui.business.home.query

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.talnevel.dgj.R
import com.talnevel.dgj.adapter.QueryDetailAdapter
import com.talnevel.dgj.entity.CommonFilterText
import com.talnevel.dgj.entity.common.CommonResponse
import com.talnevel.dgj.entity.common.RequestPage
import com.talnevel.dgj.entity.common.ResponsePage
import com.talnevel.dgj.entity.request.CashBackEarningTypeRequest
import com.talnevel.dgj.entity.request.QueryCashBackRequest
import com.talnevel.dgj.entity.request.QueryOrgAwardRequest
import com.talnevel.dgj.entity.request.QueryProfitRequest
import com.talnevel.dgj.entity.request.QueryTradeRequest
import com.talnevel.dgj.entity.response.CashBackEarningTypeResponse
import com.talnevel.dgj.entity.response.QueryDetailResponse
import com.talnevel.dgj.service.support.SessionCache
import com.talnevel.dgj.ui.base.UenBaseActivity
import com.talnevel.dgj.ui.business.service.income.CashBackFilterDialog
import com.talnevel.dgj.util.RequestMetaFactory
import com.talnevel.dgj.util.common.DateUtils
import com.talnevel.dgj.util.ext.AppConfigUtil
import com.talnevel.dgj.util.ext.ViewUtils
import com.talnevel.dgj.util.ext.isDebugBuild
import com.talnevel.dgj.util.ext.isReleaseChannel
import com.talnevel.dgj.widget.dialog.CommonFilterDialog
import com.talnevel.dgj.widget.dialog.wheel2.WheelPickerDialog
import com.talnevel.dgj.widget.sortList.ClearEditText
import java.util.Calendar
import java.util.Date
import org.jetbrains.anko.dimen

class QueryActivity : UenBaseActivity(), View.OnClickListener, QueryContract.QueryView {

    override fun getLayoutId() = R.layout.home_activity_detail_query

    override fun readIntentExtras() {
        // A missing intent or extra falls back to 0, which is the trade query.
        queryType = intent?.getIntExtra("type", 0) ?: 0
        val userInfo = SessionCache.INSTANCE.getUserInfo()
        // orgId stays null without a logged-in user result, and loadData then only stops the
        // spinner.
        orgId = if (userInfo != null && userInfo.result != null) {
            userInfo.result?.orgId
        } else {
            null
        }
    }

    override fun initViews() {
        // Kinds 0 to 2 use the right-hand button as a type filter. Kind 3 turns it into a period
        // toggle and hides the search row, because award requests take no terminal or merchant
        // number.
        when (queryType) {
            0, 1, 2 -> {
                ViewUtils.setRightDrawableRes(findViewCached(R.id.tvRight) as TextView, R.drawable.ic_filter)
            }
            3 -> {
                (findViewCached(R.id.tvRight) as TextView).text = "按月"
                ViewUtils.setTextColorRes(findViewCached(R.id.tvRight) as TextView, R.color.colorAccent)
                ViewUtils.setRightDrawableRes(findViewCached(R.id.tvRight) as TextView, R.drawable.date_switch)
                ViewUtils.hide(findViewCached(R.id.rlSearch) as LinearLayout)
            }
        }

        setupRecyclerView()

        // The presenter is created before any load, since loadData and loadCashBackTypes call it
        // with ?. and would do nothing if it were null.
        presenter = QueryPresenter(this, this)
        when(queryType) {
            0 -> {
                (findViewCached(R.id.tvCenter) as TextView).text = "交易查询"
                // Trade and profit types come from a fixed local list, and cash-back types are
                // fetched from the server. Only kind 3 loads at once, because kinds 0 to 2 need a
                // search number first.
                loadTradeTypes()
            }
            1 -> {
                (findViewCached(R.id.tvCenter) as TextView).text = "分润明细查询"
                loadTradeTypes()
            }
            2 -> {
                (findViewCached(R.id.tvCenter) as TextView).text = "返现明细查询"
                loadCashBackTypes()
            }
            3 -> {
                (findViewCached(R.id.tvCenter) as TextView).text = "机构奖励明细查询"
                loadData(0)
            }
        }
        // This runs after kind 3's first load. That is harmless, because the award request carries
        // no date.
        createTimeE = DateUtils.date2String(Date(), "yyyy-MM-dd")
        if (AppConfigUtil.isSearchTypeEnabled() && (queryType == 0 || queryType == 1 || queryType == 2)) {
            (findViewCached(R.id.tvSearchTypeSelect) as TextView?)?.let { ViewUtils.show(it) }
            (findViewCached(R.id.tvSearchTypeSelect) as TextView?)?.text = "按机具号"
            (findViewCached(R.id.etTerminalNo) as ClearEditText?)?.hint = "请输入完整机具号"

        }
    }

    fun setupRecyclerView() {
        (findViewCached(R.id.rcvQueryDetail) as RecyclerView?)?.layoutManager = LinearLayoutManager(this)
        // The adapter gets queryType so it can lay out rows for the chosen kind. It starts empty,
        // which shows the empty view until data arrives.
        adapter = QueryDetailAdapter(arrayListOf(), queryType)
        adapter?.setEmptyView(R.layout.common_view_empty, (findViewCached(R.id.rcvQueryDetail) as RecyclerView?)?.parent as ViewGroup?)
        (findViewCached(R.id.rcvQueryDetail) as RecyclerView?)?.adapter = adapter
    }

    override fun initData() {
        (findViewCached(R.id.tvRight) as TextView?)?.setOnClickListener(this)
        (findViewCached(R.id.tvQuerySearch) as TextView?)?.setOnClickListener(this)
        (findViewCached(R.id.tvQueryDate) as TextView?)?.setOnClickListener(this)
        (findViewCached(R.id.tvSearchTypeSelect) as TextView?)?.setOnClickListener(this)

        (findViewCached(R.id.refreshLayout) as SmartRefreshLayout).run {
            setOnRefreshListener(object : OnRefreshListener {
                override fun onRefresh(layout: RefreshLayout?) {
                    // A pull-to-refresh always reloads from page 0, which replaces the list in
                    // showQueryDetails.
                    loadData(0)
                }
            })
            setOnLoadMoreListener(object : OnLoadMoreListener {
                override fun onLoadMore(layout: RefreshLayout?) {
                    // A null pageInfo means no page has come back yet, so there is nothing to
                    // continue from.
                    val pageInfo = this@QueryActivity.pageInfo
                    if (pageInfo == null) {
                        (findViewCached(R.id.refreshLayout) as SmartRefreshLayout).finishLoadMore()
                        return
                    }

                    // Both fields are forced non-null, so a page object without them throws here.
                    val totalPages = pageInfo.totalPages!!
                    val currPage = pageInfo.pageNumber!!
                    // Pages are zero-based. With totalPages 3: currPage 1 loads page 2 (3 > 2),
                    // and currPage 2 stops because 3 > 3 is false.
                    if (totalPages > currPage + 1) {
                        loadData(currPage + 1)
                    } else {
                        (findViewCached(R.id.refreshLayout) as SmartRefreshLayout).finishLoadMore()
                    }
                }
            })
        }
        queryFilter.setOnCheckListener(object : CashBackFilterDialog.OnCheckListener {
            override fun check(position: Int) {
                // A negative position leaves the type unchanged but still reloads. Position 0 is
                // the "全部" entry, whose null listType clears the filter.
                if (position > -1){
                    if (queryType == 0 || queryType == 1){
                        payType = typeList[position].listType
                    }else{
                        cashBackType = typeList[position].listType
                    }
                }
                // Clearing pageInfo stops load-more until page 0 of the new filter arrives.
                pageInfo = null
                loadData(0)
            }
        })
    }

    override fun onClick(v: View?) {
        when {
            v == findViewCached(R.id.tvQuerySearch) as TextView? -> {
                // Only one of the two numbers is kept, so each request carries a single search
                // key.
                if (searchType == "shopNo"){
                    terminalNo = null
                    shopNo = (findViewCached(R.id.etTerminalNo) as ClearEditText).text.toString().trim()
                }else{
                    terminalNo = (findViewCached(R.id.etTerminalNo) as ClearEditText).text.toString().trim()
                    shopNo = null
                }
                loadData(0)
            }
            v == findViewCached(R.id.tvRight) as TextView? -> {
                if (queryType != 3){
                    showTypeSelector()
                }else{
                    // awardPeriod flips between "0" and "1" with a matching label, then page 0 is
                    // reloaded, which replaces the list.
                    if (awardPeriod == "0"){
                        awardPeriod = "1"
                        (findViewCached(R.id.tvRight) as TextView).text = "按日"
                    }else{
                        awardPeriod = "0"
                        (findViewCached(R.id.tvRight) as TextView).text = "按月"
                    }

                    loadData(0)
                }
            }
            v == findViewCached(R.id.tvQueryDate) as TextView? -> {
                showDatePicker()
            }
            v == findViewCached(R.id.tvSearchTypeSelect) as TextView? -> {
                showFilterDialog()
            }
        }
    }

    private fun showDatePicker() {
        // The picker covers five months back up to today, and today is preselected.
        val minDate = getDefaultDate(0)
        val maxDate = getDefaultDate(1)
        val wheelPickerDialog = WheelPickerDialog(this)
        wheelPickerDialog.run {
            show()
            setCancelButton("取消", null)
            setOkButton("确定", object : WheelPickerDialog.OnDateConfirmListener {
                override fun onConfirm(v: View, selectedDate: Date, type: Int): Boolean {
                    // Only a confirm with type 2 is acted on, matching the picker type set below.
                    // It resets paging and reloads with the chosen day.
                    when(type) {
                        2 -> {
                            createTimeE = DateUtils.date2String(selectedDate, "yyyy-MM-dd")
                            pageInfo = null
                            loadData(0)
                        }
                    }
                    return false
                }
            })
            setDateRange(minDate, maxDate, true)
            setPickerType(2)
            setSelectedDate(maxDate)
            show()
        }
    }

    private fun showFilterDialog() {
        val data = arrayListOf(
                CommonFilterText("机具号", "#4A4A4A"),
                CommonFilterText("商户编号", "#4A4A4A"),
                CommonFilterText("取消", "#F78148")
        )
        // The dialog is created once and reused, and its data and listener are set again on each
        // show.
        if (filterDialog == null) {
            filterDialog = CommonFilterDialog(this)
        }
        filterDialog?.run {
            show()
            showTitle(false, "")
            setCanceledOnTouchOutside(true)
            setData(data)
            setOnFilterSelectedListener(object : CommonFilterDialog.OnFilterSelectedListener {
                override fun onItemSelected(item: CommonFilterText, position: Int) {
                    when(item.text) {
                        "机具号" -> {
                            (this@QueryActivity.findViewCached(R.id.tvSearchTypeSelect) as TextView?)?.text = "按机具号"
                            (this@QueryActivity.findViewCached(R.id.etTerminalNo) as ClearEditText?)?.hint = "请输入完整机具号"
                            // searchType holds "terNo" or "shopNo", which onClick and loadData use
                            // to choose which number to send. The "取消" item matches no branch, so
                            // nothing changes.
                            searchType = "terNo"
                        }
                        "商户编号" -> {
                            (this@QueryActivity.findViewCached(R.id.tvSearchTypeSelect) as TextView?)?.text = "按商户编号"
                            (this@QueryActivity.findViewCached(R.id.etTerminalNo) as ClearEditText?)?.hint = "请输入完整商户编号"
                            searchType = "shopNo"
                        }
                    }
                }
            })
        }
        filterDialog?.show()
    }

    private fun showTypeSelector() {
        // The threshold is 1 because typeList always starts with the "全部" entry. A size of 1 means
        // no real types were added, for example when the cash-back types never arrived.
        if (typeList.size > 1) {
            queryFilter.setData(typeList)
            queryFilter.show(findViewCached(R.id.ivRight) as ImageView)
        } else {
            Toast.makeText(this, "未获取到账单类型信息", Toast.LENGTH_SHORT).show()
        }
    }

    override fun showLoading() {
        showLoadingDialog()
    }

    override fun hideLoading() {
        dismissLoadingDialog()
    }

    /**
     * Type 0 gives the date five months back from now. Type 1, and any other value, gives the
     * current time.
     */
    private fun getDefaultDate(type: Int): Date {
        val calendar = Calendar.getInstance()
        when(type) {
            0 -> {
                calendar.time = Date()
                calendar.add(Calendar.MONTH, -5)
            }
            1 -> {
                calendar.time = Date()
                calendar.add(Calendar.MONTH, 0)
            }
        }
        return calendar.time
    }

    /**
     * 加载明细数据
     */
    private fun loadData(page: Int) {
        // Without an orgId no request is made. Whichever spinner is active is closed so the list
        // does not stay stuck loading.
        if (orgId.isNullOrBlank()) {
            val refreshLayout = findViewCached(R.id.refreshLayout) as SmartRefreshLayout
            if (refreshLayout.isRefreshing()) {
                refreshLayout.finishRefresh()
            } else {
                refreshLayout.finishLoadMore()
            }
            return
        }

        if (queryType != 3) {
            // searchType starts as "terNo", so kinds 0 to 2 send nothing until a terminal number
            // is searched.
            if (TextUtils.isEmpty(terminalNo) && searchType == "terNo") {
                Toast.makeText(this@QueryActivity, "请先填写机具号", Toast.LENGTH_SHORT).show()
                onRequestFailed()
                return
            }
        }

        // This check is not limited by queryType. It applies whenever merchant search is selected.
        if (searchType == "shopNo"){
            if (TextUtils.isEmpty(shopNo)) {
                Toast.makeText(this@QueryActivity, "请先填写商户编号", Toast.LENGTH_SHORT).show()
                onRequestFailed()
                return
            }
        }
        when (queryType) {
            0 -> {
                // The blank check above ensures orgId is non-null at these !! uses. The request
                // constructors take date and type in different orders, so match each one's
                // parameter order.
                presenter?.queryTrade(QueryTradeRequest(terminalNo, shopNo, orgId!!, createTimeE, payType), RequestPage(page, 25))
            }
            1 -> {
                presenter?.queryProfit(QueryProfitRequest(terminalNo, shopNo, orgId!!, payType, createTimeE), RequestPage(page, 25))
            }
            2 -> {
                presenter?.queryCashBack(QueryCashBackRequest(terminalNo, shopNo, orgId!!, createTimeE, cashBackType), RequestPage(page, 25))
            }
            3 -> {
                // Award requests send only orgId and the period, with no date or search number.
                presenter?.queryOrgAward(QueryOrgAwardRequest(orgId, awardPeriod), RequestPage(page, 25))
            }
        }
    }

    override fun showQueryDetails(response: CommonResponse<out List<QueryDetailResponse>>?) {
        val refreshLayout = findViewCached(R.id.refreshLayout) as SmartRefreshLayout
        // The spinner is closed first on every call, even when response is null.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh()
        } else {
            refreshLayout.finishLoadMore()
        }

        if (queryType != 3){
            (findViewCached(R.id.tvQueryDate) as TextView?)?.let { ViewUtils.show(it) }
            (findViewCached(R.id.tvQueryDate) as TextView?)?.text = createTimeE
        }

        if (response != null) {
            pageInfo = response.page
            val data = response.result
            // Page 0 replaces the list, covering both refresh and a new filter, so an empty page 0
            // shows the empty view. Later pages are appended only when they are non-empty.
            if (pageInfo != null && pageInfo!!.pageNumber == 0) {
                adapter?.setNewData(data)
            } else if (data != null && !data.isEmpty()) {
                adapter?.addData(data as ArrayList<QueryDetailResponse>)
            }
        }
    }
    /**
     * loadData also calls this after a failed input check, so the spinner ends without a request.
     */
    override fun onRequestFailed() {
        val refreshLayout = findViewCached(R.id.refreshLayout) as SmartRefreshLayout
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh()
        } else {
            refreshLayout.finishLoadMore()
        }
    }

    override fun showCashBackEarningTypes(data: List<CashBackEarningTypeResponse>?) {
        if (data != null) {
            // Server types are appended after "全部". Each call adds again, and duplicates are not
            // removed.
            typeList.addAll(data)
        }
    }

    private fun loadTradeTypes() {
        val qd = CashBackEarningTypeResponse("30", "刷卡T0", false)
        val qdt1 = CashBackEarningTypeResponse("20", "刷卡T1", false)
        val qdPay = CashBackEarningTypeResponse("33", "手机Pay", false)
        val wechat = CashBackEarningTypeResponse("40", "微信", false)
        val alipay = CashBackEarningTypeResponse("50", "支付宝", false)
        // Build-dependent entries are added first, so they appear just after "全部" and before the
        // common ones. The listType codes are sent as payType.
        if (isDebugBuild()) {
            val preferredPay = CashBackEarningTypeResponse("10", "优选付", false)
            typeList.add(preferredPay)
        }
        if (isReleaseChannel()){
            val yinLian = CashBackEarningTypeResponse("90", "银联", false)
            typeList.add(yinLian)
        }
        typeList.add(qd)
        typeList.add(qdt1)
        typeList.add(qdPay)
        typeList.add(wechat)
        typeList.add(alipay)
    }

    private fun loadCashBackTypes() {
        // Nothing is requested if the session had no orgId.
        val id = orgId ?: return
        presenter?.queryCashBackEarningTypes(CashBackEarningTypeRequest(id))
    }

    override fun onDestroy() {
        super.onDestroy()
        // The lazy popup is created here if it was never shown.
        queryFilter.hide()
    }

    override fun showToast(message: String?) {
        // A null message is ignored silently.
        if (message == null)
            return
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * The getter creates the map on first read, so it never returns null, and the !! uses below
     * rely on that.
     */
    private var viewCache: HashMap<Int, View>? = null
            get() {
                if (field == null) {
                    field = HashMap()
                }
                return field
            }

    /**
     * The first lookup of an id goes to findViewById and stores the result, and later lookups
     * return the stored view. A null result is looked up again next time.
     */
    override fun findViewCached(id: Int): View? {
        val v = viewCache!!.get(id)
        if (v != null) {
            return v
        }

        return (findViewById<View>(id)).apply {
            viewCache!!.put(id, this)
        }
    }

    private var queryType: Int = 0
    /**
     * The popup is built on first use, using the top-bar height plus the status-bar height.
     */
    private val queryFilter: CashBackFilterDialog by lazy {
        CashBackFilterDialog(this, dimen(R.dimen.height_top_bar) + RequestMetaFactory.INSTANCE.getStatusBarHeight(this))
    }
    /**
     * Index 0 is always "全部", with a null code and marked as selected. showTypeSelector and the
     * filter listener both depend on that position.
     */
    private var typeList: ArrayList<CashBackEarningTypeResponse> = arrayListOf<CashBackEarningTypeResponse>().apply {
        // 添加默认"全部"选项
        add(CashBackEarningTypeResponse(null, "全部", true))
    }
    private var presenter: QueryPresenter? = null
    private var adapter: QueryDetailAdapter? =null
    private var pageInfo: ResponsePage? = null
    private var filterDialog: CommonFilterDialog? = null
    private var orgId: String? = null
    private var createTimeE: String = ""
    /**
     * payType and cashBackType start as "" and become null once "全部" is picked.
     */
    private var payType: String? = ""
    private var cashBackType: String? = ""
    private var terminalNo: String? = null
    private var shopNo: String? = null
    /**
     * The default of terminal-number search matches the label set in initViews.
     */
    private var searchType = "terNo"
    /**
     * awardPeriod is only sent for kind 3 and is toggled by the right-hand button.
     */
    private var awardPeriod = "0"

    companion object
}
