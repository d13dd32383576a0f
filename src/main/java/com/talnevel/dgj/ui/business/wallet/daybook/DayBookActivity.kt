/*
 * Shows the current organization's bill entries for one selected month as a paged list, with a
 * month picker, a bill-type filter and a sticky month header. Each reload starts in loadStatus.
 * Its reply, showDayBookStatus, writes the month totals and then requests page 0 through
 * loadItems. showDayBookList then replaces or appends adapter data. The request fields
 * createTimeE, billType, orgId and queryFilter are shared state read by every request. Changing
 * one of them and calling loadStatus therefore reloads from the first page.
 */
package com.talnevel.dgj.ui.business.wallet.daybook

import android.annotation.SuppressLint
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.talnevel.dgj.R
import com.talnevel.dgj.DayBookAdapter
import com.talnevel.dgj.entity.common.ResponsePage
import com.talnevel.dgj.entity.response.BillTypeListResponse
import com.talnevel.dgj.entity.response.DayBookMonthResponse
import com.talnevel.dgj.service.support.SessionCache
import com.talnevel.dgj.ui.base.UenBaseActivity
import com.talnevel.dgj.ui.business.wallet.daybook.entity.DayBookEntry
import com.talnevel.dgj.util.AmountFormatter
import com.talnevel.dgj.util.RequestMetaFactory
import com.talnevel.dgj.util.common.DateUtils
import com.talnevel.dgj.util.ext.DrawableUtils
import com.talnevel.dgj.util.ext.ViewUtils
import com.talnevel.dgj.widget.dialog.wheel2.WheelPickerDialog
import org.jetbrains.anko.dimen
import org.jetbrains.anko.startActivity
import java.util.Calendar
import java.util.Date

/**
 * Acts as the view side of DayBookListContract. DayBookPresenter2 calls back into the show/set
 * methods below with status, pages, bill types and loading state.
 */
class DayBookActivity : UenBaseActivity(), DayBookListContract.DayBookListView {

    companion object {
    }

    private var presenter: DayBookPresenter2? = null
    private var adapter: DayBookAdapter? = null
    /**
     * Reset to null in readIntentExtras and passed unchanged to the adapter and every request.
     */
    private var queryFilter: String? = null
    /**
     * Page number of the first page. Comparing an incoming page with it decides refresh versus
     * load-more in loadItems, showDayBookList and showTotalCount.
     */
    private var startPage: Int = 0
    /**
     * Last page info received. It is null after a month or filter change, and in that state
     * load-more finishes at once without a request.
     */
    private var pageInfo: ResponsePage? = null

    private var orgId: String? = null

    /**
     * Replaced after every page by the presenter's list; read by the scroll listener to fill the
     * sticky header.
     */
    private var items: ArrayList<DayBookEntry> = ArrayList()
    /**
     * Selected month as "yyyy-MM", starting at the current month. Requests append "-01" to make
     * the first day of that month.
     */
    private var createTimeE: String? = DateUtils.date2String(Date(System.currentTimeMillis()), "yyyy-MM")

    override fun readIntentExtras() {
        // orgId is set only when the whole session chain is non-null; otherwise it stays null and
        // is sent as null.
        SessionCache.INSTANCE.userInfo?.result?.orgId?.let { orgId = it }
        intent
        queryFilter = null
    }

    override fun getLayoutId(): Int {
        return com.talnevel.dgj.R.layout.wallet_activity_daybook
    }

    override fun initViews() {
        findViewById<TextView>(R.id.tvCenter).setText("账单")
        findViewById<TextView>(R.id.tvRight).setText("筛选")
        DrawableUtils.setRightDrawable(findViewById<TextView>(R.id.tvRight), DrawableUtils.getDrawableCompat(this, com.talnevel.dgj.R.drawable.ic_filter))
        findViewById<TextView>(R.id.tvRight).compoundDrawablePadding = 10
        findViewById<TextView>(R.id.tvRight).setTextColor(getColor(com.talnevel.dgj.R.color.colorAccent))
        // The presenter must exist before loadStatus and loadBillTypes, because both calls are
        // skipped through ?. while it is null.
        presenter = DayBookPresenter2(this, this)

        //初始化RecyclerView
        setupRecyclerView()
        //加载交易数据
        loadStatus()
        //加载账单类型
        loadBillTypes()
    }

    fun setupRecyclerView() {
        findViewById<RecyclerView>(R.id.rlDayBookList)?.layoutManager = LinearLayoutManager(this)
        // The adapter starts empty; rows arrive only through showDayBookList or setEmptyState.
        adapter = DayBookAdapter(ArrayList(), queryFilter)
        adapter?.setEmptyView(com.talnevel.dgj.R.layout.common_view_empty, findViewById<RecyclerView>(R.id.rlDayBookList)?.parent as ViewGroup?)
        findViewById<RecyclerView>(R.id.rlDayBookList)?.adapter = adapter
    }

    override fun initData() {
        findViewById<TextView>(R.id.tvRight).setOnClickListener {
            showBillTypePicker()
        }
        findViewById<TextView>(R.id.tvHeadDayBookMonth)?.setOnClickListener {
            showDatePicker()
        }

        // A negative position is ignored. Otherwise billType is taken from billTypes at that
        // index, pageInfo is cleared to block load-more, the header is hidden, and the list
        // reloads from the status request.
        billFilter.setCheckListener(object : BillTypeFilterDialog.FilterCheckListener {
            override fun check(position: Int) {
                if (position > -1) {
                    billType = billTypes[position].billType

                    pageInfo = null
                    findViewById<RelativeLayout>(R.id.rlHeadDayBook)?.let { ViewUtils.hide(it) }
                    loadStatus()
                }
            }

        })

        findViewById<RecyclerView>(R.id.rlDayBookList)?.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            @SuppressLint("SetTextI18n")
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView?.layoutManager as LinearLayoutManager
                val position = layoutManager.findFirstCompletelyVisibleItemPosition()
                //判断当前是否是月份

                if (adapter?.monthPositions != null) {
                    val positions = adapter?.monthPositions
                    positions?.let {
                        // The header shows when the row just above the first fully visible row is
                        // a month row. For example, with monthPositions [0, 12] and row 13 fully
                        // visible, 12 is found at index 1, so items[1] fills the header.
                        if (positions.contains(position - 1)) {
                            findViewById<RelativeLayout>(R.id.rlHeadDayBook)?.let { ViewUtils.show(it) }
                            // positions is already non-null inside let, so realPosition is always
                            // the index from indexOf here.
                            val realPosition = if (adapter != null && positions != null) {
                                positions.indexOf(position - 1)
                            } else {
                                null
                            }
                            val entry = items[realPosition!!]
                            findViewById<TextView>(R.id.tvHeadDayBookMonth)?.let {
                                it.text = entry.monthHead?.billMonth
                            }
                            findViewById<TextView>(R.id.tvHeadDayBookInAmount)?.let {
                                it.text = "收入：￥${AmountFormatter.formatAmount(entry.monthHead?.entryAmount)}"
                            }
                            findViewById<TextView>(R.id.tvHeadDayBookOutAmount)?.let {
                                it.text = "支出：￥${AmountFormatter.formatAmount(entry.monthHead?.outAmount)}"
                            }
                        }
                    }
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        val layoutManager = recyclerView?.layoutManager as LinearLayoutManager
                        val position = layoutManager.findFirstCompletelyVisibleItemPosition()
                        // Once scrolling stops with row 0 fully visible, the sticky header is
                        // hidden.
                        if (position == 0) {
                            findViewById<RelativeLayout>(R.id.rlHeadDayBook)?.let { ViewUtils.hide(it) }
                        }
                    }
                }
            }
        })



        //下拉刷新与上拉加载
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener(object : com.scwang.smartrefresh.layout.listener.OnRefreshListener {
            // Pull-to-refresh hides the header and restarts at the status request, which in turn
            // reloads page 0.
            override fun onRefresh(refreshLayout: com.scwang.smartrefresh.layout.api.RefreshLayout) {
                findViewById<RelativeLayout>(R.id.rlHeadDayBook)?.let { ViewUtils.hide(it) }
                loadStatus()
            }
        })
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnLoadMoreListener(object : com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: com.scwang.smartrefresh.layout.api.RefreshLayout) {
                if (pageInfo == null) {
                    findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
                    return
                }
                // pageNumber is treated as zero-based. With totalPages 3 and pageNumber 1, 3 > 2
                // loads page 2; at pageNumber 2, 3 > 3 fails and load-more just finishes.
                if (pageInfo?.totalPages!! > pageInfo?.pageNumber!! + 1) {
                    loadItems(pageInfo?.pageNumber!! + 1)
                } else {
                    findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
                }
            }
        })

        // A month label click opens the month picker. A bill-type label click opens
        // BillDetailsActivity with the item under "detail", but only when the item's billType is
        // "80".
        this.adapter?.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                com.talnevel.dgj.R.id.tvDayBookMonth -> {
                    showDatePicker()
                }
                com.talnevel.dgj.R.id.llBillTypeLabel -> {
                    val entry: DayBookEntry?
                    entry = this.adapter?.getItem(position)
                    entry?.let {
                        val detailItem = entry.itemData
                        detailItem?.let {
                            if (detailItem.billType == "80") {
                                startActivity<BillDetailsActivity>("detail" to detailItem)
                            }
                        }
                    }
                }
            }
        }
    }


    private var billType: String? = null
    /**
     * Starts with one built-in entry, and showBillTypes appends server types after it. A size of 1
     * or less therefore means no types were loaded.
     */
    private var billTypes = arrayListOf(com.talnevel.dgj.entity.response.BillTypeListResponse(null, "全部", true))
    /**
     * Built on first use and positioned below the top bar plus the status bar height.
     */
    private val billFilter: BillTypeFilterDialog by lazy {
        val bottom: Int = dimen(com.talnevel.dgj.R.dimen.height_top_bar) +
                RequestMetaFactory.INSTANCE.getStatusBarHeight(this)
        BillTypeFilterDialog(this, bottom)
    }

    private fun loadStatus() {
        // The month is sent as its first day, together with the current bill type and filter.
        presenter?.loadDayBookStatus(com.talnevel.dgj.entity.request.DayBookStatusRequest(orgId, createTimeE + "-01", billType, queryFilter))
    }

    private fun loadBillTypes() {
        presenter?.loadBillTypes(com.talnevel.dgj.entity.request.BillTypeListRequest(orgId, queryFilter))
    }


    private fun loadItems(startPage: Int) {
        // For the first page, the list is scrolled back to the top if it can still scroll upward.
        // Later pages leave the scroll position alone.
        if (startPage == this.startPage) {
            if (findViewById<RecyclerView>(R.id.rlDayBookList)?.canScrollVertically(-1) == false) {
            } else {
                com.base.log.LogUtils.log("DayBookActivity", "不是顶部")
                findViewById<RecyclerView>(R.id.rlDayBookList)?.scrollToPosition(0)
            }
        }
        // Pages hold 25 entries.
        presenter?.loadDayBookItems(com.talnevel.dgj.entity.request.DayBookItemRequest(orgId, createTimeE + "-01", billType, queryFilter), startPage, 25)
    }

    @SuppressLint("SetTextI18n")
    override fun showDayBookStatus(status: com.talnevel.dgj.entity.response.DayBookStatusResponse?) {
        ViewUtils.show(findViewById<TextView>(R.id.tvTotalAmount))
        // Each total falls back to "0.00" when the status or that field is null.
        findViewById<TextView>(R.id.tvTotalAmount).text = "总收入￥${status?.entryAmount ?: "0.00"}， 总支出￥${status?.outAmount ?: "0.00"}"
        // Page 0 is requested only after status arrives, so totals and list come from the same
        // request fields.
        loadItems(0)
    }

    override fun setEmptyState(isEmpty: Boolean) {
        // The isEmpty flag is passed straight through as the refresh result. When empty, the list
        // shows one type-2 entry for the selected month with zero amounts.
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh(isEmpty)
        if (isEmpty) {
            val month = DayBookMonthResponse(createTimeE, "0.00", "0.00")
            adapter?.setNewData(mutableListOf(DayBookEntry(2, month)))
        }
    }

    override fun showDayBookList(list: List<DayBookEntry>?, pageInfo: ResponsePage?, startPage: Int) {
        // On the first page, refresh finishes and the adapter's month positions are cleared before
        // new data; later pages finish load-more instead.
        if (startPage == this.startPage) {
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
            adapter?.monthPositions?.clear()
        } else {
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
        }

        // A null list keeps the old pageInfo and rows, but items is still reassigned below.
        if (list != null) {
            this.pageInfo = pageInfo
            if (startPage == this.startPage) {
                adapter?.setNewData(list)
            } else {
                adapter?.addData(list)
            }
        }
        // Requires the presenter's dayBookItems to be a non-null ArrayList, because the cast
        // throws otherwise.
        items = presenter?.dayBookItems as ArrayList<DayBookEntry>
    }

    /**
     * Ends the matching refresh or load-more with a false result.
     */
    override fun showTotalCount(startPage: Int) {
        if (startPage == this.startPage) {
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh(false)
        } else {
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore(false)
        }
    }

    override fun showBillTypes(items: List<com.talnevel.dgj.entity.response.BillTypeListResponse>?) {
        if (items != null)
            // Server types are appended after the existing entries without removing duplicates.
            billTypes.addAll(items as ArrayList<BillTypeListResponse>)
    }

    private fun showBillTypePicker() {

        // Only the built-in entry is present, so a toast is shown instead of the dialog.
        if (billTypes.size <= 1) {
            showToast("未获取到账单类型信息")
            return
        }

        billFilter.setData(billTypes)
        // The dialog is anchored to the right icon view.
        billFilter.show(findViewById<ImageView>(R.id.ivRight))
    }

    override fun showLoading() {
        showLoadingDialog()
    }

    override fun hideLoading() {
        dismissLoadingDialog()
    }

    /**
     * 生成日期选择器
     */
    private fun showDatePicker() {
        // The pickable range runs from five months ago to now, and the current month is
        // preselected.
        val start = getMonthBoundary(0)
        val end = getMonthBoundary(1)

        val dialog = WheelPickerDialog(this)
        dialog.show()
        dialog.setCancelButton("取消", null)
        dialog.setOkButton("确定",
                object : WheelPickerDialog.OnDateConfirmListener {
                    override fun onConfirm(v: View, selectedDate: java.util.Date, output: Int): Boolean {
                        // Only an output of 1 applies the chosen month and triggers a full reload.
                        if (output == 1) {
                            createTimeE = DateUtils.date2String(selectedDate, "yyyy-MM")
                            pageInfo = null
                            findViewById<RelativeLayout>(R.id.rlHeadDayBook)?.let { ViewUtils.hide(it) }
                            loadStatus()
                        }
                        return false
                    }

                })

        dialog.setDateRange(start, end, true)
        dialog.setSelectedDate(end)
        dialog.show()
    }

    /**
     * Boundary 0 gives now minus five months, and any other value gives now. Calendar.add clamps
     * the day, so a day 31 becomes the last day of a shorter target month.
     */
    private fun getMonthBoundary(boundary: Int): Date {
        val calendar: Calendar
        val date = Date()
        when (boundary) {
            0 -> {
                // 5月前
                calendar = Calendar.getInstance()
                calendar.time = date
                calendar.add(Calendar.MONTH, -5)
            }
            1 -> {
                // 本月
                calendar = Calendar.getInstance()
                calendar.time = date
                calendar.add(Calendar.MONTH, 0)
            }
            else -> {
                calendar = Calendar.getInstance()
            }
        }
        return calendar.time
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses the filter dialog when the activity is destroyed.
        billFilter.hide()
    }

    override fun showToast(msg: String?) {
        // A null message shows nothing.
        msg?.let {
            val toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT)
            toast.show()
        }
    }
}
