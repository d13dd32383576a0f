/*
 * Binds invoice records into rows showing the income month, the payable amount and a settled or
 * pending status. Each row also looks at the record after it in the adapter's data, and a divider
 * under the row depends on whether the two records fall in different years.
 */
package com.talnevel.dgj.adapter

import android.graphics.Color
import android.text.TextUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.talnevel.dgj.R
import com.talnevel.dgj.entity.response.InvoiceResponse

/**
 * <p>
 * description：开票单记录
 * <p>
 */
class InvoiceRecordAdapter(private val invoiceRecords: MutableList<InvoiceResponse>) : BaseQuickAdapter<InvoiceResponse, BaseViewHolder>(R.layout.item_invoice_record, invoiceRecords) {

    override fun convert(holder: BaseViewHolder?, item: InvoiceResponse?) {
        bindInvoiceRecord(holder, item)
    }

    protected fun bindInvoiceRecord(holder: BaseViewHolder?, response: InvoiceResponse?) {
        // Hide the divider first, so a recycled holder never keeps it from an earlier row; it is
        // shown again only at a year boundary below.
        holder?.setGone(R.id.viewDivider, false)
        //如果不是最后一个账单
        if (holder != null && holder.adapterPosition != data.size - 1) {
            // Reading position + 1 stays in range because the condition above excludes the last
            // row.
            val nextData = data[holder.adapterPosition + 1]
            if (!TextUtils.isEmpty(response?.imcomeMonth) && !TextUtils.isEmpty(nextData?.imcomeMonth)) {
                // The first four characters of imcomeMonth are taken as the year: "2019-12"
                // followed by "2020-01" gives "2019" != "2020", so the divider is shown.
                val thisYear = response?.imcomeMonth?.substring(0, 4)
                val nextYear = nextData?.imcomeMonth?.substring(0, 4)
                if (thisYear != nextYear) {
                    // The divider shows only under the last record of a year.
                    holder.setGone(R.id.viewDivider, true)
                }
            }
        }
        holder?.setText(R.id.tvInvoiceDate, response?.imcomeMonth)
        holder?.setText(R.id.tvInvoiceAmount, response?.payableAmount)
        // Only clearState "0" counts as pending (orange); any other value, null included, shows as
        // settled (blue).
        holder?.setText(R.id.tvInvoiceStatus, if (response?.clearState == "0") "待结清" else "已结清")
        holder?.setTextColor(R.id.tvInvoiceStatus, Color.parseColor(if (response?.clearState == "0") "#FB560A" else "#3889FF"))
    }

}
