/*
 * Ranks organisations in a list, binding each OrgPerformanceItemResponse through convert into
 * bindOrg. Rows at adapter positions 0, 1 and 2 get first, second and third place badges, and
 * later rows hide the badge. A type icon follows userType, and the name and two amounts fall back
 * to "" and "0" when missing.
 */
package com.talnevel.dgj.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevel.dgj.R;
import com.talnevel.dgj.entity.response.OrgPerformanceItemResponse;

import java.util.List;

public final class PerformanceOrgListAdapter extends BaseQuickAdapter<OrgPerformanceItemResponse,BaseViewHolder> {

    public PerformanceOrgListAdapter(List<OrgPerformanceItemResponse> data) {
        super(R.layout.item_performance_org,(List)data);
    }

    protected void convert(BaseViewHolder baseViewHolder, OrgPerformanceItemResponse orgPerformanceItemResponse) {
        bindOrg(baseViewHolder,orgPerformanceItemResponse);
    }

    protected void bindOrg(BaseViewHolder holder, OrgPerformanceItemResponse item) {

        if(holder != null){
            // Makes the badge visible first because a recycled row may have been hidden at a later
            // position; the else branch below hides it again for positions past 2.
            holder.setGone(R.id.ivPerformanceRank,true);
        }

        // RecyclerView reports NO_POSITION (-1) while a row is pending an update; that and a null
        // holder both fall into the else branch.
        Integer position = holder != null ? holder.getAdapterPosition() : null;

        if (position != null && position.intValue() == 0) {
            holder.setBackgroundRes(R.id.ivPerformanceRank, R.mipmap.icon_performance_first);
        } else if (position != null && position.intValue() == 1) {
            holder.setBackgroundRes(R.id.ivPerformanceRank, R.mipmap.icon_performance_second);
        } else if (position != null && position.intValue() == 2) {
            holder.setBackgroundRes(R.id.ivPerformanceRank, R.mipmap.icon_performance_third);
        } else {
            if(holder != null){
                holder.setGone(R.id.ivPerformanceRank,false);
            }
        }

        String userType = item != null ? item.getUserType() : null;
        if (userType != null) {
            // Only "01" and "02" set ivPerformanceType; any other code, or a null userType, leaves
            // the icon the view already had.
            switch (userType){
                case "01":
                    if(holder!=null){
                        holder.setBackgroundRes(R.id.ivPerformanceType,R.mipmap.icon_performance_institution);
                    }
                break;

                case "02":
                    if(holder!=null){
                        holder.setBackgroundRes(R.id.ivPerformanceType,R.mipmap.icon_performance_saler);
                    }
                break;

                default:
            }
        }

        if(holder != null){
            String orgName = item != null ? item.getOrgName() : null;
            holder.setText(R.id.tvPerformanceName,orgName != null ? orgName : "");
        }

        if(holder != null){
            String tradeAmount = item != null ? item.getTradeAmount() : null;
            // A missing amount shows "0" and a missing name shows an empty string, so null never
            // reaches these views.
            holder.setText(R.id.tvPerformanceTradeAmount,tradeAmount != null ? tradeAmount : "0");
        }

        if(holder != null){
            String devoteAmount = item != null ? item.getDevoteAmount() : null;
            holder.setText(R.id.tvPerformanceProvider,devoteAmount != null ? devoteAmount : "0");
        }

    }

}
