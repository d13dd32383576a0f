/*
 * Shows one organization's earnings as a paged list and a total amount, with pull-to-refresh,
 * load-more and a popup filter for a start and end date. Every load goes through requestData,
 * which asks the presenter for one page of items and for the total. The presenter answers through
 * the View2 callbacks, which stop the refresh or load-more animation and fill the adapter or the
 * amount label. The organization comes from the launching intent and can be swapped by picking
 * another one, which reloads the list. Dates confirmed in the filter stay in fields and are sent
 * with every later request until reset.
 */
package com.talnevel.dgj.ui.business.service.income

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import android.app.DatePickerDialog
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.talnevel.dgj.R
import com.talnevel.dgj.adapter.OrgIncomeAdapter
import com.talnevel.dgj.entity.common.CommonResponse
import com.talnevel.dgj.entity.common.ResponsePage
import com.talnevel.dgj.entity.response.MerchantsEarningsInfo
import com.talnevel.dgj.entity.response.MerchantsEarningsResponse
import com.talnevel.dgj.ui.base.UenBaseActivity
import com.talnevel.dgj.ui.institutions.QueryInstitutionsActivity
import com.talnevel.dgj.util.AmountFormatter
import com.talnevel.dgj.util.common.DateUtils
import com.talnevel.dgj.util.ext.getColor
import com.talnevel.dgj.util.ext.inflateView
import com.talnevel.dgj.util.ext.ViewUtils
import com.talnevel.dgj.widget.dialog.filter.FilterDialog
import com.talnevel.dgj.widget.dialog.monthYearPicker.MonthYearPickerDialog
import org.jetbrains.anko.startActivityForResult
import java.util.ArrayList
import java.util.Calendar

class IncomeDetailActivity : UenBaseActivity(), View.OnClickListener, RadioGroup.OnCheckedChangeListener, MerchantsEarningsContract.View2 {

    private var adapter: OrgIncomeAdapter? = null
    private var presenter: MerchantsEarningsContract.Presenter? = null
    private var dayRadio: RadioButton? = null
    private var monthRadio: RadioButton? = null
    private var queryTypeGroup: RadioGroup? = null
    private var queryButton: TextView? = null
    private var startTimeView: TextView? = null
    private var endTimeView: TextView? = null
    /**
     * Only ever set to 0, so callbacks compare incoming page numbers with it to tell the first
     * page from later ones.
     */
    private var pageIndex = 0
    /**
     * Paging info from the last list response, read by load-more to decide whether another page
     * exists.
     */
    private var page: ResponsePage? = null
    /**
     * Built on the first toggle; until then the filter view fields below stay null and their safe
     * calls do nothing.
     */
    private var filterDialog: FilterDialog? = null
    private var filterView: View? = null
    private var orgId = ""
    private var orgNo = ""
    private var orgName = ""
    private var relationType = ""
    private var queryDateType = ""
    /**
     * Chosen dates as text in the picker's format; blank means not chosen, and they are sent to
     * the presenter unchanged.
     */
    private var startTime = ""
    private var endTime = ""

    override fun getLayoutId(): Int {
        return R.layout.service_activity_income_detail
    }

    override fun readIntentExtras() {
        intent?.run {
            // Missing extras become empty strings, so requests never receive null ids.
            orgId = getStringExtra("orgId") ?: ""
            orgNo = getStringExtra("orgNo") ?: ""
            orgName = getStringExtra("orgName") ?: ""
            relationType = getStringExtra("relationType") ?: ""
        }
        findViewById<TextView>(R.id.tvOrgName)?.text = orgName
        findViewById<TextView>(R.id.tvOrgNumber)?.text = orgNo
    }

    override fun initViews() {
        findViewById<TextView>(R.id.tvRight)?.text = ""
        findViewById<TextView>(R.id.tvRight)?.setTextColor(getColor(R.color.colorAccent))
        findViewById<TextView>(R.id.tvOrgName)?.let {
            ViewUtils.setRightDrawableRes(it, R.drawable.ic_arrow_gray)
        }

        presenter = MerchantsEarningsPresenter(this, this)
        findViewById<RecyclerView>(R.id.rcvIncomeDetail).let { rcv ->
            rcv.layoutManager = LinearLayoutManager(this)
            adapter = OrgIncomeAdapter(arrayListOf())
            // The empty layout is inflated against the list's parent so the adapter can show it
            // when it has no items.
            adapter?.setEmptyView(R.layout.common_view_empty, rcv.parent as ViewGroup?)
            rcv.adapter = adapter
        }

        // First load shows the loading dialog and sends the still-empty date fields.
        requestData(pageIndex, true)
    }

    override fun initData() {
        findViewById<ImageView>(R.id.ivRight).setOnClickListener { toggleFilterDialog() }

        findViewById<TextView>(R.id.tvOrgName).setOnClickListener {
            // Request code 100 is the one onActivityResult checks for.
            startActivityForResult<QueryInstitutionsActivity>(100)
        }
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            // Pull-to-refresh restarts from page 0 without the dialog and keeps the current filter
            // dates.
            pageIndex = 0
            requestData(pageIndex, false)
        }
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnLoadMoreListener {
            // Needs both totalPages and pageNumber. With totalPages 3 and pageNumber 1, 3 > 2, so
            // page 2 is requested. With pageNumber 2, 3 > 3 fails and the footer is closed
            // instead.
            page?.run {
                if (totalPages!! > pageNumber!! + 1) {
                    requestData(pageNumber!! + 1, false)
                    return@setOnLoadMoreListener
                }
            }
            // Reached when no page info exists yet or the last page is already loaded.
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
        }
        adapter?.setOnItemChildClickListener { _, _, _ ->

        }
    }

    override fun showRequestFailed(pageIndex: Int) {
        // A failed page 0 ends the refresh; any other page ends the load-more.
        if (pageIndex == this.pageIndex) {
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh(false)
        } else {
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore(false)
        }
    }

    override fun showLoading() {
        super.showLoadingDialog()
    }

    override fun hideLoading() {
        super.dismissLoadingDialog()
    }

    private fun toggleFilterDialog() {
        if (filterDialog == null) {
            filterView = inflateView(R.layout.widget_dialog_filter_income)
            bindFilterViews(filterView)
            filterDialog = FilterDialog(this, filterView!!)
        }
        // Closing through the icon discards unconfirmed dates, while Confirm hides the dialog
        // without resetting.
        if (filterDialog?.isShowing == true) {
            resetFilter()
            filterDialog?.hide()
        } else {
            filterDialog?.showAt(findViewById(R.id.tvRight))
        }
    }

    private fun bindFilterViews(filterView: View?) {
        filterView?.let { (it.findViewById<View>(R.id.tvConfirm) as TextView).setOnClickListener(this) }
        filterView?.let { (it.findViewById<View>(R.id.tvReset) as TextView).setOnClickListener(this) }
        dayRadio = filterView?.let { it.findViewById<View>(R.id.rbDay) as RadioButton }
        monthRadio = filterView?.let { it.findViewById<View>(R.id.rbMonth) as RadioButton }
        queryTypeGroup = filterView?.let { it.findViewById<View>(R.id.rgQuery) as RadioGroup }
        queryTypeGroup?.setOnCheckedChangeListener(this)
        queryButton = filterView?.let { it.findViewById<View>(R.id.tvQuery) as TextView }
        startTimeView = filterView?.let { it.findViewById<View>(R.id.tvStartTime) as TextView }
        endTimeView = filterView?.let { it.findViewById<View>(R.id.tvEndTime) as TextView }
        startTimeView?.setOnClickListener(this)
        endTimeView?.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            // Both date fields share one picker; the second argument chooses the day picker over
            // the month-year picker.
            R.id.tvStartTime, R.id.tvEndTime -> showDatePicker(view, queryDateType == "")
            R.id.tvConfirm -> {
                // Confirm needs both dates, otherwise it shows a prompt and leaves the dialog
                // open.
                if (startTime.isBlank()) {
                    showToast("请选择开始时间")
                    return
                }
                if (endTime.isBlank()) {
                    showToast("请选择结束时间")
                    return
                }
                // Hidden without resetting, so the dates stay in effect for refresh and load-more.
                if (filterDialog?.isShowing == true) {
                    filterDialog?.hide()
                }
                // A confirmed filter reloads from page 0 and replaces the list.
                pageIndex = 0
                requestData(pageIndex, true)
            }
            R.id.tvReset -> resetFilter()
        }
    }

    /**
     * Switching granularity clears any chosen dates, so a day-format date is not kept under a
     * month choice or the reverse.
     */
    override fun onCheckedChanged(group: RadioGroup?, id: Int) {
        when (id) {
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

    private fun resetFilter() {
        // Checking the day button fires onCheckedChanged only if the check actually changes, so
        // the explicit clears below still cover the case where it was already checked.
        dayRadio?.isChecked = true

        startTimeView?.text = ""
        endTimeView?.text = ""
        startTime = ""
        endTime = ""
        queryDateType = ""
    }

    private fun showDatePicker(view: View?, isSelectDay: Boolean) {
        // Starts at the current time, so the picker opens on today; the callback then overwrites
        // its fields.
        val c = Calendar.getInstance()
        if (isSelectDay) {
            // DatePickerDialog months are 0-based like Calendar's, so the picked month is set
            // directly; January arrives as 0 and is formatted as 01.
            val dialog = DatePickerDialog(this, DatePickerDialog.OnDateSetListener { dp, year, month, dayOfMonth ->
                c.run {
                    set(Calendar.YEAR, year)
                    set(Calendar.MONTH, month)
                    set(Calendar.DAY_OF_MONTH, dayOfMonth)
                    // The clicked view decides which of the two fields receives the date.
                    if (view?.id == R.id.tvStartTime) {
                        startTime = DateUtils.date2String(time, "yyyy-MM-dd")
                        startTimeView?.text = startTime
                    } else if (view?.id == R.id.tvEndTime) {
                        endTime = DateUtils.date2String(time, "yyyy-MM-dd")
                        endTimeView?.text = endTime
                    }
                }
            }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH))
            dialog.show()
        } else {
            // Month-level choice formats as yyyy-MM, leaving out the day.
            MonthYearPickerDialog(this, c, MonthYearPickerDialog.OnMonthYearSetListener { year, monthOfYear ->
                c.run {
                    set(Calendar.YEAR, year)
                    set(Calendar.MONTH, monthOfYear)
                    if (view?.id == R.id.tvStartTime) {
                        startTime = DateUtils.date2String(time, "yyyy-MM")
                        startTimeView?.text = startTime
                    } else if (view?.id == R.id.tvEndTime) {
                        endTime = DateUtils.date2String(time, "yyyy-MM")
                        endTimeView?.text = endTime
                    }
                }
            }).show()
        }
    }

    private fun requestData(pageIndex: Int, isShowLoading: Boolean) {
        if (orgId == null || relationType == null) return
        // Page size is 15. The list call carries the page and the loading flag, while the total
        // call covers the whole filtered range.
        presenter?.queryMerchantsEarnings(orgId, relationType, when(queryDateType){"" -> "1" "" -> "2" else -> "1"}, startTime, endTime, pageIndex, 15, isShowLoading)
        presenter?.queryMerchantsEarningsTotal(orgId, relationType, when(queryDateType){"" -> "1" "" -> "2" else -> "1"}, startTime, endTime)
    }

    override fun showMerchantsEarningsList(response: CommonResponse<out List<MerchantsEarningsInfo>>?, pageNum: Int) {
        // Since pageIndex is always 0, page 0 ends the refresh and later pages end the load-more.
        if (pageNum == pageIndex) {
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
        } else {
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
        }

        response?.run {
            result?.run {
                // Kept so load-more can compare pageNumber with totalPages.
                this@IncomeDetailActivity.page = response.page
                // The first page replaces the list, later pages are appended
                if (pageNum == pageIndex) {
                    adapter?.setNewData(this)
                } else {
                    // Appending requires the result to be an ArrayList, otherwise the cast throws.
                    adapter?.addData(this as ArrayList<MerchantsEarningsInfo>)
                }
            }
        }
    }

    override fun showMerchantsEarnings(response: CommonResponse<MerchantsEarningsResponse>?) {
        response?.run {
            result?.run {
                // Appending an empty string turns the formatted amount into a String for the
                // label.
                findViewById<TextView>(R.id.tvIncomeAmount).text = AmountFormatter.formatAmount(accuIncome) + ""
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result from request 100 that carries data replaces the organization.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK && data != null) {
            orgName = data?.getStringExtra("orgName") ?: ""
            orgId = data?.getStringExtra("orgId") ?: ""
            orgNo = data?.getStringExtra("orgNo") ?: ""
            relationType = data?.getStringExtra("relationType") ?: ""
            findViewById<TextView>(R.id.tvOrgName)?.text = orgName
            findViewById<TextView>(R.id.tvOrgNumber)?.text = orgNo
            // Reloads from page 0 for the new organization with the current filter dates,
            // replacing the list.
            requestData(pageIndex, true)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Hides the popup so it is not left showing after the activity is destroyed.
        if (filterDialog?.isShowing == true) {
            filterDialog?.hide()
        }
    }

    override fun showToast(message: String?) {
        // A null message shows nothing.
        message?.let { Toast.makeText(this, it, Toast.LENGTH_SHORT).show() }
    }

    companion object
}
