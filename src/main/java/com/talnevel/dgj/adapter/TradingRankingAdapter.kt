/*
 * Binds each ranking entry's orgName, and its first character, into a BaseQuickAdapter row.
 */
package com.talnevel.dgj.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.talnevel.dgj.R
import com.talnevel.dgj.entity.response.TransactionNumberResponse

class TradingRankingAdapter : BaseQuickAdapter<TransactionNumberResponse, BaseViewHolder> {

    protected constructor() : super(0)

    override fun convert(helper: BaseViewHolder?, item: TransactionNumberResponse?) {
        bindOrgItem(helper, item)
    }

    protected fun bindOrgItem(holder: BaseViewHolder?, item: TransactionNumberResponse?) {
        // A null item or empty name returns early, which also keeps substring(0, 1) from throwing;
        // the row then keeps whatever text it had.
        if (item == null || item.orgName.isEmpty())
            return
        holder?.setText(R.id.tvPartnerName, item.orgName)
        holder?.setText(R.id.tvSurname, item.orgName.substring(0, 1))
    }
}
