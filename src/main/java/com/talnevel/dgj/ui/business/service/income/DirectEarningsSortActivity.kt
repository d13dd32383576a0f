/*
 * Shows a paged, sortable list of direct earnings for the request passed in the launching intent.
 * The intent's request and time label are read first, and the first page is requested right away.
 * Each response arrives in showDirectEarningSort, which replaces the list for the first page or
 * appends to it for later ones. The sort icon flips sortOrder and reloads the first page, and
 * pull-to-refresh does the same. Load-more asks for pageNumber + 1 while the last response's page
 * says more pages exist. dataList is shared with the adapter, so it is changed in place and
 * followed by notifyDataSetChanged.
 */
package com.talnevel.dgj.ui.business.service.income

import android.support.v4.content.ContextCompat
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.talnevel.dgj.R
import com.talnevel.dgj.adapter.EarningsDetailSortAdapter
import com.talnevel.dgj.entity.common.CommonResponse
import com.talnevel.dgj.entity.common.ResponsePage
import com.talnevel.dgj.entity.request.DirectEarningSortRequest
import com.talnevel.dgj.entity.response.DirectEarningSortResponse
import com.talnevel.dgj.entity.response.EarningResponse
import com.talnevel.dgj.entity.response.EarningTotalResponse
import com.talnevel.dgj.ui.base.UenBaseActivity

class DirectEarningsSortActivity : UenBaseActivity(), EarningContract.EarningView {

    /**
     * Template from the intent; loadData copies its fields into a fresh request on every call, and
     * only the sort order comes from this screen.
     */
    private var request: DirectEarningSortRequest? = null
    private var adapter: EarningsDetailSortAdapter? = null
    /**
     * Index of the first page; it stays 0, so a response whose index equals it is a first page and
     * replaces the list.
     */
    private var pageIndex = 0
    /**
     * Paging info of the latest response; it is cleared on each sort change, so load-more only
     * finishes until a new first page arrives.
     */
    private var page: ResponsePage? = null
    private var time: String? = null
    private val presenter : EarningContract.EarningModel by lazy { EarningPresenter(this, this) }
    private var timeType = "0"
    /**
     * Sort flag sent with each request; it starts at 1 and alternates with 0 on each icon tap.
     */
    private var sortOrder = 1
    /**
     * The adapter is given this same list, so it must be cleared and filled in place rather than
     * reassigned.
     */
    private val dataList: ArrayList<DirectEarningSortResponse> = arrayListOf()
    override fun getLayoutId(): Int {
        return R.layout.activity_direct_earnings_sort
    }

    override fun readIntentExtras() {
        intent?.let {
            request = it.getParcelableExtra("request")
            time = it.getStringExtra("time")
        }

        // Without a request nothing loads, and the list shows its empty view.
        if (request != null){
            loadData(pageIndex)
        }
    }

    override fun initViews() {
        findViewById<TextView>(R.id.tvCenter)?.text = "直营收益分布"
        findViewById<ImageView>(R.id.ivRight)?.setImageResource(R.drawable.machines_sort)
        findViewById<TextView>(R.id.tvDirectTime)?.text = time
        initRecycler()
    }

    private fun initRecycler(){
        findViewById<RecyclerView>(R.id.rcvEarning)?.layoutManager = LinearLayoutManager(this)
        adapter = EarningsDetailSortAdapter(dataList)
        // The empty view is attached to the recycler's parent and appears while dataList has no
        // items.
        adapter?.setEmptyView(R.layout.common_view_empty,findViewById<RecyclerView>(R.id.rcvEarning)?.parent as ViewGroup?)
        val dividerItemDecoration  = DividerItemDecoration(this,DividerItemDecoration.VERTICAL)
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.shape_divider)!!)
        findViewById<RecyclerView>(R.id.rcvEarning).addItemDecoration(dividerItemDecoration)
        findViewById<RecyclerView>(R.id.rcvEarning)?.adapter = adapter
    }

    override fun initData() {
        findViewById<ImageView>(R.id.ivRight)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Each tap flips the order and reloads from the first page, e.g. 1 becomes 0, and
                // the next tap turns it back to 1.
                if (sortOrder == 0){
                    sortOrder = 1
                    page = null
                    loadData(pageIndex)
                }else{
                    sortOrder = 0
                    page = null
                    loadData(pageIndex)
                }
            }

        })

        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener(object : OnRefreshListener{
            override fun onRefresh(refreshLayout: RefreshLayout) {
                pageIndex = 0
                loadData(pageIndex)
            }
        })

        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnLoadMoreListener(object : OnLoadMoreListener{
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Example: with totalPages 3 and pageNumber 1, 3 > 2 holds, so page 2 is
                // requested; at pageNumber 2, 3 > 3 fails and load-more just finishes.
                if (page == null){
                    findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
                }else if (page != null && page?.totalPages!! > page?.pageNumber!! + 1){
                    loadData(page?.pageNumber!! + 1)
                }else{
                    findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
                }
            }
        })
    }

    override fun showLoading() {
        showLoadingDialog()
    }

    override fun hideLoading() {
        dismissLoadingDialog()
    }

    override fun showToast(msg: String?) {
        msg?.let {
            val toast = Toast.makeText(this,msg,Toast.LENGTH_SHORT)
            toast.show()
        }
    }

    override fun showEarningTotal(data: CommonResponse<EarningTotalResponse>) {

    }

    override fun showEarnings(response: CommonResponse<ArrayList<EarningResponse>>?, index: Int) {
    }

    override fun showDirectEarningSort(response: CommonResponse<ArrayList<DirectEarningSortResponse>>?, index: Int) {
        // Closes whichever indicator started this load: refresh for the first page, load-more for
        // any later page.
        if (index == pageIndex) {
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
        }else{
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
        }
        response?.let {
            // The time row is shown only when the response carries a result list.
            if (it.result !=null){
                findViewById<LinearLayout>(R.id.llDirectTime).visibility = View.VISIBLE
            }else{
                findViewById<LinearLayout>(R.id.llDirectTime).visibility = View.GONE
            }
            page = it.page
            // The first page replaces the rows and later pages append, so a null result on a later
            // page keeps the existing rows.
            if (index == pageIndex){
                dataList.clear()
                it.result?.let { result -> dataList.addAll(result) }
            }else{
                it.result?.let { result -> dataList.addAll(result) }
            }
            adapter?.notifyDataSetChanged()
        }
    }

    override fun onLoadFailed(index: Int) {
    }

    private fun loadData(index: Int){
        // The request must carry an orgId, or this throws. The index goes to the presenter with a
        // page size of 25, and it comes back in the callback to choose between replacing and
        // appending.
        val directEarningSortRequest = DirectEarningSortRequest(request?.orgId!!,
                request?.timeType,sortOrder,request?.beginDate,request?.month)
        presenter.getDirectEarningSort(directEarningSortRequest,index,25,false)
    }

    companion object
}
