/*
 * Shows a paged list of activity income records for one organisation, with that organisation's
 * income total, and opens a detail screen for a tapped record. initViews seeds the organisation
 * from UserSession and starts the first list load and the total load through IncomePresenter. The
 * presenter answers through showIncomeList and showCashbackTotal. A drop-down filter dialog
 * collects start and end dates into startTime and endTime, which requestPage sends with every list
 * request. Picking another organisation via QueryInstitutionsActivity replaces orgId, orgNumber
 * and relationType and reloads both the total and the list.
 */
package com.talnevel.dgj.ui.main.service.income

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.talnevel.dgj.R
import com.talnevel.dgj.adapter.ActivityIncomeAdapter
import com.talnevel.dgj.constant.UserSession
import com.talnevel.dgj.entity.common.CommonResponse
import com.talnevel.dgj.entity.common.ResponsePage
import com.talnevel.dgj.entity.response.ActivityIncomeResponse
import com.talnevel.dgj.ui.base.UenBaseActivity
import com.talnevel.dgj.ui.institutions.QueryInstitutionsActivity
import com.talnevel.dgj.util.common.DateUtils
import com.talnevel.dgj.util.ext.inflateView
import com.talnevel.dgj.util.ext.ViewUtils
import com.talnevel.dgj.widget.dialog.filter.FilterDialog
import com.talnevel.dgj.widget.dialog.monthYearPicker.MonthYearPickerDialog
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult
import java.util.Calendar

/**
 * Acts as the presenter's IncomeView and as the shared click and radio-change listener for the
 * filter dialog's views.
 */
class ActivityIncomeActivity : UenBaseActivity(), View.OnClickListener,
    RadioGroup.OnCheckedChangeListener, IncomeContract.IncomeView {

    companion object {

    }

    private var startTimeView: TextView? = null
    private var endTimeView: TextView? = null
    private var queryView: TextView? = null
    private var dateTypeGroup: RadioGroup? = null
    private var dayRadio: RadioButton? = null
    private var monthRadio: RadioButton? = null
    private var layoutManager: LinearLayoutManager? = null
    private var adapter: ActivityIncomeAdapter? = null
    private var presenter: IncomePresenter? = null
    /**
     * Page index used for the first page; showIncomeList compares the response's pageNumber with
     * it to tell a refresh from a load-more.
     */
    private var pageIndex = 0
    /**
     * Paging info from the last list response; the load-more listener reads it to decide whether
     * another page exists.
     */
    private var page: ResponsePage? = null
    private var filterDialog: FilterDialog? = null
    private var filterView: View? = null

    private var orgId = ""
    /**
     * An empty value selects day mode: requestPage sends time type "2", pickers use day dates and
     * item taps pass timeType "2".
     */
    private var queryDateType = ""
    /**
     * Holds either "yyyy-MM-dd" or "yyyy-MM" text from the pickers; an empty string means no bound
     * and is sent as is.
     */
    private var startTime = ""
    private var endTime = ""

    /**
     * Backing list for the adapter; replaced, not cleared, when a first page arrives.
     */
    private var incomeList: ArrayList<ActivityIncomeResponse> = ArrayList()

    private var orgName = ""

    private var orgNumber = ""

    /**
     * Last total from showCashbackTotal, forwarded to the detail screen as "orgTotalAmount".
     */
    private var totalAmount = ""

    private var relationType = "01"

    override fun getLayoutId(): Int {
        return R.layout.activity_activity_income
    }

    override fun readIntentExtras() {

    }

    /**
     * Wires the list and the presenter, then fires the first page and total requests for the
     * organisation stored in UserSession.
     */
    override fun initViews() {
        findViewById<TextView>(R.id.tvRight)?.text = ""
        findViewById<TextView>(R.id.tvRight)?.let { ViewUtils.setTextColorRes(it, R.color.colorButtonNormal) }
        val tvOrgName = findViewById<TextView>(R.id.tvOrgName)
        ViewUtils.setRightDrawableRes(tvOrgName, R.drawable.ic_arrow_light_gray)

        presenter = IncomePresenter(this, this)

        adapter = ActivityIncomeAdapter(incomeList)
        layoutManager = LinearLayoutManager(this)

        // The empty view is added to the RecyclerView's parent, so that parent must be a ViewGroup
        // for it to appear.
        adapter?.setEmptyView(R.layout.common_view_empty, findViewById<RecyclerView>(R.id.rcvActivityIncome)?.parent as ViewGroup?)
        findViewById<RecyclerView>(R.id.rcvActivityIncome)?.adapter = adapter
        findViewById<RecyclerView>(R.id.rcvActivityIncome)?.layoutManager = layoutManager

        // Missing session values become empty strings, so requests never carry null organisation
        // fields.
        orgId = UserSession.INSTANCE.orgId ?: ""
        orgName = UserSession.INSTANCE.orgName ?: ""
        orgNumber = UserSession.INSTANCE.orgCode ?: ""
        relationType = UserSession.INSTANCE.relationType ?: ""
        findViewById<TextView>(R.id.tvOrgName)?.text = orgName
        findViewById<TextView>(R.id.tvOrgNumber)?.text = orgNumber
        requestPage(pageIndex)
        presenter?.loadIncomeTotal(orgId, relationType)
    }

    /**
     * Uses adapter through a safe call, so the item click listener is only set if initViews has
     * already created it.
     */
    override fun initData() {
        findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.setOnRefreshListener {
            pageIndex = 0
            requestPage(pageIndex)
        }

        findViewById<TextView>(R.id.tvOrgName)?.setOnClickListener {
            // Request code 100 must match the check in onActivityResult.
            startActivityForResult<QueryInstitutionsActivity>(100)
        }

        // Asks for the next page only while one is left; otherwise ends the load-more animation so
        // the footer does not spin forever.
        findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.setOnLoadMoreListener {
            page?.let {
                // pageNumber is zero-based here: with totalPages 3, pageNumber 1 requests page 2,
                // while pageNumber 2 gives 3 > 3, false, and stops.
                if (it.totalPages!! > it.pageNumber!! + 1) {
                    requestPage(it.pageNumber!! + 1)
                } else {
                    findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishLoadMore()
                }
            } ?: findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishLoadMore()
        }

        findViewById<TextView>(R.id.tvRight)?.setOnClickListener {
            toggleFilterDialog()
        }
        adapter?.setOnItemClickListener { adapter, _, position ->
            val response = adapter?.data!![position] as ActivityIncomeResponse
            // Same day/month mapping as requestPage, so the detail screen queries with the time
            // type that produced the list.
            val timeType = if (queryDateType == "") "2" else "1"
            startActivity<ActivityIncomeDetailActivity>(
                "org_id" to orgId, "date" to response.statisticsTimeDay, "timeType" to timeType,
                "showDate" to response.statisticsTime, "totalAmount" to response.cashbackAmountTotal,
                "orgName" to orgName, "orgNumber" to orgNumber, "orgTotalAmount" to totalAmount,
                "relationType" to relationType
            )
        }
    }


    /**
     * Builds the dialog and binds its views only on first use, then reuses it; each call flips it
     * between shown and hidden.
     */
    private fun toggleFilterDialog() {
        if (filterDialog == null) {
            filterView = this.inflateView(R.layout.widget_dialog_filter_income)
            bindFilterViews(filterView)
            filterDialog = FilterDialog(this, filterView!!)
        }
        filterDialog?.let {
            if (it.isShowing) {
                // Hiding through this toggle drops any half-entered dates, so the next opening
                // starts from day mode with no dates.
                resetFilter()
                it.hide()
            } else {
                val view = findViewById<RelativeLayout>(R.id.rlTopBar)
                it.showAsDropDown(view)
            }
        }
    }


    /**
     * Keeps references to the dialog's views in fields so onClick, onCheckedChanged and
     * resetFilter can read and clear them later.
     */
    private fun bindFilterViews(view: View?) {
        view?.let { (it.findViewById<View>(R.id.tvConfirm) as TextView).setOnClickListener(this) }
        view?.let { (it.findViewById<View>(R.id.tvReset) as TextView).setOnClickListener(this) }
        dayRadio = view?.let { it.findViewById<View>(R.id.rbDay) as RadioButton }
        monthRadio = view?.let { it.findViewById<View>(R.id.rbMonth) as RadioButton }
        dateTypeGroup = view?.let { it.findViewById<View>(R.id.rgQuery) as RadioGroup }
        queryView = view?.let { it.findViewById<View>(R.id.tvQuery) as TextView }
        dateTypeGroup?.setOnCheckedChangeListener(this)
        startTimeView = view?.let { it.findViewById<View>(R.id.tvStartTime) as TextView }
        endTimeView = view?.let { it.findViewById<View>(R.id.tvEndTime) as TextView }
        startTimeView?.setOnClickListener(this)
        endTimeView?.setOnClickListener(this)
    }

    /**
     * Handles clicks for the views bound in bindFilterViews; other ids fall through and are
     * ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvStartTime -> {
                // Both date fields use the same picker kind, chosen by the current mode; the view
                // passed in decides which field gets the result.
                showDatePicker(v, queryDateType == "")
            }
            R.id.tvEndTime -> {
                showDatePicker(v, queryDateType == "")
            }
            R.id.tvReset -> {
                resetFilter()
            }
            R.id.tvConfirm -> {
                // Both bounds are required before confirming; a toast prompts for the missing one
                // and the dialog stays open.
                if (startTime.isBlank()) {
                    showToast("请选择开始时间")
                    return
                }
                if (endTime.isBlank()) {
                    showToast("请选择结束时间")
                    return
                }
                if (filterDialog?.isShowing == true) {
                    filterDialog?.hide()
                }
                // The list reloads with the same organisation and the newly chosen dates.
                queryIncome()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result that carries an Intent from the organisation picker is used;
        // cancelled or other requests change nothing.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK && data != null) {
            orgName = data?.getStringExtra("orgName") ?: ""
            orgNumber = data?.getStringExtra("orgId") ?: ""
            relationType = data?.getStringExtra("relationType") ?: ""
            // The returned "orgId" extra serves both as the shown number and as the id sent in
            // requests.
            orgId = orgNumber
            findViewById<TextView>(R.id.tvOrgName)?.text = orgName
            findViewById<TextView>(R.id.tvOrgNumber)?.text = orgNumber
            presenter?.loadIncomeTotal(orgId, relationType)
            requestPage(pageIndex)
        }
    }

    private fun queryIncome() {
        requestPage(pageIndex)
    }

    /**
     * Normalises the dates in day mode, then requests one page of 10 rows with the current
     * organisation, dates, time type and relationType.
     */
    private fun requestPage(index: Int) {
        if (queryDateType == "") {
            // 补全为 yyyy-MM-dd
            startTime = if (startTime.isEmpty()) "" else if (startTime.length == 10) startTime else "$startTime-01"
            endTime = if (endTime.isEmpty()) "" else if (endTime.length == 10) endTime else "$endTime-01"
        }
        presenter?.loadIncomeList(orgId, startTime, endTime, if (queryDateType == "") "2" else "1", relationType, index, 10)
    }

    /**
     * Null is stored as an empty string, so the detail screen never receives null for the
     * organisation total.
     */
    override fun showCashbackTotal(list: String?) {
        totalAmount = list ?: ""
        findViewById<TextView>(R.id.tvIncomeAmount)?.text = "$list"
    }

    /**
     * Ends the matching refresh or load-more animation first, then updates paging info and list
     * contents.
     */
    override fun showIncomeList(response: CommonResponse<out List<ActivityIncomeResponse>>) {
        // A response for the first page index is treated as a refresh; any other page number as a
        // load-more.
        if (response.page?.pageNumber == pageIndex) {
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
        } else {
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
        }
        page = response.page
        if (page?.pageNumber == pageIndex) {
            response.result?.let {
                // The first page replaces the whole list, so a refresh drops rows loaded before.
                incomeList = it as ArrayList<ActivityIncomeResponse>
                adapter?.setNewData(incomeList)
            }
        } else {
            // Later pages are appended after the rows already shown.
            adapter?.addData(response.result as ArrayList<ActivityIncomeResponse>)
        }
    }

    /**
     * Switching either radio clears both the dates and their labels, so a value picked in one
     * format is never sent in the other mode.
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when (checkedId) {
            R.id.rbDay -> {
                queryDateType = ""
                startTimeView?.text = ""
                endTimeView?.text = ""
                startTime = ""
                endTime = ""
            }
            R.id.rbMonth -> {
                queryDateType = ""
                startTimeView?.text = ""
                endTimeView?.text = ""
                startTime = ""
                endTime = ""
            }
        }
    }

    /**
     * Checking the day radio also runs onCheckedChanged, which clears the same fields again.
     */
    private fun resetFilter() {
        dayRadio?.isChecked = true
        startTimeView?.text = ""
        endTimeView?.text = ""
        startTime = ""
        endTime = ""
    }

    /**
     * Starts the picker at the current date; the chosen value is written both to the backing field
     * and to the tapped text view.
     */
    private fun showDatePicker(view: View?, isDay: Boolean) {
        val calendar = Calendar.getInstance()
        if (isDay) {
            // DatePickerDialog gives a zero-based month, the same convention Calendar.MONTH uses,
            // so it is set without adjustment.
            DatePickerDialog(this, DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
                calendar.set(Calendar.YEAR, year)
                calendar.set(Calendar.MONTH, month)
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                if (view?.id == R.id.tvStartTime) {
                    startTime = DateUtils.date2String(calendar.time, "yyyy-MM-dd")
                    startTimeView?.text = startTime
                } else if (view?.id == R.id.tvEndTime) {
                    endTime = DateUtils.date2String(calendar.time, "yyyy-MM-dd")
                    endTimeView?.text = endTime
                }
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
        } else {
            // Only year and month are set; the day stays as in the current date, and the text
            // keeps only "yyyy-MM".
            MonthYearPickerDialog(this, calendar, object : MonthYearPickerDialog.OnMonthYearSetListener {
                override fun onMonthYearSet(year: Int, month: Int) {
                    calendar.set(Calendar.YEAR, year)
                    calendar.set(Calendar.MONTH, month)

                    if (view?.id == R.id.tvStartTime) {
                        startTime = DateUtils.date2String(calendar.time, "yyyy-MM")
                        startTimeView?.text = startTime
                    } else if (view?.id == R.id.tvEndTime) {
                        endTime = DateUtils.date2String(calendar.time, "yyyy-MM")
                        endTimeView?.text = endTime
                    }
                }
            }).show()
        }

    }

    override fun showLoading() {
        showLoadingDialog()
    }

    override fun hideLoading() {
        super.dismissLoadingDialog()
    }

    /**
     * Null messages show nothing instead of an empty toast.
     */
    override fun showToast(msg: String?) {
        msg?.let {
            val toast = Toast.makeText(this, it, Toast.LENGTH_SHORT)
            toast.show()
        }
    }
}
