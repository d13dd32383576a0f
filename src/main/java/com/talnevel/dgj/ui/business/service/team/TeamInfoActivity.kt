/*
 * Shows the team list and team totals for one organization, with a pop-up filter for date range
 * and order type. The organization comes from the launch intent or from the result of an
 * organization picker. Filter choices and paging state are kept in fields, and loadData reads all
 * of them when it asks the presenter for the list and the totals. The presenter answers through
 * the View2 callbacks: list pages either replace or append to the adapter's data, and totals fill
 * the header counters.
 */
package com.talnevel.dgj.ui.business.service.team

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast

import com.talnevel.dgj.R
import com.talnevel.dgj.adapter.TeamInfoAdapter
import com.talnevel.dgj.entity.common.CommonResponse
import com.talnevel.dgj.entity.common.ResponsePage
import com.talnevel.dgj.entity.response.TeamDetails
import com.talnevel.dgj.entity.response.TeamDetailsResponse
import com.talnevel.dgj.ui.base.UenBaseActivity
import com.talnevel.dgj.ui.institutions.QueryInstitutionsActivity
import com.talnevel.dgj.util.common.DateUtils
import com.talnevel.dgj.util.ext.getColor
import com.talnevel.dgj.util.ext.inflateView
import com.talnevel.dgj.widget.dialog.filter.FilterDialog
import com.talnevel.dgj.widget.dialog.monthYearPicker.MonthYearPickerDialog
import kotlinx.android.synthetic.main.service_activity_team_info.*
import kotlinx.android.synthetic.main.widget_dialog_filter_team_info.view.*
import org.jetbrains.anko.startActivityForResult

import java.util.Calendar

/**
 * 团队信息
 */
class TeamInfoActivity : UenBaseActivity(), View.OnClickListener, RadioGroup.OnCheckedChangeListener, TeamContract.View2 {
    /**
     * Created in initViews, so it is null before that. Every loadData call before then does
     * nothing through the safe calls.
     */
    private var presenter: TeamContract.Presenter? = null

    override fun getLayoutId(): Int {
        return R.layout.service_activity_team_info
    }

    private var teamAdapter: TeamInfoAdapter? = null

    /**
     * The filter view, the dialog and the widget fields below are filled only on the first
     * toggleFilterDialog call, so they stay null until the filter has been opened once.
     */
    private var filterView: View? = null

    private var filterDialog: FilterDialog? = null

    private var queryGroup: RadioGroup? = null
    private var dayButton: RadioButton? = null
    private var monthButton: RadioButton? = null
    private var queryView: TextView? = null
    private var startTimeView: TextView? = null
    private var endTimeView: TextView? = null
    private var confirmView: TextView? = null
    private var resetView: TextView? = null

    /**
     * The second RadioGroup in the filter; its buttons set orderType to "1" to "4".
     */
    private var statusGroup: RadioGroup? = null
    private var tradingTypeButton: RadioButton? = null
    private var openTypeButton: RadioButton? = null
    private var standardTypeButton: RadioButton? = null
    private var newTeamTypeButton: RadioButton? = null

    /**
     * Reads the organization the screen opens on. getStringExtra yields null for a missing key,
     * and that makes loadData return early.
     */
    override fun readIntentExtras() {
        intent?.let {
            orgId = it.getStringExtra("orgId")
            orgNo = it.getStringExtra("orgNo")
            orgName = it.getStringExtra("orgName")
            relationType = it.getStringExtra("relationType")
        }
        tvOrgName?.text = orgName
        tvOrgNumber?.text = orgNo
    }

    private var pageIndex = 0
    /**
     * Paging info from the last list response that had a result. Load-more uses it to pick the
     * next page and stops when it is null.
     */
    private var responsePage: ResponsePage? = null

    /**
     * The adapter gets the same teams list that later list responses replace. The first load runs
     * here with the loading dialog shown.
     */
    override fun initViews() {
        tvRight?.text = ""
        tvRight?.setTextColor(getColor(R.color.colorAccent))
        presenter = TeamPresenterImpl(this@TeamInfoActivity, this)

        recyclerView?.layoutManager = LinearLayoutManager(applicationContext)
        teamAdapter = TeamInfoAdapter(teams)
        teamAdapter?.setEmptyView(R.layout.common_view_empty, recyclerView?.parent as ViewGroup?)
        recyclerView?.adapter = teamAdapter
        loadData(pageIndex, true)
    }

    override fun initData() {
        tvRight?.setOnClickListener(this)
        rlOrg?.setOnClickListener(this)

        refreshLayout.apply {
            // Pull-to-refresh always goes back to page 0 without the loading dialog; the refresh
            // indicator gives the feedback.
            setOnRefreshListener {
                pageIndex = 0
                loadData(pageIndex, false)
            }
            setOnLoadMoreListener {
                responsePage?.let {
                    // Page numbers are zero-based here: with totalPages 3 and pageNumber 1, 3 > 2
                    // so page 2 loads; with pageNumber 2, 3 > 3 fails and loading ends.
                    if (it.totalPages!! > it.pageNumber!! + 1) {
                        loadData(it.pageNumber!! + 1, false)
                    } else {
                        refreshLayout.finishLoadMore()
                    }
                } ?: kotlin.run {
                    refreshLayout.finishLoadMore()
                }
            }
        }
        // Tapping the rlFather part of a row flips that row's isShowData flag and redraws only
        // that row.
        teamAdapter?.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.rlFather -> {
                    // Guards against a tap arriving while teams is empty, where indexing would
                    // throw.
                    if (teams.isEmpty()) return@setOnItemChildClickListener
                    teams[position].isShowData = !teams[position].isShowData
                    teamAdapter?.notifyItemChanged(position)
                }
            }
        }

    }

    /**
     * One listener serves the title button, the organization row and the filter widgets, matched
     * by view identity. The filter widgets are null until the dialog exists, so their branches
     * cannot match before that.
     */
    override fun onClick(v: View?) {
        when (v) {
            tvRight -> {
                toggleFilterDialog()
            }
            rlOrg -> {
                // Request code 200 is the one onActivityResult checks.
                startActivityForResult<QueryInstitutionsActivity>(200)
            }
            startTimeView -> {
                showDatePicker(v, queryDateType == "")
            }
            endTimeView -> {
                showDatePicker(v, queryDateType == "")
            }
            // Both ends of the range must be chosen before a query runs; a blank one shows a toast
            // and keeps the dialog open.
            confirmView -> {
                startTime.let {
                    if (startTime.isBlank()) {
                        showToast("请选择开始时间")
                        return
                    }
                }
                endTime.let {
                    if (endTime.isBlank()) {
                        showToast("请选择结束时间")
                        return
                    }
                }
                if (filterDialog?.isShowing == true) {
                    filterDialog?.hide()
                }
                // A confirmed filter always restarts from page 0, so old pages from other filters
                // are not mixed in.
                pageIndex = 0
                loadData(pageIndex, true)
            }
            resetView -> {
                resetFilters()
            }
        }
    }

    /**
     * Builds the dialog lazily and only once, then reuses it. Closing it by this toggle throws
     * away unconfirmed filter choices through resetFilters.
     */
    private fun toggleFilterDialog() {
        if (filterDialog == null) {
            filterView = this.inflateView(R.layout.widget_dialog_filter_team_info)
            initFilterView(filterView)
            filterDialog = FilterDialog(this, filterView!!)
        }
        if (filterDialog?.isShowing == true) {
            resetFilters()
            filterDialog?.hide()
        } else {
            filterDialog?.showAt(rlTopBar)
        }
    }

    private fun initFilterView(view: View?) {
        dayButton = view?.rbDay
        monthButton = view?.rbMonth
        queryGroup = view?.rgQuery
        queryView = view?.tvQuery
        startTimeView = view?.tvStartTime
        endTimeView = view?.tvEndTime
        confirmView = view?.tvConfirm
        resetView = view?.tvReset
        statusGroup = view?.rgStatus
        tradingTypeButton = view?.rbTypeTrading
        openTypeButton = view?.rbTypeOpen
        standardTypeButton = view?.rbTypeStandard
        newTeamTypeButton = view?.rbTypeNewTeam

        // Both groups share onCheckedChanged; their button ids differ, so one when handles both.
        queryGroup?.setOnCheckedChangeListener(this)
        startTimeView?.setOnClickListener(this)
        endTimeView?.setOnClickListener(this)
        confirmView?.setOnClickListener(this)
        resetView?.setOnClickListener(this)
        statusGroup?.setOnCheckedChangeListener(this)
    }

    /**
     * Restores the defaults: the day button checked and order type "1". Checking rbDay also fires
     * onCheckedChanged, which clears the times a second time.
     */
    private fun resetFilters() {
        dayButton?.isChecked = true
        startTimeView?.text = ""
        endTimeView?.text = ""
        startTime = ""
        endTime = ""
        tradingTypeButton?.isChecked = true
        orderType = "1"
    }

    /**
     * Sends the list request and the totals request with the same filters. Both need an
     * organization, so either null field skips the load.
     */
    private fun loadData(pageNum: Int, showLoading: Boolean) {
        when {
            relationType == null -> return
            orgId == null -> return
        }

        //当前查询的查询类型
        val queryDateType = when (queryDateType) {
            "" -> "1"
            "" -> "2"
            else -> "1"
        }
        // Pages hold 15 items. The pageNum is passed back in the callbacks so they can tell a
        // refresh from an append.
        presenter?.teamInfoList(relationType!!, orgId!!, queryDateType, startTime, endTime, orderType, pageNum, 15, showLoading)
        // The totals request always passes true for its last argument, whatever showLoading the
        // list request got.
        presenter?.teamInfoTotal(relationType!!, orgId!!, queryDateType, startTime, endTime, orderType, true)
    }


    private var orgId: String? = null
    private var orgName: String? = null
    private var orgNo: String? = null
    private var relationType: String? = null
    /**
     * Backing list for the adapter. A page-0 response replaces it, and tap toggles index into it.
     */
    private var teams: MutableList<TeamDetails> = arrayListOf()

    private var queryDateType = ""

    /**
     * Picking a date mode clears both chosen times, since a time in one format does not fit the
     * other picker. Order-type buttons map to codes "1" to "4".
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
            R.id.rbTypeTrading -> {
                orderType = "1"
            }
            R.id.rbTypeOpen -> {
                orderType = "2"
            }
            R.id.rbTypeStandard -> {
                orderType = "3"
            }
            R.id.rbTypeNewTeam -> {
                orderType = "4"
            }
        }
    }

    private var startTime = ""
    private var endTime = ""
    private var orderType = "1"


    /**
     * The Calendar starts at today and so does the day picker. The picked value goes to startTime
     * or endTime depending on which text view was tapped.
     */
    private fun showDatePicker(requestVew: View?, isDayView: Boolean) {
        val mCalendar = Calendar.getInstance()
        if (isDayView) {
            DatePickerDialog(this@TeamInfoActivity,
                    DatePickerDialog.OnDateSetListener { dialogView, year, monthOfYear, dayOfMonth ->
                        mCalendar.apply {
                            this.set(Calendar.YEAR, year)
                            // Both the picker and Calendar count months from 0, so monthOfYear 0
                            // is January and is formatted as "01".
                            this.set(Calendar.MONTH, monthOfYear)
                            this.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                            if (requestVew?.id == R.id.tvStartTime) {
                                startTime = DateUtils.date2String(this@apply.time, "yyyy-MM-dd")
                                startTimeView?.text = startTime
                            } else if (requestVew?.id == R.id.tvEndTime) {
                                endTime = DateUtils.date2String(this@apply.time, "yyyy-MM-dd")
                                endTimeView?.text = endTime
                            }
                        }
                    }, mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DAY_OF_MONTH)).show()
        } else {
            // Month mode sets only year and month and formats as "yyyy-MM", so the day of month
            // never shows up in the result.
            MonthYearPickerDialog(this@TeamInfoActivity, mCalendar, MonthYearPickerDialog.OnMonthYearSetListener { year, monthOfYear ->
                mCalendar.apply {
                    this.set(Calendar.YEAR, year)
                    this.set(Calendar.MONTH, monthOfYear)
                    if (requestVew?.id == R.id.tvStartTime) {
                        startTime = DateUtils.date2String(this@apply.time, "yyyy-MM")
                        startTimeView?.text = startTime
                    } else if (requestVew?.id == R.id.tvEndTime) {
                        endTime = DateUtils.date2String(this@apply.time, "yyyy-MM")
                        endTimeView?.text = endTime
                    }
                }
            }).show()
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only answers from the organization picker started with request code 200, with a result
        // and data, are handled.
        if (requestCode == 200 && resultCode == Activity.RESULT_OK && data != null) {
            val tempOrgId = data.getStringExtra("orgId")

            // Choosing the organization already shown changes nothing and triggers no reload.
            if (orgId != tempOrgId) {
                orgId = data.getStringExtra("orgId")
                orgName = data.getStringExtra("orgName")
                orgNo = data.getStringExtra("orgNo")
                relationType = data.getStringExtra("relationType")
                tvOrgName?.text = orgName
                tvOrgNumber?.text = orgNo

                pageIndex = 0
                loadData(pageIndex, true)
            }
        }
    }

    override fun showLoading() {
        showLoadingDialog()
    }

    /**
     * A null message is dropped without showing a toast.
     */
    override fun showToast(msg: String?) {
        msg?.let {
            Toast.makeText(this@TeamInfoActivity, it, Toast.LENGTH_SHORT).show()
        }
    }

    override fun hideLoading() {
        dismissLoadingDialog()
    }

    /**
     * pageIndex stays 0, so pageNum 0 means the failure ends a refresh and any other page ends a
     * load-more.
     */
    override fun onTeamListError(pageNum: Int) {
        if (pageNum == pageIndex) {
            refreshLayout.finishRefresh(false)
        } else {
            refreshLayout.finishLoadMore(false)
        }
    }

    /**
     * Hides a dialog still on screen so it does not outlive the activity window.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (filterDialog != null) {
            if (filterDialog?.isShowing == true) {
                filterDialog?.hide()
            }
        }
    }

    /**
     * The refresh or load-more indicator is stopped before the result is checked, so it also stops
     * when the response has no result.
     */
    override fun onTeamListLoaded(response: CommonResponse<out MutableList<TeamDetails>>?, pageNum: Int) {
        if (pageNum == pageIndex) {
            refreshLayout.finishRefresh()
        } else {
            refreshLayout.finishLoadMore()
        }

        response?.result?.let {
            responsePage = response.page
            // Page 0 replaces the list and later pages append. A response without a result leaves
            // both the data and responsePage unchanged.
            if (pageNum == pageIndex) {
                teams = it
                teamAdapter?.setNewData(teams)
            } else {
                teamAdapter?.addData(it)
            }
        }
    }

    /**
     * Fills the four header counters. The added amounts get a leading "+", so a value of 5 shows
     * as "+5".
     */
    override fun onTeamDetailsLoaded(response: CommonResponse<TeamDetailsResponse>?) {
        response?.result?.let {
            myTerminal?.text = "${it.myAgent}"
            myNewTerminal?.text = "+${it.addMyAgent}"
            terminalTotalNumber?.text = "${it.agentTotal}"
            terminalNewTotalNumber?.text = "+${it.addAgentTotal}"
        }
    }

    companion object
}
