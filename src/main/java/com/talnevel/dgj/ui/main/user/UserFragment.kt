/*
 * Shows the signed-in user's profile header and a list of menu rows, filled from the user info
 * held in SessionCache. When the view is created lazily, the fragment inflates its layout,
 * registers with EventBus, looks up its views, attaches itself as the click listener and fills in
 * the header, in that order. A CommonEvent carrying CODE_REFRESH_USER_INFO reruns the header fill.
 * For user type "02", the wallet and direct-earnings rows are hidden, and row taps are routed
 * through ActivityHelper.requireAccountAuth before navigating.
 */
package com.talnevel.dgj.ui.main.user

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.talnevel.dgj.R
import com.talnevel.dgj.constant.EventCode
import com.talnevel.dgj.entity.eventbus.CommonEvent
import com.talnevel.dgj.service.support.SessionCache.INSTANCE as SessionCache
import com.talnevel.dgj.ui.account.info.PersonalInfoActivity
import com.talnevel.dgj.ui.account.settings.SettingsActivity
import com.talnevel.dgj.ui.base.UenBaseFragment
import com.talnevel.dgj.ui.business.service.income.EarningsActivity
import com.talnevel.dgj.ui.business.user.MyPolicyActivity
import com.talnevel.dgj.ui.business.user.PowerAttorneyActivity
import com.talnevel.dgj.ui.business.user.wallet.WalletActivity
import com.talnevel.dgj.util.ext.ActivityHelper
import com.talnevel.dgj.util.ext.ViewUtils
import com.talnevel.dgj.widget.CustomerServiceDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity

/**
 * The fragment is the single View.OnClickListener for every row, and onClick tells the rows apart
 * by comparing the clicked view with the stored fields.
 */
class UserFragment : UenBaseFragment(), View.OnClickListener {

    companion object {

        /**
         * @param lazyLoad 懒加载模式
         * */
        fun newInstance(lazyLoad: Boolean): UserFragment {
            val bundle = Bundle()
            // The flag travels in the fragment's arguments bundle, so it is kept when the system
            // re-creates the fragment.
            bundle.putBoolean("intent_boolean_lazyLoad", lazyLoad)

            val fragment = UserFragment()
            fragment.arguments = bundle

            return fragment
        }
    }

    private lateinit var avatarView: ImageView

    private lateinit var headPortraitView: ImageView

    private lateinit var orgNameView: TextView

    private lateinit var orgNumberView: TextView

    private lateinit var walletView: TextView

    private lateinit var directEarningsDetailView: TextView

    private lateinit var earningsDetailView: TextView

    private lateinit var policyView: TextView

    private lateinit var powerAttorneyView: TextView

    private lateinit var customerServiceView: TextView

    private lateinit var setUpView: TextView

    @SuppressLint("InflateParams")
    override fun onCreateViewLazy(savedInstanceState: Bundle?) {
        super.onCreateViewLazy(savedInstanceState)

        setContentView(LayoutInflater.from(activity).inflate(R.layout.main_fragment_user, null))

        // This is paired with the unregister in onDestroyViewLazy, so events are only delivered
        // while this lazily created view exists.
        EventBus.getDefault().register(this)

        // initView must run first, because bindClickListeners and refreshUserInfo read lateinit
        // fields that are only assigned there.
        initView()
        bindClickListeners()
        refreshUserInfo()
    }

    override fun onDestroyViewLazy() {
        super.onDestroyViewLazy()

        // Without this, EventBus would keep a reference to the fragment and keep delivering
        // refresh events after its views are gone.
        EventBus.getDefault().unregister(this)
    }

    private fun initView() {
        avatarView = contentView.findViewById(R.id.ivAvatar) as ImageView
        headPortraitView = contentView.findViewById(R.id.ivHeadPortrait) as ImageView
        orgNameView = contentView.findViewById(R.id.tvOrgName) as TextView
        orgNumberView = contentView.findViewById(R.id.tvOrgNumber) as TextView
        walletView = contentView.findViewById(R.id.tvWallet) as TextView
        directEarningsDetailView = contentView.findViewById(R.id.tvDirectEarningsDetail) as TextView
        earningsDetailView = contentView.findViewById(R.id.tvEarningsDetail) as TextView
        policyView = contentView.findViewById(R.id.tvPolicy) as TextView
        powerAttorneyView = contentView.findViewById(R.id.tvPowerAttorney) as TextView
        customerServiceView = contentView.findViewById(R.id.tvCustomerService) as TextView
        setUpView = contentView.findViewById(R.id.tvSetUp) as TextView

        // With no cached user or result, nothing is hidden. This check runs only once at view
        // creation, and refresh events do not re-evaluate it.
        SessionCache.getUserInfo()?.result?.apply {
            if (this.userType == "02") {
                // 隐藏我的钱包、直营机构收益明细
                ViewUtils.hide(walletView)
                ViewUtils.hide(directEarningsDetailView)
            }
        }
    }

    private fun bindClickListeners() {
        avatarView.setOnClickListener(this)

        walletView.setOnClickListener(this)

        directEarningsDetailView.setOnClickListener(this)

        earningsDetailView.setOnClickListener(this)

        policyView.setOnClickListener(this)

        powerAttorneyView.setOnClickListener(this)

        customerServiceView.setOnClickListener(this)

        setUpView.setOnClickListener(this)
    }

    /**
     * 刷新用户信息
     * */
    private fun refreshUserInfo() {
        // 根据sessionCache中的信息设置用户信息

        SessionCache.getUserInfo()?.result?.apply {

            // For example, userName "Li" with phoneNumber "13812345678" gives "Li5678" for type
            // "01". For type "02", a checkStatus other than "00" gives "机构5678". Type "02" with
            // checkStatus "00" and orgType "02" shows orgName. Any other userType gives null.
            val title = when (userType) {
                "01" -> {
                    // This needs phoneNumber to have at least four characters, since substring
                    // starts at length - 4.
                    StringBuilder().append(userName).append(phoneNumber.substring(phoneNumber.length - 4)).toString()
                }
                "02" -> {
                    if (checkStatus == "00") {
                        if (orgType == "02") {
                            orgName
                        } else {
                            StringBuilder().append(userName).append(phoneNumber.substring(phoneNumber.length - 4))
                                .toString()
                        }
                    } else {
                        StringBuilder().append("机构").append(phoneNumber.substring(phoneNumber.length - 4)).toString()
                    }
                }
                else -> {
                    null
                }
            }

            // A null or empty title, such as an empty orgName, leaves whatever text the view
            // already shows.
            if (!TextUtils.isEmpty(title)) {

                orgNameView.text = title
            }

            var number = phoneNumber

            // The first three and last four characters are kept and the middle is replaced:
            // "13812345678" becomes "138****5678". With exactly seven characters, "1234567"
            // becomes "123****4567", because the empty range 3..3 has "****" inserted. Shorter
            // numbers are shown as they are.
            if (number.length >= 7) {

                number = number.replaceRange(3, number.length - 4, "****")
            }

            orgNumberView.text = number
        }
    }

    override fun onClick(v: View?) {

        if (v == customerServiceView) {
            val dialog = CustomerServiceDialog.create()
            dialog.show(activity?.supportFragmentManager, "cs")
        } else if (v == setUpView) {
            activity?.startActivity<SettingsActivity>()
        } else {
            // The user type is read from the cache at click time, so it reflects the current
            // session rather than the one seen at view creation.
            val userType = SessionCache.getUserInfo()?.result?.userType

            // Only userType "02" navigation goes through requireAccountAuth; customer service and
            // settings are handled above and never wait for it.
            if (userType == "02") {
                activity?.apply {
                    // navigateByView is only reached from the callback handed to
                    // requireAccountAuth, and not directly.
                    ActivityHelper.requireAccountAuth(this) {
                        navigateByView(v)
                    }
                }
            } else {
                navigateByView(v)
            }
        }
    }

    private fun navigateByView(v: View?) {
        // Customer service and settings never reach here. A view that matches no branch does
        // nothing.
        when (v) {
            avatarView -> {
                // 个人信息
                activity?.startActivity<PersonalInfoActivity>()
            }
            walletView -> {
                activity?.also {
                    it.startActivity<WalletActivity>()
                }
            }
            directEarningsDetailView -> {
                // Both earnings rows open EarningsActivity, and they differ only in the
                // earningType extra, "1" here and "0" below.
                activity?.startActivity<EarningsActivity>("earningType" to "1")
            }
            earningsDetailView -> {
                activity?.startActivity<EarningsActivity>("earningType" to "0")
            }
            policyView -> {
                activity?.startActivity<MyPolicyActivity>()
            }
            powerAttorneyView -> {
                activity?.startActivity<PowerAttorneyActivity>()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: CommonEvent) {
        when (event.code) {
            EventCode.CODE_REFRESH_USER_INFO -> {
                // refreshUserInfo writes to lateinit views, so it is skipped until lazy loading
                // has created and assigned them.
                if (isLazyLoaded) {
                    refreshUserInfo()
                }

            }
            else -> {}
        }
    }
}
