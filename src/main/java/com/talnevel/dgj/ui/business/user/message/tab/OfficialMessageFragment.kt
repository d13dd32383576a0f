/*
 * Shows the signed-in user's official messages as a paged list fetched through MessageService,
 * with pull-to-refresh and load-more. When the lazy view is created, it inflates the layout,
 * builds the list, requests page 0 and only then attaches the listeners. Each response goes
 * through handleResponse, which ends the matching indicator, stores the paging info, and replaces
 * or extends the list. Tapping a row opens MessageDetailsActivity with request code 100. The
 * result marks that row read or unread in messages and redraws it, so messages must hold the rows
 * in the order they are shown.
 */
package com.talnevel.dgj.ui.business.user.message.tab

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.talnevel.dgj.App
import com.talnevel.dgj.R
import com.talnevel.dgj.adapter.OfficialMessageAdapter
import com.talnevel.dgj.core.base.LazyFragment
import com.talnevel.dgj.entity.common.CommonResponse
import com.talnevel.dgj.entity.common.ResponsePage
import com.talnevel.dgj.entity.response.OfficialMessageResponse
import com.talnevel.dgj.service.api.MessageApiImpl
import com.talnevel.dgj.service.api.MessageService
import com.talnevel.dgj.service.support.SessionCache.INSTANCE as SessionCache
import com.talnevel.dgj.ui.business.user.message.MessageDetailsActivity
import com.talnevel.dgj.util.ext.getStringById
import com.talnevel.dgj.util.ext.inflateView

/**
 * 官方消息
 *
 */
class OfficialMessageFragment : LazyFragment(), BaseQuickAdapter.OnItemClickListener, OnRefreshLoadMoreListener {


    companion object {

        /**
         * Builds the fragment with the lazyLoad flag stored in its arguments under the key
         * intent_boolean_lazyLoad.
         */
        fun newInstance(lazyLoad: Boolean): OfficialMessageFragment {
            val args = Bundle()
            args.putBoolean("intent_boolean_lazyLoad", lazyLoad)
            val fragment = OfficialMessageFragment()
            fragment.arguments = args
            return fragment
        }
    }

    //适配器
    private var messageAdapter: OfficialMessageAdapter? = null

    //分页
    private var firstPage = 0
    private var responsePage: ResponsePage? = null
    /**
     * Holds the rows the list shows; onItemClick and onActivityResult index it by adapter
     * position. A page-0 response replaces it with the response's list.
     */
    private var messages: ArrayList<OfficialMessageResponse>? = java.util.ArrayList()

    /**
     * Set once a detail screen has been opened from this list.
     */
    private var hasOpenedDetail = false
    /**
     * Holds the has_msg flag from the last detail-screen result, or false when the result does not
     * carry it.
     */
    private var hasNewMessage = false
    private var recyclerView: RecyclerView? = null
    private var refreshLayout: SmartRefreshLayout? = null

    /**
     * Created on the first request, with this fragment passed to MessageApiImpl.
     */
    private val model: MessageService by lazy {
        MessageApiImpl(this)
    }


    override fun onCreateViewLazy(savedInstanceState: Bundle?) {
        super.onCreateViewLazy(savedInstanceState)
        setContentView(activity?.inflateView(R.layout.user_fragment_official_message))
        initView()
        // initView must run first, because the response handler uses refreshLayout and
        // messageAdapter.
        loadFirstPage()
        setListeners()
    }


    private fun initView() {
        contentView?.run {
            refreshLayout = findViewById<View>(R.id.refreshLayout) as SmartRefreshLayout
            recyclerView = findViewById<View>(R.id.rlOfficialMessageTab) as RecyclerView
        }
        recyclerView?.run {
            layoutManager = LinearLayoutManager(this@OfficialMessageFragment.activity)
        }
        // The adapter starts on the same empty messages list, and its empty view goes into the
        // RecyclerView's parent.
        messageAdapter = OfficialMessageAdapter(messages!!).apply {
            this?.setEmptyView(R.layout.common_view_empty_message, recyclerView?.parent as ViewGroup)
        }
        recyclerView?.run {
            adapter = messageAdapter
        }
    }


    private fun loadFirstPage() {
        requestMessages(firstPage)
    }


    private fun setListeners() {
        refreshLayout?.run { setOnRefreshLoadMoreListener(this@OfficialMessageFragment) }
        messageAdapter?.run { setOnItemClickListener(this@OfficialMessageFragment) }
    }


    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        messages?.run {
            // A readStatus of "1" means read. The detail screen receives this as is_read, together
            // with the message id, type "1" and the row position, which it can hand back in its
            // result.
            val isRead = this[position].readStatus == "1"
            // Request code 100 is the only code that onActivityResult acts on.
            startActivityForResult(org.jetbrains.anko.internals.AnkoInternals.createIntent(activity!!, MessageDetailsActivity::class.java,
                    arrayOf<Pair<String, Any?>>("id" to this[position].msgId, "type" to "1", "is_read" to isRead, "position" to position))
                    , 100)
            hasOpenedDetail = true
        }
    }


    override fun onLoadMore(layout: RefreshLayout?) {
        val responsePage = this.responsePage
        // Pages count from 0; the next page is requested only while one remains. For example, with
        // totalPages 5 and pageNumber 3, page 4 is requested.
        if (responsePage != null && responsePage.totalPages!! > responsePage.pageNumber!! + 1) {
            requestMessages(responsePage.pageNumber!! + 1)
        } else {
            layout?.finishLoadMoreWithNoMoreData()
        }
    }



    override fun onRefresh(layout: RefreshLayout?) {
        requestMessages(firstPage)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100 && resultCode == Activity.RESULT_OK && data != null) {
            val position: Int = data.getIntExtra("position", -1)
            val isRead: Boolean = data.getBooleanExtra("is_read", false)
            hasNewMessage = data.getBooleanExtra("has_msg", false)
            // A position of -1 means the result carried no position. The size check skips any
            // position past the end, for example 25 when only 20 rows are loaded.
            if (position != -1 && messages?.size!! > 0) {
                if (messages?.size!! > position) {
                    // The detail screen's is_read sets the new status to "1" or "0", and only that
                    // row is redrawn.
                    messages?.get(position)?.readStatus = if (isRead) "1" else "0"
                    messageAdapter?.notifyItemChanged(position)
                }
            }
        }
    }


    /**
     * 请求官方消息
     */
    private fun requestMessages(page: Int) {
        val userId = SessionCache.getUserInfo()?.result?.userId
        if (userId != null) {
            // Sends the odName string resource with the user id, the page and a page size of 20;
            // the block attaches the listeners to the request.
            model.queryOfficialMessages(App.instance().getStringById(R.string.odName), userId, page, 20) {
                it.setStartListener { }
                it.setSuccessListener { response ->
                    handleResponse(response as CommonResponse<ArrayList<OfficialMessageResponse>>, page)
                }
                // A failed request shows the error text and finishes the indicator as failed,
                // keeping the current list.
                it.setErrorListener { e ->
                    showToast(e?.toString())
                    finishRefresh(page)
                }
            }
        } else {
            // Without a user id no request is sent, but the indicator is still finished as failed
            // so it does not keep spinning.
            finishRefresh(page)
        }
    }


    private fun handleResponse(response: CommonResponse<out ArrayList<OfficialMessageResponse>>?, page: Int) {
        // Page 0 ends the refresh indicator; any other page ends the load-more indicator.
        if (page == firstPage) {
            refreshLayout?.finishRefresh()
        } else {
            refreshLayout?.finishLoadMore()
        }
        response?.run {
            responsePage = this.page
            if (page == firstPage) {
                // messages is replaced here so later clicks index the new rows; later pages are
                // appended through addData.
                messages = this.result
                messageAdapter?.setNewData(messages)
            } else {
                messageAdapter?.addData(this.result as ArrayList<OfficialMessageResponse>)
            }
        }
    }


    /**
     * Ends the indicator that page belongs to with a failed result: the refresh for page 0, the
     * load-more for any other page.
     */
    private fun finishRefresh(page: Int) {
        if (page == firstPage) {
            refreshLayout?.finishRefresh(false)
        } else {
            refreshLayout?.finishLoadMore(false)
        }
    }


    /**
     * Null text, as when the error itself is null, shows no toast.
     */
    private fun showToast(s: String?) {
        if (s != null) {
            Toast.makeText(activity, s, Toast.LENGTH_SHORT).show()
        }
    }

}
