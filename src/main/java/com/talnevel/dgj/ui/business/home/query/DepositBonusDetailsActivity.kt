/*
 * Shows a paged list of deposit reward records for the signed-in user's organization, with a
 * title-bar toggle between two date modes. initViews sets up the list and requests the first page,
 * while initData wires pull-to-refresh, load-more and the toggle. Every request carries orgId,
 * dateMode and a page offset of size 25. Offset 0 replaces the list and any other offset appends
 * to it, and the matching refresh or load-more indicator is closed either way.
 */
package com.talnevel.dgj.ui.business.home.query

import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.talnevel.dgj.R
import com.talnevel.dgj.adapter.DepositBonusDetailAdapter
import com.talnevel.dgj.entity.common.CommonResponse
import com.talnevel.dgj.entity.common.RequestPage
import com.talnevel.dgj.entity.common.ResponsePage
import com.talnevel.dgj.entity.request.QueryAgentDepositRewardRequest
import com.talnevel.dgj.entity.response.QueryAgentDepositRewardResponse
import com.talnevel.dgj.service.api.AgentDepositRewardApi
import com.talnevel.dgj.service.api.AgentRewardService
import com.talnevel.dgj.service.support.SessionCache
import com.talnevel.dgj.ui.base.UenBaseActivity
import com.talnevel.dgj.util.ext.getColor
import com.talnevel.dgj.util.ext.ViewUtils
import kotlinx.android.synthetic.main.activity_deposit_bonus_details.*

class DepositBonusDetailsActivity : UenBaseActivity(), View.OnClickListener {

    private val queryModelImg: AgentRewardService by lazy { AgentDepositRewardApi(this) }

    // Offset used by the initial load, refresh and toggle. It is only ever set to 0, so those
    // loads always replace the list.
    private var pageIndex: Int = 0

    override fun getLayoutId(): Int = R.layout.activity_deposit_bonus_details

    // Paging info from the last successful response, read by load-more to pick the next page.
    private var page: ResponsePage? = null
    private var adapter: DepositBonusDetailAdapter? = null

    override fun readIntentExtras() {
    }

    override fun initViews() {

        tvCenter?.text = "押金奖励明细"
        tvRight?.text = "按日"
        tvRight?.setTextColor(getColor(R.color.colorAccent))
        tvRight?.let { ViewUtils.setRightDrawableRes(it, R.drawable.ic_change) }

        initRecyclerView()

        loadData(pageIndex)




    }


    override fun initData() {

        tvRight.setOnClickListener(this)

        refreshLayout?.setOnRefreshListener {
            pageIndex = 0
            loadData(pageIndex)
        }

        refreshLayout?.setOnLoadMoreListener {
            page?.let { page ->
                if (page.totalPages!! > page.pageNumber!! + 1) {
                    loadData(page.pageNumber!! + 1)
                    return@setOnLoadMoreListener
                }
            }
            refreshLayout.finishLoadMore()
        }


    }

    override fun onClick(v: View?) {
        when(v){
            tvRight->{
                // Flips dateMode between "0" and "1" and keeps the label in step, "按日" for "0" and
                // "按月" for "1", then reloads from offset 0.
                dateMode=if (dateMode=="0")"1" else "0"
                tvRight?.text = if(dateMode=="0") "按日" else "按月"
                loadData(pageIndex)
            }
        }
    }





    private fun initRecyclerView() {
        rvDepositBonus?.layoutManager = LinearLayoutManager(this)
        adapter = DepositBonusDetailAdapter(arrayListOf())
        adapter?.setEmptyView(
                R.layout.common_view_empty, rvDepositBonus?.parent as ViewGroup?
        )
        rvDepositBonus?.adapter = adapter
    }


    // Sent with every request; it starts as "0", matching the "按日" label set in initViews.
    private var dateMode="0"
    private fun loadData(offset: Int) {
        // With no orgId in the session, the method returns before any request, so no dialog is
        // shown and no indicator is closed.
        val orgId = SessionCache.INSTANCE.getUserInfo()?.result?.orgId ?: return
        queryModelImg.queryAgentDepositReward(QueryAgentDepositRewardRequest(orgId,dateMode), RequestPage(offset, 25)) {
            it.setStartListener { showLoadingDialog() }
            it.setSuccessListener {
                dismissLoadingDialog()
                onDataLoaded(it, offset)
            }
            it.setErrorListener {
                dismissLoadingDialog()
                finishLoading(offset)
                Toast.makeText(this@DepositBonusDetailsActivity, it.toString(), Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun onDataLoaded(it: CommonResponse<List<QueryAgentDepositRewardResponse>>?,offset: Int) {
        // Because pageIndex stays 0, offset 0 closes the refresh indicator and any later page
        // closes load-more.
        if (offset == pageIndex) {
            refreshLayout.finishRefresh()
        } else {
            refreshLayout.finishLoadMore()
        }
        it?.let {
            page = it.page
            if (offset == 0) {
                adapter?.setNewData(it.result)
            } else {
                adapter?.addData(it.result as ArrayList<QueryAgentDepositRewardResponse>)
            }

        }
    }

    private fun finishLoading(offset: Int) {
        if (offset == pageIndex) {
            refreshLayout.finishRefresh()
        } else {
            refreshLayout.finishLoadMore()
        }
    }

}
