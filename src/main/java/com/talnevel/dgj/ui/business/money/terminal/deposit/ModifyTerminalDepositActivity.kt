/*
 * Lists an organisation's terminals page by page with filters, lets the user select terminals, and
 * submits a deposit change for the selected ones. Startup reads the intent, requests the first
 * page, the activity list and the org data through the presenter, which answers through the
 * DepositView callbacks below. Selected terminals are tracked by checkedTerminals, checkedDevNos
 * and checkedCount together, and every selection path (row checkbox, select-all, load-more while
 * all are selected, search result) updates all three. Confirm sends the selected device numbers.
 * The reply opens a bottom sheet of entries, then a second sheet of deposit stages, and OK there
 * calls changeActivity with the chosen stage and the devNos.
 */
package com.talnevel.dgj.ui.business.money.terminal.deposit

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.talnevel.dgj.R
import com.talnevel.dgj.adapter.TerminalModifyAdapter
import com.talnevel.dgj.entity.common.CommonOrgIdReq
import com.talnevel.dgj.entity.common.CommonResponse
import com.talnevel.dgj.entity.common.ResponsePage
import com.talnevel.dgj.entity.request.ChangeActivityRequest
import com.talnevel.dgj.entity.request.GetActivityByDevNoRequest
import com.talnevel.dgj.entity.request.GetActivityDevListRequest
import com.talnevel.dgj.entity.request.TerminalActivitiesRequest
import com.talnevel.dgj.entity.response.DepositDTOListItem
import com.talnevel.dgj.entity.response.ModifyTerminalsActivityResponse
import com.talnevel.dgj.entity.response.ModifyTerminalsAllResponse
import com.talnevel.dgj.entity.response.TerminalActivitiesResponse
import com.talnevel.dgj.entity.response.TerminalType
import com.talnevel.dgj.ui.base.UenBaseActivity
import com.talnevel.dgj.ui.business.home.statistical.MachinesDetailsActivity
import com.talnevel.dgj.ui.business.money.terminal.transfer.TerminalActivityFilter
import com.talnevel.dgj.ui.business.money.terminal.transfer.TerminalTypeFilterDialog
import com.talnevel.dgj.util.RequestMetaFactory
import com.talnevel.dgj.util.ext.ViewUtils
import com.talnevel.dgj.widget.dialog.BottomDialog
import kotlinx.android.synthetic.main.activity_terminal_modify_deposit.*
import org.jetbrains.anko.dimen

/**
 * Serves as its own click listener, adapter child-click listener and the presenter's view, so
 * every presenter result comes back through the overrides below.
 */
class ModifyTerminalDepositActivity  : UenBaseActivity(), View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener, DepositContract.DepositView{
    /**
     * Built on first use, which is the fetchTerminals call in initViews.
     */
    private val presenter: DepositContract.DepositPresenter by lazy { DepositPresenter(this, this) }
    /**
     * Rows shown by the adapter. The list is always changed in place (clear, addAll) and followed
     * by a notify call, never reassigned.
     */
    private val terminals = ArrayList<ModifyTerminalsActivityResponse>()
    /**
     * Selected rows; kept in step with checkedDevNos, which is the lookup used to skip duplicates
     * and to re-mark rows after a reload.
     */
    private val checkedTerminals = ArrayList<ModifyTerminalsActivityResponse>()
    /**
     * Because selection is keyed by devNo, it survives refreshes, filter changes and paging:
     * showActivityResult re-checks any incoming row whose devNo is here.
     */
    private val checkedDevNos = HashSet<String>()
    /**
     * Holds a fixed first entry, so a size of 1 means no activities have arrived; server data is
     * appended after it.
     */
    private var activities = arrayListOf(TerminalActivitiesResponse("", "全部机具活动", null, true))
    /**
     * Entry 0 has a null deviceTypeId; choosing it in the type filter clears the type and the
     * number range.
     */
    private var terminalTypes = arrayListOf(TerminalType(null, "", true))
    private var terminalTypeCache = arrayListOf<TerminalType>()
    private var jumpType : String? = ""
    /**
     * The last page info from the server. Null also acts as a flag: fetchTerminals re-reads the
     * range text fields only while this is null, so each filter action sets it to null first.
     */
    private var page : ResponsePage? = null
    /**
     * Only ever 0 here; a result whose requested page equals it is treated as a refresh, any other
     * as load-more.
     */
    private var currentPage = 0
    private var terminalAdapter: TerminalModifyAdapter? = null
    /**
     * Equals checkedDevNos.size whenever each path adds or removes in step; shown in
     * tvTerminalCheckedNumByFree.
     */
    private var checkedCount = 0
    /**
     * Set by the select-all toggle and cleared whenever a first page replaces the list; while set,
     * load-more pages arrive already selected.
     */
    private var allChecked = false
    /**
     * Position chosen in the first deposit sheet; reset to 0 each time that sheet opens.
     */
    var currentIndex= 0

    override fun getLayoutId(): Int {
        return R.layout.activity_terminal_modify_deposit
    }
    private var orgId : String?=null
    private var activityNo : String? = null
    private var deviceTypeId : String? = null
    private var filterStart :String? = null
    private var filterEnd : String? = null
    private var bindStatus :String? = null
    private var title :String? = null
    /**
     * All three filter popups get the same height: top bar height plus status bar height plus the
     * 48dp dimension.
     */
    private val terminalActivityFilter: TerminalActivityFilter by lazy {
        val namePopupHeight = dimen(R.dimen.height_top_bar)+ RequestMetaFactory.INSTANCE.getStatusBarHeight(this)+ dimen(R.dimen.dp_48)//popupHeight
        com.talnevel.dgj.ui.business.money.terminal.transfer.TerminalActivityFilter(this,namePopupHeight)
    }
    private val terminalTypeFilter: TerminalTypeFilterDialog by lazy {
        val namePopupHeight = dimen(R.dimen.height_top_bar)+ RequestMetaFactory.INSTANCE.getStatusBarHeight(this)+ dimen(R.dimen.dp_48)//popupHeight
        com.talnevel.dgj.ui.business.money.terminal.transfer.TerminalTypeFilterDialog(this, namePopupHeight)
    }
    private val terminalModelsTypeFilter: TerminalTypeFilterDialog by lazy {
        val namePopupHeight = dimen(R.dimen.height_top_bar)+ RequestMetaFactory.INSTANCE.getStatusBarHeight(this)+ dimen(R.dimen.dp_48)//popupHeight
        com.talnevel.dgj.ui.business.money.terminal.transfer.TerminalTypeFilterDialog(this, namePopupHeight)
    }

    /**
     * bindStatus stays null unless only_show_unbind is true; it is then sent with every list
     * request.
     */
    override fun readIntentExtras() {
        intent?.let {
            orgId = it.getStringExtra("org_id")
            if (it.getBooleanExtra("only_show_unbind",false)){
                bindStatus = "0"
            }
            title = it.getStringExtra("title")
            jumpType = it.getStringExtra("jump_type")
        }
    }

    /**
     * The RecyclerView is set up before the orgId check, and without an orgId the screen closes
     * before any request is sent.
     */
    override fun initViews() {
        tvCenter.text = title ?: "选择要修改押金的机具"
        ivRight.setImageResource(R.drawable.ic_terminal_filter_search)
        setupRecyclerView()//初始化RecyclerView
        if (orgId.isNullOrEmpty()){
            Toast.makeText(application, "机构信息为空", Toast.LENGTH_SHORT).show()
            finish()
            return
        }

        fetchTerminals(0)
        orgId?.let {
            val request = TerminalActivitiesRequest(it, "12")//机具活动
            presenter.getTerminalActivities(request)
            val orgIdReq = CommonOrgIdReq(it)
            presenter.fetchOrgId(orgIdReq)
        }
    }

    /**
     * The empty view is attached to the RecyclerView's parent. Checkbox changes arrive with the
     * row index and go to updateTerminalChecked.
     */
    private fun setupRecyclerView() {
        tRecyclerView.layoutManager = LinearLayoutManager(this)
        terminalAdapter = TerminalModifyAdapter(terminals)
        terminalAdapter?.setEmptyView(R.layout.common_view_empty, tRecyclerView?.parent as ViewGroup?)
        terminalAdapter?.setListener(object : TerminalModifyAdapter.OnItemCheckedListener {
            override fun onItemChecked(index: Int, checked: Boolean) {
                updateTerminalChecked(index, checked)
            }
        })
        tRecyclerView.adapter = terminalAdapter
    }

    /**
     * Registering the filter listeners here creates both lazy filter popups.
     */
    override fun initData() {
        tvAllActivity.setOnClickListener(this)
        tvAllType.setOnClickListener (this)
        tvCheckAll.setOnClickListener(this)
        ivRight.setOnClickListener(this)
        tvFilter.setOnClickListener(this)

        btnConfirm.setOnClickListener(this)
        terminalAdapter?.setOnItemChildClickListener(this)
        refreshLayout.setOnRefreshListener(object : com.scwang.smartrefresh.layout.listener.OnRefreshListener {
            override fun onRefresh(layout: RefreshLayout) {
                // Pull-to-refresh always asks for page 0. page is not cleared, so the range values
                // cached by the last filter action are reused, and newly typed bounds take effect
                // only after tvFilter or a filter choice.
                currentPage = 0
                fetchTerminals(currentPage)
            }
        })
        refreshLayout.setOnLoadMoreListener(object : com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {
            override fun onLoadMore(layout: RefreshLayout) {
                page?.also {
                    // pageNumber is compared as zero-based. With totalPages 3: at pageNumber 0, 3
                    // > 1 loads page 1; at pageNumber 2, 3 > 3 fails and load-more just finishes.
                    // With no page yet it also just finishes.
                    if (it.totalPages!! > it.pageNumber!!+1){
                        fetchTerminals(it.pageNumber!!+1)
                        return
                    }
                }
                refreshLayout.finishLoadMore()
            }
        })
        terminalActivityFilter.setListener(object : TerminalActivityFilter.OnCheckListener {
            // A negative index applies no activity, but the list is still reloaded from page 0
            // with the range fields re-read.
            override fun check(index: Int) {
                tvAllActivity.isActivated = false
                if (index > -1) {
                    activityNo = activities[index].activityNo
                    tvAllActivity.text = activities[index].activityName
                }
                page = null
                fetchTerminals(currentPage)
            }
        })
        terminalTypeFilter.checkedListener = (object : TerminalTypeFilterDialog.OnTerminalTypeCheckedListener {
            // An index above 0 picks a real type and reveals the number-range inputs. Index 0
            // clears the type and also empties and hides the range, so a range only applies
            // together with a specific type. A negative index only reloads.
            override fun check(index: Int) {
                tvAllType.isActivated = false
                if (index > 0) {
                    ViewUtils.show(llTerminalNoFilter)
                    deviceTypeId = terminalTypes[index].deviceTypeId
                    tvAllType.text = terminalTypes[index].deviceTypeName
                }else if (index > -1) {
                    deviceTypeId =  terminalTypes[index].deviceTypeId
                    tvAllType.text = terminalTypes[index].deviceTypeName
                    ViewUtils.hide(llTerminalNoFilter)
                    etFilterStart.setText("")
                    etFilterEnd.setText("")
                    filterStart = null
                    filterEnd = null
                }
                page = null
                fetchTerminals(currentPage)
            }
        })
    }
    override fun onClick(v: View?) {
        when (v) {
            // Request code 200 is matched in onActivityResult, which adds the returned terminal to
            // the selection.
            ivRight -> org.jetbrains.anko.internals.AnkoInternals.internalStartActivityForResult(this, MachinesDetailsActivity::class.java, 200, arrayOf())
            tvAllActivity -> showActivityFilter()//活动过滤
            tvAllType -> showTypeFilter()//类型过滤
            tvFilter -> {//搜索
                // Clearing page makes fetchTerminals read the range fields again.
                page = null
                fetchTerminals(currentPage)
            }
            // Toggles selection for the loaded rows only, skipping devNos already held. Example:
            // 25 rows loaded with 3 already selected, count goes from 3 to 25. Deselecting removes
            // only loaded rows, so a terminal added from search but not in the list stays
            // selected.
            tvCheckAll -> {//全选
                btnConfirm.isEnabled =true
                tvCheckAll.text = if (allChecked) "" else ""
                allChecked = !allChecked
                terminals.forEach {
                    it.checked = allChecked
                    if (it.checked) {
                        if (!checkedDevNos.contains(it.devNo)){
                            checkedTerminals.add(it)
                            checkedDevNos.add(it.devNo)
                            checkedCount += 1
                        }
                    } else if (checkedDevNos.contains(it.devNo)) {
                        checkedTerminals.remove(it)
                        checkedDevNos.remove(it.devNo)
                        checkedCount -= 1
                    }
                }
                tvTerminalCheckedNumByFree.text = checkedCount.toString()
                terminalAdapter?.notifyDataSetChanged()
            }
            btnConfirm ->{
                // With nothing selected no request is sent. Otherwise the presenter answers
                // through showTerminals.
                if (checkedDevNos.isEmpty()){
                    Toast.makeText(this, "", Toast.LENGTH_SHORT).show()
                    return
                }
                val list = checkedDevNos.toList()
                orgId?.let {
                    presenter.getActivityByDevNo(GetActivityByDevNoRequest(it,list))
                }

            }
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {

    }

    /**
     * Reply to getActivityByDevNo; it opens the first selection sheet.
     */
    override fun showTerminals(data: ArrayList<ModifyTerminalsAllResponse>) {
        showDepositDialog(data)
    }

    /**
     * Since currentIndex starts at 0, OK without a tap uses the first entry. Tapping an entry
     * moves the check mark, opens the stage sheet for it and closes this sheet at once.
     */
    private fun showDepositDialog(depositList:ArrayList<ModifyTerminalsAllResponse>){
        currentIndex = 0
        BottomDialog(this@ModifyTerminalDepositActivity, R.layout.widget_dialog_filter_terminal_deposit_activity, R.style.shwoBottonDialog)
                .configure {
                    dialog, dialogView ->

                    dialogView.findViewById<RecyclerView>(R.id.rvDeposit)?.let {
                        it.layoutManager = LinearLayoutManager(this@ModifyTerminalDepositActivity)
                    }
                    val depositAdapter = DepositListAdapter(depositList)
                    dialogView.findViewById<RecyclerView>(R.id.rvDeposit)?.let {
                        it.adapter = depositAdapter
                    }
                    depositAdapter.setOnItemClickListener { adapter, clickView, position ->
                        if (currentIndex >= 0) {
                            depositList[currentIndex].check = false
                        }
                        depositList[position].check = true
                        currentIndex = position
                        depositAdapter?.notifyDataSetChanged()
                        showDepositStageDialog(depositList[currentIndex])
                        dialog.dismiss()
                    }

                    val cancel = dialogView.findViewById<TextView>(R.id.wheel_id_title_bar_cancel)
                    val ok = dialogView.findViewById<TextView>(R.id.wheel_id_title_bar_ok)
                    cancel.setOnClickListener {
                        dialog.dismiss()
                    }
                    ok.setOnClickListener {
                        showDepositStageDialog(depositList[currentIndex])
                        dialog.dismiss()
                    }
                }.show()
    }

    /**
     * Reuses the same sheet layout for the stages of the chosen entry. currentStage is local to
     * each sheet and starts at 0, so OK without a tap submits the first stage.
     */
    private fun showDepositStageDialog(stageResponse: ModifyTerminalsAllResponse){
        BottomDialog(this@ModifyTerminalDepositActivity, R.layout.widget_dialog_filter_terminal_deposit_activity, R.style.shwoBottonDialog)
                .configure {
                    dialog, dialogView ->

                    dialogView.findViewById<RecyclerView>(R.id.rvDeposit)?.let {
                        it.layoutManager = LinearLayoutManager(this@ModifyTerminalDepositActivity)
                    }
                    val depositList = stageResponse.depositDTOList as ArrayList<DepositDTOListItem>

                    val numberAdapter = DepositListNumberAdapter(depositList)
                    dialogView.findViewById<RecyclerView>(R.id.rvDeposit)?.let {
                        it.adapter = numberAdapter
                    }
                    var currentStage= 0
                    numberAdapter.setOnItemClickListener { adapter, clickView, position ->
                        if (currentStage >= 0) {
                            depositList[currentStage].check = false
                        }
                        depositList[position].check = true
                        currentStage = position
                        numberAdapter?.notifyDataSetChanged()
                    }

                    val cancel = dialogView.findViewById<TextView>(R.id.wheel_id_title_bar_cancel)
                    val ok = dialogView.findViewById<TextView>(R.id.wheel_id_title_bar_ok)
                    cancel.setOnClickListener {
                        dialog.dismiss()
                    }
                    // The request takes the activity number and stage from the chosen stage item,
                    // and the device numbers as selected when OK is tapped.
                    ok.setOnClickListener {
                        val depositStage = depositList[currentStage]

                        val list = checkedDevNos.toList()
                        presenter.changeActivity(ChangeActivityRequest(orgId!!,depositStage.activityNo!!,depositStage.depositStage!!,list))
                        dialog.dismiss()
                    }
                }.show()
    }


    override fun showLoading() {
        showLoadingDialog()
    }

    override fun hideLoading() {
        dismissLoadingDialog()
    }

    /**
     * Appended after entry 0, so the fixed first type keeps its index.
     */
    override fun showTerminalTypes(data: ArrayList<TerminalType>) {
        terminalTypes.addAll(data)
    }

    /**
     * Both the refresh and load-more spinners finish even when the response is null; the list is
     * then left unchanged.
     */
    override fun showActivityResult(response: CommonResponse<ArrayList<ModifyTerminalsActivityResponse>>?, requestedPage: Int) {

        if (requestedPage == currentPage)
            refreshLayout.finishRefresh()
        else
            refreshLayout.finishLoadMore()

        response?.also {
            this.page = it.page
            var result = it.result
            // Restores check marks on incoming rows that are already selected, so a reload does
            // not drop visible selection.
            result?.forEach {
                if (checkedDevNos.contains(it.devNo))
                    it.checked = true
            }
            // A first page replaces the list and ends select-all mode; the count and selection
            // sets are left as they are.
            if (requestedPage == currentPage) {
                terminals.clear()
                terminals.addAll(result as ArrayList<ModifyTerminalsActivityResponse>)
                allChecked = false
                tvCheckAll.text = ""
            } else {
                // Example: select-all on a 25-row first page gives count 25; loading a second page
                // of 25 adds all of them, giving 50.
                if (allChecked) {//上一页已全选，继续全选当前页
                    result?.forEach {
                        it.checked = true
                        if (!checkedDevNos.contains(it.devNo)) {
                            checkedTerminals.add(it)
                            checkedDevNos.add(it.devNo)
                            checkedCount += 1
                        }
                    }
                }
                terminals.addAll(result as ArrayList<ModifyTerminalsActivityResponse>)
                if (allChecked) {
                    tvTerminalCheckedNumByFree.text = checkedCount.toString()
                }
            }
            terminalAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Appended after the fixed first entry, which showActivityFilter relies on.
     */
    override fun showActivities(data: ArrayList<TerminalActivitiesResponse>) {
        activities.addAll(data)
    }

    /**
     * Ends the spinner for the request that failed, using the library's success flag set to false.
     */
    override fun showSelectedIndex(requestedPage: Int) {
        if (requestedPage == currentPage)
            refreshLayout.finishRefresh(false)
        else
            refreshLayout.finishLoadMore(false)
    }

    override fun showToast(s: String?) {
        if (s != null) {
            Toast.makeText(this, s, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The parameter is the page to request; this.page is the cached server page info.
     */
    private fun fetchTerminals(page: Int) {
        if (this.page == null) {
            // Spaces are stripped and an empty field becomes null. If only one bound is filled,
            // e.g. start 100 and end blank, a toast is shown and no request is sent.
            filterStart = etFilterStart.text.trim().toString().replace(" ", "")
            filterEnd = etFilterEnd.text.trim().toString().replace(" ", "")
            if (filterStart?.isEmpty() == true)
                filterStart = null
            if (filterEnd?.isEmpty() == true)
                filterEnd = null
            if (filterStart != null != (filterEnd != null)) {
                Toast.makeText(this, "", Toast.LENGTH_SHORT).show()
                return
            }
        }
        var terminalType :String?=null
        // With both bounds set, terminalType is sent and load-more is turned off; otherwise
        // load-more is turned back on.
        if (filterStart != null && filterEnd != null) {
            terminalType = ""
            refreshLayout.setEnableLoadMore(false)
        } else
            refreshLayout.setEnableLoadMore(true)
        orgId?.let {
            // Requests the given page with a page size of 25 and every active filter; nulls mean
            // no filter on that field.
            presenter.getActivityDevList(GetActivityDevListRequest(it,deviceTypeId,activityNo,filterStart,filterEnd,bindStatus,terminalType),page, 25, false)
        }
    }

    /**
     * A size of 1 means only the fixed first entry exists. The activated state marks the tab while
     * the popup is open and is cleared in the filter listener.
     */
    private fun showActivityFilter() {
        if (activities.size <= 1) {
            Toast.makeText(this, "未获取到机具活动信息", Toast.LENGTH_SHORT).show()
            return
        }

        tvAllActivity.isActivated =true
        terminalActivityFilter.setData(activities)
        terminalActivityFilter.showAt(tvAllActivity)
    }

    /**
     * Same check as for activities: a size of 1 means no terminal types have arrived yet.
     */
    private fun showTypeFilter() {
        if (terminalTypes.size <= 1) {
            Toast.makeText(this, "", Toast.LENGTH_SHORT).show()
            return
        }

        tvAllType.isActivated =true
        terminalTypeFilter.updateData(terminalTypes)
        terminalTypeFilter.showAt(tvAllType)
    }

    /**
     * Checking a devNo that is already selected changes nothing. Unchecking removes the matching
     * item from checkedTerminals by devNo, then the devNo and one from the count. The count label
     * is updated in every case.
     */
    private fun updateTerminalChecked(index: Int, checked: Boolean) {
        if (checked) {
            if (checkedDevNos.contains(terminals[index].devNo))
                return
            checkedTerminals.add(terminals[index])
            checkedDevNos.add(terminals[index].devNo)
            checkedCount += 1
        } else if (checkedDevNos.contains(terminals[index].devNo)) {
            var found = -1
            checkedTerminals.forEachIndexed { i, it ->
                if (it.devNo == terminals[index].devNo)
                    found = i
            }
            if (found >= 0)
                checkedTerminals.removeAt(found)
            checkedDevNos.remove(terminals[index].devNo)
            checkedCount -= 1
        }
        tvTerminalCheckedNumByFree.text = checkedCount.toString()
    }

    /**
     * Only an OK result for request 200 with a terminal not yet selected is used. It is added to
     * the selection, and if the same devNo is in the loaded list, that row takes the terminal's
     * checked flag and is redrawn; the return stops the scan at the first match.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 200) {
            if (resultCode == Activity.RESULT_OK) {
                val terminal = data?.getParcelableExtra<ModifyTerminalsActivityResponse>("search_terminal")
                if (terminal != null && !checkedDevNos.contains(terminal.devNo)) {
                    checkedTerminals.add(terminal)
                    checkedDevNos.add(terminal.devNo)
                    checkedCount += 1
                    tvTerminalCheckedNumByFree.text = checkedCount.toString()
                    terminals.forEachIndexed { index, it ->
                        if (it.devNo == terminal.devNo) {
                            it.checked = terminal.checked
                            terminalAdapter?.notifyItemChanged(index)
                            return
                        }
                    }
                }
            }
        }
    }

    /**
     * Closes both filter popups together with the screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        terminalActivityFilter.hide()
        terminalTypeFilter.hide()
    }

    companion object
}
