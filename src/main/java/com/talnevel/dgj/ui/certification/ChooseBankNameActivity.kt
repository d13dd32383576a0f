/*
 * Lets the user pick a bank from a paged, searchable server list and returns the chosen
 * BankResponse to the caller under the "bankInfo" extra with RESULT_OK. Refresh, load-more, the
 * search button and clearing the filter all go through loadPage, which sends the current bankName
 * filter with a page size of 20. handleResponse then replaces the list on page 1 and appends on
 * later pages. The pageIndex and page fields are shared by these paths, and the last page info
 * decides whether load-more fetches anything.
 */
package com.talnevel.dgj.ui.certification

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.text.Editable
import android.view.ViewGroup
import android.widget.Toast
import com.talnevel.dgj.R
import com.talnevel.dgj.adapter.ChooseBankNameAdapter
import com.talnevel.dgj.entity.common.CommonResponse
import com.talnevel.dgj.entity.common.RequestPage
import com.talnevel.dgj.entity.common.ResponsePage
import com.talnevel.dgj.entity.request.BankListRequest
import com.talnevel.dgj.entity.response.BankResponse
import com.talnevel.dgj.service.api.BankService
import com.talnevel.dgj.ui.base.UenBaseActivity
import com.talnevel.dgj.widget.SimpleTextWatcher
import kotlinx.android.synthetic.main.account_activity_choose_bank_name.*

class ChooseBankNameActivity : UenBaseActivity() {

    private var bankService: BankService? = null
    private var adapter: ChooseBankNameAdapter? = null

    // Page info from the latest response that carried one; while null, load-more stops at once.
    private var page: ResponsePage? = null
    // Filter sent with every request, held with all spaces removed.
    private var bankName: String = ""


    // Page number of the latest request; a failed later page rolls it back by one.
    private var pageIndex: Int = 1

    override fun getLayoutId() = R.layout.account_activity_choose_bank_name

    override fun readIntentExtras() {

    }

    override fun initViews() {

        bankService = BankService(this)
        adapter = ChooseBankNameAdapter(ArrayList())
        // The empty view goes into the list's parent and shows while the adapter has no data.
        adapter?.setEmptyView(R.layout.common_view_empty, rcvBankNameList?.parent as ViewGroup?)
        rcvBankNameList?.layoutManager = LinearLayoutManager(this)
        rcvBankNameList?.adapter = adapter

        loadPage(1)
    }

    override fun initData() {

        refreshLayout?.setOnRefreshListener {
            loadPage(1)
        }

        refreshLayout?.setOnLoadMoreListener {
            if (page == null) {
                it.finishLoadMore()
                return@setOnLoadMoreListener
            }

            // With totalPages 3 and pageIndex 2, page 3 is requested; at pageIndex 3 the load-more
            // indicator just finishes.
            if (page?.totalPages!! > 0 && pageIndex < page?.totalPages!!) {
                pageIndex += 1
                loadPage(pageIndex)
            } else {
                it.finishLoadMore()
            }
        }

        adapter?.setOnItemClickListener { adapter, _, position ->

            val info = adapter?.data?.get(position) as BankResponse

            val result = Intent()
            result.putExtra("bankInfo", info)

            setResult(Activity.RESULT_OK, result)
            this.finish()
        }

        cetFilter?.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {

                bankName = editable.toString().replace(" ", "")
                // Clearing the field reloads the unfiltered first page, while typed text waits for
                // the search button.
                if (bankName.isEmpty()) loadPage(1)
            }
        })

        ivSearchBankName?.setOnClickListener {
            loadPage(1)
        }
    }

    private val bankList = ArrayList<BankResponse>()

    private fun loadPage(pageIndex: Int) {

        // Keep the current page in step with the request so a reload of page 1 replaces the list
        this.pageIndex = pageIndex

        bankService?.queryBankList(BankListRequest(bankName), RequestPage(pageIndex, 20), {

            it.setStartListener {
                showLoadingDialog()
            }
            it.setSuccessListener {
                dismissLoadingDialog()
                handleResponse(it)
            }
            it.setErrorListener {
                dismissLoadingDialog()
                stopRefresh()
                // A failed page 3 with no newer request sets pageIndex back to 2, so the next
                // load-more retries page 3; page 1 is never rolled back.
                if (pageIndex > 1 && this@ChooseBankNameActivity.pageIndex == pageIndex) {
                    this@ChooseBankNameActivity.pageIndex = pageIndex - 1
                }

                it?.msg?.let { Toast.makeText(this@ChooseBankNameActivity, it, Toast.LENGTH_SHORT).show() }
            }
        })
    }

    private fun handleResponse(response: CommonResponse<List<BankResponse>>?) {

        // The indicator to finish depends on pageIndex, so a refresh ends the refresh animation
        // and a later page ends load-more.
        if (pageIndex == 1) {
            refreshLayout?.finishRefresh()
        } else {
            refreshLayout?.finishLoadMore()
        }

        if (response == null) return

        // A response without page info keeps the earlier totals.
        if (response.page != null) {
            page = response.page
        }

        val bankList = response.result
        if (bankList != null) {

            if (pageIndex == 1) {

                this.adapter?.setNewData(bankList)
                this.bankList.clear()

            } else {

                this.adapter?.addData(bankList)
                this.bankList.addAll(bankList)
            }
        }
    }

    private fun stopRefresh() {

        if (pageIndex == 1) {
            refreshLayout?.finishRefresh()
        } else {
            refreshLayout?.finishLoadMore()
        }
    }

    companion object
}
