/*
 * Builds the home tab: a rounded banner carousel, a one-line headline broadcast, a message icon
 * and a three-column grid of feature shortcuts that open other screens. onCreateViewLazy binds the
 * views, fills the grid from the mutable features list and asks HomePresenter for headlines and
 * banners, which come back through showHeadlines and showBanners. A separate account request may
 * then trim the list and rebuild the grid. While the view exists, CODE_REFRESH_USER_INFO bus
 * events update the message icon, may add the machine-order entry and may show an audit rejection
 * dialog. Grid taps are routed by feature title in openFeature.
 */
package com.talnevel.dgj.ui.main.home

import android.graphics.Outline
import android.os.Build
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.TextView
import com.base.log.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.talnevel.dgj.R
import com.talnevel.dgj.adapter.MainHomeFunctionAdapter
import com.talnevel.dgj.constant.EventCode
import com.talnevel.dgj.constant.UserProfile.INSTANCE as UserProfile
import com.talnevel.dgj.entity.Feature
import com.talnevel.dgj.entity.eventbus.CommonEvent
import com.talnevel.dgj.entity.request.AccountAuthRequest
import com.talnevel.dgj.entity.response.BannerAdvertisingResponse
import com.talnevel.dgj.entity.response.HeadlinesResponse
import com.talnevel.dgj.service.api.AccountModel
import com.talnevel.dgj.service.api.UserService
import com.talnevel.dgj.service.support.SessionCache.INSTANCE as SessionCache
import com.talnevel.dgj.ui.account.invoice.InvoiceRecordActivity
import com.talnevel.dgj.ui.base.UenBaseFragment
import com.talnevel.dgj.ui.business.home.activity.ListActivity
import com.talnevel.dgj.ui.business.home.expand.ExpandMerchantActivity
import com.talnevel.dgj.ui.business.home.expand.ExpandTeamActivity
import com.talnevel.dgj.ui.business.home.query.ComprehensiveQueryActivity
import com.talnevel.dgj.ui.business.home.statistical.MachinesStatisticalActivity
import com.talnevel.dgj.ui.business.home.team.SalesTeamActivity
import com.talnevel.dgj.ui.business.home.team.TeamManagementActivity
import com.talnevel.dgj.ui.business.money.merchants.MyMerchantsStatActivity
import com.talnevel.dgj.ui.business.money.terminal.transfer.TransferRecordActivity
import com.talnevel.dgj.ui.business.user.message.MessageNewActivity
import com.talnevel.dgj.ui.certification.AccountAuthenticationActivity
import com.talnevel.dgj.ui.institutions.MyInstitutionsActivity
import com.talnevel.dgj.ui.webview.CommonWebActivity
import com.talnevel.dgj.ui.webview.WebPage
import com.talnevel.dgj.ui.webview.WebUrls
import com.talnevel.dgj.util.image.BannerImageLoader
import com.talnevel.dgj.util.ext.ActivityHelper
import com.talnevel.dgj.util.ext.inflateView
import com.youth.banner.Banner
import kotlinx.android.synthetic.main.main_fragment_home_new.view.bannerHomeTop
import kotlinx.android.synthetic.main.main_fragment_home_new.view.hRecyclerView
import kotlinx.android.synthetic.main.main_fragment_home_new.view.ivMessage
import kotlinx.android.synthetic.main.main_fragment_home_new.view.tvBroadcast
import kotlinx.android.synthetic.main.main_fragment_home_new.view.tvInstitutionsOrName
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.support.v4.alert
import org.jetbrains.anko.support.v4.startActivity
import org.jetbrains.anko.support.v4.toast

class MainHomeFragment: UenBaseFragment(), View.OnClickListener, BaseQuickAdapter.OnItemClickListener, HomeContract.HomeView {

    private var presenter: HomePresenter? = null
    private var functionAdapter: MainHomeFunctionAdapter? = null

    private lateinit var titleView: TextView
    private lateinit var messageIcon: ImageView
    private lateinit var homeBanner: Banner
    private lateinit var broadcastView: TextView
    private lateinit var functionRecycler: RecyclerView
    /**
     * Created on first use, which is the loadUserInfo call at the end of onCreateViewLazy.
     */
    private val accountModel: UserService by lazy { AccountModel(this) }
    /**
     * Edited in place by setupFunctionList, loadUserInfo and onMessageEvent. Each adapter built in
     * setupFunctionList is handed this same list instance, so the order here is the grid order
     * until entries are removed or inserted.
     */
    private val features = arrayListOf(
            Feature.HOME_EXPAND_TEAM,
            Feature.HOME_EXPAND_MERCHANT,
            Feature.HOME_MANAGE_TEAM,
            Feature.HOME_MY_MERCHANT,
            Feature.HOME_MANAGE_TERMINAL,
            Feature.HOME_ACTIVITY_MANAGEMENT,
            Feature.HOME_QUERY,
            Feature.HOME_MANAGE_FINANCE,
            Feature.HOME_MY_INSTITUTIONS,
            Feature.HOME_SALES_TEAM
    )

    //播报链接
    private var broadcastUrl: String = ""

    companion object Factory {
        /**
         * Stores the flag in the fragment arguments under "intent_boolean_lazyLoad" instead of a
         * constructor parameter.
         */
        fun newInstance(lazyLoad: Boolean): MainHomeFragment {
            val args = Bundle()
            args.putBoolean("intent_boolean_lazyLoad", lazyLoad)
            val fragment = MainHomeFragment()
            fragment.arguments = args
            return fragment
        }
    }
    override fun onCreateViewLazy(savedInstanceState: Bundle?) {
        super.onCreateViewLazy(savedInstanceState)
        // This must run before initView, which reads every view from contentView.
        setContentView(activity?.inflateView(R.layout.main_fragment_home_new))
        // Registered here and unregistered in onDestroyViewLazy. This keeps the bus from
        // delivering events to a destroyed fragment's views.
        EventBus.getDefault().register(this)
        presenter = HomePresenter(this, this)

        // The order matters because the lateinit view fields are set only by initView. Using them
        // earlier throws UninitializedPropertyAccessException. bindClickListeners also needs
        // setupFunctionList to have created functionAdapter, or the safe call silently skips the
        // item listener.
        initView()
        setupBannerOutline()
        setupFunctionList()
        bindClickListeners()
        // Both requests pass the odName resource string, and their results arrive asynchronously
        // through the HomeView callbacks below.
        presenter?.loadHeadlines(resources.getString(R.string.odName)!!)
        presenter?.loadBanners(resources.getString(R.string.odName)!!)
        loadUserInfo()
    }

    private fun initView() {
        titleView = contentView.tvInstitutionsOrName
        titleView.text = "首页"
        messageIcon = contentView.ivMessage
        homeBanner = contentView.bannerHomeTop
        broadcastView = contentView.tvBroadcast
        functionRecycler = contentView.hRecyclerView
    }

    private fun setupBannerOutline() {
        // api 21以上的机型，banner 切圆角
        if (Build.VERSION.SDK_INT >= 21) {
            homeBanner.outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    // Clips the banner to a rounded rectangle with a 20-pixel corner radius, using
                    // the view's size at the time the outline is requested.
                    outline.setRoundRect(0, 0, view.width, view.height, 20f)
                }
            }
            homeBanner.clipToOutline = true
        }
    }

    private fun setupFunctionList() {
        // Three columns, so the ten starting features fill four rows: 3 + 3 + 3 + 1.
        functionRecycler.layoutManager = GridLayoutManager(activity, 3)
        // Under this odName the finance entry is dropped, leaving nine entries. If this runs
        // again, remove finds nothing, returns false and changes nothing.
        if (getString(R.string.odName) == "sxzs") {
            features.remove(Feature.HOME_MANAGE_FINANCE)
        }
        // Replaces any earlier adapter, so the item click listener has to be bound again
        // afterwards.
        functionAdapter = MainHomeFunctionAdapter(features)
        functionRecycler.adapter = functionAdapter
    }

    private fun loadUserInfo() {
        // 请求用户信息
        accountModel.getUserInfo(UserProfile.username) {
            it.setStartListener { showLoadingDialog("") }
            // Example under "sxzs": the list starts with 10 entries, drops finance to 9, and if
            // the returned odName is not "sxzf" (a null result counts) drops three more to 6.
            // After that the views are rebound and a fresh adapter over the trimmed list is
            // attached with its click listener.
            it.setSuccessListener {
                dismissLoadingDialog()
                if (getString(R.string.odName) == "sxzs") {
                    if (it.result?.odName != "sxzf") {
                        features.remove(Feature.HOME_EXPAND_TEAM)
                        features.remove(Feature.HOME_EXPAND_MERCHANT)
                        features.remove(Feature.HOME_MANAGE_TEAM)
                    }
                    initView()
                    setupFunctionList()
                    bindClickListeners()
                }
            }
            it.setErrorListener {
                dismissLoadingDialog()
                // The toast appears only when the error carries a non-null message.
                it?.msg?.let { it1 -> toast(it1) }
            }
        }
    }

    private fun bindClickListeners() {
        messageIcon.setOnClickListener(this)
        broadcastView.setOnClickListener(this)
        functionAdapter?.setOnItemClickListener(this)
    }

    override fun onClick(v: View?) {
        // The clicked view is compared by identity with the two bound views. Any other view does
        // nothing.
        when (v) {
            messageIcon -> startActivity<MessageNewActivity>()
            broadcastView -> startActivity<CommonWebActivity>("url" to broadcastUrl)
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // For userType "02", openFeature runs only once ActivityHelper.requireAccountAuth allows it.
        // Other users open it directly.
        if (SessionCache.userInfo?.result?.userType == "02") {
            activity?.let { ActivityHelper.requireAccountAuth(it) {
                (functionAdapter?.getItem(position) as Feature?)?.title?.let {
                    openFeature(it)
                }
            } }
        } else {
            (functionAdapter?.getItem(position) as Feature?)?.title?.let {
                openFeature(it)
            }
        }
    }

    private fun openFeature(it: String) {
        // Dispatch compares title strings, so a title with no branch here does nothing. If two
        // features shared a title, the first matching branch would win.
        when (it) {
            Feature.HOME_MANAGE_TERMINAL.title -> {
                //机具统计
                startActivity<MachinesStatisticalActivity>()
            }
            Feature.HOME_SALES_TEAM.title -> {
                //销售团队
                startActivity<SalesTeamActivity>()
            }
            Feature.HOME_ACTIVITY_MANAGEMENT.title -> {
                //活动管理
                startActivity<ListActivity>()
            }
            Feature.HOME_TRANSFERS_MACHINES.title -> {
                //转机
                startActivity<TransferRecordActivity>()
            }
            Feature.HOME_MY_INSTITUTIONS.title ->
                //已邀约机构
                startActivity<MyInstitutionsActivity>()
            Feature.HOME_MY_MERCHANT.title ->
                //已邀约商户
                startActivity<MyMerchantsStatActivity>()
            Feature.HOME_SHARE_INVITATION.title -> {
                val userInfo = SessionCache.userInfo?.result
                val checkStatus = userInfo?.checkStatus
                when (checkStatus) {
                    //未认证
                    "01" ->
                        startActivity<AccountAuthenticationActivity>()
                }
            }
            Feature.HOME_INVOICE_RECORDS.title -> {
                //发票
                startActivity<InvoiceRecordActivity>()
            }
            Feature.HOME_QUERY.title -> {
                startActivity<ComprehensiveQueryActivity>()
            }
            Feature.HOME_MANAGE_FINANCE.title -> {
                toast("敬请期待")
            }
            Feature.HOME_EXPAND_MERCHANT.title -> {
                startActivity<ExpandMerchantActivity>()
            }
            Feature.HOME_EXPAND_TEAM.title -> {
                startActivity<ExpandTeamActivity>()
            }
            Feature.HOME_MANAGE_TEAM.title -> {
                startActivity<TeamManagementActivity>()
            }
            Feature.HOME_MACHINES_ORDER.title -> {
                val userInfo = SessionCache.userInfo?.result
                if (userInfo != null) {
                    // The order page URL gets orgId and agentRegisterUserId query parameters from
                    // the cached user. Nothing opens when no user info is cached.
                    startActivity<CommonWebActivity>("url" to WebUrls.getUrl(WebPage.MACHINE_ORDER) + "?orgId=${userInfo.orgId}&agentRegisterUserId=${userInfo.userId}")
                }
            }
        }
    }

    /**
     * 随时更新的配置项
     * 1. 是否有未读消息的图标展示
     * 2. 机构是否认证通过
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: CommonEvent) {
        when (event.code) {
            EventCode.CODE_REFRESH_USER_INFO -> {
                SessionCache.userInfo?.result?.let {
                    // 昵称
                    when (it.userType) {
                        "01" -> {
                            "${it.userName}${it.phoneNumber.substring(it.phoneNumber.length - 4)}"
                        }
                        "02" -> {
                            if (it.checkStatus == "00") {
                                if (it.orgType == "02") {
                                    it.orgName
                                } else {
                                    "${it.userName}${it.phoneNumber.substring(it.phoneNumber.length - 4)}"
                                }
                            } else {
                                "机构${it.phoneNumber.substring(it.phoneNumber.length - 4)}"
                            }
                        }
                    }

                    // The contains check makes repeated refresh events add the entry only once.
                    // Index 4 requires at least four entries. With the full ten, it lands after
                    // HOME_MY_MERCHANT. With the six-entry "sxzs" list, it lands after HOME_QUERY,
                    // before HOME_MY_INSTITUTIONS.
                    if (SessionCache.userInfo?.result?.channelType == "01" && SessionCache.userInfo?.result?.userType == "02" && !features.contains(Feature.HOME_MACHINES_ORDER)) {
                        features.add(4, Feature.HOME_MACHINES_ORDER)
                        functionAdapter?.notifyDataSetChanged()
                    }

                    // 是否未读消息
                    LogUtils.log("MainHomeFragment", "onMessageEvent hasMsg = ${it.hasMsg}")
                    // A hasMsg value of exactly 1 shows the unread icon. Any other value restores
                    // the default icon.
                    messageIcon.setImageResource(
                            if (it.hasMsg == 1) R.drawable.home_message
                            else R.drawable.home_message_default
                    )
                    // The dialog opens on every refresh event that arrives with audit status "02".
                    when (it.auditStatus) {
                        "02" -> {
                            showAuthRejectedDialog()
                        }
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * 审核被驳回
     */
    private fun showAuthRejectedDialog() {
        alert(message = "您上次提交的资料有误，认证被驳回，请重新进行认证！") {
            positiveButton("重新认证") {
                // Only orgType "02" reopens authentication, at page 4 with an AccountAuthRequest
                // prefilled from the cached user under "authInfo". Other types get just a toast.
                val orgType = SessionCache.userInfo?.result?.orgType
                when (orgType) {
                    "02" ->
                        startActivity<AccountAuthenticationActivity>("currentFragment" to 4, "bundle" to Bundle().apply { putSerializable("authInfo", AccountAuthRequest(orgType = "02", accountType = SessionCache.userInfo?.result?.accountType, userRealName = SessionCache.userInfo?.result?.userName, cerNo = SessionCache.userInfo?.result?.identityNo)) })
                    else ->
                        toast("个人/个体户 审核被驳回")
                }
            }
            // The cancel button only closes the dialog.
            negativeButton("取消") { }
        }.show()
    }

    override fun showBanners(banners: MutableList<BannerAdvertisingResponse>?) {
        homeBanner.setIndicatorGravity(6)
        homeBanner.setBannerStyle(1)
        homeBanner.setImageLoader(BannerImageLoader())
        when {
            // Remote banners are shown only when the list is non-null and non-empty. Otherwise two
            // bundled drawables are used and no click listener is set.
            banners != null && banners.isNotEmpty() -> {
                homeBanner.setImages(banners)
                homeBanner.setOnBannerListener {
                    // A tap opens a page only when that entry has a non-blank link.
                    if (banners.size > it && banners[it].linkUrl != null && !banners[it].linkUrl.isNullOrBlank())
                        startActivity<CommonWebActivity>("url" to banners[it].linkUrl!!)
                }
            }
            else -> {
                val bannerList = ArrayList<Int>()
                bannerList.add(R.drawable.bg_banner_money)
                bannerList.add(R.drawable.bg_banner_money_1)
                homeBanner.setImages(bannerList)
            }
        }
        // start is called on both paths, after the images and loader are set.
        homeBanner.start()
    }

    override fun showHeadlines(headlines: MutableList<HeadlinesResponse>?) {
        // Only the first headline is used. Blank content keeps the current text, but its url still
        // replaces broadcastUrl.
        if (headlines != null && headlines.isNotEmpty()) {
            if (headlines[0].msgContent.isNotBlank())
                broadcastView.text = headlines[0].msgContent
            broadcastUrl = headlines[0].url
        }
    }

    override fun showLoading() {
        // Presenter loading states map onto the base fragment's dialog, which is shown here with
        // an empty message.
        showLoadingDialog("")
    }

    override fun hideLoading() {
        dismissLoadingDialog()
    }

    override fun onDestroyViewLazy() {
        super.onDestroyViewLazy()
        // Paired with the register call in onCreateViewLazy so the bus stops delivering events
        // once the views are gone.
        EventBus.getDefault().unregister(this)
    }

    override fun showToast(message: String?) {
        // A null message is ignored rather than shown as an empty toast.
        message?.let { toast(it) }
    }
}
