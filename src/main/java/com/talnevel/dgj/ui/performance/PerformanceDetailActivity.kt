/*
 * Shows a performance detail screen whose request, title and totals depend on the integer
 * detailFrom read from the intent (0 to 4, default 3). initViews picks the title and adapter mode
 * for that source, creates the presenter and calls loadData. loadData builds the matching request
 * from orgId, shopId and the current period fields and hands it to the presenter, which answers
 * through showOrgPerformanceDetail (totals plus list) or showEmptyView. A filter dialog, built
 * lazily from the title-bar button, holds day or month radios and start and end pickers; they
 * write the shared fields dateType, periodCode, startTime and endTime, and confirm sets queryType,
 * validates the range and reloads. Until the dialog is first opened startTime and endTime are
 * null, so the first request carries no range.
 */
package com.talnevel.dgj.ui.performance

import android.app.DatePickerDialog
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.DatePicker
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.talnevel.dgj.R
import com.talnevel.dgj.adapter.OrgPerformanceDetailAdapter
import com.talnevel.dgj.entity.request.AccountPerformanceDetailRequest
import com.talnevel.dgj.entity.request.OrgPerformanceDetailRequest
import com.talnevel.dgj.entity.request.ShopPerformanceDetailRequest
import com.talnevel.dgj.entity.response.OrgPerformanceDetailResponse
import com.talnevel.dgj.ui.base.UenBaseActivity
import com.talnevel.dgj.util.common.DateUtils
import com.talnevel.dgj.util.ext.ViewUtils
import com.talnevel.dgj.util.ext.getColor
import com.talnevel.dgj.util.ext.inflateView
import com.talnevel.dgj.widget.dialog.filter.FilterDialog
import com.talnevel.dgj.widget.dialog.monthYearPicker.MonthYearPickerDialog

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap

/**
 * Acts as its own click and radio-group listener and as the presenter's view, so every callback
 * reads and writes the fields below.
 */
class PerformanceDetailActivity :UenBaseActivity(),View.OnClickListener, RadioGroup.OnCheckedChangeListener, PerformanceOrgDetailContract.View2{

    private var dayRadio: RadioButton? = null
    private var monthRadio: RadioButton? = null
    private var startTimeView: TextView? = null
    private var endTimeView: TextView? = null
    private var typeGroup: RadioGroup? = null
    /**
     * 0 means day mode and 1 month mode; set by onCheckedChanged and read when choosing a picker
     * and in validateDateRange.
     */
    private var dateType: Int = 0
    /**
     * Today in yyyy-MM-dd, set only when the day radio is applied or the dialog is built; day
     * validation is skipped while it is null.
     */
    private var todayDate: String? = null
    /**
     * Current month in yyyy-MM, set only when the month radio is chosen; the month check is
     * skipped while it is null.
     */
    private var currentMonth: String? = null
    private var confirmView: TextView? = null
    private var cancelView: TextView? = null
    /**
     * Range bounds as shown in the dialog, yyyy-MM-dd in day mode or yyyy-MM in month mode; dashes
     * are removed only when a request is built.
     */
    private var startTime: String? = null
    private var endTime: String? = null
    /**
     * Period code sent by sources 0, 1 and 3: "01" for day, "02" for month, switched as soon as a
     * radio changes.
     */
    private var periodCode: String? = "01"
    /**
     * Period flag sent by sources 2 and 4: "0" for day, "1" for month, written only when the
     * filter is confirmed.
     */
    private var queryType: String = "0"
    private var orgId: String? = null
    private var shopId: String? = null
    private var orgName: String? = null
    private var presenter: PerformanceDetailPresenter? = null
    /**
     * Lazily created map from view id to view, used only by findViewCached.
     */
    private var viewCache: HashMap<Int, View?>? = null
    /**
     * Selects which request, title, adapter mode and totals fields are used; 3 unless the intent
     * supplies another value.
     */
    private var detailFrom: Int = 3
    private var adapter: OrgPerformanceDetailAdapter? = null
    private var filterDialog: FilterDialog? = null
    private var filterView: View? = null

    override fun getLayoutId(): Int = R.layout.performance_activity_detail

    override fun readIntentExtras() {
        intent?.let {
            // Missing extras leave orgId and shopId null, and loadData then sends nothing.
            detailFrom = it.getIntExtra("detailFrom",3)
            orgId = it.getStringExtra("orgId")
            shopId = it.getStringExtra("shopId")
            // Falls back to an empty string so the title template never prints null.
            orgName = it.getStringExtra("name") ?: ""
        }
    }

    override fun initViews() {
        (findViewCached(R.id.tvCenter) as TextView?)?.text = "业绩详情"
        (findViewCached(R.id.tvRight) as TextView?)?.text = "按日"
        (findViewCached(R.id.tvRight) as TextView?)?.setTextColor(getColor(R.color.colorAccent))
        (findViewCached(R.id.tvRight) as TextView?)?.let {
            ViewUtils.setRightDrawableRes(it, R.drawable.ic_transform)
        }
        (findViewCached(R.id.refreshLayout) as SmartRefreshLayout?)?.setEnableLoadMore(false)
        // Every listed source sets its adapter mode and hides the active and reach rows; a value
        // outside 0 to 4 leaves adapter null and both rows visible.
        when (detailFrom) {
            0, 1-> {
                // Source 0 builds its title from the org name in the intent, source 1 uses a fixed
                // title; both share adapter mode "1".
                when (detailFrom) {
                    0-> (findViewCached(R.id.tvCenter) as TextView?)?.text = "${orgName}业绩详情"
                    1-> (findViewCached(R.id.tvCenter) as TextView?)?.text = "我的团队业绩详情"
                }
                adapter = OrgPerformanceDetailAdapter(ArrayList(),"1")
                (findViewCached(R.id.rlPerformanceDetailActive) as RelativeLayout?)?.let {
                    ViewUtils.hide(it)
                }
                (findViewCached(R.id.rlPerformanceDetailReach) as RelativeLayout?)?.let {
                    ViewUtils.hide(it)
                }
            }
            2-> {
                (findViewCached(R.id.tvCenter) as TextView?)?.text = "直属商户业绩详情"
                adapter = OrgPerformanceDetailAdapter(ArrayList(),"2")
                (findViewCached(R.id.rlPerformanceDetailActive) as RelativeLayout?)?.let {
                    ViewUtils.hide(it)
                }
                (findViewCached(R.id.rlPerformanceDetailReach) as RelativeLayout?)?.let {
                    ViewUtils.hide(it)
                }
            }
            // Source 3 keeps the default title and replaces the captions of the three income rows.
            3-> {
                adapter = OrgPerformanceDetailAdapter(ArrayList(),"0")
                (findViewCached(R.id.tvIncome) as TextView?)?.text = "总收益（元）"
                (findViewCached(R.id.tvTradeIncome) as TextView?)?.text = "交易分润"
                (findViewCached(R.id.tvBackIncome) as TextView?)?.text = "返现收益"
                (findViewCached(R.id.rlPerformanceDetailActive) as RelativeLayout?)?.let {
                    ViewUtils.hide(it)
                }
                (findViewCached(R.id.rlPerformanceDetailReach) as RelativeLayout?)?.let {
                    ViewUtils.hide(it)
                }
            }
            4-> {
                (findViewCached(R.id.tvCenter) as TextView?)?.text = "${orgName}业绩详情"
                adapter = OrgPerformanceDetailAdapter(ArrayList(),"3")
                (findViewCached(R.id.rlPerformanceDetailActive) as RelativeLayout?)?.let {
                    ViewUtils.hide(it)
                }
                (findViewCached(R.id.rlPerformanceDetailReach) as RelativeLayout?)?.let {
                    ViewUtils.hide(it)
                }
            }
        }
        (findViewCached(R.id.rvPerformanceDetail) as RecyclerView?)?.layoutManager = LinearLayoutManager(this)
        (findViewCached(R.id.rvPerformanceDetail) as RecyclerView?)?.adapter = adapter
        // The presenter must exist before loadData runs, because every request goes through
        // presenter?. and would otherwise do nothing.
        presenter = PerformanceDetailPresenter(this, this)
        loadData()
    }

    override fun initData() {
        (findViewCached(R.id.tvRight) as TextView?)?.setOnClickListener(this)
        (findViewCached(R.id.refreshLayout) as SmartRefreshLayout?)?.setOnRefreshListener(object : com.scwang.smartrefresh.layout.listener.OnRefreshListener {
            // A pull-to-refresh re-sends with whatever period fields are current, including values
            // picked in the dialog and then cancelled.
            override fun onRefresh(refreshLayout: com.scwang.smartrefresh.layout.api.RefreshLayout) {
                loadData()
            }
        })
    }

    /**
     * Builds one request per source from orgId, stripping dashes so a day "yyyy-MM-dd" goes out as
     * "yyyyMMdd" and a month "yyyy-MM" as "yyyyMM"; null bounds stay null. Nothing is sent when
     * orgId is null or detailFrom is outside 0 to 4.
     */
    private fun loadData() {
        when (detailFrom) {
            // Sources 0 and 1 send the same org request with periodCode but call different
            // presenter methods.
            0-> orgId?.let {
                presenter?.exportOrgPerformanceDetail(OrgPerformanceDetailRequest(orgId = it,
                        timeType = periodCode, startTime = startTime?.replace("-",""), endTime = endTime?.replace("-","")))
            }
            1-> orgId?.let {
                presenter?.loadOrgPerformanceDetail(OrgPerformanceDetailRequest(orgId = it,
                        timeType = periodCode, startTime = startTime?.replace("-",""), endTime = endTime?.replace("-","")))
            }
            // Source 2 sends queryType and a null shopId, while source 4 sends the shopId from the
            // intent.
            2-> orgId?.let {
                presenter?.loadShopPerformanceDetail(ShopPerformanceDetailRequest(orgId = it,
                        queryType = queryType, beginDate = startTime?.replace("-","")
                        , endDate = endTime?.replace("-",""), shopId = null))
            }
            3-> orgId?.let {
                presenter?.loadAccountPerformanceDetail(AccountPerformanceDetailRequest(orgId = it,
                        timeType = periodCode, startTime = startTime?.replace("-",""), endTime = endTime?.replace("-","")))
            }
            4-> orgId?.let {
                presenter?.exportShopPerformanceDetail(ShopPerformanceDetailRequest(orgId = it,
                        queryType = queryType, beginDate = startTime?.replace("-",""), endDate = endTime?.replace("-","")
                ,shopId = shopId))
            }
        }
    }

    /**
     * Fills the summary header and the list from one response. The refresh indicator is finished
     * first, so it stops even when response is null; in that case the header keeps its old text
     * but the list is still cleared below.
     */
    override fun showOrgPerformanceDetail(response: OrgPerformanceDetailResponse?) {
        (findViewCached(R.id.refreshLayout) as SmartRefreshLayout?)?.finishRefresh()
        response?.let {
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
            val calendar = Calendar.getInstance()
            // today and yesterday are used only as the date label when no range has been chosen,
            // that is, before the filter dialog was first opened.
            val today = simpleDateFormat.format(calendar.time)
            calendar.add(Calendar.DAY_OF_MONTH,-1)
            val yesterday = simpleDateFormat.format(calendar.time)
            when (detailFrom) {
                // Source 3 labels an unset range with today, matching its validation that allows
                // today; the other sources fall back to yesterday.
                3-> {
                    if (startTime != null && endTime != null) {
                        (findViewCached(R.id.tvPerformanceTotalDate) as TextView?)?.text = "$startTime"+"至"+"$endTime"
                    } else {
                        (findViewCached(R.id.tvPerformanceTotalDate) as TextView?)?.text = "$today"
                    }
                    // The totals come from the day or month fields according to periodCode, the
                    // same period the request was sent with.
                    if (periodCode == "01") {
                        (findViewCached(R.id.tvPerformanceDetailTotal) as TextView?)?.text = it.dayActiveAmount
                        (findViewCached(R.id.tvPerformanceDetailIncomeTotal) as TextView?)?.text = it.dayAmount
                        (findViewCached(R.id.tvPerformanceDetailActiveTotal) as TextView?)?.text = it.dayActiveTotal
                    } else {
                        (findViewCached(R.id.tvPerformanceDetailTotal) as TextView?)?.text = it.monthActiveAmount
                        (findViewCached(R.id.tvPerformanceDetailIncomeTotal) as TextView?)?.text = it.monthAmount
                        (findViewCached(R.id.tvPerformanceDetailActiveTotal) as TextView?)?.text = it.monthActiveTotal
                    }
                    (findViewCached(R.id.tvPerformanceDetailReachTotal) as TextView?)?.text = it.targetTotal
                    (findViewCached(R.id.tvPerformanceDetailTradeIncomeTotal) as TextView?)?.text = it.profitAmount
                    (findViewCached(R.id.tvPerformanceDetailBackIncomeTotal) as TextView?)?.text = it.returnAmount
                }
                // Sources 0 and 1 fill the same fields as source 3 and differ only in the default
                // date label.
                0, 1-> {
                    if (startTime != null && endTime != null) {
                        (findViewCached(R.id.tvPerformanceTotalDate) as TextView?)?.text = "$startTime"+"至"+"$endTime"
                    } else {
                        (findViewCached(R.id.tvPerformanceTotalDate) as TextView?)?.text = "$yesterday"
                    }
                    if (periodCode == "01") {
                        (findViewCached(R.id.tvPerformanceDetailTotal) as TextView?)?.text = it.dayActiveAmount
                        (findViewCached(R.id.tvPerformanceDetailIncomeTotal) as TextView?)?.text = it.dayAmount
                        (findViewCached(R.id.tvPerformanceDetailActiveTotal) as TextView?)?.text = it.dayActiveTotal
                    } else {
                        (findViewCached(R.id.tvPerformanceDetailTotal) as TextView?)?.text = it.monthActiveAmount
                        (findViewCached(R.id.tvPerformanceDetailIncomeTotal) as TextView?)?.text = it.monthAmount
                        (findViewCached(R.id.tvPerformanceDetailActiveTotal) as TextView?)?.text = it.monthActiveTotal
                    }
                    (findViewCached(R.id.tvPerformanceDetailReachTotal) as TextView?)?.text = it.targetTotal
                    (findViewCached(R.id.tvPerformanceDetailTradeIncomeTotal) as TextView?)?.text = it.profitAmount
                    (findViewCached(R.id.tvPerformanceDetailBackIncomeTotal) as TextView?)?.text = it.returnAmount
                }
                else-> {
                    // Sources 2 and 4 read the trade, devote and active fields whatever periodCode
                    // holds.
                    if (startTime != null && endTime != null) {
                        (findViewCached(R.id.tvPerformanceTotalDate) as TextView?)?.text = "$startTime"+"至"+"$endTime"
                    } else {
                        (findViewCached(R.id.tvPerformanceTotalDate) as TextView?)?.text = "$yesterday"
                    }
                    (findViewCached(R.id.tvPerformanceDetailTotal) as TextView?)?.text = it.tradeAmount
                    (findViewCached(R.id.tvPerformanceDetailIncomeTotal) as TextView?)?.text = it.devoteAmount
                    (findViewCached(R.id.tvPerformanceDetailActiveTotal) as TextView?)?.text = it.activeTotal
                    (findViewCached(R.id.tvPerformanceDetailReachTotal) as TextView?)?.text = it.targetTotal
                    (findViewCached(R.id.tvPerformanceDetailTradeIncomeTotal) as TextView?)?.text = it.profitAmount
                    (findViewCached(R.id.tvPerformanceDetailBackIncomeTotal) as TextView?)?.text = it.returnAmount
                }
            }
        }
        // Sources 0, 1 and 3 list orgList, the others detailList; a null list becomes an empty one
        // so old rows are cleared rather than kept.
        when (detailFrom) {
            0, 3, 1-> {
                if (response?.orgList == null) {
                    adapter?.setNewData(ArrayList())
                } else {
                    adapter?.setNewData(response?.orgList)
                }
            }
            else-> {
                if (response?.detailList == null) {
                    adapter?.setNewData(ArrayList())
                } else {
                    adapter?.setNewData(response?.detailList)
                }
            }
        }
    }

    /**
     * Passing false marks the pull-to-refresh as failed; the list and totals are left as they
     * were.
     */
    override fun showEmptyView() {
        (findViewCached(R.id.refreshLayout) as SmartRefreshLayout?)?.finishRefresh(false)
    }

    override fun showLoading() {
        showLoadingDialog()
    }

    override fun hideLoading() {
        dismissLoadingDialog()
    }

    /**
     * Views are matched by equality; the dialog views stay null until the dialog is first built,
     * so before that only the title-bar button can match.
     */
    override fun onClick(view: View?) {
        when (view) {
            (findViewCached(R.id.tvRight) as TextView?)->{
                toggleFilterDialog()
            }
            // Both pickers follow the current mode: a day picker when dateType is 0, a month
            // picker otherwise.
            startTimeView-> {
                showDatePicker(view, dateType == 0)
            }
            endTimeView-> {
                showDatePicker(view, dateType == 0)
            }
            // Cancel only hides the dialog; bounds already picked and a changed radio stay in the
            // fields and are used by the next pull-to-refresh.
            cancelView-> {
                filterDialog?.hide()
            }
            confirmView-> {
                // queryType and the title-bar label are updated before validation, so they keep
                // their new values even when validation fails and the dialog stays open.
                if (typeGroup?.checkedRadioButtonId == R.id.rbTypeMonth) {
                    queryType = "1"
                }
                if (typeGroup?.checkedRadioButtonId == R.id.rbTypeDay) {
                    queryType = "0"
                }
                if (dateType == 0) {
                    (findViewCached(R.id.tvRight) as TextView?)?.text = "按日"
                } else {
                    (findViewCached(R.id.tvRight) as TextView?)?.text = "按月"
                }
                if (!validateDateRange()) {
                    return
                }
                // The reload runs only after validation passes, and the dialog is hidden after the
                // request is started.
                loadData()
                filterDialog?.hide()
            }
        }
    }

    /**
     * Returns false and shows a toast when exactly one bound is set or a bound is too late; both
     * null passes. Bounds are compared as zero-padded strings, where text order equals date order.
     * In day mode source 3 may pick up to today, while other sources must stay before today, so
     * yesterday is the latest allowed day.
     */
    private fun validateDateRange():Boolean {
        if ((startTime == null && endTime != null) || (startTime != null && endTime == null)) {
            Toast.makeText(this,"请选择开始时间或结束时间", Toast.LENGTH_SHORT).show()
            return false
        } else {
            startTime?.let { start->
                endTime?.let {end->
                    todayDate?.let {todayDate->
                        if (dateType == 0) {
                            if (detailFrom == 3) {
                                if (startTime!!.compareTo(todayDate) > 0) {
                                    Toast.makeText(this,"选择日期不能大于当前日期", Toast.LENGTH_SHORT).show()
                                    return false
                                }
                                if (endTime!!.compareTo(todayDate) > 0) {
                                    Toast.makeText(this,"选择日期不能大于当前日期", Toast.LENGTH_SHORT).show()
                                    return false
                                }
                            } else {
                                // Using >= here rejects today itself, unlike the > used for source
                                // 3.
                                if (startTime!!.compareTo(todayDate) >= 0) {
                                    Toast.makeText(this,"选择日期不能大于昨日日期", Toast.LENGTH_SHORT).show()
                                    return false
                                }
                                if (endTime!!.compareTo(todayDate) >= 0) {
                                    Toast.makeText(this,"选择日期不能大于昨日日期", Toast.LENGTH_SHORT).show()
                                    return false
                                }
                            }
                        }
                    }
                    // Runs whenever currentMonth has been set, but only rejects when dateType is 1
                    // and either bound is a later month.
                    currentMonth?.let {currentMonth->
                        if (dateType == 1
                                && (startTime!!.compareTo(currentMonth) > 0 || endTime!!.compareTo(currentMonth) > 0)) {
                            Toast.makeText(this,"选择月份不能大于当前月份", Toast.LENGTH_SHORT).show()
                            return false
                        }
                    }
                }
            }
        }
        return true
    }

    /**
     * Builds the dialog and its views on first use, then reuses the same instance and hides rather
     * than dismisses it, so picked values and radio state persist between openings. showAt
     * requires the titleBar view to exist.
     */
    private fun toggleFilterDialog() {
        if (filterDialog == null) {
            filterView = inflateView(R.layout.widget_dialog_filter_performance)
            bindFilterViews(filterView)
            filterDialog = FilterDialog(this,
                    filterView!!)
        }
        filterDialog?.let {
            if (it.isShowing) {
                it.hide()
            } else {
                it.showAt(findViewCached(R.id.titleBar)!!)
            }
        }
    }

    /**
     * Looks up the dialog's own views, registers this activity as their listener and sets the
     * default day range.
     */
    private fun bindFilterViews(view: View?) {
        confirmView = view?.let { it.findViewById<View>(R.id.tvConfirm) as TextView }
        cancelView = view?.let { it.findViewById<View>(R.id.tvCancel) as TextView }
        typeGroup = view?.let { it.findViewById<View>(R.id.rgType) as RadioGroup }
        dayRadio = view?.let { it.findViewById<View>(R.id.rbTypeDay) as RadioButton }
        monthRadio = view?.let { it.findViewById<View>(R.id.rbTypeMonth) as RadioButton }
        typeGroup?.setOnCheckedChangeListener(this)
        // The checked-change listener is attached first, so this line already runs
        // onCheckedChanged: dateType becomes 0, periodCode "01", and start and end are set to
        // the default day. The lines below then overwrite start and end, so this order must stay.
        dayRadio?.isChecked = true
        // startTimeView and endTimeView are still null when the radio callback above runs, so
        // their text is set only at the end of this method.
        startTimeView = view?.let { it.findViewById<View>(R.id.tvStartTime) as TextView }
        endTimeView = view?.let { it.findViewById<View>(R.id.tvEndTime) as TextView }
        startTimeView?.setOnClickListener(this)
        endTimeView?.setOnClickListener(this)
        confirmView?.setOnClickListener(this)
        cancelView?.setOnClickListener(this)
        val calendar = Calendar.getInstance()
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
        todayDate = simpleDateFormat.format(calendar.time)
        // Same default as the day radio: today for source 3, yesterday for the others.
        if (detailFrom != 3) {
            calendar.add(Calendar.DAY_OF_MONTH,-1)
        }
        startTime = simpleDateFormat.format(calendar.time)
        endTime = simpleDateFormat.format(calendar.time)
        startTimeView?.text = startTime
        endTimeView?.text = startTime
    }

    /**
     * A radio change takes effect at once, overwriting both bounds and periodCode before confirm,
     * while queryType waits for confirm.
     */
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        when (checkedId) {
            // Day mode resets both bounds to the default day (today for source 3, yesterday
            // otherwise), and todayDate to today, which the validation compares against.
            R.id.rbTypeDay-> {
                val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
                val calendar = Calendar.getInstance()
                todayDate = simpleDateFormat.format(calendar.time)
                if (detailFrom != 3) {
                    calendar.add(Calendar.DAY_OF_MONTH,-1)
                }
                startTime =  simpleDateFormat.format(calendar.time)
                endTime =  simpleDateFormat.format(calendar.time)
                startTimeView?.text = startTime
                endTimeView?.text = endTime
                dateType = 0
                periodCode = "01"
            }
            // Month mode sets both bounds to the current month in yyyy-MM and records currentMonth
            // for validation; it does not step back a month for any source.
            R.id.rbTypeMonth-> {
                val simpleDateFormat = SimpleDateFormat("yyyy-MM")
                val calendar = Calendar.getInstance()
                startTime =  simpleDateFormat.format(calendar.time)
                startTimeView?.text = startTime
                endTime =  simpleDateFormat.format(calendar.time)
                endTimeView?.text = endTime
                currentMonth = simpleDateFormat.format(calendar.time)
                dateType = 1
                periodCode = "02"
            }
        }
    }

    /**
     * Opens a day or month picker starting at the current date, not at the bound already chosen,
     * and writes the result into the bound matching the target's id; any other id is ignored.
     */
    private fun showDatePicker(target: View?, isDay: Boolean) {
        val calendar = Calendar.getInstance()
        if (isDay) {
            var datePickerDialog = DatePickerDialog(this, object :DatePickerDialog.OnDateSetListener {
                // DatePicker months are zero-based like Calendar.MONTH, so month is stored without
                // adjustment.
                override fun onDateSet(datePicker: DatePicker, year: Int, month: Int, day: Int) {
                    calendar.set(Calendar.YEAR,year)
                    calendar.set(Calendar.MONTH,month)
                    calendar.set(Calendar.DAY_OF_MONTH,day)
                    if (target?.id == R.id.tvStartTime) {
                        startTime = DateUtils.date2String(calendar.time, "yyyy-MM-dd")
                        startTimeView?.text = startTime
                    } else if (target?.id == R.id.tvEndTime) {
                        endTime = DateUtils.date2String(calendar.time, "yyyy-MM-dd")
                        endTimeView?.text = endTime
                    }
                }
            },calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH))
            datePickerDialog.show()
        } else {
            // The same calendar seeds the month picker and is updated in its callback before being
            // formatted as yyyy-MM.
            MonthYearPickerDialog(this, calendar, object : MonthYearPickerDialog.OnMonthYearSetListener {
                override fun onMonthYearSet(year: Int, month: Int) {
                    calendar.set(Calendar.YEAR,year)
                    calendar.set(Calendar.MONTH,month)
                    if (target?.id == R.id.tvStartTime) {
                        startTime = DateUtils.date2String(calendar.time, "yyyy-MM")
                        startTimeView?.text = startTime
                    } else if (target?.id == R.id.tvEndTime) {
                        endTime = DateUtils.date2String(calendar.time, "yyyy-MM")
                        endTimeView?.text = endTime
                    }
                }
            }).show()
        }
    }

    /**
     * A null message is ignored and no toast is shown.
     */
    override fun showToast(message: String?) {
        message?.let {
            Toast.makeText(this@PerformanceDetailActivity,it,Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Returns a view from the activity's layout, looking it up once per id and caching it. An id
     * that is not found stores null, and because a null entry reads like a miss the lookup is
     * repeated on each call.
     */
    override fun findViewCached(id: Int): View? {
        var cachedViews = viewCache
        if (cachedViews == null) {
            cachedViews = HashMap()
            viewCache = cachedViews
        }
        var cached: View? = cachedViews.get(id)
        if (cached == null) {
            cached = findViewById(id)
            cachedViews.put(id, cached)
        }
        return cached
    }

    companion object
}
