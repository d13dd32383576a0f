/*
 * Withdraws money from the wallet of the business type passed as the "tablayout" extra. loadWallet
 * asks the presenter for the wallet and the bank cards. onWithdrawSuccess stores and shows the
 * withdrawable balance, and onBankCardsLoaded shows the first card masked. Each amount edit
 * requests a fee preview, whose appPayId and real amount feed the password dialog. Confirming the
 * dialog sends the AES-encrypted password with the amount. After onPwdVerified a results screen
 * opens, and a RESULT_OK from it reloads the wallet.
 */
package com.talnevel.dgj.ui.business.service.balance.withdraw

import android.content.Intent
import android.text.Editable
import android.widget.TextView
import android.widget.Toast
import com.talnevel.dgj.R
import com.talnevel.dgj.entity.common.CommonOrgIdReq
import com.talnevel.dgj.entity.request.DepositWithdrawCashPreRequest
import com.talnevel.dgj.entity.request.DepositWithdrawalPwdRequest
import com.talnevel.dgj.entity.request.WalletRequest
import com.talnevel.dgj.entity.response.BankCardListResponse
import com.talnevel.dgj.entity.response.WithdrawCashPreResponse
import com.talnevel.dgj.entity.response.WithdrawalResponse
import com.talnevel.dgj.service.support.SessionCache
import com.talnevel.dgj.ui.base.UenBaseActivity
import com.talnevel.dgj.util.common.CardNoMasker
import com.talnevel.dgj.util.crypto.SymCiphers
import com.talnevel.dgj.widget.SimpleTextWatcher
import com.talnevel.dgj.widget.WithdrawalPasswordDialog
import kotlinx.android.synthetic.main.activity_withdraw.*
import org.jetbrains.anko.startActivityForResult

/**
 * 押金钱包提现: the wallet of the "tablayout" business type, its first card, the fee preview, then
 * the withdrawal password.
 */
class DepositWithdrawActivity : UenBaseActivity(), DepositWithdrawContract.DepositWithdrawView {
    private var presenter: DepositWithdrawPresenter? = null
    private var businessType: String? = null
    private var orgId: String? = null
    private var balance: String? = null
    /**
     * Empty until a fee preview for the current amount arrives, and cleared by every amount edit.
     */
    private var appPayId = ""
    /**
     * The amount after fees, taken from the preview and shown by the password dialog.
     */
    private var realWithdrawAmount: String? = null
    private var passwordDialog: WithdrawalPasswordDialog? = null

    override fun getLayoutId() = R.layout.activity_withdraw

    override fun readIntentExtras() {
        businessType = intent.getStringExtra("tablayout")
        // Without an org id in the session, loadWallet and the previews send nothing.
        orgId = SessionCache.INSTANCE.userInfo?.result?.orgId
    }

    override fun initViews() {
        findViewById<TextView>(R.id.tvCenter).text = "提现"
        presenter = DepositWithdrawPresenter(this, this)
        loadWallet()
    }

    private fun loadWallet() {
        // Also runs to reload the wallet after a finished withdrawal.
        val org = orgId ?: return
        presenter?.submitWithdrawal(WalletRequest(org, businessType))
        presenter?.loadBankCards(CommonOrgIdReq(org))
    }

    override fun initData() {
        etWithdrawAmount.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                // Old preview data is cleared first, so a stale appPayId or fee is never paired
                // with a new amount.
                appPayId = ""
                tvWithdrawalFee.text = ""
                // Only a positive, parseable amount asks for a preview: "100" does, while "0" and
                // "abc" do not.
                if ((s?.toString()?.toDoubleOrNull() ?: 0.0) > 0) orgId?.let { presenter?.preWithdraw(DepositWithdrawCashPreRequest(it, s.toString(), businessType)) }
            }
        })
        // Copies the balance into the field, which triggers the watcher and so a fresh preview.
        tvAllWithdrawal.setOnClickListener { etWithdrawAmount.setText(balance) }
        btnWithdraw.setOnClickListener { withdraw() }
    }

    private fun withdraw() {
        val amount = etWithdrawAmount.text.toString().trim()
        when {
            // Checks run in order and only the first failure is shown: agreement, then empty
            // amount, then balance.
            !cbWithdrawalAgreement.isChecked -> showToast("请先阅读并同意提现协议")
            amount.isEmpty() -> showToast("请输入提现金额")
            // A balance not yet loaded counts as 0.0, so any positive amount is refused until it
            // arrives. With balance "50.00", "60" is refused and "50" passes.
            amount.toDouble() > (balance?.toDoubleOrNull() ?: 0.0) -> showToast("提现余额不足")
            else -> passwordDialog = WithdrawalPasswordDialog.newInstance(realWithdrawAmount).apply {
                show(supportFragmentManager, "wp")
                // The typed password is AES-encrypted with the shared key resource and sent with
                // the amount, appPayId and business type.
                onConfirmClickListener = { presenter?.submitWithdrawalPwd(DepositWithdrawalPwdRequest(orgId!!, amount, appPayId, SymCiphers.encryptWithAes(it, getString(R.string.aes_key)), businessType)) }
            }
        }
    }

    override fun onBankCardsLoaded(cards: List<BankCardListResponse>?) {
        cards?.firstOrNull()?.let {
            tvBankName.text = it.bankName
            tvBankCardNum.text = CardNoMasker.mask(it.cardNo)
        }
    }

    override fun onWithdrawSuccess(response: WithdrawalResponse?) {
        balance = response?.balance
        tvWithdrawBalance.text = "可提余额${balance ?: "0.00"}元"
    }

    override fun onPreWithdrawLoaded(response: WithdrawCashPreResponse?) {
        // Only this callback enables the button again after onQueryStart disabled it.
        btnWithdraw.isEnabled = true
        appPayId = response?.appPayId ?: ""
        realWithdrawAmount = response?.realWithdrawAmount
        tvWithdrawalFee.text = "单笔提现手续费：${response?.txFee}元"
    }

    override fun onQueryStart() {
        btnWithdraw.isEnabled = false
    }

    override fun onPwdVerified() {
        passwordDialog?.dismiss()
        // Clearing the amount runs the watcher, which also drops appPayId and the fee text.
        etWithdrawAmount.setText("")
        // onActivityResult matches request code 100.
        startActivityForResult<ResultsActivity>(100)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reloads the balance and cards only when the results screen answered RESULT_OK.
        if (requestCode == 100 && resultCode == RESULT_OK) loadWallet()
    }

    override fun showPwdError(message: String?) {
        showToast(message)
        // Clears the dialog's input so the password can be typed again.
        passwordDialog?.clear()
    }

    override fun showLoading() = showLoadingDialog()

    override fun hideLoading() = dismissLoadingDialog()

    override fun showToast(msg: String?) {
        // Null messages are skipped rather than shown as an empty toast.
        msg?.let { Toast.makeText(this, it, Toast.LENGTH_SHORT).show() }
    }
}
