/*
 * Shows the user's payout card: it reads the org id from the cached session user, asks the wallet
 * service for that org's withdrawal-card data, and renders the bank name, masked card number, logo
 * and background. A fetch starts from initViews and again on every onResume. Each successful fetch
 * stores its result in withdrawalResponse. The confirm dialog later reads that field to pass the
 * account name and type on to AddBankCardActivity. The change button is only visible when the
 * account type is "1".
 */
package com.talnevel.dgj.ui.account.card

import android.annotation.SuppressLint
import android.view.View
import com.talnevel.dgj.R
import com.talnevel.dgj.entity.common.CommonOrgIdReq
import com.talnevel.dgj.entity.common.CommonResponse
import com.talnevel.dgj.entity.request.UserInfo
import com.talnevel.dgj.entity.response.WithdrawalResponse
import com.talnevel.dgj.service.api.WalletService
import com.talnevel.dgj.service.api.WithdrawalBankServiceImpl
import com.talnevel.dgj.service.support.SessionCache
import com.talnevel.dgj.ui.base.UenBaseActivity
import com.talnevel.dgj.util.BankIconMapper
import com.talnevel.dgj.util.ext.ViewUtils
import com.talnevel.dgj.util.ext.loadImageWithPlaceholder
import com.talnevel.dgj.widget.dialog.CommonDialog
import kotlinx.android.synthetic.main.account_activity_my_account_card.*
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.toast

class MyAccountCardActivity : UenBaseActivity(), View.OnClickListener {

    companion object

    /**
     * Created lazily on the first getUser call and bound to this activity.
     */
    private val wModel: WalletService by lazy { WithdrawalBankServiceImpl(this) }

    private var dialog: CommonDialog? = null

    /**
     * Holds the latest successfully fetched card. Each successful fetch replaces it, and the
     * dialog's confirm reads it.
     */
    private var withdrawalResponse: WithdrawalResponse? = null

    override fun readIntentExtras() {
    }

    override fun getLayoutId(): Int {
        return R.layout.account_activity_my_account_card
    }

    override fun initViews() {
        tvCenter?.text = "入账卡"
        getUser(true)
    }

    override fun initData() {
        btnChangeAccountCard.setOnClickListener(this)
    }

    @SuppressLint("SetTextI18n")
    private fun bindCard(result: WithdrawalResponse?) {
        result?.let {
            tvBankName?.text = result.bankName
            // The background is the mapped icon for the bank name. It falls back to bg_card_blue
            // when the let yields null, for example when bankName is null.
            val bgRes = result.bankName?.let { bankName ->
                BankIconMapper.getBankIcon(bankName)
            } ?: R.drawable.bg_card_blue
            iv_card_bg.setBackgroundResource(bgRes)
            tvCardNum?.text =
                result.bankCardNo?.let {
                    // Everything except the last four characters becomes "**** ". For example,
                    // "6222021234567890" is 16 characters, so replaceRange(0, 12, "**** ") gives
                    // "**** 7890". A number shorter than four, such as "123", is just prefixed to
                    // give "**** 123". A null number sets the text to null.
                    when {
                        it.length < 4 -> "**** $it"
                        else -> {
                            it.replaceRange(0, it.length - 4, "**** ")
                        }
                    }
                }
            ivBankLogo?.loadImageWithPlaceholder("MyAccountCardActivity", result.bankImage)
            // Only "1" shows the change button and tvIsChoose. Any other value, including null,
            // hides both.
            when (result.accountType) {
                "1" -> {
                    btnChangeAccountCard?.let { ViewUtils.show(it) }
                    tvIsChoose.visibility = View.VISIBLE
                }
                else -> {
                    btnChangeAccountCard?.let { ViewUtils.hide(it) }
                    tvIsChoose.visibility = View.GONE
                }
            }
        }
    }

    override fun onClick(v: View?) {
        when (v) {
            btnChangeAccountCard -> {
                showChooseDialog()
            }
        }
    }

    /**
     * One dialog instance is reused across clicks, and its texts and listener are set again each
     * time. If it is still added, it is dismissed first so the same fragment is not shown twice.
     */
    private fun showChooseDialog() {
        if (dialog == null)
            dialog = CommonDialog()
        dialog?.setCancelText("取消")
        dialog?.setConfirmText("确定")
        dialog?.setMessage("变更入账卡完成后，24小时内无法再次变更")
        dialog?.setListener(object : CommonDialog.ConfirmDialogListener {
            override fun confirm() {
                // The extras use the keys "account_name" and "account_type", taken from the last
                // fetched card.
                startActivity<AddBankCardActivity>(
                        "account_name" to withdrawalResponse!!.bankAcctName,
                        "account_type" to withdrawalResponse!!.accountType)
            }

            override fun cancel() {
                dialog?.dismiss()
            }
        })
        if (dialog?.isAdded == true) {
            dialog?.dismiss()
        }
        dialog?.show(supportFragmentManager, "jumpUpChooseAddBankCard")
    }

    /**
     * Refetches on every resume, so the card shown reflects changes made after returning from
     * AddBankCardActivity.
     */
    override fun onResume() {
        super.onResume()
        getUser(true)
    }

    /**
     * 获取入账卡信息
     */
    private fun getUser(progress: Boolean) {
        // With no cached user or no orgId, no request is made and the views stay unbound.
        val userInfo: CommonResponse<UserInfo>? = SessionCache.INSTANCE.getUserInfo()
        val orgId = userInfo?.result?.orgId
        if (orgId != null) {
            // The loading dialog is shown on start and dismissed on success or error, but only
            // when progress is true. Success stores and binds the result. Error shows a toast of
            // the error's string when it is non-null.
            wModel.withdrawByOrgId(CommonOrgIdReq(orgId)) { it.run {
                setStartListener {
                    if (progress)
                        showLoadingDialog()
                }
                setSuccessListener {
                    if (progress)
                        dismissLoadingDialog()
                    withdrawalResponse = it.result
                    bindCard(withdrawalResponse)
                }
                setErrorListener {
                    if (progress)
                        dismissLoadingDialog()
                    it?.let {
                        toast(it.toString())
                    }
                }
            } }
        }
    }
}
