/*
 * Shows a performance overview in one of two modes, set by the "performanceType" extra: team (org)
 * mode when it is 0, and direct-shop mode for any other value. The presenter loads a summary,
 * which is posted on EventBus for the pages in the ViewPager, and a paged ranking list that fills
 * either the org adapter or the shop adapter. Each filter dialog changes the request fields,
 * resets pageNumber to 0 and reloads the list. Pull-to-refresh does the same, while load-more
 * increases pageNumber. The list callbacks read pageNumber to decide whether to replace or append
 * rows and which indicator to close, so pageNumber must already hold the requested page when a
 * response arrives. Both loads and the detail query do nothing while orgId is null.
 */
package com.talnevel.dgj.ui.performance

import android.graphics.Color
import android.support.v4.view.ViewPager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.talnevel.dgj.R
import com.talnevel.dgj.adapter.PerformanceAdapter
import com.talnevel.dgj.adapter.PerformanceOrgListAdapter
import com.talnevel.dgj.adapter.PerformanceShopListAdapter
import com.talnevel.dgj.constant.EventCode
import com.talnevel.dgj.entity.CommonFilterText
import com.talnevel.dgj.entity.common.CommonResponse
import com.talnevel.dgj.entity.common.RequestPage
import com.talnevel.dgj.entity.common.ResponsePage
import com.talnevel.dgj.entity.eventbus.CommonEvent
import com.talnevel.dgj.entity.request.OrgPerformanceListRequest
import com.talnevel.dgj.entity.request.OrgPerformanceRequest
import com.talnevel.dgj.entity.request.ShopPerformanceListRequest
import com.talnevel.dgj.entity.request.ShopPerformanceRequest
import com.talnevel.dgj.entity.response.OrgPerformanceItemResponse
import com.talnevel.dgj.entity.response.OrgPerformanceResponse
import com.talnevel.dgj.entity.response.ShopPerformanceItemResponse
import com.talnevel.dgj.entity.response.ShopPerformanceResponse
import com.talnevel.dgj.ui.base.UenBaseActivity
import com.talnevel.dgj.widget.dialog.CommonFilterDialog
import org.jetbrains.anko.startActivity

/**
 * 业绩总览
 */
class PerformanceTotalActivity : UenBaseActivity(), View.OnClickListener, PerformanceContract.PerformanceView {

    /**
     * Every branch in the class tests this for 0, so any other value, not just 1, takes the shop
     * path.
     */
    private var performanceType = 0 //0：我的团队业绩总览  1：直属商户业绩总览

    private var presenter: PerformancePresenter? = null
    private var shopAdapter: PerformanceShopListAdapter? = null
    private var orgAdapter: PerformanceOrgListAdapter? = null
    private var filterDialog: CommonFilterDialog? = null
    /**
     * Page metadata from the latest list response. Only load-more reads it, to decide whether
     * another page exists.
     */
    private var responsePage: ResponsePage? = null
    /**
     * Sent only in the shop list request. It stays null, so no rank value is sent, until the rank
     * filter is used; the rank filter sets it together with tradeType.
     */
    private var collectType: String? = null //收益还是交易量
    private var orgId: String? = null
    /**
     * Zero-based index of the list page being requested. Refresh and every filter choice reset it
     * to 0, and the list callbacks compare it with 0 to tell a first load from an append.
     */
    private var pageNumber: Int = 0
    /**
     * Sent only in the shop list request. Null means no deposit filter, which matches the default
     * "全部" label.
     */
    private var shopStatus: String? = null
    /**
     * The labels are kept in fields because setFilterLabels redraws both buttons whenever either
     * filter changes.
     */
    private var accountTypeText = "全部"
    private var rankTypeText = "昨日排名：按交易额"

    /**
     * Sent only in the org list request. The empty default matches the "全部" choice; tradeType
     * below plays the same role for the rank filter in org mode.
     */
    private var userType: String = ""
    private var tradeType: String = "01"


    /**
     * A missing "orgId" extra leaves orgId null, and every load and the detail query then become
     * no-ops.
     */
    override fun readIntentExtras() {
        intent?.let {
            performanceType = it.getIntExtra("performanceType", 0)
            orgId = it.getStringExtra("orgId")
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.performance_activity_total
    }

    /**
     * Only one of the two adapters is created, depending on the mode. The other stays null, so its
     * `?.` calls in initData and in the callbacks are skipped.
     */
    override fun initViews() {
        filterDialog = CommonFilterDialog(this)
        //设置viewpager
        if (performanceType == 0) {
            findViewById<ViewPager>(R.id.vpPerformanceTotal)?.adapter = PerformanceAdapter(supportFragmentManager, 0)
        } else {
            findViewById<ViewPager>(R.id.vpPerformanceTotal)?.adapter = PerformanceAdapter(supportFragmentManager, 1)
        }
        // ViewPager keeps up to three pages on each side of the current one alive instead of
        // destroying them when they scroll off screen.
        findViewById<ViewPager>(R.id.vpPerformanceTotal)?.offscreenPageLimit = 3
        //presenter
        presenter = PerformancePresenter(this, this)
        //数据列表
        findViewById<RecyclerView>(R.id.rvPerformanceTotal)?.layoutManager = LinearLayoutManager(this)
        //设置topbar
        findViewById<TextView>(R.id.tvRight)?.text = "详情查询"
        findViewById<TextView>(R.id.tvRight)?.setTextColor(Color.parseColor("#6392FE"))
        //适配器
        if (performanceType == 0) {
            orgAdapter = PerformanceOrgListAdapter(arrayListOf())
            // The empty view is added to the RecyclerView's parent group, so it appears whenever
            // the adapter holds no rows.
            orgAdapter?.setEmptyView(R.layout.common_view_empty, findViewById<RecyclerView>(R.id.rvPerformanceTotal)?.parent as ViewGroup?)
            findViewById<RecyclerView>(R.id.rvPerformanceTotal)?.adapter = orgAdapter
            findViewById<TextView>(R.id.tvCenter)?.text = "我的团队业绩总览"
            this.setFilterLabels(accountTypeText, rankTypeText)
        } else {
            shopAdapter = PerformanceShopListAdapter(arrayListOf())
            shopAdapter?.setEmptyView(R.layout.common_view_empty, findViewById<RecyclerView>(R.id.rvPerformanceTotal)?.parent as ViewGroup?)
            findViewById<RecyclerView>(R.id.rvPerformanceTotal)?.adapter = shopAdapter
            findViewById<TextView>(R.id.tvCenter)?.text = "直属商户业绩总览"
            this.setFilterLabels(accountTypeText, rankTypeText)
        }
        //业绩列表数据加载
        loadSummary()
        // Both requests go out at startup with pageNumber still 0, so the first list response
        // replaces the adapter data instead of appending.
        loadList()
    }

    override fun initData() {
        // Page indicator with three dots. onPageSelected lights the dot whose index equals the
        // page position; a position of 3 or more would leave every dot unlit.
        val dotImgList = arrayListOf<ImageView?>()
        dotImgList.add(findViewById(R.id.dot_first))
        dotImgList.add(findViewById(R.id.dot_second))
        dotImgList.add(findViewById(R.id.dot_thrid))

        // currentDotIndex is set and used only here, to light the first dot before any page
        // change.
        currentDotIndex = 0
        dotImgList[currentDotIndex]?.setImageResource(R.drawable.shape_dot_choose)

        //点击事件
        findViewById<TextView>(R.id.tvAccountTypeFilter)?.setOnClickListener(this)
        findViewById<TextView>(R.id.tvRankType)?.setOnClickListener(this)
        findViewById<TextView>(R.id.tvRight)?.setOnClickListener(this)

        findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Refresh reloads only the list from page 0; the summary request is not repeated.
                pageNumber = 0
                loadList()
            }
        })

        findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // responsePage is null until the first list response arrives. Another page is
                // requested only while the last response's 0-based pageNumber is below its last
                // page.
                if (responsePage != null && responsePage!!.totalPages!! > responsePage!!.pageNumber!! + 1) {
                    // Example: a response with totalPages 3 and pageNumber 1 gives 3 > 2, so page
                    // 2 is requested. After page 2 arrives, 3 > 3 is false, and the next pull only
                    // closes the indicator.
                    pageNumber += 1
                    loadList()
                } else {
                    findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishLoadMore()
                }
            }
        })

        findViewById<ImageView>(R.id.ivPerformanceTotalBg)?.setBackgroundResource(R.drawable.image_performance_orange)
        findViewById<ViewPager>(R.id.vpPerformanceTotal)?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                for (i in 0 until dotImgList.size) {
                    if (position == i) {
                        dotImgList[i]?.setImageResource(R.drawable.shape_dot_choose)
                    } else {
                        dotImgList[i]?.setImageResource(R.drawable.shape_dot_notchoose)
                    }
                }
            }

        })

        orgAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View, position: Int) {
                //点击事件
                val data = adapter?.data?.get(position) as OrgPerformanceItemResponse
                startActivity<PerformanceOrgDetailActivity>("orgName" to data.orgName, "orgId" to data.orgId)
            }
        })

        shopAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View, position: Int) {
                //点击事件
                val data = adapter?.data?.get(position) as ShopPerformanceItemResponse
                // Passes this activity's orgId along with the tapped shop. The detail screen
                // receives "detailFrom" 4 here, while the detail query in onClick sends 1 or 2.
                startActivity<PerformanceDetailActivity>("detailFrom" to 4, "orgId" to this@PerformanceTotalActivity.orgId,
                        "shopId" to data.shopId, "name" to data.shopName)
            }
        })

    }

    private var currentDotIndex = 0

    /**
     * Writes both filter button labels at once from the current texts.
     */
    private fun setFilterLabels(accountType: String, rankType: String) {
        findViewById<TextView>(R.id.tvAccountTypeFilter)?.text = accountType
        findViewById<TextView>(R.id.tvRankType)?.text = rankType
    }

    /**
     * 加载总览数据
     */
    private fun loadSummary() {
        if (performanceType == 0) {
            orgId?.let {
                // The summary request always uses the fixed "00" argument; no filter affects it.
                presenter?.loadOrgPerformance(OrgPerformanceRequest(orgId!!, "00"))
            }
        } else {
            orgId?.let {
                presenter?.loadShopPerformance(ShopPerformanceRequest(orgId!!))
            }
        }
    }

    /**
     * 加载列表数据
     */
    private fun loadList() {
        if (performanceType == 0) {
            orgId?.let {
                // Page size is fixed at 10. The filter fields are read at call time, so a new
                // filter value takes effect on the next load.
                presenter?.loadOrgPerformanceList(OrgPerformanceListRequest(orgId!!, userType, tradeType), RequestPage(pageNumber, 10))
            }
        } else {
            orgId?.let {
                presenter?.loadShopPerformanceList(ShopPerformanceListRequest(orgId!!, collectType, shopStatus), RequestPage(pageNumber, 10))
            }
        }
    }

    override fun showOrgPerformance(response: OrgPerformanceResponse?) {
        //机构业绩总览
        response?.let {
            // The summary is not drawn here. It is posted as an EventBus event tagged
            // CODE_PERFORMANCE_ORG, and a null response posts nothing.
            org.greenrobot.eventbus.EventBus.getDefault().post(CommonEvent(EventCode.CODE_PERFORMANCE_ORG, "", response))
        }
    }

    /**
     * The steps run in order: close the indicator that matches the page just requested, save the
     * page metadata for load-more, then replace the rows (page 0) or append them (later pages).
     */
    override fun showOrgPerformanceItems(data: CommonResponse<out List<OrgPerformanceItemResponse>>) {
        //机构业绩列表
        if (pageNumber == 0) {
            findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.let { it.finishRefresh() }
        } else {
            findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.let { it.finishLoadMore() }
        }
        this.responsePage = data.page
        if (pageNumber == 0) {
            orgAdapter?.let {
                it.setNewData(data.result)
            }
        } else {
            orgAdapter?.let {
                it.addData(data.result as ArrayList<OrgPerformanceItemResponse>)
            }
        }
    }

    /**
     * The adapter contents are left as they were; only the open indicator is closed. On a later
     * page, finishLoadMore(false) reports the load as unsuccessful to SmartRefreshLayout.
     */
    override fun showOrgEmpty() {
        if (pageNumber == 0) {
            findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.let { it.finishRefresh() }
        } else {
            findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.let { it.finishLoadMore(false) }
        }
    }

    /**
     * Same flow as showOrgPerformanceItems, applied to shopAdapter.
     */
    override fun showShopPerformanceItems(data: CommonResponse<out List<ShopPerformanceItemResponse>>) {
        if (pageNumber == 0) {
            findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.let { it.finishRefresh() }
        } else {
            findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.let { it.finishLoadMore() }
        }
        this.responsePage = data.page
        if (pageNumber == 0) {
            shopAdapter?.let {
                it.setNewData(data.result)
            }
        } else {
            shopAdapter?.let {
                it.addData(data.result as ArrayList<ShopPerformanceItemResponse>)
            }
        }
    }

    /**
     * Unlike showOrgEmpty, this also reports a page-0 refresh as unsuccessful, through
     * finishRefresh(false). Rows already shown are kept.
     */
    override fun showShopEmpty() {
        if (pageNumber == 0) {
            findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.let { it.finishRefresh(false) }
        } else {
            findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.let { it.finishLoadMore(false) }
        }
    }

    override fun showShopPerformance(response: ShopPerformanceResponse?) {
        //门店业绩总览
        response?.let {
            // Same pattern as the org summary, tagged CODE_PERFORMANCE_SHOP, so the listeners can
            // tell the two kinds of summary apart.
            org.greenrobot.eventbus.EventBus.getDefault().post(CommonEvent(EventCode.CODE_PERFORMANCE_SHOP, "", response))
        }
    }

    override fun showToast(s: String?) {
        // A null message shows no toast.
        s?.let {
            Toast.makeText(this, s, Toast.LENGTH_SHORT).show()
        }
    }

    override fun showLoading() {
        showLoadingDialog()
    }

    override fun hideLoading() {
        dismissLoadingDialog()
    }

    override fun onClick(view: View?) {
        // Each branch compares the clicked view with a fresh lookup of the same id, so only these
        // three views are handled. A click from any other view falls through with no effect.
        when(view) {
            findViewById<TextView>(R.id.tvAccountTypeFilter) -> {
                //账号类型筛选
                if (performanceType == 0) {
                    showOrgTypeFilter()
                } else {
                    showAccountTypeFilter()
                }
            }
            findViewById<TextView>(R.id.tvRankType) -> {
                //排名方式筛选
                showRankTypeFilter()

            }
            findViewById<TextView>(R.id.tvRight) -> {
                //详情查询
                if (performanceType == 0) {
                    orgId?.let {
                        // The detail query opens only when orgId is known. Team mode sends
                        // "detailFrom" 1, and shop mode sends 2.
                        startActivity<PerformanceDetailActivity>("detailFrom" to 1, "orgId" to it)
                    }
                } else {
                    orgId?.let {
                        startActivity<PerformanceDetailActivity>("detailFrom" to 2, "orgId" to it)
                    }
                }
            }
        }
    }

    /**
     * 门店账号类型筛选
     */
    private fun showAccountTypeFilter() {
        // Builds the choices on every open. The last entry, "取消", has its own colour and no branch
        // below. If the dialog reports it, the labels are redrawn and page 0 is reloaded with the
        // filters unchanged.
        val list = arrayListOf<CommonFilterText>()
        list.add(CommonFilterText("全部"))
        list.add(CommonFilterText("有押金"))
        list.add(CommonFilterText("无押金"))
        list.add(CommonFilterText("取消", "#F78148"))
        filterDialog?.show()
        filterDialog?.showTitle(false, "")
        filterDialog?.setData(list)
        filterDialog?.setCanceledOnTouchOutside(true)
        filterDialog?.setOnFilterSelectedListener(object : CommonFilterDialog.OnFilterSelectedListener {
            override fun onItemSelected(item: CommonFilterText, position: Int) {
                // Maps each label to the shopStatus sent with the shop list. For example, "有押金"
                // sends "1", "无押金" sends "0", and "全部" sends null.
                when(item.text) {
                    "全部" -> {
                        accountTypeText = "全部"
                        shopStatus = null
                    }
                    "有押金" -> {
                        accountTypeText = "有押金"
                        shopStatus = "1"
                    }
                    "无押金" -> {
                        accountTypeText = "无押金"
                        shopStatus = "0"
                    }
                }
                // Any choice restarts paging from 0, so the response replaces the old list instead
                // of appending to it.
                setFilterLabels(accountTypeText, rankTypeText)
                pageNumber = 0
                loadList()
            }
        })
        filterDialog?.show()

    }

    /**
     * 机构账号类型筛选
     */
    private fun showOrgTypeFilter() {
        // Org-mode version of the account filter. It sets userType for the org list request
        // instead of shopStatus.
        val list = arrayListOf<CommonFilterText>()
        list.add(CommonFilterText("全部"))
        list.add(CommonFilterText("机构"))
        list.add(CommonFilterText("直营"))
        list.add(CommonFilterText("取消", "#F78148"))
        filterDialog?.show()
        filterDialog?.showTitle(false, "")
        filterDialog?.setData(list)
        filterDialog?.setCanceledOnTouchOutside(true)
        filterDialog?.setOnFilterSelectedListener(object : CommonFilterDialog.OnFilterSelectedListener {
            override fun onItemSelected(item: CommonFilterText, position: Int) {
                // For example, "机构" sends "02", "直营" sends "01", and "全部" clears the value to
                // empty.
                when(item.text) {
                    "全部" -> {
                        accountTypeText = "全部"
                        userType = ""
                    }
                    "机构" -> {
                        accountTypeText = "机构"
                        userType = "02"
                    }
                    "直营" -> {
                        accountTypeText = "直营"
                        userType = "01"
                    }
                }
                setFilterLabels(accountTypeText, rankTypeText)
                pageNumber = 0
                loadList()
            }
        })
        filterDialog?.show()

    }

    /**
     * 排名筛选
     */
    private fun showRankTypeFilter() {
        // Used in both modes. Each choice sets collectType for the shop request and tradeType for
        // the org request together, so the ranking applies whichever list is showing.
        val list = arrayListOf<CommonFilterText>()
        list.add(CommonFilterText("按交易额"))
        list.add(CommonFilterText("按贡献收益"))
        list.add(CommonFilterText("取消", "#F78148"))
        filterDialog?.show()
        filterDialog?.showTitle(false, "")
        filterDialog?.setData(list)
        filterDialog?.setCanceledOnTouchOutside(true)
        filterDialog?.setOnFilterSelectedListener(object : CommonFilterDialog.OnFilterSelectedListener {
            override fun onItemSelected(item: CommonFilterText, position: Int) {
                // "按交易额" pairs collectType "0" with tradeType "01", and "按贡献收益" pairs "1" with
                // "02". The label text is also stored so that setFilterLabels can redraw it.
                when(item.text) {
                    "按交易额" -> {
                        rankTypeText = "昨日排名：按交易额"
                        collectType = "0"
                        tradeType = "01"
                    }
                    "按贡献收益" -> {
                        rankTypeText = "昨日排名：按贡献收益"
                        collectType = "1"
                        tradeType = "02"
                    }
                }
                setFilterLabels(accountTypeText, rankTypeText)
                // Like the account filters, this reloads only the list from page 0. The summary is
                // not requested again.
                pageNumber = 0
                loadList()
            }
        })
        filterDialog?.show()
    }

    companion object
}
