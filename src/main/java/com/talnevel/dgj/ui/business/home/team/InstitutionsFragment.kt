/*
 * Shows the institutions of the logged-in user's organisation in a RecyclerView backed by a
 * SortedList, with search, pull-to-refresh and load-more. Every load goes through
 * loadInstitutions, which builds a request from orgId, userType, flStatus, the search text and
 * checkStatus. The reply then goes to handleResponse on success or to finishRefreshing on error.
 * Whether a reply replaces the list or extends it depends on whether the requested page equals
 * startPage, which is 0. responsePage keeps the last page metadata, and onLoadMore uses it to
 * choose the next page, while CODE_INSTITUTIONS_STATE events change the status filter and reload
 * from page 0.
 */
package com.talnevel.dgj.ui.business.home.team

import android.os.Bundle
import android.support.v7.util.SortedList
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.base.log.LogUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.talnevel.dgj.App
import com.talnevel.dgj.adapter.MyInstitutionsAdapter
import com.talnevel.dgj.constant.EventCode
import com.talnevel.dgj.entity.common.CommonResponse
import com.talnevel.dgj.entity.common.ResponsePage
import com.talnevel.dgj.entity.eventbus.CommonEvent
import com.talnevel.dgj.entity.request.MyInstitutionRequest
import com.talnevel.dgj.entity.response.MyInstitutionResponse
import com.talnevel.dgj.R
import com.talnevel.dgj.service.api.InstitutionService
import com.talnevel.dgj.service.api.InstitutionServiceImpl
import com.talnevel.dgj.service.support.SessionCache
import com.talnevel.dgj.ui.base.UenBaseFragment
import com.talnevel.dgj.ui.business.home.merchant.list.CommonDetailsActivity
import com.talnevel.dgj.ui.institutions.SortedInstitutionCallback
import com.talnevel.dgj.widget.sortList.ClearEditText
import com.talnevel.dgj.widget.sortList.CharacterParser
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.find
import org.jetbrains.anko.support.v4.startActivity
import java.util.ArrayList

class InstitutionsFragment : UenBaseFragment(), View.OnClickListener, OnRefreshLoadMoreListener {

	/**
	 * First page index; handleResponse and finishRefreshing also compare a request's page with it
	 * to tell a refresh reply from a load-more reply.
	 */
	private var startPage = 0
	/**
	 * Page metadata from the latest non-null reply; while it is null, onLoadMore only stops the
	 * footer.
	 */
	private var responsePage: ResponsePage? = null
	private lateinit var tvSearch : TextView
	private lateinit var etSearch : ClearEditText
	private lateinit var refreshLayout : SmartRefreshLayout
	private lateinit var rvInstitutions : RecyclerView
    /**
     * Status filter taken from events; it stays null until the first CODE_INSTITUTIONS_STATE event
     * arrives.
     */
    private var checkStatus : String? = null
	private val adapter by lazy { MyInstitutionsAdapter(activity!!.applicationContext) }
    private val iModel : InstitutionService by lazy { InstitutionServiceImpl(null) }
    private var userType : String = "02"
	private var flStatus: String? = null
	/**
	 * Trimmed search text, captured only when tvSearch is clicked, so typing alone does not change
	 * the query.
	 */
	private var condition : String = ""

	override fun onCreateViewLazy(bundle: Bundle?) {
		super.onCreateViewLazy(bundle)
		setContentView(View.inflate(activity, R.layout.fragment_team_institutions, null))
		// This is paired with the unregister in onDestroyViewLazy, so events stop reaching a
		// discarded fragment.
		EventBus.getDefault().register(this)
		initView()
		initViewListener()
		loadInstitutions(startPage)
	}

	private fun initView() {
		tvSearch = contentView.find(R.id.tvSearch)
		etSearch = contentView.find(R.id.etSearch)
		refreshLayout = contentView.find(R.id.refreshLayout)
		rvInstitutions = contentView.find(R.id.rvInstitutions)
		rvInstitutions.layoutManager = LinearLayoutManager(activity)
		val callback  = SortedInstitutionCallback(adapter)
		// SortedInstitutionCallback decides the item order and receives the adapter so it can
		// notify it of changes; the adapter gets the list before it is attached to the
		// RecyclerView.
		val sortedList = SortedList(MyInstitutionResponse::class.java,callback as SortedList.Callback<MyInstitutionResponse>)

		adapter.setAgents(sortedList)
		rvInstitutions.adapter = adapter
	}

    fun initViewListener() {
        tvSearch.setOnClickListener(this)
        refreshLayout.setOnRefreshLoadMoreListener(this)
        // A tapped item is passed to CommonDetailsActivity as an extra; a null item opens nothing.
        adapter.onItemClickListener = { t: MyInstitutionResponse?, i: Int ->
            LogUtils.log("InstitutionsFragment", "initListeners i = $i")
            t?.let { startActivity<CommonDetailsActivity>("class" to "机构", "机构" to t) }
        }
    }

    override fun onClick(v : View?) {
		// The search restarts at page 0, so its reply clears and replaces the current list.
		condition = etSearch.text!!.trim().toString()
        loadInstitutions(startPage)
    }

	@Subscribe(threadMode = ThreadMode.MAIN)
	fun onMessageEvent(event: CommonEvent) {
		when(event.code) {
			EventCode.CODE_INSTITUTIONS_STATE -> {
				checkStatus = event.msg
				LogUtils.log("InstitutionsFragment", "onMessageEvent obj =${event.msg}")
				loadInstitutions(startPage)
			}
			else -> {}
		}
	}

	// load more
	override fun onLoadMore( it: RefreshLayout?) {
        if (responsePage == null) {
            refreshLayout.finishLoadMore()
            return
        }
        // Example: with totalPages 3 and pageNumber 1, 3 > 2 holds, so page 2 is requested; with
        // pageNumber 2, 3 > 3 fails and only the footer is stopped.
        if (responsePage?.totalPages!! > responsePage?.pageNumber!! + 1) {
            loadInstitutions(responsePage?.pageNumber!! + 1, isRefresh = false)
        } else {
            refreshLayout.finishLoadMore()
        }
	}

	// refresh
	override fun onRefresh(refreshlayout: RefreshLayout?) {
        // isRefresh = false skips the loading dialog because the refresh header already shows
        // progress; page 0 still clears the list in handleResponse.
        loadInstitutions(startPage, isRefresh = false)
    }

    /**
     * isRefresh only controls the loading dialog, not whether the list is cleared. With no cached
     * orgId it returns without a request, so a running header or footer is not stopped. Each
     * request asks for 25 items.
     */
    private fun loadInstitutions(startPage: Int, isRefresh: Boolean = true) {
        val userInfo = SessionCache.INSTANCE.userInfo
        val orgId = userInfo?.result?.orgId ?: return
        iModel.queryMyInstitutions(MyInstitutionRequest(orgId, userType, flStatus, condition, checkStatus), startPage, 25,{
            it.setStartListener {
                if (isRefresh) {
                    showLoadingDialog("")
                }
            }
            it.setSuccessListener { result ->
                if (isRefresh) {
                    dismissLoadingDialog()
                }
                @Suppress("UNCHECKED_CAST")
                handleResponse(result as CommonResponse<ArrayList<MyInstitutionResponse>>, startPage)
            }
            it.setErrorListener { error ->
                if (isRefresh) {
                    dismissLoadingDialog()
                }
                finishRefreshing(startPage)
                showToast(error?.toString())
            }
        })
    }

	private fun finishRefreshing(startPage: Int) {
		// The parameter shadows the field; on a page-0 failure the header stops as failed, and on
		// any other page the footer stops as failed.
		if (startPage == this.startPage) {
			refreshLayout.finishRefresh(false)
		} else {
			refreshLayout.finishLoadMore(false)
		}
	}

	private fun handleResponse(response: CommonResponse<ArrayList<MyInstitutionResponse>>?, startPage: Int) {
		if (startPage == this.startPage) {
			refreshLayout.finishRefresh()
		} else {
			refreshLayout.finishLoadMore()
		}
		// A null response only stops the indicators; the list and responsePage keep their earlier
		// values.
		if (response != null) {
			responsePage = response.page
			appendInstitutions(response.result as ArrayList<MyInstitutionResponse>, startPage == this.startPage)
		}
	}

	private fun appendInstitutions(data: ArrayList<MyInstitutionResponse>, isRefresh: Boolean = false) {
		// index letter from the pinyin of the name, "#" when it is not A-Z
		data.forEach {
			// Each item gets its index letter before it is inserted into the sorted list.
			it.orgNameFirstLetter = if (it.orgName != null) {
				val s = CharacterParser.getInstance().getSelling(it.orgName!!).take(1).toUpperCase()
                // An empty conversion makes take(1) return "", which fails the regex and becomes
                // "#".
                if (s.matches("[A-Z]".toRegex())) s else "#"
			} else "#"
        }
		if (isRefresh) {
			// Only page-0 replies clear the list; load-more pages are merged into the existing
			// sorted list.
			adapter.clear()
		}
		adapter.addInstitutions(data)
	}

	fun showToast(msg : String?) {
		// Null messages, such as a null error, are dropped without a toast.
		if (msg == null) return
        Toast.makeText(App.getInstance(), msg, Toast.LENGTH_SHORT).show()
	}

    override fun onDestroyViewLazy() {
        super.onDestroyViewLazy()
        EventBus.getDefault().unregister(this)
    }

	companion object {
		/**
		 * The lazyLoad flag is stored in the fragment arguments under "intent_boolean_lazyLoad".
		 */
		fun newInstance(lazyLoad: Boolean) : InstitutionsFragment {
			val bundle = Bundle()
			bundle.putBoolean("intent_boolean_lazyLoad", lazyLoad)
			val instance = InstitutionsFragment()
			instance.arguments = bundle
            return instance
		}
	}
}
