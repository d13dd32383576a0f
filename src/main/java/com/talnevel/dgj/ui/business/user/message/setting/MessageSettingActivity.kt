/*
 * Shows the user's push-message settings as a paged list with one switch per message type, and
 * sends switch changes to the server through MessageSettingPresenter. initViews builds the
 * presenter and the list and requests page 0; initData then wires pull-to-refresh, load-more and
 * switch taps back to this activity. The presenter answers through the view callbacks:
 * showPushSettings or onPushQueryFailed for list pages, and setPushEnabled for a switch update.
 * The last page loaded is kept in responsePage to choose the next page. mPosition remembers the
 * row whose switch was last tapped, so setPushEnabled knows which row to update or redraw.
 */
package com.talnevel.dgj.ui.business.user.message.setting

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SwitchCompat
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import com.base.log.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.talnevel.dgj.R
import com.talnevel.dgj.adapter.MessageSettingAdapter
import com.talnevel.dgj.entity.common.CommonResponse
import com.talnevel.dgj.entity.common.ResponsePage
import com.talnevel.dgj.entity.response.PushQueryResponse
import com.talnevel.dgj.service.support.SessionCache.INSTANCE as SessionCache
import com.talnevel.dgj.ui.base.UenBaseActivity
import java.util.HashMap

/**
 * 消息设置
 */
class MessageSettingActivity : UenBaseActivity(), BaseQuickAdapter.OnItemChildClickListener, OnRefreshListener,
        OnRefreshLoadMoreListener, MessageSettingContract.MessageSettingView {


    companion object {
    }

    //适配器
    private var messageAdapter: MessageSettingAdapter? = null

    /**
     * Created in initViews before any request is made. loadData and the switch handler reach the
     * server only through it, and both do nothing while it is null.
     */
    private var presenter: MessageSettingPresenter? = null

    //分页
    private var firstPage = 0
    /**
     * Paging info from the most recent successful response. It is null until one arrives, and
     * while it is null onLoadMore reports that there is no more data.
     */
    private var responsePage: ResponsePage? = null

    //当前操作item
    private var mPosition = -1
    override fun initViews() {
        findViewCached(R.id.tvCenter)?.run { (this as TextView).setText("消息设置") }
        presenter = MessageSettingPresenter(this, this)
        setupRecyclerView()
        // This is the only call that passes true as isFirstLoad; refresh and load-more pass false.
        loadData(firstPage, true)
    }

    /**
     * 设置 recyclerView
     */
    private fun setupRecyclerView() {
        (findViewCached(R.id.msRecyclerView) as? RecyclerView)?.run {
            this.layoutManager = LinearLayoutManager(this@MessageSettingActivity)
        }
        messageAdapter = MessageSettingAdapter(ArrayList()).apply {
            // The empty view is attached to the RecyclerView's parent and is shown while the
            // adapter holds no rows.
            setEmptyView(R.layout.common_view_empty, (findViewCached(R.id.msRecyclerView) as? RecyclerView)?.parent as? ViewGroup)
        }

        (findViewCached(R.id.msRecyclerView) as? RecyclerView)?.run {
            this.adapter = messageAdapter
        }
    }


    override fun initData() {
        (findViewCached(R.id.msRefreshLayout) as? SmartRefreshLayout)?.run { setOnRefreshLoadMoreListener(this@MessageSettingActivity as OnRefreshLoadMoreListener) }
        // Switch taps arrive as item-child clicks and are handled in onItemChildClick.
        messageAdapter?.run { setOnItemChildClickListener(this@MessageSettingActivity) }
    }

    override fun readIntentExtras() {
    }

    override fun getLayoutId(): Int = R.layout.user_activity_message_setting


    /**
     * 消息类型设置
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        when (view?.id) {
            R.id.svPush -> {
                // This index is kept so that setPushEnabled can update or redraw this row.
                mPosition = position
                LogUtils.log("MessageSettingActivity", "onItemChildClick mPosition = $mPosition")
                // The switch is read back from the row view, so the value sent is the state it
                // shows when the click arrives.
                val pushOpen = adapter?.getViewByPosition(findViewCached(R.id.msRecyclerView) as? RecyclerView, position, R.id.svPush) as SwitchCompat
                val item = messageAdapter?.getItem(position) as? PushQueryResponse
                item?.run {
                    // The adapter item changes only once the server takes the new state, which
                    // comes from the switch, sent as "1" for on and "0" for off.
                    presenter?.updatePushStatus(this.pushMessageManagerId, if (pushOpen.isChecked) "1" else "0")
                }
            }
        }
    }

    override fun onRefresh(layout: RefreshLayout?) {
        loadData(firstPage, false)
    }

    /**
     * 加载更多
     */
    override fun onLoadMore(layout: RefreshLayout?) {
        val responsePage = this.responsePage
        // Pages count from 0; the next page is requested only while one remains. For example, with
        // totalPages 3 and pageNumber 1, page 2 is requested; once pageNumber is 2, no request is
        // made.
        if (responsePage != null && responsePage.totalPages!! > responsePage.pageNumber!! + 1) {
            loadData(responsePage.pageNumber!! + 1, false)
        } else {
            layout?.finishLoadMoreWithNoMoreData()
        }
    }


    /**
     * 显示消息设置列表
     */
    override fun showPushSettings(response: CommonResponse<out ArrayList<PushQueryResponse>>?, page: Int) {
        // page is the page that was requested, so page 0 ends the refresh indicator and any other
        // page ends the load-more indicator.
        if (page == firstPage) {
            (findViewCached(R.id.msRefreshLayout) as? SmartRefreshLayout)?.finishRefresh()
        } else {
            (findViewCached(R.id.msRefreshLayout) as? SmartRefreshLayout)?.finishLoadMore()
        }
        response?.run {
            this@MessageSettingActivity.responsePage = this.page
            // Page 0 replaces the whole list, as after a pull-to-refresh; later pages are appended
            // after the rows already shown.
            if (page == firstPage) {
                messageAdapter?.setNewData(this.result)
            } else {
                messageAdapter?.addData(this.result as ArrayList<PushQueryResponse>)
            }
        }
    }


    /**
     * 查询消息设置列表失败
     */
    override fun onPushQueryFailed(page: Int) {
        // Passing false finishes the matching indicator as failed; the list data and responsePage
        // stay as they were.
        if (page == firstPage) {
            (findViewCached(R.id.msRefreshLayout) as SmartRefreshLayout).finishRefresh(false)
        } else {
            (findViewCached(R.id.msRefreshLayout) as SmartRefreshLayout).finishLoadMore(false)
        }
    }


    /**
     * 设置状态（更新失败后设回原来状态）
     */
    override fun setPushEnabled(isEnable: Boolean) {
        if (isEnable) {
            // The server took the switch's new state, so the item keeps it for the next rebind.
            (messageAdapter?.getItem(mPosition) as? PushQueryResponse)?.run { pushStatus = if (pushStatus == "1") "0" else "1" }
        } else {
            // On failure the item was never changed, so redrawing the row binds the switch again
            // from its stored state. With mPosition still -1, no row has been tapped and nothing
            // is redrawn.
            when (mPosition) {
                -1 -> {
                    //不操作
                }
                else -> {
                    messageAdapter?.notifyItemChanged(mPosition)
                }
            }
        }
    }


    /**
     * 请求消息设置列表
     */
    private fun loadData(page: Int, isFirstLoad: Boolean) {
        val userId = SessionCache.getUserInfo()?.result?.userId
        // Without a signed-in user id, no request is made.
        if (userId != null)
            // Each page holds 20 rows.
            presenter?.queryPushSettings(userId, page, 20, isFirstLoad)
    }

    override fun showLoading() {
        showLoadingDialog("")
    }

    override fun hideLoading() {
        dismissLoadingDialog()
    }


    override fun showToast(s: String?) {
        if (s != null) {
            Toast.makeText(this, s, Toast.LENGTH_SHORT).show()
        }
    }

    //View 缓存集合, 避免多次先找 ViewById
    private var viewCache: HashMap<Int, View>? = null

    override fun findViewCached(id: Int): View? {
        // The map is created on first use. Only views that were found are stored, so an id with no
        // view is looked up again on every call.
        val cache = viewCache ?: HashMap<Int, View>().also { viewCache = it }
        var view = cache[id]
        if (view == null) {
            view = findViewById(id)
            view?.also { cache[id] = it }
        }
        return view
    }

}
