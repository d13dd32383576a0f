/*
 * Shows a service dashboard for the institution stored in the user session. On lazy view creation
 * it binds every view, fills the header from the session, and asks ServicePresenter for details
 * keyed by relation type and org id. The presenter answers through the ServiceView callbacks,
 * where showServiceDetails writes yesterday figures and own-versus-lower counts for team,
 * merchants and terminals into text fields and oval charts. Pull-to-refresh repeats the same
 * request. Taps open detail screens carrying the four institution fields, and picking another
 * institution through request code 100 replaces those fields and reloads.
 */
package com.talnevel.dgj.ui.main.service

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.CardView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.base.log.LogUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.talnevel.dgj.R
import com.talnevel.dgj.constant.UserSession
import com.talnevel.dgj.entity.response.ServiceHomeDetailsResponse
import com.talnevel.dgj.ui.base.UenBaseFragment
import com.talnevel.dgj.ui.business.service.income.IncomeDetailActivity
import com.talnevel.dgj.ui.business.service.team.TeamInfoActivity
import com.talnevel.dgj.ui.business.service.terminal.TerminalExpandableActivity
import com.talnevel.dgj.ui.institutions.QueryInstitutionsActivity
import com.talnevel.dgj.ui.main.service.income.ActivityIncomeActivity
import com.talnevel.dgj.util.AmountFormatter
import com.talnevel.dgj.util.ext.ActivityHelper
import com.talnevel.dgj.util.ext.inflateView
import com.talnevel.dgj.widget.ovalchart.OvalChart
import org.jetbrains.anko.internals.AnkoInternals

class ServiceFragment : UenBaseFragment(), View.OnClickListener, ServiceContract.ServiceView {

    companion object {
        /**
         * Keeps the lazy-load flag in the arguments bundle rather than a constructor parameter, so
         * Android can restore it when it recreates the fragment.
         */
        fun newInstance(isLazyLoad: Boolean): ServiceFragment{
            val argument = Bundle()
            argument.putBoolean("intent_boolean_lazyLoad", isLazyLoad)
            val serviceFragment = ServiceFragment()
            serviceFragment.arguments = argument
            return serviceFragment
        }
    }

    /**
     * Created only at the end of onCreateViewLazy, so the ?. call in requestData does nothing if
     * it is reached before that point.
     */
    private var presenter: ServicePresenter? = null

    /**
     * Every lateinit view below is assigned in onCreateViewLazy, and reading one earlier throws
     * UninitializedPropertyAccessException. Callbacks such as customDismissLoading and
     * showServiceDetails touch them, so they must not run before the view is built.
     */
    private lateinit var refreshLayout: SmartRefreshLayout

    private lateinit var cardViewIncome: CardView

    private lateinit var tvMerchantInfoDetail: TextView
    private lateinit var tvTerminalCheck: TextView
    private lateinit var ivActivityIncome: ImageView
    private lateinit var tvTeamCheck: TextView

    private lateinit var ivLogo: ImageView
    private lateinit var tvOrgName: TextView
    private lateinit var tvOrgNumber: TextView

    private lateinit var ovalChartTeam: OvalChart
    private lateinit var ovalChartMerchant: OvalChart
    private lateinit var ovalChartTerminal: OvalChart

    private lateinit var tvMyIncome: TextView
    private lateinit var tvLastMonthEarningsValue: TextView
    private lateinit var tvYesterdayOpen: TextView

    private lateinit var tvTeamTotal: TextView
    private lateinit var tvMineTeam: TextView
    private lateinit var tvLowerTeam: TextView

    private lateinit var tvTotalMerchant: TextView
    private lateinit var tvMineMerchant: TextView
    private lateinit var tvLowerMerchant: TextView

    private lateinit var tvTotalTerminal: TextView
    private lateinit var tvMineTerminal: TextView
    private lateinit var tvLowerTerminal: TextView

    /**
     * Filled from UserSession in initView and replaced in onActivityResult. All four are sent as
     * extras to the detail screens, and orgId with relationType also key the service request.
     */
    private var orgId: String? = null
    private var orgName: String? = null
    private var orgNo: String? = null
    private var relationType: String? = null

    override fun onCreateViewLazy(savedInstanceState: Bundle?) {
        super.onCreateViewLazy(savedInstanceState)
        LogUtils.log("ServiceFragment", "onCreateViewLazy")

        setContentView(activity?.inflateView(R.layout.main_fragment_service))

        refreshLayout = contentView.findViewById(R.id.refreshLayout)

        // The explicit casts throw ClassCastException if a layout id points at a different widget
        // type.
        cardViewIncome = contentView.findViewById(R.id.cardViewIncome) as CardView

        tvMerchantInfoDetail = contentView.findViewById(R.id.tvMerchantInfoDetail) as TextView
        tvTerminalCheck = contentView.findViewById(R.id.tvTerminalCheck) as TextView
        ivActivityIncome = contentView.findViewById(R.id.ivActivityIncome) as ImageView
        tvTeamCheck = contentView.findViewById(R.id.tvTeamCheck) as TextView

        ivLogo = contentView.findViewById(R.id.ivLogo) as ImageView
        tvOrgName = contentView.findViewById(R.id.tvOrgName) as TextView
        tvOrgNumber = contentView.findViewById(R.id.tvOrgNumber) as TextView

        ovalChartTeam = contentView.findViewById(R.id.ovalChartTeam) as OvalChart
        ovalChartMerchant = contentView.findViewById(R.id.ovalChartMerchant) as OvalChart
        ovalChartTerminal = contentView.findViewById(R.id.ovalChartTerminal) as OvalChart

        tvMyIncome = contentView.findViewById(R.id.tvMyIncome) as TextView
        tvLastMonthEarningsValue = contentView.findViewById(R.id.tvLastMonthEarningsValue) as TextView
        tvYesterdayOpen = contentView.findViewById(R.id.tvYesterdayOpen) as TextView

        tvTeamTotal = contentView.findViewById(R.id.tvTeamTotal) as TextView
        tvMineTeam = contentView.findViewById(R.id.tvMineTeam) as TextView
        tvLowerTeam = contentView.findViewById(R.id.tvLowerTeam) as TextView

        tvTotalMerchant = contentView.findViewById(R.id.tvTotalMerchant) as TextView
        tvMineMerchant = contentView.findViewById(R.id.tvMineMerchant) as TextView
        tvLowerMerchant = contentView.findViewById(R.id.tvLowerMerchant) as TextView

        tvTotalTerminal = contentView.findViewById(R.id.tvTotalTerminal) as TextView
        tvMineTerminal = contentView.findViewById(R.id.tvMineTerminal) as TextView
        tvLowerTerminal = contentView.findViewById(R.id.tvLowerTerminal) as TextView

        // initView must fill orgId and relationType before requestData reads them, and the
        // presenter must exist first, or the request is skipped.
        initView()
        bindListeners()
        presenter = ServicePresenter(this, this)
        requestData()
    }

    private fun requestData() {
        // Without both keys there is nothing to request, so only the pull-to-refresh spinner is
        // stopped. The !! below is needed because mutable properties are not smart-cast, and it
        // relies on this null check.
        if (relationType == null || orgId == null) {
            customDismissLoading()
        } else {
            presenter?.loadServiceDetails(relationType!!, orgId!!)
        }
    }

    private fun initView() {
        // Null session values become empty strings, so after this step requestData always takes
        // the request branch. An empty org name shows the fixed placeholder label instead.
        orgId = UserSession.INSTANCE.getOrgId() ?: ""
        orgNo = UserSession.INSTANCE.getOrgCode() ?: ""
        orgName = UserSession.INSTANCE.getOrgName() ?: ""
        relationType = UserSession.INSTANCE.getRelationType() ?: ""
        tvOrgName.text = if (orgName.isNullOrEmpty()) "未关联机构" else orgName
        tvOrgNumber.text = orgNo
        // "01" picks ic_mpos, "02" picks ic_big_pos, and any other value, including an empty
        // string, picks ic_launcher. The same mapping is repeated in onActivityResult, so both
        // copies must change together.
        val logoId = when (relationType) {
            "01" -> R.drawable.ic_mpos
            "02" -> R.drawable.ic_big_pos
            else -> R.drawable.ic_launcher
        }
        ivLogo.setImageResource(logoId)
    }

    private fun bindListeners() {
        tvOrgName.setOnClickListener(this)

        cardViewIncome.setOnClickListener(this)

        tvMerchantInfoDetail.setOnClickListener(this)

        tvTerminalCheck.setOnClickListener(this)
        tvTeamCheck.setOnClickListener(this)
        ivActivityIncome.setOnClickListener(this)
        // Refresh reuses requestData with the current fields, so after an institution switch it
        // reloads the newly picked one.
        refreshLayout.setOnRefreshListener(OnRefreshListener {
            requestData()
        })
    }

    override fun onClick(view: View?) {
        // Every tap is gated by ActivityHelper.requireInstitution and is ignored when the fragment
        // is detached. The when matches the clicked view by equality against the stored view
        // fields.
        activity?.let { activity -> ActivityHelper.requireInstitution(activity) {
            when (view) {
                tvOrgName -> {
                    // A null orgId returns from the lambda without opening the picker. Request
                    // code 100 must match the check in onActivityResult.
                    val orgId = orgId ?: return@requireInstitution
                    startActivityForResult(AnkoInternals.createIntent(activity, QueryInstitutionsActivity::class.java, arrayOf("org_id" to orgId)), 100)
                }
                cardViewIncome -> {
                    // The three detail screens get the same four extras, with each null field
                    // replaced by an empty string so every extra is a non-null String.
                    AnkoInternals.internalStartActivity(activity, IncomeDetailActivity::class.java, arrayOf("orgId" to (orgId ?: ""), "orgNo" to (orgNo ?: ""), "orgName" to (orgName ?: ""), "relationType" to (relationType ?: "")))
                }
                tvTeamCheck -> {
                    AnkoInternals.internalStartActivity(activity, TeamInfoActivity::class.java, arrayOf("orgId" to (orgId ?: ""), "orgNo" to (orgNo ?: ""), "orgName" to (orgName ?: ""), "relationType" to (relationType ?: "")))
                }
                tvTerminalCheck -> {
                    AnkoInternals.internalStartActivity(activity, TerminalExpandableActivity::class.java, arrayOf("orgId" to (orgId ?: ""), "orgNo" to (orgNo ?: ""), "orgName" to (orgName ?: ""), "relationType" to (relationType ?: "")))
                }
                // Activity income opens with no extras.
                ivActivityIncome -> AnkoInternals.internalStartActivity(activity, ActivityIncomeActivity::class.java, emptyArray<Pair<String, Any?>>())
                else -> {}
            }
        } }
    }

    override fun hideLoading() {
        dismissLoadingDialog()
    }

    override fun showLoading() {
        showLoadingDialog("")
    }

    override fun customDismissLoading() {
        // Finishes the refresh only when one is running, so a call after a request not started by
        // pulling leaves the refresh view unchanged.
        if (refreshLayout.isRefreshing())
            refreshLayout.finishRefresh()
    }

    override fun showServiceDetails(response: ServiceHomeDetailsResponse?) {
        // A null response skips the whole block and leaves the previous figures on screen.
        response?.let {
            // tvMyIncome shows yesterdayTrade, and tvLastMonthEarningsValue shows yesterdayIncome.
            // Amounts go through formatAmount, while counts are first turned into strings for
            // formatCount.
            tvMyIncome.text = AmountFormatter.formatAmount(it.yesterdayTrade).toString()
            tvLastMonthEarningsValue.text = AmountFormatter.formatAmount(it.yesterdayIncome).toString()
            tvYesterdayOpen.text = AmountFormatter.formatCount(it.yesterdayAddTerminal.toString()).toString()

            tvTeamTotal.text = AmountFormatter.formatCount(it.agentTotal.toString()).toString()
            tvMineTeam.text = AmountFormatter.formatCount(it.myAgent.toString()).toString()
            tvLowerTeam.text = AmountFormatter.formatCount(it.sonAgent.toString()).toString()
            // Each chart gets the own count, then the lower count, which are the same two values
            // printed in the Mine and Lower fields. The total field is filled from its own
            // response value and is not their sum.
            ovalChartTeam.setData(it.myAgent, it.sonAgent)

            tvTotalMerchant.text = AmountFormatter.formatCount(it.shopTotal.toString()).toString()
            tvMineMerchant.text = AmountFormatter.formatCount(it.myShop.toString()).toString()
            tvLowerMerchant.text = AmountFormatter.formatCount(it.sonShop.toString()).toString()
            ovalChartMerchant.setData(it.myShop, it.sonShop)

            tvTotalTerminal.text = AmountFormatter.formatCount(it.terminalTotal.toString()).toString()
            tvMineTerminal.text = AmountFormatter.formatCount(it.myTerminal.toString()).toString()
            tvLowerTerminal.text = AmountFormatter.formatCount(it.sonTerminal.toString()).toString()
            ovalChartTerminal.setData(it.myTerminal, it.sonTerminal)
        }
    }

    override fun showToast(message: String?) {
        // A null message shows no toast.
        message?.let {
            Toast.makeText(activity, it, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only reload when a different institution was picked
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            data?.let {
                // Kotlin != compares string contents, so re-picking the current institution, for
                // example orgId 12 returned as 12, leaves the fields and data unchanged.
                if (orgId != it.getStringExtra("orgId")) {
                    // Unlike initView, these values are not defaulted, so a missing extra stays
                    // null. A null orgId or relationType then makes requestData only stop the
                    // refresh.
                    orgId = data.getStringExtra("orgId")
                    orgName = data.getStringExtra("orgName")
                    orgNo = data.getStringExtra("orgNo")
                    relationType = data.getStringExtra("relationType")

                    // The name is shown as returned, without the placeholder fallback that
                    // initView applies.
                    tvOrgName.text = orgName
                    tvOrgNumber.text = orgNo
                    val logoId = when (relationType) {
                        "01" -> R.drawable.ic_mpos
                        "02" -> R.drawable.ic_big_pos
                        else -> R.drawable.ic_launcher
                    }
                    ivLogo.setImageResource(logoId)
                    // Reloads with the new keys; the old figures stay visible until
                    // showServiceDetails replaces them.
                    requestData()
                }
            }
        }
    }
}
