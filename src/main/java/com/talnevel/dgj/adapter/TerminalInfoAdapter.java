/*
 * Binds terminal ranking rows from TerminalDetails in the same shape as the team rows. Each row
 * has a one-based rank, the organization name and code, and total, bound, unbound, cashback and
 * non-cashback counts run through AmountFormatter.formatCount. It also has an optional invalid
 * count and an expandable child section. convert forwards to convertTerminal, which skips null
 * items but uses helper unguarded whenever an item is present.
 */
package com.talnevel.dgj.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevel.dgj.R;
import com.talnevel.dgj.entity.response.TerminalDetails;
import com.talnevel.dgj.util.AmountFormatter;

import java.util.List;

public final class TerminalInfoAdapter extends BaseQuickAdapter<TerminalDetails, BaseViewHolder> {
    protected void convertTerminal(BaseViewHolder helper, TerminalDetails item) {
        if(item != null) {
            Object value;
            // Ranks are written one-based for positions 0 to 998 only, so position 998 shows 999
            // and later positions leave the ranking view unwritten.
            if(helper.getAdapterPosition() < 999) {
                value = Integer.valueOf(helper.getAdapterPosition() + 1);
                helper.setText(R.id.ranking, (CharSequence)String.valueOf(value));
            }

            String text = item.getOrgName();
            helper.setText(R.id.orgName, (CharSequence)text);
            helper.setText(R.id.orgNumber, (CharSequence)item.getOrgCode());
            text = String.valueOf(AmountFormatter.INSTANCE.formatCount(item.getAllNum()));
            helper.setText(R.id.number, (CharSequence)text);
            text = String.valueOf(AmountFormatter.INSTANCE.formatCount(item.getBund()));
            helper.setText(R.id.childBindingYes, (CharSequence)text);
            text = String.valueOf(AmountFormatter.INSTANCE.formatCount(item.getUnBund()));
            helper.setText(R.id.childBindingNo, (CharSequence)text);
            text = String.valueOf(AmountFormatter.INSTANCE.formatCount(item.getCashback()));
            helper.setText(R.id.childReturnYes, (CharSequence)text);
            text = String.valueOf(AmountFormatter.INSTANCE.formatCount(item.getUnCashback()));
            helper.setText(R.id.childReturnNo, (CharSequence)text);
            // The invalid row rlInvalid is shown only when getLose is non-null. Otherwise it is
            // collapsed and childInvalid is not rewritten.
            if(item.getLose() != null) {
                text = String.valueOf(AmountFormatter.INSTANCE.formatCount(item.getLose()));
                helper.setText(R.id.childInvalid, (CharSequence)text);
                helper.setGone(R.id.rlInvalid, true);
            } else {
                helper.setGone(R.id.rlInvalid, false);
            }

            // rlFather clicks go to the adapter's item-child click listener. The child section and
            // arrow then follow the show-data flag: visible with the up arrow when true, gone with
            // the down arrow when false.
            helper.addOnClickListener(R.id.rlFather);
            helper.setGone(R.id.llChildData, item.isShowData());
            helper.setImageResource(R.id.pic, (int)(item.isShowData()?R.drawable.ic_arrow_up:R.drawable.ic_arrow_down));
        }

    }

    @Override
    public void convert(BaseViewHolder helper, TerminalDetails item) {
        this.convertTerminal(helper, item);
    }

    public TerminalInfoAdapter(List data) {
        super(R.layout.item_terminal_info, data);
    }
}
