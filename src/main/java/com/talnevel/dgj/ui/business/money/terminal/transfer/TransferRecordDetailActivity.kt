/*
 * Shows one terminal transfer order in one of two modes, picked by the title extra.
 * readIntentExtras groups the passed terminals by device type into transferTerminals, and
 * setupRecyclerView hands that same list to the adapter, so readIntentExtras has to run before
 * initViews. When the title equals "调拨单", the screen is a local outgoing preview with a confirm
 * button. Otherwise it asks the presenter to load the order by org id and batch.
 * showTransferDetail then fills the header, appends the loaded device types to the shared list and
 * notifies the adapter.
 */
package com.talnevel.dgj.ui.business.money.terminal.transfer

import android.graphics.Color
import android.support.v7.widget.LinearLayoutManager
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import com.talnevel.dgj.R
import com.talnevel.dgj.adapter.TerminalTransferOrderAdapter
import com.talnevel.dgj.entity.request.TransferTerminalOrderInfoRequest
import com.talnevel.dgj.entity.response.TerminalsInOrgResponse
import com.talnevel.dgj.entity.response.TransferAgentsResponse
import com.talnevel.dgj.entity.response.TransferTerminal
import com.talnevel.dgj.entity.response.TransferTerminalDetailResponse
import com.talnevel.dgj.service.support.SessionCache
import com.talnevel.dgj.ui.base.UenBaseActivity
import com.talnevel.dgj.util.ext.ViewUtils
import com.talnevel.dgj.util.ext.DrawableUtils
import kotlinx.android.synthetic.main.activity_transfer_record_detail.*

class TransferRecordDetailActivity : UenBaseActivity(), TransferTerminalOrderContract.TransferTerminalOrderView {

    // Created lazily on first use, with the activity passed for both constructor arguments.
    private val presenter: TransferTerminalOrderContract.TransferTerminalOrderPresenter by lazy {
        TransferTerminalOrderPresenterImpl(this, this)
    }

    private var transferAgent: TransferAgentsResponse? = null
    private var adapter: TerminalTransferOrderAdapter? = null
    private var transferBatch: String? = null
    private var terminals: MutableList<TerminalsInOrgResponse>? = null
    private var title: String = ""
    // The only list the adapter shows; it is filled in place and never reassigned, so the
    // adapter's reference stays current.
    private var transferTerminals: ArrayList<TransferTerminal> = ArrayList()

    override fun getLayoutId() = R.layout.activity_transfer_record_detail

    override fun readIntentExtras() {
        intent.apply {
            // A missing "0" extra falls back to the default title, and initViews compares this
            // title to choose the mode.
            title = getStringExtra("0") ?: "调拨单详情"
            terminals = getParcelableArrayListExtra("terminal_list")
            transferAgent = getParcelableExtra("transfer_agent")
            transferBatch = getStringExtra("transfer_batch")

            //筛选设备类型
            var dtap = mutableMapOf<String, ArrayList<String>>()
            // Terminals with a null or empty type name share the "未知类型" bucket. For example,
            // A(POS), B(no type), C(POS) gives POS:[A, C] and 未知类型:[B].
            terminals?.forEach {
                var devNo = it.devNo
                var typeName = it.deviceTypeName
                if (typeName.isNullOrEmpty()) {
                    if (!dtap.containsKey("未知类型")) {
                        dtap["未知类型"] = ArrayList()
                    }
                    dtap["未知类型"]?.add(devNo)
                } else {
                    if (dtap.containsKey(typeName)) {
                        dtap[typeName]?.add(devNo)
                    } else {
                        dtap[typeName.toString()] = ArrayList()
                        dtap[typeName]?.add(devNo)
                    }
                }
            }

            // mutableMapOf keeps insertion order, so each type becomes one row, ordered by its
            // first occurrence in terminals.
            dtap.forEach {
                var key = it.key
                var value = it.value
                transferTerminals.add(TransferTerminal(key, value))
            }
        }
    }

    override fun initViews() {

        findViewById<TextView>(R.id.tvCenter).text = title

        // Preview mode: the outgoing side is the selected agent and the receiving side is the
        // logged-in user's org, taken from the session.
        if (title == "调拨单") {
            ViewUtils.hide(findViewById<TextView>(R.id.tvTime))
            ViewUtils.show(findViewById<Button>(R.id.btnConfirmTransfers))
            DrawableUtils.setLeftDrawable(findViewById<TextView>(R.id.tvTransfers), null)
            DrawableUtils.setRightDrawable(findViewById<TextView>(R.id.tvTransfers), DrawableUtils.getDrawableCompat(this, R.drawable.transfers_out))
            findViewById<TextView>(R.id.tvTransfers).setTextColor(Color.parseColor("#FB5D3B"))
            findViewById<TextView>(R.id.tvTransfers).text = "调出"
            findViewById<TextView>(R.id.tvTransfersNum).setTextColor(Color.parseColor("#FB5D3B"))
            findViewById<TextView>(R.id.tvTransfersLeft).text = transferAgent?.orgName
            findViewById<TextView>(R.id.tvTransfersRight).text = SessionCache.INSTANCE.getUserInfo()?.result?.orgName
            // A null terminal list shows "(0)".
            findViewById<TextView>(R.id.tvTransfersNum).text = "(${terminals?.size ?: "0"})"
        } else {
            ViewUtils.show(findViewById<TextView>(R.id.tvTime))
            ViewUtils.hide(findViewById<Button>(R.id.btnConfirmTransfers))

            // The order is requested only when the session user, its orgId and a non-empty batch
            // are all present; otherwise the list stays as grouped from the intent.
            SessionCache.INSTANCE.getUserInfo()?.result?.let { result ->
                result.orgId?.let { orgId ->
                    transferBatch?.let {
                        if (it.isNotEmpty()) {
                            presenter.loadOrderInfo(TransferTerminalOrderInfoRequest(orgId, transferBatch!!))
                        }
                    }
                }
            }
        }

        // Runs after both branches because the adapter wraps transferTerminals directly; rows
        // added later appear once notifyDataSetChanged is called.
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        rcvTerminal.layoutManager = LinearLayoutManager(this)
        adapter = TerminalTransferOrderAdapter(transferTerminals)
        // The empty view is attached to the RecyclerView's parent, so it shows while the list has
        // no rows.
        adapter?.setEmptyView(R.layout.common_view_empty, rcvTerminal?.parent as ViewGroup?)
        rcvTerminal.adapter = adapter
    }

    override fun initData() {

        btnConfirmTransfers.setOnClickListener { submitTransfer() }

    }

    override fun showLoading() {
        showLoadingDialog()
    }

    override fun hideLoading() {
        dismissLoadingDialog()
    }

    // Null messages are dropped without showing anything.
    override fun showToast(msg: String?) {
        msg?.let {
            val toast = Toast.makeText(this, it, Toast.LENGTH_SHORT)
            toast.show()
        }

    }

    private fun submitTransfer() {

        // A missing or empty terminal list, or a missing agent, stops here with a toast; a session
        // without an org id returns without a message.
        if (terminals == null || terminals?.isEmpty()!!) {
            Toast.makeText(this, "未选择调拨机具", Toast.LENGTH_SHORT).show()
            return
        }
        if (transferAgent == null) {
            Toast.makeText(this, "调拨对象为空", Toast.LENGTH_SHORT).show()
            return
        }
        val user = SessionCache.INSTANCE.getUserInfo()

        if (user?.result == null || user.result!!.orgId == null) {
            return
        }

        var devList = ArrayList<String>()

        // Device numbers are collected in the same order as terminals.
        terminals?.forEach {
            devList.add(it.devNo)
        }
    }

    override fun showTransferDetail(data: TransferTerminalDetailResponse) {
        // A direction of "-1" overrides the in/out label, but the arrow and colour depend only on
        // transferSign. For example, direction "-1" with transferSign "1" shows "回调" with the blue
        // incoming arrow.
        if(data.direction == "-1"){
            findViewById<TextView>(R.id.tvTransfers).text = "回调"
        }else{
            findViewById<TextView>(R.id.tvTransfers).text = if(data.transferSign == "1") "调入" else "调出"
        }

        if(data.transferSign == "1"){
            DrawableUtils.setRightDrawable(findViewById<TextView>(R.id.tvTransfers), DrawableUtils.getDrawableCompat(this, R.drawable.transfers_input_arrow))
            findViewById<TextView>(R.id.tvTransfers).setTextColor(Color.parseColor("#5B95FC"))
        }else{
            DrawableUtils.setRightDrawable(findViewById<TextView>(R.id.tvTransfers), DrawableUtils.getDrawableCompat(this, R.drawable.transfers_out_arrow))
            findViewById<TextView>(R.id.tvTransfers).setTextColor(Color.parseColor("#FB5D3B"))
        }

        findViewById<TextView>(R.id.tvTransfersLeft).text = data.outOrgName
        findViewById<TextView>(R.id.tvTransfersRight).text = data.inOrgName
        findViewById<TextView>(R.id.tvTransfersNum).text = "(${data.allotCount})"
        findViewById<TextView>(R.id.tvTime).text = data.allotTime

        // Loaded device types are appended after any groups built from the intent, not put in
        // their place.
        transferTerminals.addAll(data.deviceTypeList as ArrayList<TransferTerminal>)
        adapter?.notifyDataSetChanged()
    }

    companion object
}
