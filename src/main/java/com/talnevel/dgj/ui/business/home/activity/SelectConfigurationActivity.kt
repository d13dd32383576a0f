/*
 * Lets the user pick one institution from a paged, searchable list, then opens
 * ModifyConfigurationActivity for it, passing along the activity and award data received in the
 * launching intent. Loads go through the presenter, and results come back through showInstitutions
 * or showLoadFailed. Those callbacks close the refresh or load-more spinner, then replace or
 * extend the adapter's SortedList-backed rows. The chosen row is kept in selectedAgent, and every
 * request for page 0 clears it. When the child screen returns RESULT_OK for request 100, this
 * screen also returns RESULT_OK and closes.
 */
package com.talnevel.dgj.ui.business.home.activity

import android.app.Activity
import android.content.Intent
import android.support.v7.util.SortedList
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.base.log.LogUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.talnevel.dgj.R
import com.talnevel.dgj.adapter.SelectInstitutionsAdapter
import com.talnevel.dgj.entity.OrgAwardRatioItem
import com.talnevel.dgj.entity.common.CommonResponse
import com.talnevel.dgj.entity.common.ResponsePage
import com.talnevel.dgj.entity.request.MyInstitutionRequest
import com.talnevel.dgj.entity.response.DefaultActivityResponse
import com.talnevel.dgj.entity.response.MyInstitutionResponse
import com.talnevel.dgj.service.support.SessionCache
import com.talnevel.dgj.ui.base.UenBaseActivity
import com.talnevel.dgj.util.ext.getColor
import com.talnevel.dgj.widget.sortList.CharacterParser
import kotlinx.android.synthetic.main.activity_select_configuration.*
import org.jetbrains.anko.startActivityForResult
import org.jetbrains.anko.toast
import java.util.ArrayList

class SelectConfigurationActivity : UenBaseActivity(), MyInstitutionContract.MyInstitutionView,
    View.OnClickListener, OnRefreshLoadMoreListener {

    companion object {}

    override fun getLayoutId(): Int {
        return R.layout.activity_select_configuration
    }

    private var presenter: MyInstitutionContract.MyInstitutionPresenter? = null

    private var activityData: DefaultActivityResponse? = null

    private var orgAwardItem: OrgAwardRatioItem? = null

    /**
     * Zero-based index of the first page; loads and result callbacks compare against it to tell a
     * fresh list (replace rows) from a load-more (append rows).
     */
    private var firstPage: Int = 0

    /**
     * Paging data from the latest successful response, read by onLoadMore; while it is null,
     * load-more only stops its spinner.
     */
    private var pageInfo: ResponsePage? = null

    // 自己本身的机构号
    private var orgId: String = ""

    private var userType: String = "03"

    // 搜索条件
    private var condition: String = ""

    private var selectedAgent: MyInstitutionResponse? = null

    /**
     * orgId falls back to an empty string when there is no session user; both extras may be null
     * and are passed on unchanged to the next screen.
     */
    override fun readIntentExtras() {
        val token = SessionCache.INSTANCE.getUserInfo()
        orgId = token?.result?.orgId?:""
        this.run {
            intent?.run {
                this@SelectConfigurationActivity.activityData = this.getParcelableExtra("data")
                this@SelectConfigurationActivity.orgAwardItem = this.getParcelableExtra("orgAward")
            }
        }
    }

    override fun initViews() {
        tvCenter.text = "选择配置活动的机构/直营"
        tvRight.text = "确定  "
        tvRight.setTextColor(getColor(R.color.colorAccent))
        // The presenter must exist before the first load below, otherwise the safe call in
        // loadInstitutions silently skips the request.
        presenter = MyInstitutionPresenter(this, this)
        setupRecyclerView()
        loadInstitutions(firstPage)
    }

    private val adapter: SelectInstitutionsAdapter by lazy {
        SelectInstitutionsAdapter(this)
    }

    private fun setupRecyclerView() {
        rvSelectInstitutions.layoutManager = LinearLayoutManager(this@SelectConfigurationActivity)
        // The adapter's rows live in a SortedList, whose ordering and duplicate handling come from
        // SortedSelectInstitutionCallback.
        adapter.setAgentList(
            SortedList(
                MyInstitutionResponse::class.java,
                SortedSelectInstitutionCallback(adapter) as SortedList.Callback<MyInstitutionResponse>
            )
        )
        rvSelectInstitutions.adapter = adapter
    }

    override fun initData() {
        tvRight.setOnClickListener(this)
        tvSearch.setOnClickListener(this)
        refreshLayout.setOnRefreshLoadMoreListener(this)
        // Stores the tapped row and highlights it; the size check keeps a tap on an empty list
        // from indexing into it.
        adapter.onItemClickListener = { _, i ->
            LogUtils.log("SelectConfigurationActivity", "initListeners i = $i")
            if (adapter.agents.size() > 0) {
                selectedAgent = adapter.agents[i]
                adapter.selectPosition(i)
            }
        }
    }

    /**
     * @param page 第几页
     */
    private fun loadInstitutions(page: Int, isRefresh: Boolean = true) {
        // The list is cleared when the first page arrives, so the user must select again.
        if (page == 0) {
            selectedAgent = null
        }
        // The request carries the current orgId, userType and search condition, with a fixed page
        // size of 25.
        presenter?.loadInstitutions(MyInstitutionRequest(orgId, userType, null, condition, null), page, 25, isRefresh)
    }

    override fun onClick(view: View) {
        when (view){
            tvRight -> {
                // null means no row has been picked since the last first-page load.
                val agent = selectedAgent
                if (agent == null){
                    showToast("请选择机构/直营")
                    return
                }
                // Request code 100 is the one onActivityResult checks before closing this screen.
                if (adapter.agents.size() > 0){
                    startActivityForResult<ModifyConfigurationActivity>(
                        100,
                        "orgId" to agent.orgId,
                        "orgName" to agent.orgName,
                        "title" to getTitleByType(activityData?.activityType),
                        "orgAward" to orgAwardItem,
                        "data" to activityData)
                }
            }
            tvSearch -> {
                // A blank box gives an empty condition; the search restarts at page 0, which also
                // drops the current selection.
                condition = etSearch.text.trim().toString()
                loadInstitutions(firstPage)
            }
        }
    }

    override fun onLoadMore(layout: RefreshLayout) {
        pageInfo?.run {
            // Pages are zero-based, so with totalPages 3 and pageNumber 0 page 1 is loaded; at
            // pageNumber 2 the test 3 > 3 fails and the spinner just finishes.
            if ( totalPages!! >(pageNumber!! + 1) ){
                loadInstitutions(pageNumber!! + 1, false)
                return
            }
        }
        refreshLayout.finishLoadMore()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        loadInstitutions(firstPage,false)
    }

    /**
     * The page number decides which spinner to close as failed: the refresh one for page 0, the
     * load-more one otherwise.
     */
    override fun showLoadFailed(page: Int) {
        if (page == firstPage){
            refreshLayout.finishRefresh(false)
        }else{
            refreshLayout.finishLoadMore(false)
        }
    }

    override fun showInstitutions(response: CommonResponse<out ArrayList<MyInstitutionResponse>>?, page: Int) {
        if (page == firstPage){
            refreshLayout.finishRefresh()
        }else{
            refreshLayout.finishLoadMore()
        }
        response?.run {
            pageInfo = this.page
            if ( page == firstPage ){
                // Page 0 replaces all rows; later pages are added to the existing ones.
                updateList(this.result as ArrayList<MyInstitutionResponse>,true)
            }else{
                updateList(this.result as ArrayList<MyInstitutionResponse>)
            }
        }
    }

    private fun updateList(list: ArrayList<MyInstitutionResponse>, refresh: Boolean = false) {
        // 取机构名拼音首字母，不是 A-Z 的归为 #
        list.forEach {
            val firstLetter = it.orgName?.let { it1 ->
                var afterLetterStr = CharacterParser.getInstance().getSelling(it1).take(1).toUpperCase()
                if (!afterLetterStr.matches(Regex("[A-Z]"))) {
                    afterLetterStr = "#"
                }
                afterLetterStr
            }
            it.orgNameFirstLetter = firstLetter ?: "#"
        }
        // Clearing happens after the letters are set and before the update, so a refresh never
        // mixes old rows with new ones.
        if ( refresh ){
            adapter.clear()
        }
        adapter.updateData(list)
    }

    /**
     * A null or unlisted activityType falls through to the general title.
     */
    private fun getTitleByType(activityType: String?): String{
        return when(activityType){
            "11" -> "回馈奖励配置详情"
            "8" -> "机构奖励配置详情"
            "10" -> "流量服务奖励配置详情"
            else -> "机构活动配置详情"
        }
    }

    override fun showLoading() {
        showLoadingDialog()
    }

    override fun hideLoading() {
        dismissLoadingDialog()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for request 100 is passed up; a cancel leaves this screen open so
        // another row can be picked.
        if ( 100 == requestCode && Activity.RESULT_OK == resultCode ){
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun showToast(msg: String?) {
        // A null message is ignored rather than shown.
        if (msg != null) {
            toast(msg)
        }
    }
}
