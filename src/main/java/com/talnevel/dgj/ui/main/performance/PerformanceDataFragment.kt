/*
 * Shows one group of performance figures (trade amount, income or active terminals) for one
 * performance source, filled in from EventBus messages. The factory packs both selectors into the
 * arguments. onCreateViewLazy inflates the layout, reads those arguments, registers with EventBus
 * and then shows the chosen group. onMessageEvent, on the main thread, keeps only the event code
 * paired with this fragment's source and writes the month and day figures into the text views.
 * onDestroy unregisters, and events posted before registration are never seen.
 */
package com.talnevel.dgj.ui.main.performance

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.base.log.LogUtils
import com.talnevel.dgj.R
import com.talnevel.dgj.constant.EventCode
import com.talnevel.dgj.entity.eventbus.CommonEvent
import com.talnevel.dgj.entity.response.OrgPerformanceResponse
import com.talnevel.dgj.entity.response.PerformanceTotalResponse
import com.talnevel.dgj.entity.response.ShopPerformanceResponse
import com.talnevel.dgj.ui.base.UenBaseFragment
import com.talnevel.dgj.util.ext.inflateView
import com.talnevel.dgj.util.ext.ViewUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * @Note
 * 成绩展示Fragment
 *
 */
class PerformanceDataFragment : UenBaseFragment() {

    /**
     * Source selector from the arguments. onMessageEvent accepts only its paired code: 0 with
     * CODE_PERFORMANCE_ORG, 1 with CODE_PERFORMANCE_SHOP, 2 with CODE_PERFORMANCE_ORG_, 3 with
     * CODE_PERFORMANCE_TOTAL. A value of 3 also relabels headings in initView.
     */
    private var performanceType = 0
    /**
     * Selects the layout initView makes visible: 0 trade amount, 1 income, 2 active terminals. Any
     * other value makes none of them visible.
     */
    private var dataType = 0
    /**
     * Looked up once in initView and null before then, or when contentView is null.
     */
    private var tradeAmountLayout: RelativeLayout? = null
    private var incomeLayout: RelativeLayout? = null
    private var activeLayout: RelativeLayout? = null

    companion object factory {

        /**
         * @desc 获取FragmentInstance
         */
        fun create(performanceType: Int, dataType: Int): PerformanceDataFragment {
            // Values go into the arguments bundle, which Android restores when the fragment is
            // recreated, unlike plain fields.
            val bundle = Bundle()
            bundle.putInt("performanceType", performanceType)
            bundle.putInt("dataType", dataType)
            // Stored next to the two selectors; this class never reads this key.
            bundle.putBoolean("intent_boolean_lazyLoad", false)
            val fragment = PerformanceDataFragment()
            fragment.arguments = bundle
            return fragment
        }

    }

    override fun onCreateViewLazy(savedInstanceState: Bundle?) {
        super.onCreateViewLazy(savedInstanceState)
        // contentView must be set here first, because initView and onMessageEvent find every view
        // through it.
        setContentView(activity?.inflateView(R.layout.performance_fragment_data))
        // With no arguments both selectors stay 0, so the fragment shows the trade amount layout
        // for source 0.
        arguments?.apply {
            dataType = getInt("dataType", 0)
            performanceType = getInt("performanceType", 0)
        }
        // The check keeps a second run of this method from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        // Runs after the arguments are read, because it branches on both selectors.
        initView()
        // The label is "伙伴" only for 0; every other value, including 2 and 3, logs "商户".
        LogUtils.log(
            "PerformanceDataFragment",
            "PerformanceDataFragment is create, pType = ${if (performanceType == 0) "伙伴" else "商户"}, dataType = $dataType"
        )
    }

    private fun initView() {
        // Assumes the layout contains these ids, since a missing view would fail the cast to a
        // non-null RelativeLayout.
        tradeAmountLayout = contentView?.let { it.findViewById<View>(R.id.rlPerformanceTradeAmount) as RelativeLayout }
        incomeLayout = contentView?.let { it.findViewById<View>(R.id.rlPerformanceIncome) as RelativeLayout }
        activeLayout = contentView?.let { it.findViewById<View>(R.id.rlPerformanceActive) as RelativeLayout }

        //总成绩ui层修改
        if (3 == performanceType) {
            contentView?.findViewById<TextView>(R.id.tvPerformanceThisMonthIncomeTop)?.text = "本月总收益（元）"
            contentView?.findViewById<TextView>(R.id.tvPerformanceYesterdayIncomeTop)?.text = "今日总收益（元）"

            contentView?.findViewById<TextView>(R.id.tvPerformanceYesterdayActiveTop)?.text = getString(R.string.home_active_terminals_d)
            contentView?.findViewById<TextView>(R.id.tvPerformanceYesterdayTradeAmountTop)?.text = "今日总交易额（元）"
            contentView?.findViewById<TextView>(R.id.tvPerformanceMonthActiveTop)?.text = getString(R.string.home_active_terminals_m)
        }

        // Only the chosen layout is made visible here; the other two keep the visibility set in
        // the layout file.
        when (dataType) {
            0 -> tradeAmountLayout?.let { ViewUtils.show(it) }
            1 -> incomeLayout?.let { ViewUtils.show(it) }
            2 -> activeLayout?.let { ViewUtils.show(it) }
        }
    }

    /**
     * @function eventBus 接收数据回调方法
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: CommonEvent) {
        // Every registered instance gets every CommonEvent, so each branch returns early unless
        // the code matches this instance's source. For example, a fragment with performanceType 1
        // ignores CODE_PERFORMANCE_ORG.
        when (event.code) {
            EventCode.CODE_PERFORMANCE_ORG -> {//伙伴成绩
                if (0 != performanceType) return
                // Assumes the event object has this type; any other type throws ClassCastException
                // here.
                val orgPerformanceResponse = event.obj as OrgPerformanceResponse
                // All six figures are written whatever dataType is, including those inside layouts
                // that are not shown.
                contentView?.findViewById<TextView>(R.id.tvPerformanceThisMonthTradeAmount)?.text = orgPerformanceResponse.monthActiveAmount
                contentView?.findViewById<TextView>(R.id.tvPerformanceYesterdayTradeAmount)?.text = orgPerformanceResponse.dayActiveAmount

                contentView?.findViewById<TextView>(R.id.tvPerformanceThisMonthIncome)?.text = orgPerformanceResponse.monthAmount
                contentView?.findViewById<TextView>(R.id.tvPerformanceYesterdayIncome)?.text = orgPerformanceResponse.dayAmount

                contentView?.findViewById<TextView>(R.id.tvPerformanceThisMonthActive)?.text = orgPerformanceResponse.monthActiveTotal
                contentView?.findViewById<TextView>(R.id.tvPerformanceYesterdayActive)?.text = orgPerformanceResponse.dayActiveTotal
            }
            EventCode.CODE_PERFORMANCE_SHOP -> {//直营商户成绩
                if (1 != performanceType) return
                val shopPerformanceResponse = event.obj as com.talnevel.dgj.entity.response.ShopPerformanceResponse
                // For shops, the *Total fields go into the this-month views and the plain fields
                // go into the yesterday views.
                contentView?.findViewById<TextView>(R.id.tvPerformanceThisMonthTradeAmount)?.text = shopPerformanceResponse.tradeAmountTotal
                contentView?.findViewById<TextView>(R.id.tvPerformanceYesterdayTradeAmount)?.text = shopPerformanceResponse.tradeAmount

                contentView?.findViewById<TextView>(R.id.tvPerformanceThisMonthIncome)?.text = shopPerformanceResponse.profitAmountTotal
                contentView?.findViewById<TextView>(R.id.tvPerformanceYesterdayIncome)?.text = shopPerformanceResponse.profitAmount

                contentView?.findViewById<TextView>(R.id.tvPerformanceThisMonthActive)?.text = shopPerformanceResponse.activeAllTotal
                contentView?.findViewById<TextView>(R.id.tvPerformanceYesterdayActive)?.text = shopPerformanceResponse.activeTotal
            }
            EventCode.CODE_PERFORMANCE_TOTAL -> {//总成绩
                if (3 != performanceType) return
                val totalResponse = event.obj as PerformanceTotalResponse
                contentView?.findViewById<TextView>(R.id.tvPerformanceThisMonthTradeAmount)?.text = totalResponse.monthActiveAmount
                contentView?.findViewById<TextView>(R.id.tvPerformanceYesterdayTradeAmount)?.text = totalResponse.dayActiveAmount

                contentView?.findViewById<TextView>(R.id.tvPerformanceThisMonthIncome)?.text = totalResponse.monthAmount
                contentView?.findViewById<TextView>(R.id.tvPerformanceYesterdayIncome)?.text = totalResponse.dayAmount

                contentView?.findViewById<TextView>(R.id.tvPerformanceThisMonthActive)?.text = totalResponse.monthActiveTotal
                contentView?.findViewById<TextView>(R.id.tvPerformanceYesterdayActive)?.text = totalResponse.dayActiveTotal
            }
            // Same field mapping as the CODE_PERFORMANCE_ORG branch, but only for source 2.
            EventCode.CODE_PERFORMANCE_ORG_ -> {
                if (2 != performanceType) return
                val orgPerformanceResponse = event.obj as OrgPerformanceResponse
                contentView?.findViewById<TextView>(R.id.tvPerformanceThisMonthTradeAmount)?.text = orgPerformanceResponse.monthActiveAmount
                contentView?.findViewById<TextView>(R.id.tvPerformanceYesterdayTradeAmount)?.text = orgPerformanceResponse.dayActiveAmount

                contentView?.findViewById<TextView>(R.id.tvPerformanceThisMonthIncome)?.text = orgPerformanceResponse.monthAmount
                contentView?.findViewById<TextView>(R.id.tvPerformanceYesterdayIncome)?.text = orgPerformanceResponse.dayAmount

                contentView?.findViewById<TextView>(R.id.tvPerformanceThisMonthActive)?.text = orgPerformanceResponse.monthActiveTotal
                contentView?.findViewById<TextView>(R.id.tvPerformanceYesterdayActive)?.text = orgPerformanceResponse.dayActiveTotal
            }
            else -> {}
        }
    }

    override fun onDestroy() {
        // Pairs with the registration in onCreateViewLazy. After this call, posted events no
        // longer reach the fragment.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

}
