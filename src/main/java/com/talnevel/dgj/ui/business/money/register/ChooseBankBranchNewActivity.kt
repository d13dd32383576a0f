/*
 * Lets the user pick a bank branch under a parent bank, filtered by a county name, and returns the
 * choice to the calling screen. The intent extras supply the bank number and region names, and the
 * county name loses a trailing 市, 县, 区 or 新区 before it is used as the filter. Branches load from
 * BankService 20 per page: page one replaces the list (first load, search, pull-to-refresh) and
 * later pages are appended on load-more, with lastPage tracking how far paging has gone. Tapping a
 * row sets RESULT_OK with that branch's fields and finishes.
 */
package com.talnevel.dgj.ui.business.money.register

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.talnevel.dgj.R
import com.talnevel.dgj.adapter.ChooseBankBranchNewAdapter
import com.talnevel.dgj.entity.common.CommonResponse
import com.talnevel.dgj.entity.common.RequestPage
import com.talnevel.dgj.entity.common.ResponsePage
import com.talnevel.dgj.entity.request.BankBranchRequest
import com.talnevel.dgj.entity.response.BankBranchResponse
import com.talnevel.dgj.service.api.BankService
import com.talnevel.dgj.ui.base.UenBaseActivity
import kotlinx.android.synthetic.main.money_activity_bank_branch_new.*

class ChooseBankBranchNewActivity : UenBaseActivity(), View.OnClickListener, BaseQuickAdapter.OnItemClickListener,
    OnRefreshLoadMoreListener {
    // Sent as the parent filter in every branch query.
    private var parentBankNo: String = ""

    /**
     * 省份名称
     */
    private var provinceName: String = ""
    /**
     * 城市名称
     */
    private var cityName: String = ""
    /**
     * 区县名称
     */
    private var countyName: String = ""

    // Paging info from the latest successful response with a result; while it is null, load-more
    // ends at once without a request.
    private var lastPage: ResponsePage? = null

    private var adapter: ChooseBankBranchNewAdapter? = null

    /**
     * 记录第一页的index
     */
    private var firstPageIndex = 1

    private val commonModel by lazy {
        BankService(this)
    }

    override fun readIntentExtras() {
        intent?.let {
            parentBankNo = it.getStringExtra("parentBankNo") ?: ""
            provinceName = it.getStringExtra("province_name") ?: ""
            cityName = it.getStringExtra("city_name") ?: ""
            countyName = it.getStringExtra("county_name") ?: ""
            com.base.log.LogUtils.debug("ChooseBankBranchNewActivity","before: cityName:"+cityName+" countyName:"+countyName+" parentBankNo:"+parentBankNo)
            // 去掉区县名称末尾的“市”“县”“区”或“新区”
            if (!TextUtils.isEmpty(countyName) && (countyName.substring(countyName.length-1)=="市" ||
                            countyName.substring(countyName.length-1)=="县" || countyName.substring(countyName.length-1)=="区")){
                // Checks 新区 first so both characters go, e.g. "浦东新区" becomes "浦东" while "朝阳区"
                // becomes "朝阳".
                countyName = if(countyName.substring(countyName.length-2)=="新区"){
                    countyName.substring(0,countyName.length-2)
                }else {
                    (countyName.substring(0,countyName.length-1))
                }
            }
            com.base.log.LogUtils.debug("ChooseBankBranchNewActivity","after: cityName:"+cityName+" countyName:"+countyName+" parentBankNo:"+parentBankNo)
        }
    }

    override fun initViews() {
        tvCenter?.text = "选择支行"
        setupRecyclerView()
        loadBranches(firstPageIndex, true)
    }

    override fun initData() {
        // The adapter is created by setupRecyclerView in initViews; if that had not run yet, these
        // safe calls would skip and rows would not respond to taps.
        adapter?.onItemClickListener = this
        refreshLayout?.setOnRefreshLoadMoreListener(this)
        ivSearch?.setOnClickListener(this)
    }

    private fun setupRecyclerView() {
        rvBankBranch?.layoutManager = LinearLayoutManager(this)
        adapter = ChooseBankBranchNewAdapter(arrayListOf())
        adapter?.setEmptyView(R.layout.common_view_empty, rvBankBranch?.parent as ViewGroup?)
        rvBankBranch?.adapter = adapter
    }

    override fun getLayoutId(): Int = R.layout.money_activity_bank_branch_new

    override fun onClick(view: View?) {
        // The typed text, trimmed, replaces the county filter, so later refreshes and load-mores
        // also use it.
        countyName = etBankBranchNew?.text?.trim().toString()
        loadBranches(firstPageIndex, true)
    }

    override fun onItemClick(quickAdapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // getItem gives null for a position outside the list, and then nothing is returned.
        adapter?.getItem(position)?.let {
            val intent = Intent()
            intent.putExtra("branch_name", it.bankName)
            intent.putExtra("branch_code", it.bankCode)
            intent.putExtra("branch_back_no", it.bankNo)
            intent.putExtra("branch_parent_back_no", it.parentBankNo)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    /**
     * 加载更多
     */
    override fun onLoadMore(layout: RefreshLayout?) {
        // Example: totalPages 3 and pageNumber 2 requests page 3 and returns, leaving
        // applyResponse or finishLoading to stop the footer; on the last page the footer is
        // stopped below.
        lastPage?.apply {
            if (totalPages!! > pageNumber!!) {
                loadBranches(pageNumber!! + 1, false)
                return
            }
        } ?: run {
            refreshLayout?.finishLoadMore()
            return
        }
        refreshLayout?.finishLoadMore()
    }

    /**
     * 下拉刷新
     */
    override fun onRefresh(layout: RefreshLayout?) {
        loadBranches(firstPageIndex, false)
    }

    /**
     * 加载支行数据
     */
    private fun loadBranches(page: Int, showLoading: Boolean) {
        // The loading dialog is shown only when showLoading is true (first load and search);
        // pull-to-refresh and load-more rely on the layout's own indicators.
        commonModel.queryBankBranchList(BankBranchRequest(parentBankNo, countyName), RequestPage(page, 20)) {
            it.setStartListener {
                if (showLoading) {
                    showLoadingDialog()
                }
            }
            it.setSuccessListener {
                if (showLoading) {
                    dismissLoadingDialog()
                }
                applyResponse(it, page)
            }
            it.setErrorListener {
                if (showLoading) {
                    dismissLoadingDialog()
                }
                // Marks the refresh or load-more as failed, so the indicator stops even when no
                // message is shown.
                finishLoading(page)
                if (it != null) {
                    Toast.makeText(this@ChooseBankBranchNewActivity, "$it", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    private fun finishLoading(page: Int) {
        if (page == firstPageIndex) {
            refreshLayout?.finishRefresh(false)
        } else {
            refreshLayout?.finishLoadMore(false)
        }
    }

    /**
     * 配置数据
     */
    private fun applyResponse(response: CommonResponse<List<BankBranchResponse>>?, page: Int) {
        // The indicator is stopped before the data is checked, so it also ends when the response
        // or its result is null.
        if (page == firstPageIndex) {
            refreshLayout?.finishRefresh()
        } else {
            refreshLayout?.finishLoadMore()
        }
        response?.let {
            it.result?.let {
                // Stored only when a result list exists, so a failed or empty response keeps the
                // previous paging state.
                lastPage = response.page
                if (page == firstPageIndex) {//刷新
                    adapter?.setNewData(it)
                } else {//加载更多
                    adapter?.let { a ->
                        a.addData(it as ArrayList<BankBranchResponse>)
                    }
                }
            }
        }
    }
}
