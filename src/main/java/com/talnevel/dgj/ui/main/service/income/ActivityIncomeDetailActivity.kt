/*
 * Shows one organisation's income details as a paged list, with header figures and filter keys
 * passed in through the launching intent. initViews reads those extras, fills the header, creates
 * the presenter and requests page 0. The presenter answers through showIncomeDetailList, which
 * ends the refresh or load-more state and then replaces or appends rows. The choice depends on
 * whether the returned page number equals the pageNumber field. Pull-to-refresh resets that field
 * to 0, and load-more asks for the page after the last response's page.
 */
package com.talnevel.dgj.ui.main.service.income

import android.support.v7.widget.LinearLayoutManager
import android.view.ViewGroup
import android.widget.Toast
import com.talnevel.dgj.R
import com.talnevel.dgj.adapter.ActivityIncomeDetailAdapter
import com.talnevel.dgj.entity.common.CommonResponse
import com.talnevel.dgj.entity.common.ResponsePage
import com.talnevel.dgj.entity.response.ActivityIncomeDetailResponse
import com.talnevel.dgj.ui.base.UenBaseActivity
import kotlinx.android.synthetic.main.activity_activity_income_detail.*

class ActivityIncomeDetailActivity : UenBaseActivity(),
        IncomeDetailContract.IncomeDetailView {

    companion object

    private var layoutManager: LinearLayoutManager? = null
    private var adapter: ActivityIncomeDetailAdapter? = null
    private var presenter: IncomeDetailPresenter? = null
    // Set to 0 only here and in the refresh listener. Load-more requests never update it, so it
    // stays 0 and marks which responses are first pages.
    private var pageNumber = 0
    // Paging data from the latest response, which load-more uses to choose the next page. It stays
    // null until the first response arrives.
    private var page: ResponsePage? = null
    private var dataList = ArrayList<ActivityIncomeDetailResponse>()
    private var orgId =""
    private var date = ""
    private var timeType = ""
    private var relationType = ""
    private var showDate = ""
    private var totalAmount = ""
    private var orgName = ""
    private var orgNumber = ""
    private var orgTotalAmount = ""




    override fun readIntentExtras() {
    }

    override fun getLayoutId(): Int = R.layout.activity_activity_income_detail

    override fun initViews() {
        tvCenter?.text = "详情"

        adapter = ActivityIncomeDetailAdapter(this.dataList)
        layoutManager = LinearLayoutManager(this)
        // Attached to the RecyclerView's parent and shown while the adapter holds no rows.
        adapter?.setEmptyView(R.layout.common_view_empty, rcvActivityIncomeDetail?.parent as ViewGroup?)

        rcvActivityIncomeDetail?.adapter = adapter
        rcvActivityIncomeDetail?.layoutManager = layoutManager


        presenter = IncomeDetailPresenter(this, this)


        // Extras must be read before requestData below, because the request sends orgId, date,
        // timeType and relationType. A missing extra becomes an empty string.
        this.intent?.let {

            orgId = it.getStringExtra("org_id") ?: ""
            date = it.getStringExtra("date") ?: ""
            timeType = it.getStringExtra("timeType") ?: ""
            showDate = it.getStringExtra("showDate") ?: ""
            totalAmount = it.getStringExtra("totalAmount") ?: ""
            orgName = it.getStringExtra("orgName") ?: ""
            orgNumber = it.getStringExtra("orgNumber") ?: ""
            orgTotalAmount = it.getStringExtra("orgTotalAmount") ?: ""
            relationType = it.getStringExtra("relationType") ?: ""

        }

        tvIncomeDetailDate?.text = showDate + "  收益"
        tvIncomeDetailAmount?.text = totalAmount

        tvOrgName?.text = orgName
        tvOrgNumber?.text = orgNumber
        tvIncomeAmount?.text = orgTotalAmount + "（元）"

        requestData(pageNumber)

    }

    private fun requestData(pageNumber: Int) {
        // The page size is fixed at 10, and the response's totalPages is what ends load-more.
        presenter?.loadDetails(orgId, date, timeType, relationType, pageNumber, 10)
    }

    override fun showIncomeDetailList(response: CommonResponse<out List<ActivityIncomeDetailResponse>>) {
        // For example, a refresh asks for page 0, and a response with page 0 ends the refresh and
        // replaces the rows. A load-more after page 0 asks for page 1, which is not 0, so
        // load-more ends and the rows are appended.
        if (response.page?.pageNumber == pageNumber) {
            refreshLayout.finishRefresh()
        } else {
            refreshLayout.finishLoadMore()
        }

        this.page = response.page

        if(page?.pageNumber == pageNumber){
            response.result?.let {
                // The cast assumes the presenter delivers an ArrayList. A null result keeps the
                // old rows.
                dataList = it as ArrayList<ActivityIncomeDetailResponse>
                adapter?.setNewData(dataList)
    }
        }else{
        adapter?.addData(response.result as ArrayList<ActivityIncomeDetailResponse>)
        }
    }

    override fun showLoading() {
        showLoadingDialog()
    }


    override fun hideLoading() {
        dismissLoadingDialog()
    }

    override fun initData() {
        refreshLayout?.setOnRefreshListener {
            pageNumber = 0
            requestData(pageNumber)
        }
        // Loads the next page while there is one, otherwise ends the load-more state
        refreshLayout?.setOnLoadMoreListener(com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {


            page?.let {
                val totalPages = it.totalPages
                val pageNumber = it.pageNumber
                // With totalPages 3 and a last page of 1, 3 > 2 holds, so page 2 is requested.
                // After page 2, 3 > 3 fails and load-more ends. If either value is missing, !!
                // throws.
                if (totalPages!! > pageNumber!! + 1) {

                    requestData(pageNumber + 1)

                } else {
                    refreshLayout?.finishLoadMore()
                }
            } ?: {
                // Runs when load-more fires before any response has set page.
                refreshLayout?.finishLoadMore()
            }.invoke()


        })
    }

    override fun showToast(hint: String?) {
        // A null hint shows nothing.
        hint?.let {
            val toast = Toast.makeText(this, it, Toast.LENGTH_SHORT)
            toast.show()
        }
    }


}
