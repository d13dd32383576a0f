/*
 * Lists the deposit bank cards of the session user's organization and deletes a card when it is
 * tapped. Both readIntentExtras and onResume call loadBankCards, which fetches the list by orgId,
 * keeps it in bankCards, sets the button text and installs a new CardAdapter that reports taps to
 * CardClickListener. A tap goes through removeCardAt, and a successful delete drops the row and
 * reloads the list. The loading flag is shared between loadBankCards and onResume so a second
 * fetch is not started while one is running.
 */
package com.talnevel.dgj.ui.business.user.wallet.deposit_manger

import android.view.View
import android.widget.Toast

import com.talnevel.dgj.R
import com.talnevel.dgj.entity.common.CommonOrgIdReq
import com.talnevel.dgj.entity.request.RemoveDepositBankCardRequest
import com.talnevel.dgj.entity.response.BankCardListResponse
import com.talnevel.dgj.service.api.WalletService
import com.talnevel.dgj.service.api.WithdrawalBankServiceImpl
import com.talnevel.dgj.service.support.SessionCache
import com.talnevel.dgj.ui.base.UenBaseActivity
import com.talnevel.dgj.ui.business.user.wallet.deposit_manger.addCard.AddDepositBankCardActivity
import kotlinx.android.synthetic.main.activity_desosit_enter_account_card.*
import org.jetbrains.anko.startActivity

class DepositAccountCardListActivity : UenBaseActivity() {

    /**
     * Built lazily on first use, with this activity passed to the implementation.
     */
    private val wModel : WalletService by lazy {
        WithdrawalBankServiceImpl(this)
    }
    var bankCards : ArrayList<BankCardListResponse>? = null

    private var cardAdapter : CardAdapter? = null

    private var loading : Boolean = false

    /**
     * 删除银行卡
     * @param bankCard BankCard
     * @param showLoading Boolean
     * @param position Int
     */
    private fun removeCardAt(bankCard: BankCardListResponse?, showLoading: Boolean, position: Int) {
        // If the card or its id is null, this returns before any request is sent.
        val param = RemoveDepositBankCardRequest(bankCard?.id ?: return)
        wModel.removeDepositBankCard(param) {
            it.setSuccessListener { _ ->
                if (showLoading) dismissLoadingDialog()
                Toast.makeText(this@DepositAccountCardListActivity, "入账银行卡删除成功", Toast.LENGTH_SHORT).show()
                // The row is removed right away, and the reload that follows then replaces the
                // whole adapter with fresh data.
                cardAdapter?.removeItem(position)
                loadBankCards()
            }
            it.setErrorListener {
                if (showLoading) dismissLoadingDialog()
                if (it != null) {
                    Toast.makeText(this@DepositAccountCardListActivity, it.toString(), Toast.LENGTH_SHORT).show()
                }
            }
            it.setStartListener {
                if (showLoading) showLoadingDialog()
            }
        }
    }

    /**
     * 加载银行卡列表
     */
    private fun loadBankCards() {
        loading = true
        // Without an orgId in the session cache, this returns before the request is made.
        wModel.listBankCards(CommonOrgIdReq(SessionCache.INSTANCE.userInfo?.result?.orgId ?: return)){
            it.setStartListener {
                // The start hook keeps loading set; the other callbacks clear it so a later onResume can load again.
                loading = true
                showLoadingDialog()
            }
            it.setSuccessListener { data ->
                loading = false
                dismissLoadingDialog()
                bankCards = data.result as ArrayList<BankCardListResponse>
                // The button text shows "change card" when at least one card exists and "add card"
                // when the list is empty.
                if (bankCards!!.isNotEmpty()){
                    btnChangeAccountCard.text = "变更银行卡"
                }else{
                    btnChangeAccountCard.text = "添加银行卡"
                }
                // Each successful load makes a new adapter, so positions reported by taps match
                // the latest bankCards.
                cardAdapter = CardAdapter(bankCards, CardClickListener())
                rvCardList.adapter = cardAdapter
            }
            it.setErrorListener {
                loading = false
                dismissLoadingDialog()
            }
        }
    }

    // 点击删除银行卡
    inner class CardClickListener : CardAdapter.OnCardClickCallback{
        override fun onCardClick(view: View, position: Int) {
            // The check is true when the list is null or empty, so get is never called on a
            // missing list.
            if (bankCards?.isEmpty() != false)return
            val currentCard = bankCards?.get(position)
            removeCardAt(currentCard, true, position)
        }
    }

    /**
     * 页面恢复时,若未在加载则加载银行卡列表
     */
    override fun onResume() {
        super.onResume()
        // If a load is still running, including one started by readIntentExtras, no second request
        // is sent.
        if (!loading){ loadBankCards() }
    }

    override fun getLayoutId(): Int = R.layout.activity_desosit_enter_account_card

    override fun initViews() {

        tvCenter.text = "银行卡"
    }

    override fun initData() {
        // Coming back from the add screen triggers onResume, which reloads the list.
        btnAccountCard.setOnClickListener {
            startActivity<AddDepositBankCardActivity>()
        }
    }

    override fun readIntentExtras() {
        // 页面创建加载银行卡
        loadBankCards()
    }

    companion object
}
