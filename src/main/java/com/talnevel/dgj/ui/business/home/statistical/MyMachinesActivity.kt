/*
 * Shows the signed-in organization's terminals as a paged list, 25 per request, filtered by
 * activity, device type and bind status. The presenter fetches the data and calls back into this
 * screen. Page results fill the shared terminals list that the adapter draws. Activity and type
 * results fill the two filter lists. Every filter change clears the stored page and asks again for
 * the first page, and the pull-to-refresh and load-more callbacks use the stored page to choose
 * which page to fetch next.
 */
package com.talnevel.dgj.ui.business.home.statistical

import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import com.chad.library.adapter.base.BaseQuickAdapter
import com.talnevel.dgj.R
import com.talnevel.dgj.adapter.MyMachinesAdapter
import com.talnevel.dgj.entity.common.CommonOrgIdReq
import com.talnevel.dgj.entity.common.CommonResponse
import com.talnevel.dgj.entity.common.ResponsePage
import com.talnevel.dgj.entity.request.MyTerminalsRequest
import com.talnevel.dgj.entity.request.TerminalActivitiesRequest
import com.talnevel.dgj.entity.response.MyTerminalsResponse
import com.talnevel.dgj.entity.response.TerminalActivitiesResponse
import com.talnevel.dgj.entity.response.TerminalType
import com.talnevel.dgj.service.support.SessionCache
import com.talnevel.dgj.ui.base.UenBaseActivity
import com.talnevel.dgj.ui.business.money.terminal.transfer.TerminalActivityFilter
import com.talnevel.dgj.ui.business.money.terminal.transfer.TerminalTypeFilterDialog
import com.talnevel.dgj.util.RequestMetaFactory
import com.talnevel.dgj.util.ext.inflateView
import com.talnevel.dgj.widget.dialog.filter.FilterDialog
import kotlinx.android.synthetic.main.activity_my_machines.*
import org.jetbrains.anko.dimen
import org.jetbrains.anko.startActivity

/**
 * 描述：我的机具
 */
class MyMachinesActivity : UenBaseActivity(), View.OnClickListener,
        RadioGroup.OnCheckedChangeListener, BaseQuickAdapter.OnItemClickListener,
        TerminalStatisticalContract.TerminalStatisticalView {

    override fun getLayoutId(): Int = R.layout.activity_my_machines

    override fun readIntentExtras() {

    }

    /**
     * Created in setupRecyclerView over the terminals list, so the adapter shows whatever that
     * list holds after notifyDataSetChanged.
     */
    private var adapter: MyMachinesAdapter? = null

    /**
     * Current filter values passed into every MyTerminalsRequest; a null value is passed as null.
     */
    private var activityNo: String? = null
    private var deviceTypeId: String? = null
    private var filterDialog: FilterDialog? = null
    private var filterView: View? = null
    private var statusGroup: RadioGroup? = null
    private var cancelButton: TextView? = null
    private var confirmButton: TextView? = null
    // 绑定状态 不传为全部 1：已绑定 0：未绑定
    private var bindStatus: String? = null

    /**
     * The one list the adapter reads; showMyTerminals replaces it for the first page and appends
     * to it for later pages.
     */
    private val terminals = ArrayList<MyTerminalsResponse>()
    /**
     * Index 0 is always the "all activities" entry, so the filter's indexes line up with this list
     * and server data is appended after it.
     */
    private var activities = ArrayList<TerminalActivitiesResponse>().also {
        // 加上全部机具
        it.add(TerminalActivitiesResponse("","全部机具活动",null,true))
    }
    /**
     * Index 0 has a null deviceTypeId, so picking it clears the type filter in the next request.
     */
    private var deviceTypes = ArrayList<TerminalType>().also {
        // 加上全部类型
        it.add(TerminalType(null,"全部类型",true))
    }

    /**
     * Built on first use; its vertical offset is the top bar height plus the status bar height
     * plus the dp_48 dimension.
     */
    private val terminalActivityFilter by lazy {
        TerminalActivityFilter(
                this,
                dimen(R.dimen.height_top_bar) + RequestMetaFactory.INSTANCE.getStatusBarHeight(this) + dimen(R.dimen.dp_48)
        )
    }

    private val terminalTypeFilter by lazy {
        TerminalTypeFilterDialog(
                this,
                dimen(R.dimen.height_top_bar) + RequestMetaFactory.INSTANCE.getStatusBarHeight(this) + dimen(R.dimen.dp_48)
        )
    }

    /**
     * Created lazily on first use and bound to this activity as its view.
     */
    private val presenter: TerminalStatisticalContract.TerminalStatisticalPresenter by lazy { TerminalStatisticalPresenter(this, this) }

    /**
     * pageIndex is only ever set to 0, so it marks the first page; page holds the paging info from
     * the last response, or null after a filter change.
     */
    private var pageIndex = 0
    private var page: ResponsePage? = null

    /**
     * Starts the first page request and, when the session has an orgId, loads the activity and
     * type lists that the filters need.
     */
    override fun initViews() {
        tvCenter.text = "我的机具"
        ivRight.setImageResource(R.drawable.ic_filter)

        setupRecyclerView()

        requestTerminals(false, 0)

        SessionCache.INSTANCE.getUserInfo()?.let {
            val orgId = it.result?.orgId
            if (orgId != null) {
                // 查询机具活动
                val request = TerminalActivitiesRequest(orgId)
                presenter.queryActivities(request)
                // 查询机具类型
                presenter.queryTerminalTypes(CommonOrgIdReq(orgId))
            }
        }
    }

    private fun setupRecyclerView(){
        rcvMyTerminal?.layoutManager = LinearLayoutManager(this)
        adapter = MyMachinesAdapter(terminals)
        // Shown in the list's parent when terminals is empty.
        adapter?.setEmptyView(R.layout.common_view_empty,rcvMyTerminal?.parent as ViewGroup?)
        rcvMyTerminal?.adapter = adapter
    }

    override fun initData() {
        ivRight.setOnClickListener(this)
        tvAllActivity.setOnClickListener(this)
        tvAllType.setOnClickListener(this)
        // Uses adapter?, so the listener is attached only if setupRecyclerView has already created
        // the adapter.
        adapter?.setOnItemClickListener(this)

        // Pull-to-refresh always reloads page 0, and showMyTerminals then replaces the list.
        refreshLayout.setOnRefreshListener {
            pageIndex = 0
            requestTerminals(false, pageIndex)
        }

        // With no page info there is nothing to page past, so the spinner simply stops.
        refreshLayout.setOnLoadMoreListener {
            if (page == null) {
                refreshLayout.finishLoadMore()
                return@setOnLoadMoreListener
            }
            val totalPages = page!!.totalPages!!
            val pageNumber = page!!.pageNumber!!
            // pageNumber is zero-based: with totalPages 3, pageNumber 1 fetches page 2, and
            // pageNumber 2 stops because 3 > 3 is false.
            if (totalPages > pageNumber + 1) {
                requestTerminals(false, pageNumber + 1)
            } else {
                refreshLayout.finishLoadMore()
            }
        }
        // An index of -1 keeps the old activity filter but still reloads; either way the highlight
        // set in showActivityFilter is cleared.
        terminalActivityFilter.setListener(object : TerminalActivityFilter.OnCheckListener{
            override fun check(index: Int) {
                tvAllActivity.isActivated = false
                if (index > -1) {
                    activityNo = activities[index].activityNo
                    tvAllActivity.text = activities[index].activityName
                }
                // Clearing page stops load-more until the reloaded first page returns new paging
                // info.
                page = null
                requestTerminals(false, pageIndex)
            }

        })

        // Same flow as the activity filter, for the device type.
        terminalTypeFilter.checkedListener = (object : TerminalTypeFilterDialog.OnTerminalTypeCheckedListener{
            override fun check(index: Int) {
                tvAllType.isActivated = false
                if (index > -1){
                    deviceTypeId = deviceTypes[index].deviceTypeId
                    tvAllType.text = deviceTypes[index].deviceTypeName
                }
                page = null
                requestTerminals(false, pageIndex)
            }
        })
    }

    override fun onClick(view: View?) {
        when {
            view === ivRight //按条件筛选
            -> toggleFilterDialog()
            view === tvAllActivity //按活动类型筛选
            -> {
                showActivityFilter()
            }
            view === tvAllType //按机具类型筛选
            -> {
                showTypeFilter()
            }
            // Only hides the dialog; bindStatus was already changed by onCheckedChanged, so the
            // choice still applies to the next request.
            view === cancelButton //筛选框-取消
            -> {
                if (filterDialog != null && filterDialog!!.isShowing()) {
                    filterDialog!!.hide()
                }
            }
            view === confirmButton //筛选框-完成
            -> {
                if (filterDialog != null && filterDialog!!.isShowing()) {
                    filterDialog!!.hide()
                }
                // Reloads page 0 with the bind status that was picked in the dialog.
                page = null
                requestTerminals(false, pageIndex)
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // position indexes terminals directly, because the adapter is built over that same list.
        startActivity<MachinesDetailsActivity>("terminal_no" to terminals[position].devNo,"type" to 1)
    }


    override fun showTerminalTypes(data: ArrayList<TerminalType>){
        deviceTypes.addAll(data)
    }

    /**
     * Does nothing without a session orgId, so no refresh or load-more finish is triggered in that
     * case.
     */
    private fun requestTerminals(isMore: Boolean, currentPage: Int) {
        SessionCache.INSTANCE.getUserInfo()?.let {
            val orgId = it.result?.orgId
            if (orgId != null) {
                val request = MyTerminalsRequest(orgId, deviceTypeId, bindStatus, activityNo)
                presenter.queryMyTerminals(request, currentPage, 25, isMore)
            }
        }
    }

    /**
     * currentPage equal to pageIndex (0) means a refresh: the spinner stops and the list is
     * replaced; any other page stops load-more and is appended.
     */
    override fun showMyTerminals(data: CommonResponse<out ArrayList<MyTerminalsResponse>>, currentPage: Int) {
        if (currentPage == pageIndex) {
            refreshLayout.finishRefresh()
        } else {
            refreshLayout.finishLoadMore()
        }

        page = data.page
        if (currentPage == pageIndex) {
            terminals.clear()
            terminals.addAll(data.result as ArrayList<MyTerminalsResponse>)
        } else {
            terminals.addAll(data.result as ArrayList<MyTerminalsResponse>)
        }
        adapter?.notifyDataSetChanged()
    }

    /**
     * Ends the matching refresh or load-more spinner with a failed state, chosen by the same
     * page-0 test as showMyTerminals.
     */
    override fun showTerminalCount(index: Int) {
        if (index == pageIndex) {
            refreshLayout.finishRefresh(false)
        } else {
            refreshLayout.finishLoadMore(false)
        }
    }


    /**
     * 高级筛选
     */
    private fun toggleFilterDialog() {
        // The dialog view is inflated and bound only once, so radio and button state persists
        // across openings.
        if (filterDialog == null) {
            filterView = this.inflateView(R.layout.widget_dialog_filter_my_machines)
            bindDialogViews(filterView)

            filterDialog = FilterDialog(
                    this, filterView!!,
                    dimen(R.dimen.height_top_bar) + RequestMetaFactory.INSTANCE.getStatusBarHeight(this)
            )
        }

        // Each tap on the filter icon flips the dialog between shown and hidden, anchored under
        // rlTopBar.
        if (filterDialog != null && filterDialog!!.isShowing()) {
            filterDialog?.hide()
        } else {
            filterDialog?.showAt(rlTopBar)
        }
    }


    /**
     * Assumes the layout has rg, tvConfirm and tvCancel; the buttons route back to onClick and the
     * radio group routes back to onCheckedChanged.
     */
    private fun bindDialogViews(view:View?) {
        statusGroup = view?.let { it.findViewById<View>(R.id.rg) as RadioGroup }
        confirmButton = view?.let { it.findViewById<View>(R.id.tvConfirm) as TextView }
        cancelButton = view?.let { it.findViewById<View>(R.id.tvCancel) as TextView }

        statusGroup?.setOnCheckedChangeListener(this)
        confirmButton?.setOnClickListener(this)
        cancelButton?.setOnClickListener(this)
    }

    override fun showActivities(data: ArrayList<TerminalActivitiesResponse>) {
        activities.addAll(data)
    }

    override fun showLoading() {
        showLoadingDialog()
    }

    override fun hideLoading() {
        dismissLoadingDialog()
    }

    override fun showToast(s: String?) {
        s?.apply {
            Toast.makeText(this@MyMachinesActivity,this,Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * bindStatus is updated the moment a radio button is checked, not when Confirm is tapped.
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when (checkedId) {
            R.id.rbAll -> bindStatus = null
            R.id.rbBinding -> bindStatus = "1"
            R.id.rbNotBinding -> bindStatus = "0"
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Hides a dialog that is still open when the activity is destroyed.
        if (filterDialog != null && filterDialog!!.isShowing()) {
            filterDialog!!.hide()
        }

    }

    companion object

    /**
     * 展示活动筛选
     */
    private fun showActivityFilter(){
        // A size of 1 or less means only the built-in "all" entry is present, so no server
        // activities have arrived yet.
        if (activities.size <= 1){
            Toast.makeText(this,"未获取到机具活动信息",Toast.LENGTH_SHORT).show()
        }else{
            tvAllActivity.isActivated = true
            terminalActivityFilter.setData(activities)
            terminalActivityFilter.showAt(tvAllActivity)
        }
    }

    /**
     * 展示类型筛选
     */
    private fun showTypeFilter(){
        // Same test as the activity filter: at most the placeholder type is present.
        if (deviceTypes.size <= 1){
            Toast.makeText(this,"未获取到机具类型信息",Toast.LENGTH_SHORT).show()
        }else{
            tvAllType.isActivated = true
            terminalTypeFilter.updateData(deviceTypes)
            terminalTypeFilter.showAt(tvAllType)
        }
    }
}
