/*
 * Shows a paged, sorted list of merchants for the signed-in user's organization, which can be
 * narrowed by a search term and a reach-status filter. Every query goes through loadPage, which
 * builds a MyMerchantRequest from the shared orgId, condition, reachStaus and type fields. It
 * passes the request to the presenter with a page size of 25. The presenter answers through
 * onListLoaded or onLoadError, which close the refresh or load-more indicator. For page zero,
 * onListLoaded replaces the adapter contents; for later pages it appends them. A load issued
 * before initViews creates the presenter is dropped by the null-safe call.
 */
package com.talnevel.dgj.ui.business.money.merchants

import android.support.v7.util.SortedList
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.Toast
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.talnevel.dgj.R
import com.talnevel.dgj.adapter.MyMerchantAdapter
import com.talnevel.dgj.entity.common.CommonResponse
import com.talnevel.dgj.entity.common.ResponsePage
import com.talnevel.dgj.entity.request.MyMerchantRequest
import com.talnevel.dgj.entity.response.CashBackEarningTypeResponse
import com.talnevel.dgj.entity.response.MyMerchantResponse
import com.talnevel.dgj.service.support.SessionCache
import com.talnevel.dgj.ui.base.UenBaseActivity
import com.talnevel.dgj.ui.business.home.merchant.list.CommonDetailsActivity
import com.talnevel.dgj.ui.business.service.income.CashBackFilterDialog
import com.talnevel.dgj.util.RequestMetaFactory
import com.talnevel.dgj.util.ext.AppConfigUtil
import com.talnevel.dgj.util.ext.ViewUtils
import com.talnevel.dgj.widget.sortList.CharacterParser
import kotlinx.android.synthetic.main.money_activity_merchants.*
import org.jetbrains.anko.dimen
import org.jetbrains.anko.startActivity

class MyMerchantsActivity : UenBaseActivity(),
        View.OnClickListener,
        OnRefreshLoadMoreListener,
        MerchantListContract.View2 {

    /**
     * The filter dialog reports a selected index into this list, so entry order matters. The first
     * entry has a null listType, which sends no status filter in the request.
     */
    private val reachStatusItems = arrayListOf<CashBackEarningTypeResponse>().apply {
        add(CashBackEarningTypeResponse(null, "全部", true))
        add(CashBackEarningTypeResponse("5", "待激活", false))
        add(CashBackEarningTypeResponse("4", "已激活", false))
        add(CashBackEarningTypeResponse("1", "首次未达标", false))
        add(CashBackEarningTypeResponse("2", "第2次未达标", false))
        add(CashBackEarningTypeResponse("3", "第3次未达标", false))
        add(CashBackEarningTypeResponse("0", "完全达标", false))
    }

    private val reachStatusItemsAlt = arrayListOf<CashBackEarningTypeResponse>().apply {
        add(CashBackEarningTypeResponse(null, "全部", true))
        add(CashBackEarningTypeResponse("1", "待激活", false))
        add(CashBackEarningTypeResponse("2", "第2次未达标", false))
        add(CashBackEarningTypeResponse("3", "第3次未达标", false))
        if (AppConfigUtil.supportsFourthStage()) {
            add(CashBackEarningTypeResponse("4", "第4次未达标", false))
        }
        add(CashBackEarningTypeResponse("0", "完全达标", false))
    }

    private val activeStateFilter: CashBackFilterDialog by lazy {
        // The dialog's offset is the top bar height plus the status bar height.
        CashBackFilterDialog(this, dimen(R.dimen.height_top_bar) + RequestMetaFactory.INSTANCE.getStatusBarHeight(this@MyMerchantsActivity))
    }

    /**
     * Page zero is also the marker that tells refresh results apart from load-more results in
     * onLoadError and onListLoaded.
     */
    private var firstPage = 0
    /**
     * Built lazily from the current type, so it must not be touched before readIntentExtras has
     * set type.
     */
    private val adapter: MyMerchantAdapter by lazy {
        MyMerchantAdapter(this, type)
    }
    private var orgId = ""

    /**
     * Paging info from the last response. While it is null, onLoadMore only closes the indicator.
     */
    private var page: ResponsePage? = null
    private var condition = ""
    private var reachStaus: String? = null
    private var presenter: MerchantListContract.Presenter? = null

    // 商家类型
    private var type = 1

    override fun getLayoutId(): Int {
        return R.layout.money_activity_merchants
    }

    override fun readIntentExtras() {
        // Falls back to an empty orgId when there is no cached user.
        orgId = SessionCache.INSTANCE.userInfo?.result?.orgId ?: ""
        intent?.let {
            type = it.getIntExtra("type", 1)
        }
    }

    override fun initViews() {
        // Only type 1 gets the filter icon; every other type hides it.
        if (type == 1) {
            ivRight.setImageResource(R.drawable.ic_filter)
        } else {
            ivRight?.let { ViewUtils.hide(it) }
        }
        // Types outside 0 to 5 keep the layout's default title.
        when (type) {
            0 -> tvCenter.text = "直营商户"
            1 -> tvCenter.text = "全部商户"
            2 -> tvCenter.text = "优质商户"
            3 -> tvCenter.text = "活跃商户"
            4 -> tvCenter.text = "沉默商户"
            5 -> tvCenter.text = "新商户"
        }
        presenter = MerchantListPresenter(this, this)
        initRecyclerView()
        loadPage(firstPage, true)
    }

    override fun initData() {
        ivRight.setOnClickListener(this)

        tvSearch.setOnClickListener(this)
        refreshLayout.setOnRefreshLoadMoreListener(this)
        adapter.onItemClickListener = { item, position ->
            item?.let {
                startActivity<CommonDetailsActivity>(
                        "class" to "我的商户",
                        "merchantType" to type,
                        "我的商户" to item)
            }
        }

        activeStateFilter.setOnCheckListener(object : CashBackFilterDialog.OnCheckListener {
            override fun check(selectIndex: Int) {
                // A negative index means nothing was selected and is ignored. Clearing page stops
                // load-more from using stale paging until the fresh first page arrives.
                if (selectIndex > -1) {
                    reachStaus = reachStatusItems[selectIndex].listType
                    page = null
                    loadPage(firstPage, true)
                }
            }
        })
    }

    private fun initRecyclerView() {
        rvMerchants.layoutManager = LinearLayoutManager(this@MyMerchantsActivity)
        val callback = SortedMerchantCallback(adapter)
        // The SortedList orders items through SortedMerchantCallback, so display order does not
        // follow arrival order.
        val sortedList = SortedList(MyMerchantResponse::class.java, callback)
        adapter.setAgents(sortedList)
        rvMerchants.adapter = adapter
    }

    override fun onClick(v: View) {
        if (v == ivRight) {
            showFilterDialog()
        } else if (v == tvSearch) {
            // The trimmed text becomes the condition, so a blank box reloads page zero with no
            // search term.
            etSearch.text.toString().trim().apply {
                condition = this
                loadPage(firstPage, true)
            }
        }
    }

    private fun showFilterDialog() {
        activeStateFilter.setData(reachStatusItems)
        activeStateFilter.show(ivRight)
    }

    override fun onLoadMore(layout: RefreshLayout) {
        page?.let {
            // Example: with totalPages 3 and pageNumber 1, page 2 is requested. With pageNumber 2,
            // 3 > 3 is false, so the indicator closes without a request.
            if (it.totalPages!! > it.pageNumber!! + 1) {
                loadPage(it.pageNumber!! + 1, false)
                return
            }
        }
        refreshLayout.finishLoadMore()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Pull-to-refresh skips the loading dialog because the refresh header already shows
        // progress.
        loadPage(firstPage, false)
    }

    private fun loadPage(pageIndex: Int, showLoadingDialog: Boolean) {
        val myMerchantRequest = MyMerchantRequest(orgId, condition, reachStaus, type.toString())
        presenter?.loadMerchants(myMerchantRequest, pageIndex, 25, showLoadingDialog)
    }

    override fun onLoadError(index: Int) {
        // Failure on page zero belongs to a refresh; any other index belongs to load-more.
        if (index == firstPage) {
            refreshLayout.finishRefresh(false)
        } else {
            refreshLayout.finishLoadMore(false)
        }
    }

    override fun onListLoaded(response: CommonResponse<out ArrayList<MyMerchantResponse>>?, index: Int) {
        if (index == firstPage) {
            refreshLayout.finishRefresh()
        } else {
            refreshLayout.finishLoadMore()
        }
        // A null response closes the indicator but leaves the list and page unchanged.
        response?.let {
            page = it.page
            if (index == firstPage) {
                handleMerchants(it.result as ArrayList<MyMerchantResponse>, true)
            } else {
                handleMerchants(it.result as ArrayList<MyMerchantResponse>, false)
            }
        }
    }

    private fun handleMerchants(list: ArrayList<MyMerchantResponse>, reset: Boolean) {
        list.forEach { item ->
            item.shopNameFirstLetter = item.shopName?.let {
                CharacterParser.getInstance().getSelling(it).take(1).toUpperCase().let { temp ->
                    if (temp.matches(Regex("[A-Z]"))) {
                        temp
                    } else {
                        "#"
                    }
                }
            } ?: "#"
            // Only type 0 marks items as direct.
            item.isDirect = type == 0
        }
        // Page-zero results replace the list; later pages are added to what is already there.
        if (reset) {
            adapter.clear()
        }
        adapter.addMerchants(list)
    }

    override fun hideLoading() {
        dismissLoadingDialog()
    }

    override fun showLoading() {
        showLoadingDialog()
    }

    override fun showToast(msg: String?) {
        msg?.let {
            Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Hides the filter dialog so it does not outlive the activity.
        activeStateFilter.hide()
    }

    companion object
}
