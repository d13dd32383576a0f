/*
 * Shows the signed-in user's account details from the session cache, masking the phone number,
 * name and ID number, and lets the user open the email-change screen or copy the invite code.
 * initViews fills the screen once through refreshUserInfo, and a CommonEvent carrying the refresh
 * code fills it again, so the screen can be redrawn after the user changes elsewhere.
 * refreshUserInfo also stores the invite code in recommendCode, which the copy click reads, so a
 * click before any user is cached copies nothing.
 */
package com.talnevel.dgj.ui.account.info

import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import com.talnevel.dgj.R
import com.talnevel.dgj.constant.EventCode
import com.talnevel.dgj.entity.eventbus.CommonEvent
import com.talnevel.dgj.service.support.SessionCache
import com.talnevel.dgj.ui.base.UenBaseActivity
import com.talnevel.dgj.util.ext.copyToClipboard
import com.talnevel.dgj.util.ext.ViewUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity

class PersonalInfoActivity : UenBaseActivity(), View.OnClickListener,
    PersonalInfoContract.PersonalInfoView {
    override fun getLayoutId(): Int = R.layout.account_activity_personal_info
    override fun readIntentExtras() {
    }

    private val presenter: PersonalInfoContract.Presenter by lazy {
        PersonalInfoPresenter(this, this)
    }
    override fun initViews() {
        findViewById<TextView>(R.id.tvCenter)?.text = "个人信息"
        refreshUserInfo()
    }

    override fun initData() {
        findViewById<TextView>(R.id.tvEmail).setOnClickListener(this)
        findViewById<TextView>(R.id.tvCopy).setOnClickListener(this)
    }

    /**
     * Compares the clicked view by identity against fresh lookups of the two text views that
     * initData registered; any other view falls through.
     */
    override fun onClick(view: View?) {
        when (view) {
            findViewById<TextView>(R.id.tvEmail) -> {
                startActivity<ChangeEmailActivity>()
            }
            findViewById<TextView>(R.id.tvCopy) -> {
                recommendCode?.let {
                    copyToClipboard(it)
                    showToast("已复制到剪贴板")
                }
            }
        }
    }

    /**
     * Stays null until refreshUserInfo finds a cached user; while null, the copy click shows no
     * toast.
     */
    private var recommendCode: String? = null
    /**
     *刷新个人信息UI
     * */
    private fun refreshUserInfo() {
        // If the cache has no user or no result, no view changes and recommendCode keeps its
        // previous value.
        SessionCache.INSTANCE.getUserInfo()?.result?.let { userInfo ->

            when (userInfo.userType) {
                "01" -> //直营
                {
                    "${userInfo.userName}${userInfo.phoneNumber.substring(userInfo.phoneNumber.length - 4)}"
                }
                "02" ->
                {
                    if (userInfo.checkStatus == "00") {
                        if (userInfo.orgType == "02") {
                            userInfo.orgName
                        } else {
                            "${userInfo.userName}${userInfo.phoneNumber.substring(
                                userInfo.phoneNumber.length - 4
                            )}"
                        }
                    } else {
                        "机构${userInfo.phoneNumber.substring(userInfo.phoneNumber.length - 4)}"
                    }
                }
                else -> null
            }?.let {
                // An empty orgName also leaves tvUserName unchanged.
                if (!TextUtils.isEmpty(it)) {
                    findViewById<TextView>(R.id.tvUserName).text = it
                }
            }

            // Uses the same userType and orgType codes as the name; any unknown type shows "---".
            findViewById<TextView>(R.id.tvAccountType).text = when (userInfo.userType) {
                "01" -> //直营
                {
                    "直营"
                }
                "02" ->
                {
                    if (userInfo.orgType == "02") "企业" else "个人/个体户"
                }
                else -> "---"
            }

            // These rows are only hidden or shown here, never restored, so a later refresh with
            // different codes keeps the earlier visibility.
            if (userInfo.userType == "01") {
                ViewUtils.hide(findViewById<RelativeLayout>(R.id.rlIdentityNoLabel))
            }

            if (userInfo.orgType == "02") {
                ViewUtils.show(findViewById<RelativeLayout>(R.id.rlPersonalEmail))
            }

            findViewById<TextView>(R.id.tvId).text = userInfo.orgCode

            findViewById<TextView>(R.id.tvEmail).text = userInfo.userEmail
            // Keeps the first three and last four characters and puts exactly four asterisks
            // between them, so "13812345678" becomes "138****5678". A 7-character number replaces
            // an empty range, so "1234567" becomes "123****4567".
            findViewById<TextView>(R.id.tvMobilePhone).text = userInfo.phoneNumber.let {
                if (it.length >= 7) {
                    it.replaceRange(3, it.length - 4, "****")
                } else {
                    it
                }
            }

            findViewById<TextView>(R.id.tvName).text = userInfo.userName?.let {
                if (it.length >= 2) {
                    // one asterisk per masked character; only the last character stays visible
                    val stars = StringBuilder()
                    for (index in 0 until it.length - 1) {
                        stars.append("*")
                    }
                    it.replaceRange(0, it.length - 1, stars)
                } else it
            }

            findViewById<TextView>(R.id.tvIdentityNo).text = userInfo.identityNo?.let {
                // IDs shorter than ten characters are shown as they are. Longer IDs keep the first
                // six and last four characters, with eight asterisks in between, so an
                // 18-character ID keeps its length (6 + 8 + 4).
                if (it.length < 10) {
                    it
                } else it.replaceRange(6, it.length - 4, "********")
            }

            // Kept for the copy click, which has no other way to reach the cached user.
            recommendCode = userInfo.recommendCode

            findViewById<TextView>(R.id.tvInviteCode).text = userInfo.recommendCode
        }
    }

    override fun showLoading() = showLoadingDialog()

    override fun hideLoading() = dismissLoadingDialog()

    override fun showToast(content: String?) {
        content?.let {
            Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Delivered on the main thread because refreshUserInfo touches views; other event codes are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: CommonEvent) {
        when (event.code) {
            EventCode.CODE_REFRESH_USER_INFO -> {
                refreshUserInfo()
            }
            else -> {
            }
        }
    }
}
