/*
 * Shows a paged, expandable list of terminals for one institution, with summary counts above it
 * and a filter dialog for choosing an order type. The institution comes from the launching intent
 * or from the picker result, and loadTerminals passes it to the presenter, which replies through
 * onTerminalListLoaded, onTerminalDetailsLoaded and onTerminalListError. pageNo is only ever set
 * to 0, so a callback whose page number equals it is treated as a refresh and replaces the list,
 * and any other page is treated as load-more and appended.
 */
package com.talnevel.dgj.ui.business.service.terminal

import android.content.Intent
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.talnevel.dgj.R
import com.talnevel.dgj.adapter.TerminalInfoAdapter
import com.talnevel.dgj.adapter.TerminalTypeAdapter
import com.talnevel.dgj.entity.common.CommonResponse
import com.talnevel.dgj.entity.common.ResponsePage
import com.talnevel.dgj.entity.response.TerminalDetails
import com.talnevel.dgj.entity.response.TerminalDetailsResponse
import com.talnevel.dgj.ui.base.UenBaseActivity
import com.talnevel.dgj.ui.institutions.QueryInstitutionsActivity
import com.talnevel.dgj.util.ext.getColor
import com.talnevel.dgj.util.ext.inflateView
import com.talnevel.dgj.widget.dialog.filter.FilterDialog
import kotlinx.android.synthetic.main.activity_terminal_expandable.*
import org.jetbrains.anko.startActivityForResult

class TerminalExpandableActivity : UenBaseActivity(), View.OnClickListener, TerminalContract.View2 {
    override fun getLayoutId(): Int = R.layout.activity_terminal_expandable

    /**
     * Created in initViews, so it must be set before loadTerminals runs or the requests are
     * skipped through the safe calls.
     */
    private var presenter: TerminalContract.Presenter? = null

    /**
     * 筛选框
     */
    private var typeRecyclerView: RecyclerView? = null
    private var typeAdapter: TerminalTypeAdapter? = null

    private var resetView: TextView? = null

    private var filterDialog: FilterDialog? = null
    private var filterView: View? = null
    private var confirmView: TextView? = null

    /**
     * First-page index. Result and error callbacks compare against it to tell a refresh from a
     * load-more.
     */
    private var pageNo: Int = 0

    /**
     * 所属机构id
     */
    private var orgId: String? = null

    /**
     * 所属机构名称
     */
    private var orgName: String? = null

    /**
     * 所属机构编号
     */
    private var orgNo: String? = null

    /**
     * 所属机构类型
     */
    private var relationType: String? = null
    /**
     * Replaced on each first-page load and indexed by the row-toggle listener using the adapter
     * position.
     */
    private var terminals: List<TerminalDetails> = ArrayList()
    private var terminalAdapter: TerminalInfoAdapter? = null
    /**
     * Paging info from the last successful response. It stays null until one arrives, and while
     * null, load-more finishes at once.
     */
    private var page: ResponsePage? = null
    /**
     * Order type sent with both requests. It is set to position+1 by the filter grid and restored
     * to "1" by resetFilter.
     */
    private var orderType: String = "1"

    /**
     * Missing extras leave the fields null, so the labels stay empty and loadTerminals sends no
     * request.
     */
    override fun readIntentExtras() {
        val intent = intent
        intent?.let {
            orgId = intent.getStringExtra("orgId")
            orgNo = intent.getStringExtra("orgNo")
            orgName = intent.getStringExtra("orgName")
            relationType = intent.getStringExtra("relationType")
        }

        tvOrgName?.text = orgName
        tvOrgNumber?.text = orgNo
    }

    override fun initViews() {
        tvRight?.text = ""
        tvRight?.setTextColor(getColor(R.color.colorAccent))

        // Must come before loadTerminals on the last line of this method, because presenter is
        // null until here.
        presenter = TerminalPresenterImpl(this, this)

        recyclerView?.layoutManager = LinearLayoutManager(this.applicationContext)
        terminalAdapter = TerminalInfoAdapter(terminals)
        // The empty view is attached through the RecyclerView's parent, so the cast assumes that
        // parent is a ViewGroup.
        terminalAdapter?.setEmptyView(R.layout.common_view_empty, recyclerView?.parent as ViewGroup?)
        recyclerView?.adapter = terminalAdapter

        // Initial load with the loading dialog, starting from page 0.
        loadTerminals(pageNo, true)
    }

    override fun initData() {
        tvRight?.setOnClickListener(this)
        rlOrg?.setOnClickListener(this)

        refreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Pull-to-refresh goes back to page 0 without the loading dialog.
                pageNo = 0
                loadTerminals(pageNo, false)
            }
        })

        refreshLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(layout: RefreshLayout) {
                if (page == null) {
                    refreshLayout.finishLoadMore()
                } else {
                    // Example: with totalPages 3 and pageNumber 1, 3 > 2 holds and page 2 is
                    // requested. With pageNumber 2, 3 > 3 fails and loading just finishes.
                    val totalPage = page?.totalPages!!
                    val pageNumber = page?.pageNumber!!
                    if (totalPage > pageNumber + 1) {
                        loadTerminals(pageNumber + 1, false)
                    } else {
                        refreshLayout.finishLoadMore()
                    }
                }
            }
        })

        terminalAdapter?.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {

            override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View, position: Int) {
                if (view.id == R.id.rlFather) {
                    // Guards the index into terminals when a click arrives while the list is
                    // empty.
                    if (terminals.isNotEmpty()) {
                        val terminal = terminals[position]
                        // Flips the row's expanded flag and rebinds only that position.
                        terminal.isShowData = !terminal.isShowData

                        adapter?.notifyItemChanged(position)
                    }
                }
            }
        })
    }

    override fun onClick(view: View?) {
        when (view) {
            tvRight -> showFilterDialog()
            rlOrg -> {
                // 选择机构
                startActivityForResult<QueryInstitutionsActivity>(REQUEST_CODE_SELECT_ORGAN)
            }
            // Confirm hides the dialog and reloads from page 0 with the orderType chosen in the
            // grid.
            confirmView -> {
                filterDialog?.let {
                    if (it.isShowing()) {
                        it.hide()
                    }
                }
                pageNo = 0
                loadTerminals(pageNo, true)
            }
            resetView -> resetFilter()
        }
    }

    /**
     * Puts the grid back on its first entry and orderType back on "1", the value that position 0
     * maps to. It does not reload the list.
     */
    private fun resetFilter() {
        typeAdapter?.setSelectedPosition(0)
        orderType = "1"
    }

    /**
     * 查询终端信息
     */
    private fun loadTerminals(pageNo: Int, showDialog: Boolean) {
        if (null != relationType && orgId != null) {
            // Requests pages of 15. The list request honours showDialog, but the totals request
            // always asks for the dialog.
            presenter?.terminalInfoList(relationType!!, orgId!!, orderType, pageNo, 15, showDialog)
            presenter?.terminalInfoTotal(relationType!!, orgId!!, orderType, true)
        }
    }

    private fun showFilterDialog() {
        // The dialog and its views are built once on first open and reused afterwards.
        if (filterDialog == null) {
            filterView = inflateView(R.layout.widget_dialog_filter_terminal_information)

            bindFilterViews(filterView)

            filterDialog = FilterDialog(this, filterView!!)
        }

        filterDialog?.let {
            if (it.isShowing()) {
                // Tapping the top-right button while the dialog is open clears the selection
                // without reloading the list.
                resetFilter()
                it.hide()
            } else {
                it.showAt(rlTopBar)
            }
        }
    }

    private fun bindFilterViews(view: View?) {
        // If view is null, all three fields stay null and their listeners are never set.
        typeRecyclerView = view?.let { it.findViewById<View>(R.id.rvTerminalType) as RecyclerView }
        confirmView = view?.let { it.findViewById<View>(R.id.tvConfirm) as TextView }
        resetView = view?.let { it.findViewById<View>(R.id.tvReset) as TextView }

        confirmView?.setOnClickListener(this)
        resetView?.setOnClickListener(this)

        setupTypeList()
    }

    private fun setupTypeList() {
        typeRecyclerView?.layoutManager = GridLayoutManager(applicationContext, 3)

        // Five types by default, plus a sixth when relationType is "01". The list is built once
        // with the dialog, so the relationType at first open decides the count.
        val types = arrayListOf("", "", "", "", "")
        if (relationType == "01") {
            types.add("")
        }
        typeAdapter = TerminalTypeAdapter(types)
        typeRecyclerView?.adapter = typeAdapter

        typeAdapter?.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View, position: Int) {
                // Position 0 gives "1" and position 5 gives "6". The choice only takes effect
                // after confirm.
                orderType = (position+1).toString()
                typeAdapter?.setSelectedPosition(position)
            }

        })
    }


    /**
     * Picking the same orgId again does nothing. A different one replaces all four institution
     * fields and reloads from page 0.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == REQUEST_CODE_SELECT_ORGAN && resultCode == RESULT_OK) {
            if (data != null && orgId != data.getStringExtra("orgId")) {
                orgId = data.getStringExtra("orgId")
                orgName = data.getStringExtra("orgName")
                orgNo = data.getStringExtra("orgNo")
                relationType = data.getStringExtra("relationType")

                tvOrgName?.text = orgName
                tvOrgNumber?.text = orgNo

                pageNo = 0
                loadTerminals(pageNo,true)
            }
        }
    }

    override fun showLoading() {
        showLoadingDialog()
    }

    override fun hideLoading() {
        dismissLoadingDialog()
    }

    /**
     * A failed first page ends the refresh indicator as failed, and any other page ends the
     * load-more indicator as failed.
     */
    override fun onTerminalListError(pageNumber: Int) {
        if (pageNumber == pageNo) {
            refreshLayout.finishRefresh(false)
        } else {
            refreshLayout.finishLoadMore(false)
        }
    }

    /**
     * Hides the filter dialog if it is still showing when the activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        filterDialog?.let {
            if (it.isShowing()) {
                it.hide()
            }
        }
    }

    /**
     * Indicators are finished before the null checks, so a null response or result still stops the
     * spinner but leaves page and the list unchanged.
     */
    override fun onTerminalListLoaded(response: CommonResponse<out List<TerminalDetails>>?, pageNumber: Int) {
        if (pageNumber == pageNo) {
            refreshLayout.finishRefresh()
        } else {
            refreshLayout.finishLoadMore()
        }
        if (response != null) {
            val result = response.result
            if (result != null) {
                page = response.page

                if (pageNumber == pageNo) {
                    terminals = result
                    terminalAdapter?.setNewData(terminals)
                } else {
                    terminalAdapter?.addData(result)
                }
            }
        }
    }

    /**
     * Fills the four summary labels, with the added counts shown behind a "+" sign.
     */
    override fun onTerminalDetailsLoaded(response: CommonResponse<TerminalDetailsResponse>?) {
       if (response != null) {
           val details = response.result
           if (details != null) {
               myTerminal?.text = "${details.myTerminal}"
               myNewTerminal?.text = "+${details.addMyTerminal}"
               terminalTotalNumber?.text = "${details.terminalTotal}"
               terminalNewTotalNumber?.text = "+${details.addTerminalTotal}"
           }
       }
    }

    /**
     * Null messages are ignored.
     */
    override fun showToast(message: String?) {
        message?.let {
            val toast = Toast.makeText(this, message, Toast.LENGTH_SHORT)
            toast.show()
        }
    }

    companion object {
        /**
         * Passed to the institution picker and matched in onActivityResult.
         */
        private const val REQUEST_CODE_SELECT_ORGAN = 100
    }
}
