/*
 * Lets the user pick a transfer agent from a paged list for the logged-in user's organization and
 * returns it to the caller as the result extra "transfer_agent". loadAgents builds a request from
 * the cached orgId, the selected userType and the search key, and passes the page number to the
 * presenter. The presenter answers through showAgents or showAgentsFailure with that same number.
 * Since currentPage is only ever 0, a reply for page 0 counts as a refresh and replaces the list,
 * and any other page is appended. Searching and confirming the filter dialog both restart from the
 * first page.
 */
package com.talnevel.dgj.ui.business.money.terminal.transfer

import android.app.Activity
import android.content.Intent
import android.support.v7.util.SortedList
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import com.base.log.LogUtils
import com.talnevel.dgj.R
import com.talnevel.dgj.adapter.TransferObjectAdapter
import com.talnevel.dgj.entity.common.CommonResponse
import com.talnevel.dgj.entity.common.ResponsePage
import com.talnevel.dgj.entity.request.TransferAgentsRequest
import com.talnevel.dgj.entity.response.TransferAgentsResponse
import com.talnevel.dgj.service.support.SessionCache
import com.talnevel.dgj.ui.base.UenBaseActivity
import com.talnevel.dgj.util.RequestMetaFactory
import com.talnevel.dgj.util.ext.inflateView
import com.talnevel.dgj.widget.dialog.filter.FilterDialog
import com.talnevel.dgj.widget.sortList.CharacterParser
import kotlinx.android.synthetic.main.activity_transfers_object.*
import org.jetbrains.anko.dimen

/**
 * 选择调拨对象
 */
class TransfersObjectActivity : UenBaseActivity(), View.OnClickListener, RadioGroup.OnCheckedChangeListener,
    TransferAgentsContract.TransferAgentsView {

    private val presenter: TransferAgentsContract.TransferAgentsPresenter by lazy {
        TransferAgentsPresenterImpl(this, this)
    }
    private val adapter: TransferObjectAdapter by lazy {
        TransferObjectAdapter(this)
    }
    private var currentPage = 0
    /**
     * Paging info from the last successful reply; null blocks load more until a new reply arrives.
     */
    private var responsePage: ResponsePage? = null
    private var filterDialog: FilterDialog? = null
    private var filterView: View? = null
    private var filterGroup: RadioGroup? = null
    private var cancelView: TextView? = null
    private var confirmView: TextView? = null
    private var searchKey: String? = null
    private var userType: String? = null

    override fun getLayoutId(): Int = R.layout.activity_transfers_object

    override fun readIntentExtras() {}

    override fun initViews() {
        tvCenter.text = "选择调拨对象"
        ivRight.setImageResource(R.drawable.ic_filter)
        rcvAgents.layoutManager = LinearLayoutManager(this)

        setupRecyclerView()

        loadAgents(0)
    }

    private fun setupRecyclerView() {
        val timeCallback = SortedAgentsCallback(adapter)
        // The adapter keeps agents in a SortedList, so their order is set by SortedAgentsCallback,
        // not by arrival order.
        adapter.setAgentList(SortedList(TransferAgentsResponse::class.java, timeCallback))
        rcvAgents.adapter = adapter
    }

    override fun initData() {
        ivRight.setOnClickListener(this)
        tvSearch.setOnClickListener(this)

        //刷新
        refreshLayout.setOnRefreshListener(com.scwang.smartrefresh.layout.listener.OnRefreshListener {
            currentPage = 0
            loadAgents(currentPage)
        })

        //加载更多
        refreshLayout.setOnLoadMoreListener(com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {
            // Loads the next page only if the last reply says one exists; e.g. with totalPages 3,
            // pageNumber 1 requests page 2, and pageNumber 2 just stops the load-more spinner.
            if (responsePage != null && responsePage?.totalPages!! > responsePage?.pageNumber!! + 1) {
                loadAgents(responsePage?.pageNumber!! + 1)
            } else refreshLayout.finishLoadMore()
        })

        // A tap on a non-null agent ends the screen with RESULT_OK and the agent in the result
        // intent.
        adapter.onItemClickListener = { item, i ->
            LogUtils.log(TAG, "initListeners i = $i")

            if (item != null) {
                val intent = Intent()
                intent.putExtra("transfer_agent", item)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
    }

    override fun onClick(v: View?) {
        when (v) {
            ivRight -> toggleFilterDialog()
            tvSearch -> {
                // Trims the input and removes every space, so " ab c " becomes "abc".
                val key = etSearch.text.trim().toString().replace(" ", "")
                searchKey = key
                responsePage = null
                loadAgents(currentPage)
            }
            // Cancel only hides the dialog; a radio choice already written to userType still
            // applies to the next load.
            cancelView -> {
                filterDialog?.let {
                    if (it.isShowing) it.hide()
                }
            }
            confirmView -> {
                filterDialog?.let {
                    if (it.isShowing) it.hide()
                }
                responsePage = null
                loadAgents(currentPage)
            }
        }
    }

    companion object {
        private val TAG = "TransfersObjectActivity"
    }

    override fun showLoading() {
        showLoadingDialog()
    }

    override fun hideLoading() {
        super.dismissLoadingDialog()
    }

    override fun showToast(message: String?) {
        if (message != null) {
            val toast = Toast.makeText(this, message, Toast.LENGTH_SHORT)
            toast.show()
        }
    }

    override fun showAgents(list: CommonResponse<ArrayList<TransferAgentsResponse>>?, request: Int) {
        // The page number echoed back decides which indicator to stop: refresh for the first page,
        // load more otherwise.
        if (request == currentPage) {
            refreshLayout.finishRefresh()
        } else {
            refreshLayout.finishLoadMore()
        }
        list?.let {
            responsePage = it.page
            // The result is cast to ArrayList before the first page replaces the list or a later
            // page is appended.
            if (request == currentPage) showAgents(it.result as ArrayList<TransferAgentsResponse>, true)
            else showAgents(it.result as ArrayList<TransferAgentsResponse>)
        }
    }

    /**
     * Gives each agent a grouping letter: the upper-cased first letter of its orgName's pinyin, or
     * "#" when that letter is not A to Z or orgName is null; e.g. pinyin "zhang" yields "Z".
     */
    private fun showAgents(result: ArrayList<TransferAgentsResponse>, isRefresh: Boolean = false) {
        result.apply {
            forEach {
                //将汉字转换为拼音
                val name = it.orgName
                if (name != null) {
                    var pinyin = CharacterParser.getInstance().getSelling(name)
                    //取第一个字母
                    var sortString =pinyin.take(1).toUpperCase()
                    sortString = // 判断sortString是否是一个字母
                        if (sortString.matches(Regex("[A-Z]"))) sortString else "#"
                    it.orgNameFirstLetter = sortString
                } else {
                    it.orgNameFirstLetter = "#"
                }
            }
            // On refresh the old rows are cleared first, so stale agents do not stay in the sorted
            // list.
            if (isRefresh) adapter.clear()
            adapter.updateData(result)
        }
    }

    /**
     * Passing false ends the refresh or load-more indicator in its failed state.
     */
    override fun showAgentsFailure(request: Int) {
        if (request == currentPage) {
            refreshLayout.finishRefresh(false)
        } else {
            refreshLayout.finishLoadMore(false)
        }
    }

    /**
     * No request is sent when there is no cached user info or orgId; pages hold 25 agents.
     */
    private fun loadAgents(request: Int) {
        val response = SessionCache.INSTANCE.getUserInfo()
        response?.result?.orgId?.let {
            presenter.getTransferAgents(TransferAgentsRequest(it, userType, searchKey), request, 25, false)
        }
    }

    /**
     * Builds the dialog and binds its buttons on first use, then toggles it open or closed below
     * the top bar.
     */
    private fun toggleFilterDialog() {
        // 初始化筛选dialog
        if (filterDialog == null) {
            filterView = this.inflateView(R.layout.widget_dialog_filter_transfer_object)
            bindFilterViews(filterView)
            filterDialog = FilterDialog(
                this,
                filterView!!,
                dimen(R.dimen.height_top_bar) + RequestMetaFactory.INSTANCE.getStatusBarHeight(this)
            )
        }
        if (filterDialog?.isShowing == true)
            filterDialog?.hide()
        else {
            filterDialog?.showAt(rlTopBar)
        }
    }

    private fun bindFilterViews(filterView: View?) {
        filterGroup = filterView?.run { findViewById(R.id.rg) as RadioGroup }
        confirmView = filterView?.run { findViewById(R.id.tvConfirm) as TextView }
        cancelView = filterView?.run { findViewById(R.id.tvCancel) as TextView }
        filterGroup?.setOnCheckedChangeListener(this)
        confirmView?.setOnClickListener(this)
        cancelView?.setOnClickListener(this)
    }

    /**
     * The choice is stored in userType at once but only takes effect on the next loadAgents call.
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when (checkedId) {
            R.id.rbAll -> userType = null
            R.id.rbSalesTeam -> userType = "01"
            R.id.rbInstitutions -> userType = "02"
        }
    }

    /**
     * Hides the filter dialog if it is still showing when the screen is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        filterDialog?.let {
            if (it.isShowing) it.hide()
        }
    }
}
