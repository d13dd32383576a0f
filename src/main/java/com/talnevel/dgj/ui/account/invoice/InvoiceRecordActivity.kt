/*
 * Lists the organisation's invoice records with pull-to-refresh and two filters, year and
 * settlement status, and opens a detail screen for a tapped record. The chosen filters live in
 * filterDate and filterStatus. Every filter change, every pull and the first call in initViews
 * pass both through loadInvoices into an InvoiceRequest for the presenter. The presenter answers
 * through showInvoices or showLoadError, and both end the refresh animation. The filter listeners
 * and item click set up in initData use the adapter that initViews creates.
 */
package com.talnevel.dgj.ui.account.invoice

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.talnevel.dgj.R
import com.talnevel.dgj.adapter.InvoiceRecordAdapter
import com.talnevel.dgj.entity.CommonFilterText
import com.talnevel.dgj.entity.request.InvoiceRequest
import com.talnevel.dgj.entity.response.InvoiceResponse
import com.talnevel.dgj.service.support.SessionCache
import com.talnevel.dgj.ui.base.UenBaseActivity
import com.talnevel.dgj.widget.dialog.CommonFilterDialog
import org.jetbrains.anko.startActivity
import java.util.Calendar
import java.util.Date

class InvoiceRecordActivity : UenBaseActivity(), InvoiceContract.View2 {

    companion object {}

    override fun getLayoutId() = R.layout.account_activity_invoice

    override fun readIntentExtras() {
    }

    /**
     * One filter sheet shared by both filter labels; each open replaces its list and its listener,
     * so a pick reaches only the filter that opened it last.
     */
    private var loadingDialog: CommonFilterDialog? = null

    private var presenter: InvoicePresenter? = null

    private var adapter: InvoiceRecordAdapter? = null

    /**
     * A year string such as "2020", or null for all years, sent as is in the request.
     */
    private var filterDate: String? = null

    /**
     * "1", "0" or null, as set by the status listener below.
     */
    private var filterStatus: String? = null

    override fun initViews() {
        loadingDialog = CommonFilterDialog(this)
        presenter = InvoicePresenter(this, this)
        adapter = InvoiceRecordAdapter(mutableListOf())
        findViewById<RecyclerView>(R.id.rvInvoiceRecord)?.layoutManager =
            LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rvInvoiceRecord)?.adapter = adapter
        // The empty view is placed in the list's parent layout and appears while the adapter holds
        // no rows.
        adapter?.setEmptyView(
            R.layout.common_view_empty,
            findViewById<RecyclerView>(R.id.rvInvoiceRecord)?.parent as ViewGroup?
        )
        // A pull reloads with the current filters; the spinner stops only when showInvoices or
        // showLoadError runs.
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            loadInvoices()
        }
        findViewById<TextView>(R.id.tvCenter)?.text = "开票记录"
        // First load, with both filters still null.
        loadInvoices()
    }

    override fun initData() {
        val dates = mutableListOf<CommonFilterText>()
        dates.add(CommonFilterText("全部", "#000000"))
        val nowDateTime = Date()
        val nowCalendar = Calendar.getInstance()
        nowCalendar.time = nowDateTime

        // Years run from the current year down to 2019 inclusive, after "全部". In 2021 the list is
        // 全部, 2021, 2020, 2019. The list is built once, so it does not change while the screen
        // stays open.
        for (year in nowCalendar[Calendar.YEAR] downTo 2019) {
            dates.add(CommonFilterText("$year", "#000000"))
        }

        findViewById<TextView>(R.id.tvInvoiceFilterDate)?.setOnClickListener {
            loadingDialog?.show()
            loadingDialog?.showTitle(false, "")
            loadingDialog?.setCanceledOnTouchOutside(true)
            loadingDialog?.setData(dates)
            loadingDialog?.setOnFilterSelectedListener(object :
                CommonFilterDialog.OnFilterSelectedListener {

                override fun onItemSelected(item: CommonFilterText, position: Int) {
                    // "全部" clears the year filter; any other pick uses its text as the year.
                    if (item.text == "全部") {
                        filterDate = null
                    } else {
                        filterDate = item.text
                    }
                    findViewById<TextView>(R.id.tvInvoiceFilterDate)?.text = item.text
                    loadInvoices()
                }
            })
            loadingDialog?.show()
        }

        findViewById<TextView>(R.id.tvInvoiceFilterType)?.setOnClickListener {
            val status = mutableListOf<CommonFilterText>()
            status.add(CommonFilterText("全部"))
            status.add(CommonFilterText("已结清", "#3889FF"))
            status.add(CommonFilterText("待结清", "#FB560A"))
            status.add(CommonFilterText("取消", "#F78148"))
            loadingDialog?.show()
            loadingDialog?.showTitle(false, "")
            loadingDialog?.setCanceledOnTouchOutside(true)
            loadingDialog?.setData(status)
            loadingDialog?.setOnFilterSelectedListener(object :
                CommonFilterDialog.OnFilterSelectedListener {

                override fun onItemSelected(item: CommonFilterText, position: Int) {
                    // Status labels map to request codes: "已结清" is "1", "待结清" is "0", and "全部"
                    // clears the filter to null. "取消" only closes the sheet.
                    when (item.text) {
                        "取消" -> return
                        "全部" -> filterStatus = null
                        "已结清" -> filterStatus = "1"
                        "待结清" -> filterStatus = "0"
                    }
                    findViewById<TextView>(R.id.tvInvoiceFilterType)?.text = item.text
                    loadInvoices()
                }
            })
            loadingDialog?.show()
        }

        // The tapped row is cast to InvoiceResponse and passed whole as the "invoiceRecord" extra.
        adapter?.setOnItemClickListener { ad, view, position ->
            val invoice = ad?.data?.get(position) as InvoiceResponse
            startActivity<InvoiceDetailActivity>(
                "invoiceRecord" to invoice
            )
        }
    }

    private fun loadInvoices() {

        // With no cached orgId, no request is sent and the current rows stay.
        val orgId = SessionCache.INSTANCE.getUserInfo()?.result?.orgId
        orgId?.let {
            presenter?.loadInvoices(InvoiceRequest(filterStatus, filterDate, it))
        }
    }

    /**
     * A null list keeps the previous rows; a non-null list replaces them, and an empty one brings
     * up the empty view.
     */
    override fun showInvoices(invoices: MutableList<InvoiceResponse>?) {
        findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh()
        invoices?.let {
            adapter?.setNewData(it)
        }
    }

    override fun showLoading() = showLoadingDialog()

    override fun hideLoading() = dismissLoadingDialog()

    override fun showToast(content: String?) {
        content?.let {
            Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Only stops the refresh animation; the rows already shown stay.
     */
    override fun showLoadError() {
        findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh()
    }
}
