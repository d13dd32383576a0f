/*
 * Shows a paged, pull-to-refresh list of transfer history records for the cached user's
 * organization, with a drop-down filter by direction. initViews builds the list and requests page
 * 0. Refresh, load-more and the filter's confirm button all call loadHistory, which asks the
 * presenter. The presenter answers through showTransferHistory on success or showRecordCount on
 * failure. transferHistoryList backs the adapter, and responsePage keeps the last page metadata
 * for load-more.
 */
package com.talnevel.dgj.ui.business.money.terminal.transfer

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.talnevel.dgj.R
import com.talnevel.dgj.adapter.TransferRecordAdapter
import com.talnevel.dgj.entity.common.CommonResponse
import com.talnevel.dgj.entity.common.ResponsePage
import com.talnevel.dgj.entity.request.TransferHistoryRequest
import com.talnevel.dgj.entity.response.TransferHistoryInfo
import com.talnevel.dgj.service.support.SessionCache
import com.talnevel.dgj.ui.base.UenBaseActivity
import com.talnevel.dgj.util.RequestMetaFactory
import com.talnevel.dgj.util.ext.inflateView
import com.talnevel.dgj.widget.dialog.filter.FilterDialog
import org.jetbrains.anko.dimen
import org.jetbrains.anko.startActivity

class TransferRecordActivity : UenBaseActivity(), View.OnClickListener, RadioGroup.OnCheckedChangeListener, BaseQuickAdapter.OnItemClickListener, TransferRecordContract.View2 {

    companion object

    /**
     * The shown code only ever sets this to 0, so a reply for page 0 replaces the list and a reply
     * for any other page is appended.
     */
    private var pageIndex = 0

    /**
     * Page metadata from the latest successful reply. While it is null, load-more just finishes.
     */
    private var responsePage: ResponsePage? = null

    private var filterDialog: FilterDialog? = null

    private var filterView: View? = null

    private var typeRadioGroup: RadioGroup? = null

    private var cancelButton: TextView? = null

    private var confirmButton: TextView? = null

    private var adapter: TransferRecordAdapter? = null

    private var transferType: String? = null

    /**
     * Direction filter sent with each request: null for all, or "1" or "0" from the radio group.
     */
    private var transferSign: String? = null

    private val presenter: TransferRecordContract.Presenter by lazy {
        TransferHistoryPresenterImpl(this, this)
    }

    private val transferHistoryList = ArrayList<TransferHistoryInfo>()

    override fun getLayoutId() = R.layout.activity_transfer_record

    override fun readIntentExtras() {
        intent?.let {
            transferType = it.getStringExtra("type")
        }
    }

    override fun initViews() {
        // A transferType of "1" picks the first title. Any other value, including a missing extra,
        // picks the second.
        findViewById<TextView>(R.id.tvCenter).text = if (transferType == "1") "调拨记录" else "回调记录"
        findViewById<ImageView>(R.id.ivRight).setImageResource(R.drawable.ic_filter)
        setupRecyclerView()
        loadHistory(0)
    }

    private fun setupRecyclerView() {
        findViewById<RecyclerView>(R.id.rcvTerminal).layoutManager = LinearLayoutManager(this)
        adapter = TransferRecordAdapter(transferHistoryList)
        // The empty view is attached to the RecyclerView's parent, so it shows while
        // transferHistoryList has no rows.
        adapter?.setEmptyView(R.layout.common_view_empty, findViewById<RecyclerView>(R.id.rcvTerminal)?.parent as ViewGroup?)
        findViewById<RecyclerView>(R.id.rcvTerminal).adapter = adapter
    }

    override fun initData() {
        findViewById<ImageView>(R.id.ivRight).setOnClickListener(this)
        findViewById<ImageView>(R.id.ivTransfers).setOnClickListener(this)
        adapter?.setOnItemClickListener(this)
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).apply {
            setOnRefreshListener {
                pageIndex = 0
                loadHistory(pageIndex)
            }
            setOnLoadMoreListener {
                responsePage?.let {
                    // pageNumber is treated as zero-based. With totalPages 3 and pageNumber 1,
                    // page 2 is requested. With pageNumber 2, 3 > 3 is false and load-more ends.
                    if (it.totalPages!! > it.pageNumber!! + 1) {
                        loadHistory(it.pageNumber!! + 1)
                    } else {
                        finishLoadMore()
                    }
                } ?: finishLoadMore()
            }
        }
    }

    private fun loadHistory(page: Int) {
        // Nothing is requested if there is no cached user or its orgId is null.
        SessionCache.INSTANCE.userInfo?.let {
            TransferHistoryRequest(
                    it.result?.orgId ?: return,
                    transferSign,
                    transferType,
                    null).let {
                // Pages are requested 25 records at a time.
                presenter.loadTransferRecords(it, page, 25, false)
            }
        }
    }

    override fun onClick(v: View) {
        when (v) {
            // Filter Dialog
            findViewById<ImageView>(R.id.ivRight) -> {
                toggleFilterDialog()
            }

            findViewById<ImageView>(R.id.ivTransfers) -> {
                startActivity<TransfersObjectActivity>()
            }

            // The cancel and confirm branches can only match after toggleFilterDialog has built
            // the dialog, since both fields are null until then.
            cancelButton -> {
                filterDialog?.apply {
                    if (isShowing)
                        hide()
                }
            }

            confirmButton -> {
                filterDialog?.apply {
                    if (isShowing)
                        hide()
                }
                // Clearing responsePage makes load-more finish at once until the reply arrives.
                // Reloading page pageIndex then replaces the list using the newly chosen
                // transferSign.
                responsePage = null
                loadHistory(pageIndex)
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val title = if (transferType == "1") "调拨单详情" else "回调详情"
        // The title goes under key "0" and the batch under "transfer_batch". position indexes
        // transferHistoryList, the same list the adapter shows.
        startActivity<TransferRecordDetailActivity>(
                "0" to title,
                "transfer_batch" to transferHistoryList[position].allotBatch)
    }

    override fun showLoading() {
        showLoadingDialog()
    }

    override fun hideLoading() {
        dismissLoadingDialog()
    }

    override fun showTransferHistory(response: CommonResponse<ArrayList<TransferHistoryInfo>>?, page: Int) {
        val smartRefreshLayout = findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        // The page number decides which indicator to stop: the first page ends a refresh, and any
        // other page ends a load-more.
        if (page == pageIndex) smartRefreshLayout.finishRefresh()
        else smartRefreshLayout.finishLoadMore()
        response?.apply {
            // Storing the reply's page metadata here is what the load-more listener reads next.
            this@TransferRecordActivity.responsePage = this.page
            if (page == pageIndex) transferHistoryList.clear()
            transferHistoryList.addAll(this.result!!)
            adapter?.notifyDataSetChanged()
        }
    }

    // Ends the pending refresh or load-more as failed
    override fun showRecordCount(page: Int) {
        val smartRefreshLayout = findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        if (page == pageIndex) smartRefreshLayout.finishRefresh(false)
        else smartRefreshLayout.finishLoadMore(false)
    }

    private fun toggleFilterDialog() {
        if (filterDialog == null) {
            // The dialog and its views are built once, on the first toggle, and are reused
            // afterwards.
            filterView = this.inflateView(R.layout.widget_dialog_filter_transfer_record).also {
                bindFilterViews(it)
            }
            // The last argument is the top bar height plus the status bar height.
            filterDialog = FilterDialog(this, filterView!!, dimen(R.dimen.height_top_bar) + RequestMetaFactory.INSTANCE.getStatusBarHeight(this))
        }
        filterDialog?.apply {
            if (isShowing) {
                hide()
            } else {
                showAt(findViewById<RelativeLayout>(R.id.rlTopBar))
            }
        }
    }

    private fun bindFilterViews(view: View?) {
        typeRadioGroup = view?.let { it.findViewById<View>(R.id.rg) as RadioGroup }
        confirmButton = view?.let { it.findViewById<View>(R.id.tvConfirm) as TextView }
        cancelButton = view?.let { it.findViewById<View>(R.id.tvCancel) as TextView }

        typeRadioGroup?.setOnCheckedChangeListener(this)
        confirmButton?.setOnClickListener(this)
        cancelButton?.setOnClickListener(this)
    }

    /**
     * This only records the choice. No request is sent until confirm is pressed.
     */
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        when (checkedId) {
            R.id.rbAll -> {
                transferSign = null
            }

            R.id.rbInput -> {
                transferSign = "1"
            }

            R.id.rbOut -> {
                transferSign = "0"
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (filterDialog != null) {
            if (filterDialog!!.isShowing) filterDialog!!.hide()
        }
    }

    override fun showToast(msg: String?) {
        msg?.let {
            Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
        }
    }
}
