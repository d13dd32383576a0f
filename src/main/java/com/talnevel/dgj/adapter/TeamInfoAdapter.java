/*
 * Binds team ranking rows from TeamDetails: a one-based rank, the organization name and code, four
 * counts run through AmountFormatter.formatCount, and an expandable child section. The visibility
 * of that section and its arrow icon follow the item's show-data flag. convert forwards to
 * convertTeam, which skips null items.
 */
package com.talnevel.dgj.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevel.dgj.R;
import com.talnevel.dgj.entity.response.TeamDetails;
import com.talnevel.dgj.util.AmountFormatter;

import java.util.List;

public final class TeamInfoAdapter extends BaseQuickAdapter<TeamDetails, BaseViewHolder> {
    public static final TeamInfoAdapter.Companion Companion = new TeamInfoAdapter.Companion();

    public TeamInfoAdapter(List data) {
        super(R.layout.item_team_info, data);
    }

    protected void convertTeam(BaseViewHolder helper, TeamDetails item) {
        if(item != null) {
            Object value;
            // A rank is written only for adapter positions 0 to 998, one-based, so position 998
            // shows 999 and later positions do not write the ranking view.
            if(helper.getAdapterPosition() < 999) {
                value = Integer.valueOf(helper.getAdapterPosition() + 1);
                helper.setText(R.id.ranking, (CharSequence)String.valueOf(value));
            }

            String text = item.getOrgName();
            helper.setText(R.id.orgName, (CharSequence)text);
            helper.setText(R.id.orgNumber, (CharSequence)item.getOrgCode());
            text = String.valueOf(AmountFormatter.INSTANCE.formatCount(item.getTradeAmount()));
            helper.setText(R.id.childTrading, (CharSequence)text);
            value = AmountFormatter.INSTANCE.formatCount(item.getAddTerminal());
            helper.setText(R.id.childOpen, (CharSequence)String.valueOf(value));
            value = AmountFormatter.INSTANCE.formatCount(item.getCashbackNum());
            helper.setText(R.id.childStandard, (CharSequence)String.valueOf(value));
            value = AmountFormatter.INSTANCE.formatCount(item.getAddAgent());
            helper.setText(R.id.childNewTeam, (CharSequence)String.valueOf(value));
            // Registers rlFather so its clicks reach the adapter's item-child click listener.
            helper.addOnClickListener(R.id.rlFather);
            // setGone's flag means visible here: show-data true displays llChildData with the up
            // arrow, and false collapses it with the down arrow.
            helper.setGone(R.id.llChildData, item.isShowData());
            helper.setImageResource(R.id.pic, (int)(item.isShowData()?R.drawable.ic_arrow_up:R.drawable.ic_arrow_down));
        }

    }

    @Override
    public void convert(BaseViewHolder helper, TeamDetails item) {
        this.convertTeam(helper, item);
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
