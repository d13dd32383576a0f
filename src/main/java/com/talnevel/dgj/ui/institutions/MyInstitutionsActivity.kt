/*
 * Shows a paged, filterable list of institutions for the signed-in user's organization, using a
 * presenter from MyInstitutionsContract. Each load builds a MyInstitutionRequest from the
 * session's orgId and userType, the status filter and the search keyword, and asks for 25 items.
 * Results come back through onInstitutionsLoaded or onLoadFailed. The first page replaces the
 * adapter contents and later pages append, while pageInfo from the latest response decides whether
 * load-more continues. A status filter pop-up is built on first use and sets flStatus, which
 * cancel, back or closing resets.
 */
package com.talnevel.dgj.ui.institutions

import android.support.v7.util.SortedList
import android.support.v7.widget.AppCompatRadioButton
import android.support.v7.widget.LinearLayoutManager
import android.view.KeyEvent
import android.view.View
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast

import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.talnevel.dgj.R
import com.talnevel.dgj.adapter.MyInstitutionsAdapter
import com.talnevel.dgj.entity.common.CommonResponse
import com.talnevel.dgj.entity.common.ResponsePage
import com.talnevel.dgj.entity.request.MyInstitutionRequest
import com.talnevel.dgj.entity.response.MyInstitutionResponse
import com.talnevel.dgj.service.support.SessionCache
import com.talnevel.dgj.ui.account.invitation.InvitationJoinActivity
import com.talnevel.dgj.ui.base.UenBaseActivity
import com.talnevel.dgj.ui.business.home.merchant.list.CommonDetailsActivity
import com.talnevel.dgj.util.ext.getColor
import com.talnevel.dgj.util.ext.inflateView
import com.talnevel.dgj.util.ext.DrawableUtils
import com.talnevel.dgj.widget.dialog.filter.FilterDialog
import com.talnevel.dgj.widget.sortList.CharacterParser
import kotlinx.android.synthetic.main.activity_my_institutions.*

class MyInstitutionsActivity : UenBaseActivity(),
        View.OnClickListener,
        RadioGroup.OnCheckedChangeListener,
        OnRefreshLoadMoreListener,
        MyInstitutionsContract.MyInstitutionsView {


    // Reads the session rather than intent extras; without a session, orgId and userType stay
    // empty strings and are still sent.
    override fun readIntentExtras() {
        val userInfo = SessionCache.INSTANCE.userInfo?.result
        orgId = userInfo?.orgId ?: ""
        userType = userInfo?.userType ?: ""
    }

    override fun getLayoutId(): Int = R.layout.activity_my_institutions

    // The presenter must exist before loadInstitutions, which calls it null-safely and would
    // otherwise do nothing.
    override fun initViews() {

        tvCenter.text = "我的机构"
        tvRight.text = "状态"
        DrawableUtils.setRightDrawable(tvRight, DrawableUtils.getDrawableCompat(this, R.drawable.triangle_down))
        tvRight.compoundDrawablePadding = 10

        tvRight.setTextColor(getColor(R.color.colorAccent))

        presenter = MyInstitutionsPresenter(this, this)

        setupRecyclerView()
        loadInstitutions(firstPage)
    }

    private fun setupRecyclerView() {
        rvInstitutions.layoutManager = LinearLayoutManager(this)
        // The SortedList orders items through the callback, so appended pages land in sorted
        // position rather than at the end.
        val sortedList = SortedList<MyInstitutionResponse>(MyInstitutionResponse::class.java,
                SortedInstitutionCallback(adapter) as SortedList.Callback<MyInstitutionResponse>)
        adapter.setAgents(sortedList)
        rvInstitutions.adapter = adapter
    }


    override fun initData() {
        tvRight.setOnClickListener(this)
        tvSearch.setOnClickListener(this)
        ivInvitation.setOnClickListener(this)
        refreshLayout.setOnRefreshLoadMoreListener(this)
        // The clicked institution is passed under a key equal to the value given for the "class"
        // extra.
        adapter.onItemClickListener = { it, i ->
            com.base.log.LogUtils.log("MyInstitutionsActivity", "initListeners i = $i")
            if (it != null)
                org.jetbrains.anko.internals.AnkoInternals.internalStartActivity(this, CommonDetailsActivity::class.java, arrayOf("class" to "机构", "机构" to it))
        }
    }

    // The filter dialog's buttons stay null until toggleFilterDialog first builds them, so those
    // branches can only match afterwards.
    override fun onClick(v: View?) {
        when {
            v == tvRight -> {
                toggleFilterDialog()
            }
            v == tvSearch -> {
                //搜索
                val keyword = etSearch.text.toString().trim()
                condition = keyword
                loadInstitutions(firstPage)
            }
            v == ivInvitation -> {
                org.jetbrains.anko.internals.AnkoInternals.internalStartActivity(this, InvitationJoinActivity::class.java, arrayOf())
            }
            // Cancel sets the status back to all without reloading, so the next load of any kind
            // uses the reset status.
            v == cancelView -> {
                if (filterDialog?.isShowing == true) filterDialog?.hide()
                resetFilter()
            }
            // Confirm reloads from the first page with whatever status the radio group last set.
            v == confirmView -> {
                if (filterDialog?.isShowing == true) filterDialog?.hide()
                loadInstitutions(firstPage)
            }
        }
    }

    // Loads the next page, or ends loading when there is no further page
    override fun onLoadMore(layout: RefreshLayout) {
        if (pageInfo == null) {
            refreshLayout.finishLoadMore()
            return
        }
        // Page numbers are zero-based: with totalPages 3 and pageNumber 1, 3 > 2 so page 2 is
        // requested; at pageNumber 2 loading just ends. A response page missing either field
        // throws at the !! unwraps.
        if (pageInfo!!.totalPages!! > pageInfo!!.pageNumber!! + 1) {
            loadInstitutions(pageInfo!!.pageNumber!! + 1, false)
        } else {
            refreshLayout.finishLoadMore()
        }
    }

    override fun onRefresh(layout: RefreshLayout) {
        loadInstitutions(firstPage, false)
    }

    // The page tells which gesture failed: the first page ends the refresh, any other ends
    // load-more, both marked unsuccessful.
    override fun onLoadFailed(page: Int) {
        if (page == firstPage) {
            refreshLayout.finishRefresh(false)
        } else {
            refreshLayout.finishLoadMore(false)
        }
    }

    // Indicators close before the null check, so a null response still stops the spinner but keeps
    // the old pageInfo and items.
    override fun onInstitutionsLoaded(response: CommonResponse<out ArrayList<MyInstitutionResponse>>?, page: Int) {
        if (page == firstPage) {
            refreshLayout.finishRefresh()
        } else {
            refreshLayout.finishLoadMore()
        }
        if (response != null) {
            pageInfo = response.page
            if (page == firstPage) {
                addInstitutions(response.result as ArrayList<MyInstitutionResponse>, true)
            } else {
                addInstitutions(response.result as ArrayList<MyInstitutionResponse>)
            }
        }
    }

    // Each item's sort letter is the uppercased first pinyin character of orgName; a name whose
    // pinyin starts with "b" gets "B", while a digit, symbol or null name gets "#". On replace the
    // adapter is cleared first so old results do not mix in.
    private fun addInstitutions(result: ArrayList<MyInstitutionResponse>, isReplace: Boolean = false) {
        result.forEach {
            val letter: String = it.orgName?.let {
                val pinyin = CharacterParser.getInstance().getSelling(it)
                val sortString = pinyin.take(1).toUpperCase()
                if (sortString.matches("[A-Z]".toRegex())) {
                    sortString
                } else {
                    "#"
                }
            } ?: "#"
            it.orgNameFirstLetter = letter
        }
        if (isReplace) adapter.clear()
        adapter.addInstitutions(result)
    }

    override fun showLoading() {
        showLoadingDialog("")
    }

    override fun hideLoading() {
        dismissLoadingDialog()
    }

    override fun showToast(message: String?) {
        if (message != null) Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }


    //请求参数
    private var orgId = ""
    private var userType = ""

    // An empty flStatus means all statuses and "0" is the other radio option; condition holds the
    // last searched keyword.
    private var flStatus = ""
    private var condition = ""
    //分页数据参数
    private var firstPage = 0
    private var pageInfo: ResponsePage? = null
    private val adapter: MyInstitutionsAdapter by lazy { MyInstitutionsAdapter(this) }
    private var presenter: MyInstitutionsContract.MyInstitutionsLoader? = null

    //filter dialog
    private var filterDialog: FilterDialog? = null
    private var filterView: View? = null
    private var statusGroup: RadioGroup? = null
    private var allRadioButton: AppCompatRadioButton? = null
    private var cancelView: TextView? = null
    private var confirmView: TextView? = null

    // The request is rebuilt from the current fields each time, so filter or keyword changes apply
    // to any later load, including refresh and load-more.
    private fun loadInstitutions(page: Int, showProgress: Boolean = true) {
        presenter?.loadInstitutions(MyInstitutionRequest(orgId, userType, flStatus, condition), page, 25, showProgress)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (filterDialog?.isShowing == true) {
            filterDialog?.hide()
        }
    }

    // Inflated and bound once, then reused; toggling while open closes it and resets the status
    // like cancel, otherwise it shows under the top bar.
    private fun toggleFilterDialog() {
        if (filterDialog == null) {
            filterView = this.inflateView(R.layout.widget_dialog_filter_my_institutions)
            bindFilterViews(filterView)
            filterDialog = FilterDialog(this, filterView!!)
        }
        if (filterDialog?.isShowing == true) {
            filterDialog?.hide()
            resetFilter()
        } else {
            filterDialog?.showAt(rlTopBar)
        }
    }

    // Each lookup is cast, so the filter layout must hold rg, rbAll, tvConfirm and tvCancel of
    // these types.
    private fun bindFilterViews(filterView: View?) {
        statusGroup = filterView?.let { it.findViewById<View>(R.id.rg) as RadioGroup }
        allRadioButton = filterView?.let { it.findViewById<View>(R.id.rbAll) as AppCompatRadioButton }
        confirmView = filterView?.let { it.findViewById<View>(R.id.tvConfirm) as TextView }
        cancelView = filterView?.let { it.findViewById<View>(R.id.tvCancel) as TextView }

        statusGroup?.setOnCheckedChangeListener(this)
        confirmView?.setOnClickListener(this)
        cancelView?.setOnClickListener(this)
    }

    // Any other radio id leaves flStatus unchanged.
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when (checkedId) {
            R.id.rbAll -> {
                flStatus = ""
            }
            R.id.rbRateConfiguration -> {
                flStatus = "0"
            }
        }
    }

    // Checking rbAll also fires onCheckedChanged when it was unchecked; the direct assignment
    // still clears flStatus when the dialog views do not exist yet.
    private fun resetFilter() {
        allRadioButton?.isChecked = true
        flStatus = ""
    }

    // Back while the filter is open closes it, resets the status and consumes the key so the
    // activity stays open.
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (filterDialog?.isShowing == true) {
                filterDialog?.hide()
                resetFilter()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    companion object


}
