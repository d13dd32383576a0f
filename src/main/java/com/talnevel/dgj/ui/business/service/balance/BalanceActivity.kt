/*
 * Shows a paged list of account balance entries, with a pull-to-refresh and load-more list and a
 * drop-down filter for entry type and date range. The filter state (type, startDate, endDate) is
 * shared by every query path: first load, refresh, load more and applying the filter. Each query
 * goes to BalancePresenter, which answers through showBalanceList or onRequestFinished. The
 * requested page number tells those callbacks whether to replace the list or append to it.
 * initData relies on the adapter built in initViews; if the adapter is still null, the item
 * listener is skipped by the safe call.
 */
package com.talnevel.dgj.ui.business.service.balance

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.talnevel.dgj.R
import com.talnevel.dgj.adapter.BalanceAdapter
import com.talnevel.dgj.entity.common.CommonResponse
import com.talnevel.dgj.entity.common.ResponsePage
import com.talnevel.dgj.entity.response.BalanceResponse
import com.talnevel.dgj.service.support.SessionCache
import com.talnevel.dgj.ui.base.UenBaseActivity
import com.talnevel.dgj.util.common.DateUtils
import com.talnevel.dgj.util.ext.getColor
import com.talnevel.dgj.util.ext.DrawableUtils
import com.talnevel.dgj.util.ext.inflateView
import com.talnevel.dgj.util.ext.ViewUtils
import com.talnevel.dgj.widget.dialog.filter.FilterDialog
import org.jetbrains.anko.startActivity

import java.text.SimpleDateFormat
import java.util.Calendar

/** 账户明细 */
class BalanceActivity : UenBaseActivity()
    , View.OnClickListener, RadioGroup.OnCheckedChangeListener, BalanceContract.BalanceView {

    private var typeGroup: RadioGroup? = null
    private var dateGroup: RadioGroup? = null
    private var typeAllButton: RadioButton? = null
    private var dateAllButton: RadioButton? = null
    private var startTimeView: TextView? = null
    private var endTimeView: TextView? = null
    private var filterDialog: FilterDialog? = null
    private var filterView: View? = null

    private var presenter: BalancePresenter? = null
    private var orgId: String? = null
    /**
     * The same list instance is handed to the adapter in initViews; showBalanceList later replaces
     * this reference with each first-page result.
     */
    private var balanceList: ArrayList<BalanceResponse>? = arrayListOf()
    /**
     * Paging info from the most recent successful response; load-more stays inert while it is
     * null.
     */
    private var page: ResponsePage? = null
    private var adapter: BalanceAdapter? = null

    /**
     * Only ever set to 0, so a request for page 0 is treated as a refresh and any higher page as
     * load-more.
     */
    private var currentPage = 0

    /**
     * One of "ALL", "IN" or "OUT", set by the type radio group; empty dates mean no date bound.
     */
    private var type = "ALL"
    private var startDate = ""
    private var endDate = ""

    override fun initViews() {
        findViewCached<TextView>(R.id.tvCenter)?.text = "账户明细"
        ViewUtils.show(findViewCached<TextView>(R.id.tvRight)!!)
        findViewCached<TextView>(R.id.tvRight)!!.text = "筛选"
        DrawableUtils.setRightDrawable(findViewCached<TextView>(R.id.tvRight)!!, DrawableUtils.getDrawableCompat(this, R.drawable.ic_filter))
        findViewCached<TextView>(R.id.tvRight)!!.compoundDrawablePadding = 10
        findViewCached<TextView>(R.id.tvRight)!!.setTextColor(getColor(R.color.colorAccent))

        presenter = BalancePresenter(this, this)
        findViewCached<RecyclerView>(R.id.rlBalanceList)?.layoutManager = LinearLayoutManager(this)
        adapter = BalanceAdapter(balanceList!!)
        adapter?.setEmptyView(R.layout.common_view_empty, findViewCached<RecyclerView>(R.id.rlBalanceList)?.parent as ViewGroup?)
        findViewCached<RecyclerView>(R.id.rlBalanceList)?.adapter = adapter
        // Without an orgId from the session, every queryBalance call below is skipped, and the
        // list only shows its empty view.
        orgId = SessionCache.INSTANCE.getUserInfo()?.result?.orgId

        findViewCached<SmartRefreshLayout>(R.id.refreshLayout)!!.setOnRefreshListener {
            this.currentPage = 0
            orgId?.let { presenter?.queryBalance(it, type, startDate, endDate, currentPage, 25) }
        }

        // Requests the page after the last loaded one, e.g. totalPages 3 and pageNumber 1 requests
        // page 2; at pageNumber 2, 3 > 3 fails and loading just stops.
        findViewCached<SmartRefreshLayout>(R.id.refreshLayout)!!.setOnLoadMoreListener {
            if (page == null) {
                findViewCached<SmartRefreshLayout>(R.id.refreshLayout)!!.finishLoadMore()
                return@setOnLoadMoreListener
            }
            if (page?.totalPages!! > page?.pageNumber!! + 1) {
                orgId?.let { presenter?.queryBalance(it, type, startDate, endDate, page?.pageNumber!! + 1, 25) }
            } else {
                findViewCached<SmartRefreshLayout>(R.id.refreshLayout)!!.finishLoadMore()
            }
        }

        orgId?.let { presenter?.queryBalance(it, type, startDate, endDate, currentPage, 25) }
    }

    override fun initData() {
        findViewCached<TextView>(R.id.tvRight)!!.setOnClickListener(this)
        // Only items of type "80" or "86" open the detail screen, passing the whole entry under
        // the "info" key; other types ignore taps.
        adapter?.setOnItemClickListener { adapter, _, position ->
            val item = adapter.getItem(position) as BalanceResponse
            when(item.type){
                "80", "86" ->{
                    startActivity<BalanceDetailsActivity>("info" to item)
                }
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvRight -> {
                showFilterDialog()
            }
            // Confirm closes the dialog if it is open, then re-queries from page 0 with the
            // current filter.
            R.id.tvConfirm -> {
                if(null != filterDialog &&  filterDialog!!.isShowing){
                    filterDialog?.hide()
                }
                applyFilter()
            }
            // Reset only clears the filter controls and state; no query runs until Confirm is
            // tapped.
            R.id.tvReset -> {
                resetFilter()
            }
            R.id.tvStartTime, R.id.tvEndTime -> {
                showDatePicker(v)
            }
        }
    }

    /**
     * @see BalanceContract.BalanceView.showBalanceList
     */
    override fun showBalanceList(message: CommonResponse<out ArrayList<BalanceResponse>>?, requestPage: Int) {
        // The refresh and load-more indicators are stopped before the null check, so they stop
        // even when message is null.
        if (requestPage == currentPage) {
            findViewCached<SmartRefreshLayout>(R.id.refreshLayout)!!.finishRefresh()
        } else {
            findViewCached<SmartRefreshLayout>(R.id.refreshLayout)!!.finishLoadMore()
        }

        message?.let {
            page = message.page
            if (requestPage == currentPage) {
                // Page 0 replaces both the backing reference and the adapter data, which discards
                // previously appended pages.
                balanceList = message.result
                adapter?.setNewData(balanceList)
            } else {
                adapter?.addData(message.result as ArrayList<BalanceResponse>)
            }
        }
    }

    /**
     * @see BalanceContract.BalanceView.onRequestFinished
     */
    override fun onRequestFinished(requestPage: Int) {
        // Passing false ends the matching indicator in its failed state, again chosen by whether
        // the request was for page 0.
        if (requestPage == currentPage) {
            findViewCached<SmartRefreshLayout>(R.id.refreshLayout)!!.finishRefresh(false)
        } else {
            findViewCached<SmartRefreshLayout>(R.id.refreshLayout)!!.finishLoadMore(false)
        }
    }

    /**
     * @see BalanceContract.BalanceView.showLoading
     */
    override fun showLoading() {
        showLoadingDialog()
    }

    /**
     * @see BalanceContract.BalanceView.hideLoading
     */
    override fun hideLoading() {
        dismissLoadingDialog()
    }

    private fun showFilterDialog() {
        // The filter layout is inflated and wired once, then reused, so selections persist between
        // openings.
        if (filterDialog == null) {
            filterView = inflateView(R.layout.widget_dialog_filter_balance)
            bindFilterViews(filterView)
            filterDialog = FilterDialog(this, filterView!!)
        }
        // The title button toggles the dialog, hiding it when it is already visible and otherwise
        // showing it anchored under the title bar.
        if (filterDialog != null && filterDialog!!.isShowing) {
            filterDialog?.hide()
        } else {
            filterDialog?.showAt(findViewCached<View>(R.id.titleBar)!!)
        }
    }

    /**
     * 绑定筛选弹窗内的视图&点击事件
     */
    private fun bindFilterViews(view: View?) {
        // Filter views are found in the inflated dialog layout, not through findViewCached,
        // because they are not part of the activity's content.
        view?.let { it.findViewById<View>(R.id.tvConfirm) as TextView }?.setOnClickListener(this)
        view?.let { it.findViewById<View>(R.id.tvReset) as TextView }?.setOnClickListener(this)

        typeAllButton = view?.let { it.findViewById<View>(R.id.rbTypeAll) as RadioButton }
        dateAllButton = view?.let { it.findViewById<View>(R.id.rbDateAll) as RadioButton }

        typeGroup = view?.let { it.findViewById<View>(R.id.rgType) as RadioGroup }
        dateGroup = view?.let { it.findViewById<View>(R.id.rgDate) as RadioGroup }

        // Both groups share this activity as listener; their button ids differ, so
        // onCheckedChanged can branch on checkedId alone.
        typeGroup?.setOnCheckedChangeListener(this)
        dateGroup?.setOnCheckedChangeListener(this)

        startTimeView = view?.let { it.findViewById<View>(R.id.tvStartTime) as TextView }
        endTimeView = view?.let { it.findViewById<View>(R.id.tvEndTime) as TextView }

        startTimeView?.setOnClickListener(this)
        endTimeView?.setOnClickListener(this)
    }

    @SuppressLint("SimpleDateFormat")
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when (checkedId) {
            R.id.rbTypeAll -> {
                type = "ALL"
            }
            R.id.rbTypeInBill -> {
                type = "IN"
            }
            R.id.rbTypeOutBill -> {
                type = "OUT"
            }
            // Choosing all dates clears both bounds and restores the placeholder labels.
            R.id.rbDateAll -> {
                startDate = ""
                endDate = ""
                startTimeView?.text = "开始时间"
                endTimeView?.text = "结束时间"
            }
            // Builds the current month in yyyy-MM-dd form, from day 1 to getActualMaximum, e.g.
            // 2024-04-01 to 2024-04-30 in April.
            R.id.rbDateCurrentMonth -> {
                val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
                val txHandleBeginStartTime = Calendar.getInstance()
                txHandleBeginStartTime.add(Calendar.MONTH, 0)
                txHandleBeginStartTime.set(Calendar.DAY_OF_MONTH, 1)
                startDate = simpleDateFormat.format(txHandleBeginStartTime.time)
                startTimeView?.text = startDate

                val calender = Calendar.getInstance()
                calender[Calendar.DAY_OF_MONTH] = calender.getActualMaximum(Calendar.DATE)

                endDate = simpleDateFormat.format(calender.time)
                endTimeView?.text = endDate
            }
            R.id.rbDateLastMonth -> {
                val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
                val txHandleBeginStartTime = Calendar.getInstance()
                // Moving back one month and setting day 1 gives the first day of the previous
                // month.
                txHandleBeginStartTime.add(Calendar.MONTH, -1)
                txHandleBeginStartTime.set(Calendar.DAY_OF_MONTH, 1)
                startDate = simpleDateFormat.format(txHandleBeginStartTime.time)
                startTimeView?.text = startDate

                val calender = Calendar.getInstance()
                // With the default lenient Calendar, day 0 rolls back to the last day of the
                // previous month, e.g. 15 March becomes 28 or 29 February.
                calender[Calendar.DAY_OF_MONTH] = 0

                endDate = simpleDateFormat.format(calender.time)
                endTimeView?.text = endDate
            }
        }
    }

    /**
     * 筛选-选择日期
     */
    private fun showDatePicker(target: View?) {
        // The picker opens on today's date, and the same Calendar instance is overwritten with the
        // picked date.
        val calendar = Calendar.getInstance()
        val datePickerDialog = DatePickerDialog(this, DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
            //这里的year,month,dayOfMonth的值就是日历控件设置好的日期值
            calendar.set(Calendar.YEAR, year)
            calendar.set(Calendar.MONTH, month)
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
            // The tapped view decides which bound is set; both are stored and shown as yyyyMMdd.
            if (target != null && target.id == R.id.tvStartTime) {
                startDate = DateUtils.date2String(calendar.time, "yyyyMMdd")
                startTimeView?.text = startDate
            } else if (target != null && target.id == R.id.tvEndTime) {
                endDate = DateUtils.date2String(calendar.time, "yyyyMMdd")
                endTimeView?.text = endDate
            }
        }, calendar.get(Calendar.YEAR)
                , calendar.get(Calendar.MONTH)
                , calendar.get(Calendar.DAY_OF_MONTH))
        datePickerDialog.show()
    }

    /**
     * 重置筛选条件
     */
    private fun resetFilter() {
        // Checking the "all" buttons re-syncs the radio groups; the fields are then set explicitly
        // as well.
        typeAllButton?.isChecked = true
        dateAllButton?.isChecked = true
        startTimeView?.text = "开始时间"
        endTimeView?.text = "结束时间"
        type = "ALL"
        startDate = ""
        endDate = ""
    }

    /**
     * 应用筛选
     */
    private fun applyFilter() {
        currentPage = 0
        orgId?.let { presenter?.queryBalance(it, type, startDate, endDate, currentPage, 25) }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back first closes an open filter dialog and consumes the key; otherwise the default
        // handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (filterDialog != null && filterDialog!!.isShowing) {
                filterDialog?.hide()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun readIntentExtras() {

    }

    override fun getLayoutId(): Int = R.layout.service_activity_balance

    override fun showToast(msg: String?) {
        msg?.let {
            val toast = Toast.makeText(this, it, Toast.LENGTH_SHORT)
            toast.show()
        }
    }

    /**
     * Lookups are keyed by id only, so each id maps to the first view found for it in this
     * activity.
     */
    private val viewCache by lazy {
        mutableMapOf<Int, View?>()
    }

    /**
     * 按 id 查找视图并缓存结果
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : View> UenBaseActivity.findViewCached(id: Int): T? {
        // A missing view is stored as null, which reads the same as absent, so it is looked up
        // again on the next call.
        var view = viewCache[id]
        if (view == null) {
            view = findViewById<View>(id)
            viewCache[id] = view
        }
        return view as T?
    }

    companion object {

    }
}
