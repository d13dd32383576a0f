/*
 * Lets the user pick terminals of one organization from a paged, filterable list and returns the
 * picks to the caller. The org id from the intent drives every request. The presenter calls back
 * into the show* methods, which fill the list and the activity and type filter sources. Picks are
 * kept across pages, filter changes and search results in checkedTerminals, checkedDevNos and
 * checkedCount. Every path that checks or unchecks a terminal must update all three together.
 * Confirming returns checkedTerminals under "terminal_list".
 */
package com.talnevel.dgj.ui.business.money.terminal.transfer

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.chad.library.adapter.base.BaseQuickAdapter
import com.talnevel.dgj.R
import com.talnevel.dgj.adapter.TerminalSelectAdapter
import com.talnevel.dgj.entity.common.CommonOrgIdReq
import com.talnevel.dgj.entity.common.CommonResponse
import com.talnevel.dgj.entity.common.ResponsePage
import com.talnevel.dgj.entity.request.TerminalActivitiesRequest
import com.talnevel.dgj.entity.request.TerminalsInOrgRequest
import com.talnevel.dgj.entity.response.TerminalActivitiesResponse
import com.talnevel.dgj.entity.response.TerminalType
import com.talnevel.dgj.entity.response.TerminalsInOrgResponse
import com.talnevel.dgj.ui.base.UenBaseActivity
import com.talnevel.dgj.ui.business.home.statistical.MachinesDetailsActivity
import com.talnevel.dgj.util.RequestMetaFactory
import com.talnevel.dgj.util.ext.ViewUtils
import kotlinx.android.synthetic.main.activity_terminal_select.*
import org.jetbrains.anko.dimen
import org.jetbrains.anko.startActivityForResult

/**
 * Implements View2 so presenter results land in the show* methods below.
 */
class TerminalSelectActivity : UenBaseActivity(), View.OnClickListener,
        BaseQuickAdapter.OnItemChildClickListener, TerminalTransferContract.View2 {

    companion object

    private var title: String? = null
    private var orgId: String? = null
    /**
     * Each of these is passed unchanged into TerminalsInOrgRequest.
     */
    private var deviceTypeId: String? = null
    /**
     * Stays null unless the caller asked for unbound terminals only.
     */
    private var bindStatus: String? = null
    private var activityNo: String? = null
    /**
     * Select-all state; it is also applied to pages appended later by load more.
     */
    private var allChecked = false
    /**
     * Serial range bounds; null means no bound, and they are reread from the fields only when page
     * is null.
     */
    private var filterStart: String? = null
    private var filterEnd: String? = null
    private val terminalList = ArrayList<TerminalsInOrgResponse>()
    /**
     * Seeded with an entry whose activityNo is empty, so the popup always offers it in position 0;
     * fetched activities are appended after it.
     */
    private var activityList = arrayListOf(TerminalActivitiesResponse("", "全部机具活动", null, true))
    /**
     * Position 0 has a null deviceTypeId, so picking it clears the type filter.
     */
    private var typeList = arrayListOf(TerminalType(null, "", true))
    /**
     * Paging info of the last response; setting it to null tells loadPage to treat the call as a
     * new query.
     */
    private var page: ResponsePage? = null
    private var adapter: TerminalSelectAdapter? = null
    /**
     * Only ever set to 0 here, so a pageIndex equal to it marks a first-page refresh rather than a
     * load more.
     */
    private var currentPage = 0

    /**
     * Kept equal to checkedDevNos.size by every add and remove path.
     */
    private var checkedCount = 0

    private val presenter: TerminalTransferContract.Presenter by lazy {
        TerminalTransferPresenter(this, this)
    }

    private val terminalActivityFilter: TerminalActivityFilter by lazy {
        // Sum of the top bar height, the status bar height and dp_48, passed to the popup.
        val popupHeight = dimen(R.dimen.height_top_bar) +
                RequestMetaFactory.INSTANCE.getStatusBarHeight(this) +
                dimen(R.dimen.dp_48)
        TerminalActivityFilter(this, popupHeight)
    }

    /**
     * Built like terminalActivityFilter, with the same height sum.
     */
    private val terminalTypeFilter: TerminalTypeFilterDialog by lazy {
        val popupHeight = dimen(R.dimen.height_top_bar) +
                RequestMetaFactory.INSTANCE.getStatusBarHeight(this) +
                dimen(R.dimen.dp_48)
        TerminalTypeFilterDialog(this, popupHeight)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_terminal_select
    }

    override fun readIntentExtras() {
        intent?.let {
            orgId = it.getStringExtra("org_id")
            // Sends bind status "0" with every terminal request.
            if (it.getBooleanExtra("only_show_unbind", false)) {
                bindStatus = "0"
            }
            title = it.getStringExtra("title")
        }
    }

    override fun initViews() {
        tvCenter.text = title ?: ""
        ivRight.setImageResource(R.drawable.ic_terminal_filter_search)

        setupRecyclerView()
        //获取不到机构信息则直接返回
        if (orgId.isNullOrEmpty()) {
            Toast.makeText(application, "机构信息为空", Toast.LENGTH_SHORT).show()
            finish()
            return
        }

        //加载页面
        loadPage(0)

        // These requests run next to the page 0 load; their results arrive later in
        // showTerminalActivities and the other show* callbacks.
        orgId?.let {
            val request = TerminalActivitiesRequest(it)
            presenter.loadTerminalActivities(request)
            presenter.loadOrg(CommonOrgIdReq(it))
        }
    }

    private fun setupRecyclerView() {
        tRecyclerView.layoutManager = LinearLayoutManager(this)
        adapter = TerminalSelectAdapter(terminalList)
        adapter?.setEmptyView(R.layout.common_view_empty, tRecyclerView?.parent as ViewGroup?)
        // Checkbox toggles in rows go through updateCheckedState so the selection sets stay in
        // sync.
        adapter?.setListener(object : TerminalSelectAdapter.OnItemCheckedListener {
            override fun onItemChecked(position: Int, checked: Boolean) {
                updateCheckedState(position, checked)
            }
        })
        tRecyclerView.adapter = adapter
    }

    override fun initData() {

        tvAllActivity.setOnClickListener(this)
        tvAllType.setOnClickListener(this)
        tvCheckAll.setOnClickListener(this)
        ivRight.setOnClickListener(this)
        tvFilter.setOnClickListener(this)
        btnConfirm.setOnClickListener(this)

        adapter?.onItemChildClickListener = this

        // Page 0 replaces the whole list in showTerminalsInOrg rather than appending.
        refreshLayout.setOnRefreshListener {
            currentPage = 0
            loadPage(currentPage)
        }

        refreshLayout.setOnLoadMoreListener {
            page?.let {
                // Page numbers are zero-based: with totalPages 3 and pageNumber 1, page 2 is
                // requested; at pageNumber 2 the load simply ends.
                if (it.totalPages!! > it.pageNumber!! + 1) {
                    loadPage(it.pageNumber!! + 1)
                } else {
                    refreshLayout.finishLoadMore()
                }
            } ?: refreshLayout.finishLoadMore()
        }

        terminalActivityFilter.setListener(object : TerminalActivityFilter.OnCheckListener {
            override fun check(position: Int) {
                tvAllActivity.isActivated = false
                // A negative position keeps the current activity but still reloads.
                if (position > -1) {
                    activityNo = activityList[position].activityNo
                    tvAllActivity.text = activityList[position].activityName
                }
                // Clearing page makes loadPage reread and validate the range fields for the new
                // query.
                page = null
                loadPage(currentPage)
            }
        })

        terminalTypeFilter.checkedListener = (object : TerminalTypeFilterDialog.OnTerminalTypeCheckedListener {
            override fun check(position: Int) {
                tvAllType.isActivated = false
                // Any real type shows the range row; position 0 hides it and clears both bounds so
                // the reload has no range.
                if (position > 0) {
                    ViewUtils.show(llTerminalNoFilter)
                    deviceTypeId = typeList[position].deviceTypeId
                    tvAllType.text = typeList[position].deviceTypeName
                } else if (position > -1) {
                    deviceTypeId = typeList[position].deviceTypeId
                    tvAllType.text = typeList[position].deviceTypeName
                    ViewUtils.hide(llTerminalNoFilter)
                    etFilterStart.setText("")
                    etFilterEnd.setText("")
                    filterStart = null
                    filterEnd = null
                }
                page = null
                loadPage(currentPage)
            }
        })
    }

    override fun onClick(v: View?) {
        when (v) {
            ivRight -> {
                // Request code 200 is what onActivityResult checks for the search result.
                startActivityForResult<MachinesDetailsActivity>(200)
            }
            tvAllActivity -> {
                showActivityPopup()
            }
            tvAllType -> {
                showTypePopup()
            }
            tvFilter -> {
                // Clearing page makes the edited range fields take effect.
                page = null
                loadPage(currentPage)
            }
            tvCheckAll -> {
                tvCheckAll.text = if (!allChecked) "" else ""
                // The toggle only touches terminals already loaded; later pages get it in
                // showTerminalsInOrg.
                allChecked = !allChecked

                for (terminal in terminalList) {
                    terminal.checked = allChecked
                    if (terminal.checked) {
                        // The devNo set keeps a terminal that was already picked on another query
                        // or through search from being counted twice.
                        if (!checkedDevNos.contains(terminal.devNo)) {
                            checkedTerminals.add(terminal)
                            checkedDevNos.add(terminal.devNo)
                            checkedCount++
                        }
                    } else {
                        if (checkedDevNos.contains(terminal.devNo)) {
                            checkedTerminals.remove(terminal)
                            checkedDevNos.remove(terminal.devNo)
                            checkedCount--
                        }
                    }
                }

                tvTerminalCheckedNumByFree.text = checkedCount.toString()
                btnConfirm.isEnabled = checkedCount > 0
                adapter?.notifyDataSetChanged()

            }
            btnConfirm -> {
                val resultIntent = Intent()
                // Includes picks made under earlier filters and from search, not just the visible
                // rows.
                resultIntent.putParcelableArrayListExtra("terminal_list", checkedTerminals)
                setResult(Activity.RESULT_OK, resultIntent)
                finish()
            }
        }
    }

    override fun showLoading() {
        showLoadingDialog()
    }

    override fun hideLoading() {
        dismissLoadingDialog()
    }

    override fun showTerminalTypes(data: ArrayList<TerminalType>) {
        // Appended after the seeded all-types entry.
        typeList.addAll(data)
    }

    override fun showTerminalsInOrg(response: CommonResponse<ArrayList<TerminalsInOrgResponse>>?, pageIndex: Int) {
        // A page 0 response ends the refresh spinner; any other page ends load more.
        if (pageIndex == currentPage) {
            refreshLayout.finishRefresh()
        } else {
            refreshLayout.finishLoadMore()
        }
        response?.let {
            page = it.page
            // Terminals picked earlier come back checked, so picks survive reloads and filter
            // changes.
            it.result?.forEach { terminal ->
                if (checkedDevNos.contains(terminal.devNo)) {
                    terminal.checked = true
                }
            }

            // The first page replaces the list and resets select-all.
            if (pageIndex == currentPage) {
                terminalList.clear()
                terminalList.addAll(it.result.orEmpty())
                tvCheckAll.text = ""
                allChecked = false
            } else {
                // While select-all is on, each appended page is checked and added to the selection
                // as well.
                if (allChecked) {
                    it.result?.forEach { terminal ->
                        terminal.checked = true
                        if (!checkedDevNos.contains(terminal.devNo)) {
                            checkedTerminals.add(terminal)
                            checkedDevNos.add(terminal.devNo)
                            checkedCount++
                        }
                    }
                }

                terminalList.addAll(it.result.orEmpty())

                if (allChecked) {
                    tvTerminalCheckedNumByFree.text = checkedCount.toString()
                    btnConfirm.isEnabled = checkedCount > 0
                }
            }
            adapter?.notifyDataSetChanged()
        }
    }

    override fun showTerminalActivities(data: ArrayList<TerminalActivitiesResponse>) {
        // Appended after the seeded all-activities entry.
        activityList.addAll(data)
    }

    /**
     * Failure callback: it stops the matching spinner and marks the refresh or load more as
     * failed.
     */
    override fun showPageIndex(pageIndex: Int) {
        if (pageIndex == currentPage) {
            refreshLayout.finishRefresh(false)
        } else {
            refreshLayout.finishLoadMore(false)
        }
    }

    /**
     * 加载页面
     * @param pageIndex 页码
     */
    private fun loadPage(pageIndex: Int) {
        // Range fields are read only for a new query; load more reuses the stored bounds, so edits
        // made in the fields between pages do not change the query.
        if (page == null) {
            // Spaces are removed anywhere in the text, e.g. " 12 34 " becomes "1234".
            filterStart = etFilterStart.text.trim().toString().replace(" ", "")
            filterEnd = etFilterEnd.text.trim().toString().replace(" ", "")
            if (filterStart.isNullOrEmpty()) {
                filterStart = null
            }
            if (filterEnd.isNullOrEmpty()) {
                filterEnd = null
            }
            // When exactly one bound is filled, the method returns and no request is sent.
            if ((filterStart != null).xor(filterEnd != null)) {
                //只有一个不为空
                Toast.makeText(this, "", Toast.LENGTH_SHORT).show()
                return
            }
        }
        // When both bounds are set, isFilter is non-null and load more is turned off, so a range
        // query loads a single page.
        val isFilter: String? = if (filterStart != null && filterEnd != null) "" else null
        refreshLayout.setEnableLoadMore(isFilter == null)
        orgId?.let {
            val request = TerminalsInOrgRequest(it, deviceTypeId, activityNo, filterStart, filterEnd, bindStatus, isFilter)
            // Pages hold 25 terminals.
            presenter.loadTerminalsInOrg(request, pageIndex, 25, false)
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {

    }


    // ---------------------------------------------- 筛选弹框 ---------------------------------------------------------------

    private val checkedTerminals = ArrayList<TerminalsInOrgResponse>()
    private val checkedDevNos = HashSet<String>()
    private fun showActivityPopup() {
        // Size 1 means only the seeded entry exists, so nothing has been fetched yet.
        if (activityList.size <= 1) {
            Toast.makeText(this, "未获取到机具活动信息", Toast.LENGTH_SHORT).show()
            return
        }
        tvAllActivity.isActivated = true
        terminalActivityFilter.setData(activityList)
        terminalActivityFilter.showAt(tvAllActivity)
    }

    private fun showTypePopup() {
        // Same check as for activities, against the seeded type entry.
        if (typeList.size <= 1) {
            Toast.makeText(this, "", Toast.LENGTH_SHORT).show()
            return
        }
        tvAllType.isActivated = true
        terminalTypeFilter.updateData(typeList)
        terminalTypeFilter.showAt(tvAllType)
    }

    /**
     * The position indexes terminalList, the list the adapter shows.
     */
    private fun updateCheckedState(position: Int, checked: Boolean) {
        if (checked) {
            // Already picked: it returns before the count text is rewritten, since nothing
            // changed.
            if (!checkedDevNos.contains(terminalList[position].devNo)) {
                checkedTerminals.add(terminalList[position])
                checkedDevNos.add(terminalList[position].devNo)
                checkedCount++
            } else {
                return
            }
        } else {
            if (checkedDevNos.contains(terminalList[position].devNo)) {
                var index = -1
                // The match is by devNo, not by instance, since the stored object may come from an
                // earlier load or from search. The last match wins.
                checkedTerminals.forEachIndexed { idx, terminalsInOrgResponse ->
                    if (terminalsInOrgResponse.devNo == terminalList[position].devNo) {
                        index = idx
                    }
                }
                if (index >= 0) {
                    checkedTerminals.removeAt(index)
                }
                checkedDevNos.remove(terminalList[position].devNo)
                checkedCount--
            }
        }
        tvTerminalCheckedNumByFree.text = checkedCount.toString()
        btnConfirm.isEnabled = checkedCount > 0
    }

    override fun showToast(s: String?) {
        if (s != null) {
            Toast.makeText(this, s, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A terminal from search joins the selection even if it is not in the loaded list.
        if (requestCode == 200) {
            if (resultCode == Activity.RESULT_OK) {
                val terminal = data?.getParcelableExtra<TerminalsInOrgResponse>("search_terminal")
                if (terminal != null) {
                    if (!checkedDevNos.contains(terminal.devNo)) {
                        checkedTerminals.add(terminal)
                        checkedDevNos.add(terminal.devNo)
                        checkedCount++
                    } else {
                        return
                    }
                    tvTerminalCheckedNumByFree.text = checkedCount.toString()
                    btnConfirm.isEnabled = checkedCount > 0

                    // If the terminal is loaded, the row takes its checked flag and only that row
                    // is redrawn. The return leaves onActivityResult at the first match.
                    terminalList.forEachIndexed { index, terminalsInOrgResponse ->
                        if (terminalsInOrgResponse.devNo == terminal.devNo) {
                            terminalsInOrgResponse.checked = terminal.checked
                            adapter?.notifyItemChanged(index)
                            return
                        }
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Both filters are lazy, so this creates any that were never used before hiding it.
        terminalActivityFilter.hide()
        terminalTypeFilter.hide()
    }
}
