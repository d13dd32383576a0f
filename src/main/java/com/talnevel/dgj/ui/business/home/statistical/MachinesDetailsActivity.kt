/*
 * Shows one terminal's details, or lets the user search for a terminal by number and hand the
 * chosen one back to the calling screen. readIntentExtras fills terminalNo, type and transOrgId,
 * and initViews depends on those values to pick the layouts, starting the detail query right away
 * for type 1. A search click goes from onClick to searchTerminal, which picks one of three service
 * queries by type. The results land in terminalDetail, terminalsInOrg or the shared
 * modifyTerminal. A later llSelectItem click reads them and puts the chosen one in the result
 * Intent under "search_terminal".
 */
package com.talnevel.dgj.ui.business.home.statistical

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import com.talnevel.dgj.R
import com.talnevel.dgj.entity.request.GetActivityDevListRequest
import com.talnevel.dgj.entity.request.TerminalDetailRequest
import com.talnevel.dgj.entity.request.TerminalsInOrgRequest
import com.talnevel.dgj.entity.response.ModifyTerminalsActivityResponse
import com.talnevel.dgj.entity.response.TerminalDetailResponse
import com.talnevel.dgj.entity.response.TerminalsInOrgResponse
import com.talnevel.dgj.service.api.TerminalService
import com.talnevel.dgj.service.api.TerminalServiceImpl
import com.talnevel.dgj.ui.base.UenBaseActivity
import com.talnevel.dgj.ui.business.money.terminal.rate.TerminalRateInfoActivity
import com.talnevel.dgj.util.ext.ViewUtils
import kotlinx.android.synthetic.main.activity_machines_details.*
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.toast

class MachinesDetailsActivity : UenBaseActivity(), View.OnClickListener {


    companion object {
        /**
         * Held in the companion object, so the value outlives this activity instance and is shared
         * by every instance. Only queryActivityDevList writes it, and only the type 4 branch of
         * onClick reads it.
         */
        private var modifyTerminal: ModifyTerminalsActivityResponse? = null
    }

    private var terminalNo: String? = null  // 机具号
    private var transOrgId: String? = null      // 机构号
    /**
     * Defaults to 0 when the extra is absent. searchTerminal sends 2 to the org query, 4 to the
     * activity device query, and 1, 3, 0 and any other value to the detail query.
     */
    private var type = 0            // 类型 （1：查看机具详情，4：修改机具）
    /**
     * Each entry is copied by the copy button with the same index, so btnCopy3 copies
     * copyValues[3].
     */
    private val copyValues = arrayOf("M020000000011455", "0000290257085566", "T020000000086284", "N030000000039112", "F020000000000031", "H020000000000031")

    private var terminalDetail: TerminalDetailResponse? = null
    private val terminalModel: TerminalService by lazy { TerminalServiceImpl(this) }
    private var terminalsInOrg: TerminalsInOrgResponse? = null

    override fun initViews() {
        // Only type 1 gets the detail title and the rate button in the title bar. Every other type
        // gets the search title.
        tvCenter.text = if (type == 1) "机具详情" else "机具查询"
        if (type == 1) {
            tvRight.text = "机具费率"
            ViewUtils.show(tvRight)
        }
        if (type == 1) {
            // If no terminal number came with the intent, no query runs and the content area is
            // shown empty.
            terminalNo?.let { queryTerminalDetail(it) }
            ViewUtils.show(viewBlock)
            ViewUtils.show(llContent)//查看机具详情界面
            ViewUtils.hide(llExample)
        } else {
            ViewUtils.show(rlSearch)//搜索界面
            ViewUtils.hide(llMerchantLabel)
            ViewUtils.show(llExample) //举例label 与 举例 layout
        }
    }

    override fun initData() {
        tvSearch.setOnClickListener(this)
        tvRight.setOnClickListener(this)
        btnCopy0.setOnClickListener(this)
        btnCopy1.setOnClickListener(this)
        btnCopy2.setOnClickListener(this)
        btnCopy3.setOnClickListener(this)
        btnCopy4.setOnClickListener(this)
        btnCopy5.setOnClickListener(this)
        llSelectItem.setOnClickListener(this)
    }

    override fun readIntentExtras() {
        intent?.run {
            terminalNo = getStringExtra("terminal_no")
            this@MachinesDetailsActivity.type = getIntExtra("type", 0)
            transOrgId = getStringExtra("trans_org_id")
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_machines_details
    }

    //查询机具详情
    private fun queryTerminalDetail(terminalNo: String) {
        terminalModel.getTerminalDetail(TerminalDetailRequest(terminalNo)) {
            // The loading dialog is shown from setStartListener. The setSuccessListener block receives
            // the response and renders its result.
            it.setStartListener { showLoadingDialog() }
            it.setSuccessListener {
                dismissLoadingDialog()
                terminalDetail = it.result
                showTerminalDetail(it.result)
            }

            it.setErrorListener {
                dismissLoadingDialog()
                it?.run { toast(it.toString()) }
            }
        }
    }

    //根据机构号查询机具
    private fun queryTerminalsInOrg(params: TerminalsInOrgRequest, retryCount: Int, retryDelayMillis: Int) {
        // retryCount and retryDelayMillis are passed to the service unchanged. No loading dialog
        // is shown for this query.
        terminalModel.getTerminalsInOrg(params, retryCount, retryDelayMillis) {
            it.setStartListener { }
            it.setSuccessListener {
                // A null or empty list counts as not found. Only the first element of a non-empty
                // list is used.
                if ((it.result?.size ?: 0) > 0) {
                    terminalsInOrg = it.result?.get(0)
                    val infoBean = terminalsInOrg ?: return@setSuccessListener
                    ViewUtils.hide(llExample)
                    ViewUtils.hide(llContent)
                    ViewUtils.show(llTerminalSelect)
                    tvSn.text = "${infoBean.devNo} (${infoBean.deviceTypeName})"
                    // A depositMark of "1" means the terminal carries a deposit. Any other value,
                    // including null, shows no deposit.
                    tvDepositStatus.text = if (infoBean.depositMark == "1") "有押金" else "无押金"
                } else {
                    toast("不存在此机具号")
                    // Clearing the field stops a later selection click from returning a terminal
                    // from an earlier search.
                    terminalsInOrg = null
                    ViewUtils.hide(llTerminalSelect)
                }
            }
            it.setErrorListener {
                toast("查询失败")
            }
        }
    }

    private fun showTerminalDetail(terminalDetail: TerminalDetailResponse?) {
        ViewUtils.hide(llExample)
        ViewUtils.show(llContent)
        ViewUtils.hide(llTerminalSelect)
        terminalDetail?.run {
            tvMachinesNo.text = devNo
            tvMachinesModel.text = deviceTypeName
            // Only the string "1" counts as bound, so null and other codes show as waiting to be
            // bound.
            tvState.text = if (this.devStatus == "1") "已绑定" else "待绑定"
            tvBindingTime.text = bindTime
            val depositStatusStr = if (this.depositStatus == "1") "已交" else "未交"
            // Payment status only appears when a deposit exists. For example, depositMark "1" with
            // depositStatus "0" shows "有押金(未交)", while depositMark "0" shows "无押金" whatever the
            // status.
            tvAttribute.text = if (this.depositMark == "1") "有押金($depositStatusStr)" else "无押金"
            tvActivity.text = this.activityName
            tvMerchantCode.text = this.shopNo
            tvMerchantName.text = this.shopName
            tvMachinesCreateTime?.text = "入库时间 $createTime"
        }
    }

    override fun onClick(v: View?) {
        if (v == tvSearch) {
            // Outer whitespace is trimmed and inner spaces are removed, so " A1 23 " is searched
            // as "A123".
            searchTerminal(etTerminal.text.trim().toString().replace(" ", ""))
        } else if (v == tvRight) {
            // The extras come from the last successful detail query and are null if none has
            // loaded.
            startActivity<TerminalRateInfoActivity>("terminal_no" to terminalDetail?.devNo, "terminal_type_name" to terminalDetail?.deviceTypeName)
        } else if (v == btnCopy0) {
            copyToClipboard(0)
        } else if (v == btnCopy1) {
            copyToClipboard(1)
        } else if (v == btnCopy2) {
            copyToClipboard(2)
        } else if (v == btnCopy3) {
            copyToClipboard(3)
        } else if (v == btnCopy4) {
            copyToClipboard(4)
        } else if (v == btnCopy5) {
            copyToClipboard(5)
        } else if (v == llSelectItem) {//点击选中条目
            // Type 4 returns the shared modifyTerminal, and every other type returns
            // terminalsInOrg. In both cases the item is marked checked before it is put into the
            // result Intent.
            if (type == 4) {
                if (Companion.modifyTerminal != null) {
                    Companion.modifyTerminal!!.checked = true
                    val intent = Intent()
                    intent.putExtra("search_terminal", Companion.modifyTerminal)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
                finish()
            } else {
                if (terminalsInOrg != null) {
                    terminalsInOrg!!.checked = true
                    val intent = Intent()
                    intent.putExtra("search_terminal", terminalsInOrg)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }
        }
    }

    //根据机构号查询活动机具
    private fun queryActivityDevList(params: GetActivityDevListRequest, retryCount: Int, retryDelayMillis: Int, search: String) {
        terminalModel.getActivityDevList(params, retryCount, retryDelayMillis) {
            it.setStartListener { showLoadingDialog() }
            it.setSuccessListener {
                dismissLoadingDialog()
                // A non-empty list is searched for an exact devNo match. If the list holds only
                // "A2" and the search is "A1", infoBean is null: modifyTerminal is cleared and the
                // layouts stay as they were.
                val infoBean: ModifyTerminalsActivityResponse? = if (!it.result.isNullOrEmpty()) {
                    it.result!!.firstOrNull { t -> t.devNo == search }
                } else {
                    toast("不存在此机具号")
                    Companion.modifyTerminal = null
                    ViewUtils.hide(llTerminalSelect)
                    // An empty or null list hides the selection row and skips the assignment
                    // below.
                    return@setSuccessListener
                }
                Companion.modifyTerminal = infoBean
                infoBean?.run {
                    ViewUtils.hide(llExample)
                    ViewUtils.hide(llContent)
                    ViewUtils.show(llTerminalSelect)
                    tvSn.text = "${infoBean.devNo} (${infoBean.deviceTypeName})"
                }

            }

            it.setErrorListener {
                toast("查询失败")
                dismissLoadingDialog()
            }

        }
    }

    private fun copyToClipboard(index: Int) {
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // index must be 0 to 5, and only the six copy buttons pass it.
        val clip = ClipData.newPlainText("Label", copyValues[index])
        clipboard.setPrimaryClip(clip)
        toast("已复制")
    }


    /**
     * 搜索机具
     */
    private fun searchTerminal(search: String) {

        // Input arrives already trimmed, so a blank entry shows the example layout again instead
        // of sending a request.
        if (search.isEmpty() || search.isBlank()) {
            toast("请输入完整机具号")
            //输入为空，隐藏详情界面
            ViewUtils.hide(llContent)
            ViewUtils.show(llExample)
            return
        }
        // The old detail content is hidden before any query, so results from an earlier search are
        // not left on screen while the new one loads.
        ViewUtils.hide(llContent)
        when (type ) {
            1 -> queryTerminalDetail(search)
            // With no institution number in the intent, types 2 and 4 send no request.
            2 -> transOrgId?.let { queryTerminalsInOrg(TerminalsInOrgRequest(it, null, null, search, search, null, "Y"), 0, 10) }
            3 -> queryTerminalDetail(search)
            4 -> transOrgId?.let { queryActivityDevList(GetActivityDevListRequest(it), 0, 25, search) }
            else -> queryTerminalDetail(search)
        }
    }
}
