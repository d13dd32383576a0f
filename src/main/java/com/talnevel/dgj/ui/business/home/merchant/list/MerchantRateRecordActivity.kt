/*
 * Shows a shop's past rate records as a paged list, 25 per request through MerchantService, with
 * pull-to-refresh and load-more. The shop id and name come from the launching intent. initViews
 * loads page 0 with a loading dialog; a refresh reloads page 0, and load-more asks for the page
 * after the one last received. pageInfo is updated by each successful response and decides whether
 * more pages remain. Tapping a row opens a details screen with the shop name and that row's batch
 * number and creation time.
 */
package com.talnevel.dgj.ui.business.home.merchant.list

import android.support.v7.widget.LinearLayoutManager
import android.view.ViewGroup
import android.widget.Toast
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.talnevel.dgj.R
import com.talnevel.dgj.adapter.MerchantRateRecordAdapter
import com.talnevel.dgj.entity.common.CommonResponse
import com.talnevel.dgj.entity.common.CommonShopIdReq
import com.talnevel.dgj.entity.common.RequestPage
import com.talnevel.dgj.entity.common.ResponsePage
import com.talnevel.dgj.entity.response.MerchantRateRecordResponse
import com.talnevel.dgj.service.api.MerchantService
import com.talnevel.dgj.service.api.MerchantApiImpl
import com.talnevel.dgj.ui.base.UenBaseActivity
import kotlinx.android.synthetic.main.activity_merchant_rate_record.*
import org.jetbrains.anko.startActivity

class MerchantRateRecordActivity : UenBaseActivity(), OnRefreshLoadMoreListener {

    private val mModel: MerchantService by lazy {
        MerchantApiImpl(this)
    }

    /**
     * Index of the first page. loadPage, showPageData and stopLoading compare against it to choose
     * between refresh handling and load-more handling.
     */
    private var firstPage: Int = 0
    private var pageInfo: ResponsePage? = null
    private var adapter: MerchantRateRecordAdapter? = null
    private var shopId:String? = null
    private var shopName: String? = null

    override fun getLayoutId():Int=R.layout.activity_merchant_rate_record

    override fun readIntentExtras(){
        intent?.let{
            // A missing extra becomes an empty string, so when an intent exists shopId is non-null
            // and loadPage always sends a request.
            shopId = it.getStringExtra("id")?:""
            shopName = it.getStringExtra("name")?:""
        }
    }

    override fun initViews(){
        tvCenter?.text = "历史费率"
        tvShopName?.text = shopName

        setupRecyclerView()
        loadPage(firstPage, true)
    }

    private fun setupRecyclerView() {
        rvMerchantRateRecord?.layoutManager = LinearLayoutManager(this)
        adapter = MerchantRateRecordAdapter(arrayListOf())
        // The empty view is attached to the RecyclerView's parent and shows while the adapter
        // holds no items.
        adapter?.setEmptyView(R.layout.common_view_empty,rvMerchantRateRecord?.parent as ViewGroup?)
        rvMerchantRateRecord?.adapter = adapter
    }

    override fun initData(){
        // The adapter is created in setupRecyclerView, so if it is still null here the item click
        // listener is not set.
        refreshLayout.setOnRefreshLoadMoreListener(this)

        //设置历史费用记录的点击事件
        adapter?.setOnItemClickListener { _, _, position ->
            adapter?.getItem(position)?.let{
                // This cast throws if the adapter ever holds an item of another type.
                val item = it as MerchantRateRecordResponse
                startActivity<MerchantRateRecordDetailsActivity>(
                        "shopName" to shopName,
                        "batchNo" to item.batchNo,
                        "createTime" to item.createTime
                )
            }

        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout?) {
        val pageData = pageInfo
        // Requests the next page only while one remains (pages count from 0), e.g. page 1 of 3
        // fetches page 2. Before any response arrives, pageInfo is null and og() is called
        // instead. The !! throws if either field is null.
        if (pageData != null && pageData.totalPages!! > pageData.pageNumber!! + 1) {
            loadPage(pageData.pageNumber!! + 1, false)
        } else {
            refreshLayout?.finishLoadMoreWithNoMoreData()
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout?) {
        loadPage(firstPage, false)
    }

    /**
     * Does nothing when shopId is null. Only the initial load passes showLoading true; pull
     * gestures rely on the refresh layout's own indicator instead.
     */
    private fun loadPage(page: Int, showLoading: Boolean) {
        shopId?.let { id ->
            mModel.queryMerchantRateRecords(CommonShopIdReq(id), RequestPage(page,25)) {
                it.setStartListener {
                    if (showLoading) {
                        showLoadingDialog()
                    }
                }
                it.setSuccessListener {
                    if (showLoading) {
                        dismissLoadingDialog()
                    }
                    // This is an unchecked cast, so a response of a different shape fails later,
                    // where its items are used.
                    showPageData(it as CommonResponse<ArrayList<MerchantRateRecordResponse>>, page)
                }
                it.setErrorListener {
                    if (showLoading) {
                        dismissLoadingDialog()
                    }
                    stopLoading(page)
                    showToast(it?.toString())
                }
            }
        }
    }

    /**
     * Ends the matching animation, then replaces the list for page 0 or appends for later pages;
     * for example, page 2 is added after pages 0 and 1. A null response only stops the animation
     * and leaves pageInfo unchanged.
     */
    private fun showPageData(response: CommonResponse<ArrayList<MerchantRateRecordResponse>>?, page: Int) {
        if (page == firstPage) {
            refreshLayout.finishRefresh()
        } else {
            refreshLayout.finishLoadMore()
        }

        if (response != null) {
            pageInfo = response.page
            if (page == firstPage) {
                adapter?.setNewData(response.result)
            }
            else {
                adapter?.addData(response.result as ArrayList<MerchantRateRecordResponse>)
            }
        }
    }

    /**
     * Passing false marks the refresh or load-more as failed, so the layout shows a failure state
     * rather than success.
     */
    private fun stopLoading(page: Int) {
        if (page == firstPage) {
            refreshLayout.finishRefresh(false)
        } else {
            refreshLayout.finishLoadMore(false)
        }
    }

    /**
     * Null messages, such as an error that has no value, are dropped without showing a toast.
     */
    override fun showToast(s: String?) {
        if (s != null) {
            val toast = Toast.makeText(this, s, Toast.LENGTH_SHORT)
            toast.show()
        }
    }

    companion object
}
