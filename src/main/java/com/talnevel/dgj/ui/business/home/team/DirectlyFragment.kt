/*
 * Shows a paged, pull-to-refresh list of directly operated team entries for the signed-in user's
 * organization, filtered by an optional search condition. onCreateViewLazy binds the views,
 * attaches a SortedList-backed adapter and listeners, then loads the first page. Search clicks,
 * refresh, load-more and one EventBus event all go through loadPage, which queries the institution
 * service with the cached orgId. handleResponse keeps the returned paging info and replaces the
 * list for the first page or merges later pages into it. The stored paging info then decides
 * whether load-more asks for another page.
 */
package com.talnevel.dgj.ui.business.home.team

import android.os.Bundle
import android.support.v7.util.SortedList
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.base.log.LogUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.talnevel.dgj.R
import com.talnevel.dgj.adapter.TeamDirectlyAdapter
import com.talnevel.dgj.constant.EventCode
import com.talnevel.dgj.entity.common.CommonResponse
import com.talnevel.dgj.entity.common.ResponsePage
import com.talnevel.dgj.entity.eventbus.CommonEvent
import com.talnevel.dgj.entity.request.MyInstitutionRequest
import com.talnevel.dgj.entity.response.TeamDirectlyResponse
import com.talnevel.dgj.service.api.InstitutionService
import com.talnevel.dgj.service.api.InstitutionServiceImpl
import com.talnevel.dgj.service.support.SessionCache
import com.talnevel.dgj.ui.base.UenBaseFragment
import com.talnevel.dgj.ui.business.home.merchant.list.CommonDetailsActivity
import com.talnevel.dgj.widget.sortList.CharacterParser
import com.talnevel.dgj.widget.sortList.ClearEditText
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.support.v4.startActivity

class DirectlyFragment : UenBaseFragment(), View.OnClickListener, OnRefreshLoadMoreListener {

    private val iModel: InstitutionService by lazy { InstitutionServiceImpl(null) }

    /**
     * Page indexes start at 0. A load with this index counts as a refresh that replaces the list;
     * any other index is a load-more that appends.
     */
    private var startPage = 0
    /**
     * Paging info from the last successful response. It is null until then, so load-more just
     * finishes without a request.
     */
    private var page: ResponsePage? = null
    private var flStatus: String? = null
    private var userType: String = "01"
    /**
     * Search text sent with every request. Only the search click changes it, so refresh and
     * load-more reuse the last search.
     */
    private var condition: String = ""

    private val adapter by lazy { TeamDirectlyAdapter(activity!!.applicationContext) }

    private lateinit var tvSearch:TextView
    private lateinit var etSearch:ClearEditText
    private lateinit var refreshLayout:SmartRefreshLayout
    private lateinit var rvDirectly:RecyclerView

    companion object {
        fun newInstance(lazyLoad: Boolean): DirectlyFragment {
            val bundle = Bundle()
            bundle.putBoolean("intent_boolean_lazyLoad", lazyLoad)
            val fragment = DirectlyFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateViewLazy(savedInstanceState: Bundle?) {
        super.onCreateViewLazy(savedInstanceState)
        setContentView(View.inflate(activity, R.layout.fragment_team_directly, null))
        initView()
        setupList()
        setupListeners()
        // isDialog defaults to true, so the first load shows the loading dialog.
        loadPage(startPage)
    }

    private fun initView(){
        tvSearch = contentView.findViewById(R.id.tvSearch) as TextView
        etSearch = contentView.findViewById(R.id.etSearch) as ClearEditText
        refreshLayout = contentView.findViewById(R.id.refreshLayout) as SmartRefreshLayout
        rvDirectly = contentView.findViewById(R.id.rvDirectly) as RecyclerView
    }

    private fun setupList() {
        rvDirectly.layoutManager = LinearLayoutManager(activity)
        adapter.setAgentList(SortedList(TeamDirectlyResponse::class.java, SortedTeamDirectlyCallback(adapter) as SortedList.Callback<TeamDirectlyResponse>))
        rvDirectly.adapter = adapter

    }


    fun setupListeners() {
        tvSearch.setOnClickListener(this)
        refreshLayout.setOnRefreshLoadMoreListener(this)
        adapter.onItemClickListener = { it, i ->
            LogUtils.log("DirectlyFragment","initListeners i = $i")
            it?.let {

                startActivity<CommonDetailsActivity>("class" to "直营", "直营" to it)
            }
        }
    }

    override fun onClick(view: View?) {
        // The trimmed search box text becomes the condition, and the list restarts from the first
        // page with the dialog shown.
        this.condition = etSearch.text!!.trim().toString()
        loadPage(startPage)
    }

    override fun onLoadMore(layout: RefreshLayout?) {
        when {
            page == null -> refreshLayout.finishLoadMore()
            // Requests the next page only while one remains. With totalPages 3 and pageNumber 1,
            // page 2 is loaded. At pageNumber 2 the check 3 > 3 fails and loading just finishes.
            page != null && page!!.totalPages!! > page!!.pageNumber!!.plus(1) -> loadPage(page!!.pageNumber!!.plus(1), false)
            else -> refreshLayout.finishLoadMore()
        }
    }

    override fun onRefresh(layout: RefreshLayout?) {
        loadPage(startPage, false)
    }

    private fun loadPage(pageIndex: Int, isDialog: Boolean = true) {
        // Without a cached user, result or orgId, nothing is requested and no finish call is made
        // on the refresh layout.
        SessionCache.INSTANCE.userInfo?.result?.orgId?.let {
            // Each request asks for 25 items.
            iModel.queryTeamDirectly(MyInstitutionRequest(it, userType, flStatus, condition,null), pageIndex, 25) {
                it.setStartListener {
                    if (isDialog) showLoadingDialog("")
                }
                it.setSuccessListener {
                    if (isDialog) dismissLoadingDialog()
                    handleResponse(it as CommonResponse<ArrayList<TeamDirectlyResponse>>, pageIndex)
                }
                it.setErrorListener {
                    if (isDialog)
                        dismissLoadingDialog()
                    // Ends the refresh or load-more indicator as failed, matching the page index,
                    // then shows the error text.
                    finishLoading(pageIndex)
                    showToast(it?.toString())
                }
            }
        }
    }

    private fun finishLoading(pageIndex: Int) {
        if (pageIndex == startPage) refreshLayout.finishRefresh(false)
        else refreshLayout.finishLoadMore(false)
    }

    private fun handleResponse(response: CommonResponse<ArrayList<TeamDirectlyResponse>>?, pageIndex: Int) {
        // The indicator is finished as successful before the body is checked, so it also stops for
        // a null response.
        if (pageIndex == startPage) refreshLayout.finishRefresh() else refreshLayout.finishLoadMore()
        response?.let {
            page = it.page
            if (pageIndex == startPage)
                setListData(it.result as ArrayList<TeamDirectlyResponse>, true)
            else setListData(it.result as ArrayList<TeamDirectlyResponse>)
        }
    }

    private fun setListData(list: ArrayList<TeamDirectlyResponse>, clear: Boolean = false) {
        list.forEach {
            // First letter of the name's pinyin, "#" when it is not a letter
            it.userNameFirstLetter = it.orgName?.run {
                val sortString = CharacterParser.getInstance().getSelling(this).take(1).toUpperCase()
                if (sortString.matches(Regex("[A-Z]"))) sortString else "#"
            } ?: "#"
        }
        // Clearing happens only for the first page, so a refresh replaces the list while later
        // pages are added to it.
        if (clear) {
            adapter.clear()
        }
        adapter.updateData(list)
    }

    fun showToast(string: String?) {
        string?.let {
            Toast.makeText(activity, it, Toast.LENGTH_SHORT).show()
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: CommonEvent) {
        // Only this event code triggers a silent reload of the first page, with no dialog.
        if (event.code == EventCode.CODE_PERFORMANCE_TOTAL)
            loadPage(startPage,false)
    }

}
