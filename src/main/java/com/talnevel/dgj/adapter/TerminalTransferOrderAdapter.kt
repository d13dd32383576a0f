/*
 * Renders one card per device type in a BaseQuickAdapter, listing that type's serial numbers two
 * per inflated sub-row inside llContent. Each bind first strips the sub-rows left by an earlier
 * item, then rebuilds them from devNos.
 */
package com.talnevel.dgj.adapter

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.talnevel.dgj.R
import com.talnevel.dgj.entity.response.TransferTerminal

class TerminalTransferOrderAdapter : BaseQuickAdapter<TransferTerminal, BaseViewHolder> {

    constructor(data: ArrayList<TransferTerminal>) : super(R.layout.item_transfer_terminal, data) {
        this.transferTerminals = data
    }

    /**
     * Holds the same list reference that was passed to the base adapter.
     */
    private val transferTerminals: ArrayList<TransferTerminal>


    override fun convert(helper: BaseViewHolder?, item: TransferTerminal?) {
        bindTerminalItem(helper, item)
    }

    protected fun bindTerminalItem(holder: BaseViewHolder?, terminal: TransferTerminal?) {
        holder?.setText(R.id.tvTerminalType, terminal?.deviceTypeName)
        val llContent = holder?.getView<LinearLayout>(R.id.llContent)
        // Child 0 of llContent is kept and every later child is removed, so a recycled card does
        // not keep adding the previous terminal's rows.
        val childCount = llContent?.childCount ?: 0
        if (childCount > 1) {
            llContent?.removeViews(1, childCount - 1)
        }
        val devNos: List<String>? = terminal?.devNos
        val devCount = devNos?.size ?: 0
        // each row holds two serial numbers
        val count = devCount / 2 + devCount % 2
        (0 until count).forEach {
            val item = LayoutInflater.from(mContext).inflate(R.layout.item_transfer_terminal_sn, null, false)
            val tvTerminal1 = item.findViewById<View>(R.id.tvTerminal1) as TextView
            val tvTerminal2 = item.findViewById<View>(R.id.tvTerminal2) as TextView
            val index1 = 2 * it
            if (index1 < devCount) {
                // A null or empty serial number leaves the slot with its layout text.
                if (devNos?.get(index1) != null && devNos[index1].isNotEmpty()) {
                    tvTerminal1.text = devNos[index1]
                }
            }
            val index2 = 2 * it + 1
            if (index2 < devCount) {
                if (devNos?.get(index2) != null && devNos[index2].isNotEmpty()) {
                    tvTerminal2.text = devNos[index2]
                }
            }
            llContent?.addView(item)
        }
    }
}
