/*
 * Shows a paged list of timely messages inside a pull-to-refresh layout and opens a detail screen
 * when a row is tapped. When the lazy fragment builds its view, it finds the views, then sets up
 * the adapter and listeners, then requests the first page. Each request reports back through
 * success or error listeners. Success ends the matching indicator, stores the returned page info
 * and either replaces or appends list data. Error shows a toast and ends the indicator as failed.
 * A page index equal to firstPageIndex marks a refresh, and any other index marks a load-more.
 */
package com.talnevel.dgj.ui.business.user.message.tab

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
import com.talnevel.dgj.R
import com.talnevel.dgj.adapter.TimelyMessageAdapter
import com.talnevel.dgj.core.base.LazyFragment
import com.talnevel.dgj.entity.common.CommonResponse
import com.talnevel.dgj.entity.common.ResponsePage
import com.talnevel.dgj.entity.response.TimelyMessageResponse
import com.talnevel.dgj.service.api.MessageService
import com.talnevel.dgj.service.api.MessageApiImpl
import com.talnevel.dgj.ui.business.user.message.MessageDetailsActivity
import com.talnevel.dgj.util.ext.getFragmentString
import com.talnevel.dgj.util.ext.inflateView
import org.jetbrains.anko.startActivity

class TimelyMessageFragment: LazyFragment(), BaseQuickAdapter.OnItemClickListener, OnRefreshLoadMoreListener {

    private var refreshLayout: SmartRefreshLayout? = null
    private var recyclerView: RecyclerView? = null
    private var adapter: TimelyMessageAdapter? = null
    /**
     * Index sent for the first load and for every refresh; showResult and finishLoad compare
     * against it to tell a refresh from a load-more.
     */
    private var firstPageIndex = 0
    /**
     * Paging info from the latest successful response; while it is null, onLoadMore stops with no
     * more data.
     */
    private var page: ResponsePage? = null
    /**
     * Created on first use, so the service is only built when the first page is requested.
     */
    private val mModel: MessageService by lazy { MessageApiImpl(this) }

    override fun onCreateViewLazy(savedInstanceState: Bundle?) {
        super.onCreateViewLazy(savedInstanceState)
        setContentView(activity?.inflateView(R.layout.user_fragment_timely_message))
        // initView must run before initAdapter, because initAdapter configures the recyclerView it
        // finds.
        initView()
        initAdapter()
        bindListeners()
        loadData(firstPageIndex)
    }

    private fun initView() {
        refreshLayout = contentView?.let { it.findViewById<View>(R.id.tmRefreshLayout) as SmartRefreshLayout }
        recyclerView = contentView?.let { it.findViewById<View>(R.id.tmRecyclerView) as RecyclerView }
    }

    private fun initAdapter() {
        recyclerView?.layoutManager = LinearLayoutManager(activity)
        adapter = TimelyMessageAdapter(arrayListOf())
        // The empty-message layout is shown while the adapter holds no items, and it is placed in
        // the RecyclerView's parent.
        adapter?.setEmptyView(R.layout.common_view_empty_message, recyclerView?.parent as ViewGroup?)
        recyclerView?.adapter = adapter
    }

    private fun bindListeners() {
        adapter?.onItemClickListener = this
        refreshLayout?.setOnRefreshLoadMoreListener(this)
    }

    // Load the next page while more pages remain
    override fun onLoadMore(refreshLayout: RefreshLayout?) {
        // The local copy lets the null check smart-cast it for the rest of the method.
        val page = page
        if (page == null) {
            refreshLayout?.finishLoadMoreWithNoMoreData()
            return
        }

        // Pages count from zero, as firstPageIndex does: with totalPages 3 and pageNumber 1, 3 > 2
        // loads page 2; at pageNumber 2, 3 > 3 fails and loading stops.
        if (page.totalPages!! > page.pageNumber!! + 1) {
            loadData(page.pageNumber!! + 1)
        } else {
            refreshLayout?.finishLoadMoreWithNoMoreData()
        }
    }

    // Reload from the first page
    override fun onRefresh(refreshLayout: RefreshLayout?) {
        loadData(firstPageIndex)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val item = this.adapter?.getItem(position)
        if (item != null) {
            activity?.startActivity<MessageDetailsActivity>("id" to item.pushMessageLogId, "type" to "0")
        }
    }

    private fun loadData(pageIndex: Int) {
        // Requests 25 items per page; pageIndex is captured so the callbacks know which indicator
        // to finish.
        mModel.queryTimelyMessages(getFragmentString(R.string.odName), pageIndex, 25) {
            it.setStartListener { }
            it.setSuccessListener {
                showResult(it, pageIndex)
            }
            it.setErrorListener {
                showError(it?.toString())
                finishLoad(pageIndex)
            }
        }
    }

    private fun showResult(response: CommonResponse<List<TimelyMessageResponse>>?, pageIndex: Int) {
        if (pageIndex == firstPageIndex) {
            // The matching indicator is finished even when the response is null.
            refreshLayout?.finishRefresh()
        } else {
            refreshLayout?.finishLoadMore()
        }

        if (response != null) {
            // Page info is only updated on a non-null response, so onLoadMore keeps using the last
            // known page otherwise.
            page = response.page
            if (pageIndex == firstPageIndex) {
                // A refresh replaces all rows, while later pages are appended below the existing
                // ones.
                adapter?.setNewData(response.result)
            } else {
                adapter?.addData(response.result as ArrayList<TimelyMessageResponse>)
            }
        }
    }

    private fun finishLoad(pageIndex: Int) {
        if (pageIndex == firstPageIndex) {
            // Passing false ends the refresh as failed, mirroring the load-more branch.
            refreshLayout?.finishRefresh(false)
        } else {
            refreshLayout?.finishLoadMore(false) //传入false表示加载失败
        }
    }

    private fun showError(message: String?) {
        // A null error message shows no toast.
        message?.also {
            Toast.makeText(activity, it, Toast.LENGTH_SHORT).show()
        }
    }

    companion object {
        fun newInstance(lazyLoad: Boolean): TimelyMessageFragment {
            val args = Bundle()
            // Stores the lazy-load flag under a string key in the fragment arguments.
            args.putBoolean("intent_boolean_lazyLoad", lazyLoad)
            val fragment = TimelyMessageFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
