/*
 * Shows the team's terminals in a list that can be refreshed and paged, 25 at a time, for the
 * session's org id, and a title-bar icon flips the sort order. Every load goes through
 * loadTerminals. Its success path feeds updateTerminalList and its failure path feeds
 * finishLoadingPage. Both compare the requested page with lastRequestPage to tell a refresh (page
 * 0, replace the list) from a load-more (append). The adapter holds the terminals list itself, so
 * the list is changed in place and the adapter is then notified.
 */
package com.talnevel.dgj.ui.business.home.statistical

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.talnevel.dgj.R
import com.talnevel.dgj.adapter.PartnerMachinesAdapter
import com.talnevel.dgj.entity.common.CommonResponse
import com.talnevel.dgj.entity.common.ResponsePage
import com.talnevel.dgj.entity.request.PartnerTerminalsRequest
import com.talnevel.dgj.entity.response.PartnerTerminalsResponse
import com.talnevel.dgj.service.api.TerminalService
import com.talnevel.dgj.service.api.TerminalServiceImpl
import com.talnevel.dgj.service.support.SessionCache
import com.talnevel.dgj.ui.base.UenBaseActivity

class PartnerMachinesActivity : UenBaseActivity() {

    /**
     * Set only to 0, before a refresh or a re-sort. A response for the page equal to it counts as
     * a refresh, and any other page counts as a load-more.
     */
    private var lastRequestPage: Int = 0

    /**
     * Paging info from the last non-null response. The load-more listener reads it to pick the
     * next page, and while it is null a load-more just ends.
     */
    private var page: ResponsePage? = null

    private var adapter: PartnerMachinesAdapter? = null

    /**
     * Backing list given to the adapter. It is cleared and refilled in place and never replaced,
     * so the adapter keeps showing the current data.
     */
    private val terminals = ArrayList<PartnerTerminalsResponse>()

    /**
     * Sort order sent with every request. It starts descending and only the sort icon changes it.
     */
    private var orderType = "DESC"

    private val terminalModel: TerminalService by lazy { TerminalServiceImpl(this) }

    override fun getLayoutId() = R.layout.activity_partner_machines

    override fun initViews() {
        findViewById<TextView>(R.id.tvCenter).text = "团队机具"
        findViewById<ImageView>(R.id.ivRight).setImageResource(R.drawable.machines_sort)

        setupRecyclerView()
        // The first load shows the loading dialog, while pull-to-refresh later reloads page 0
        // without it.
        loadTerminals(true, 0)
    }

    private fun setupRecyclerView() {
        findViewById<RecyclerView>(R.id.rcvPartnerTerminal)?.layoutManager = LinearLayoutManager(this)
        adapter = PartnerMachinesAdapter(terminals)
        adapter?.setEmptyView(R.layout.common_view_empty, findViewById<RecyclerView>(R.id.rcvPartnerTerminal)?.parent as ViewGroup?)
        findViewById<RecyclerView>(R.id.rcvPartnerTerminal)?.adapter = adapter
    }

    override fun initData() {
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            lastRequestPage = 0
            loadTerminals(false, lastRequestPage)
        }

        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnLoadMoreListener {
            if (page == null) {
                findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
            } else {
                // Pages count from 0. With totalPages 3, pageNumber 1 requests page 2, while
                // pageNumber 2 gives 3 > 3, which is false, so load-more just finishes.
                if (page != null &&
                        page!!.totalPages!! > page!!.pageNumber!! + 1) {
                    loadTerminals(false, page!!.pageNumber!! + 1)
                } else {
                    findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
                }
            }
        }

        // The sort icon toggles between ascending and descending order on each tap
        var ascending = true
        findViewById<ImageView>(R.id.ivRight).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                lastRequestPage = 0
                // ascending starts true while orderType starts as DESC, so the first tap switches
                // to ASC and the second back to DESC. Each tap reloads from page 0 with the
                // dialog.
                orderType = if (ascending) "ASC" else "DESC"
                loadTerminals(true, lastRequestPage)
                ascending = !(ascending)
            }
        })
    }

    override fun readIntentExtras() {}

    private fun loadTerminals(showLoading: Boolean, page: Int) {
        // Without an org id in the session, no request is made and nothing is updated.
        val orgId = SessionCache.INSTANCE.userInfo?.result?.orgId ?: return
        val request = PartnerTerminalsRequest(
                orgId, orderType
        )
        // The page parameter here shadows the page field, and 25 is the page size.
        terminalModel.getPartnerTerminals(request, page, 25) {
            it.setStartListener {
                if (showLoading) showLoadingDialog()
            }
            it.setSuccessListener { resp ->
                if (showLoading) dismissLoadingDialog()
                updateTerminalList(resp, page)
            }
            it.setErrorListener { exception ->
                if (showLoading) dismissLoadingDialog()
                if (exception != null) {
                    Toast.makeText(this@PartnerMachinesActivity, exception.toString(), Toast.LENGTH_SHORT).show()
                }
                // The error path ends the matching refresh or load-more indicator as failed and
                // leaves the list and page as they were.
                finishLoadingPage(page)
            }
        }
    }

    private fun updateTerminalList(response: CommonResponse<List<PartnerTerminalsResponse>>?, page: Int) {
        // Indicators are finished even for a null response, and in that case the list and the page
        // field stay unchanged.
        if (page == lastRequestPage) {
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
        } else {
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
        }
        if (response != null) {
            this.page = response.page

            // A refresh replaces the whole list, and any later page is appended after what is
            // already loaded.
            if (page == lastRequestPage) {
                terminals.clear()
                terminals.addAll(response.result as ArrayList<PartnerTerminalsResponse>)
            } else {
                terminals.addAll(response.result as ArrayList<PartnerTerminalsResponse>)
            }
            adapter?.notifyDataSetChanged()
        }
    }

    private fun finishLoadingPage(page: Int) {
        // The false argument marks the refresh or load-more as unsuccessful rather than completed.
        if (page == lastRequestPage) {
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh(false)
        } else {
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore(false)
        }
    }
}
