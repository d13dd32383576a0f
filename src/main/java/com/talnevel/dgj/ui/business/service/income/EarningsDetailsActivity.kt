/*
 * Lists the earnings breakdown for the EarningRequest passed as the "request" extra, with the
 * total from "total_amount" in the header. initData fetches the breakdown through
 * EarningRepository. showDetails turns each non-null amount into a row with a fixed label and
 * icon, and appends it to the list the adapter shares. Tapping a row opens CashBackDetailActivity
 * with the same request and a detail type chosen by the row's label.
 */
package com.talnevel.dgj.ui.business.service.income

import android.support.v7.widget.LinearLayoutManager
import android.widget.TextView
import android.widget.Toast
import com.talnevel.dgj.R
import com.talnevel.dgj.adapter.EarningsDetailsAdapter
import com.talnevel.dgj.entity.request.EarningRequest
import com.talnevel.dgj.entity.response.EarningDetailResponse
import com.talnevel.dgj.entity.response.EarningDetailsData
import com.talnevel.dgj.service.api.EarningRepository
import com.talnevel.dgj.ui.base.UenBaseActivity
import kotlinx.android.synthetic.main.activity_earnings_details.*
import org.jetbrains.anko.startActivity

/**
 * 收益明细 of one day or month ("request"): each kind of earning the server reports; the trade row
 * opens the trade income detail, the others the cash-back detail.
 */
class EarningsDetailsActivity : UenBaseActivity() {
    private var request: EarningRequest? = null
    /**
     * The adapter holds this same list, so rows appended by showDetails appear after
     * notifyDataSetChanged.
     */
    private val details = ArrayList<EarningDetailsData>()
    private val adapter = EarningsDetailsAdapter(details)

    override fun getLayoutId() = R.layout.activity_earnings_details

    override fun readIntentExtras() {
        request = intent.getParcelableExtra("request")
    }

    override fun initViews() {
        findViewById<TextView>(R.id.tvCenter).text = "收益明细"
        // The header falls back to "0.00" when the caller passes no total.
        tvTotalAmount.text = "总收益：${intent.getStringExtra("total_amount") ?: "0.00"}元"
        rcvEarningsDetails.layoutManager = LinearLayoutManager(this)
        rcvEarningsDetails.adapter = adapter
    }

    override fun initData() {
        // Only a row labelled TRADE selects INCOME_DETAIL; every other row passes "1".
        adapter.setOnItemClickListener { _, _, i ->
            startActivity<CashBackDetailActivity>("request" to request, "detailType" to if (details[i].name == TRADE) CashBackDetailActivity.INCOME_DETAIL else "1")
        }
        // Without a request, initData returns here and nothing is fetched, though the click
        // listener is already set.
        EarningRepository(this).getEarningDetail(request ?: return) {
            it.setStartListener { showLoadingDialog() }
            it.setSuccessListener { response ->
                dismissLoadingDialog()
                // A null result leaves the list empty once the dialog closes.
                response.result?.let { showDetails(it) }
            }
            it.setErrorListener { error ->
                dismissLoadingDialog()
                Toast.makeText(this, error.toString(), Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun showDetails(d: EarningDetailResponse) {
        // The pair order fixes the row order. Null amounts are dropped, so only the kinds the
        // server reports appear. mapTo appends to details without clearing it.
        listOf(TRADE to d.jyAmount, "分享激励" to d.fxAmount, "银联入网" to d.ylamount, "云闪付入网" to d.ysfamount,
                "微信入网" to d.wxAmount, "支付宝入网" to d.zfbAmount, "云闪分润" to d.yAmount, "银联闪码分润" to d.ylsmAmount,
                "T+0分润" to d.t0Amount, "T+1跨天激励" to d.t1Amount, "达标激励" to d.depositProfitAmount,
                "本月达标激励" to d.monthDabiaoCashbackAmount, "会员激励" to d.cashbackProfitAmount,
                "本月会员激励" to d.cashbackProfitAmountMonth, "退还会员激励" to d.tuihuanCashbackAmount,
                "扣款会员激励" to d.huiyuanCashbackAmount, "激励" to d.rewardCashbackAmount, "押金激励" to d.yajinAmount,
                "E码入网二档" to d.targetTwoAmount, "E码入网三档" to d.targetThreeAmount, "E码入网四档" to d.targetFourAmount,
                "E码代理" to d.singleProfitAmount, "本月E码代理" to d.monthSingleProfitAmount,
                "云闪付代理" to d.singleYsfProfitAmount, "本月云闪付代理" to d.monthSingleYsfProfitAmount,
                "单笔收益" to d.simpayAmount, "单笔收益次级" to d.twoSimpayAmount, "闪码饭圈" to d.feedAmount)
                .filter { it.second != null }
                .mapTo(details) { EarningDetailsData(if (it.first == TRADE) R.drawable.earnings_swiping_card else R.drawable.ic_cash_back_active, it.first, it.second) }
        adapter.notifyDataSetChanged()
    }

    companion object {
        /**
         * Serves as a row label and as the marker that picks the card icon and the income detail
         * type.
         */
        private const val TRADE = "交易分润"
    }
}
