/*
 * Binds performance detail rows, with the constructor's type string choosing which fields fill
 * each row. Cases "0" and "1" show a trade date, trade amount, summed amount and the profit and
 * return splits, and only "0" also rewrites the three caption labels. Cases "2" and "3" fall back
 * from trade date to trade month and show the devote amount in the income column, and "3" skips
 * the active and target counts. A type outside "0" to "3" binds nothing, and a null type makes the
 * string switch throw NullPointerException.
 */
package com.talnevel.dgj.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevel.dgj.R;
import com.talnevel.dgj.entity.response.OrgPerformanceDetailItemResponse;

import java.util.List;

public final class OrgPerformanceDetailAdapter extends BaseQuickAdapter<OrgPerformanceDetailItemResponse,BaseViewHolder> {

    /**
     * Fixed for the adapter's lifetime, so every row takes the same branch of bindDetail.
     */
    private final String type;

    public OrgPerformanceDetailAdapter(List<OrgPerformanceDetailItemResponse> data,String type) {
        super(R.layout.item_performance_detail,data);
        this.type = type;
    }

    protected void convert(BaseViewHolder baseViewHolder, OrgPerformanceDetailItemResponse orgPerformanceDetailItemResponse) {
        bindDetail(baseViewHolder,orgPerformanceDetailItemResponse);
    }

    protected void bindDetail(BaseViewHolder holder, OrgPerformanceDetailItemResponse item) {
        // Each case repeats the holder null check for every view, so a null holder binds nothing
        // in any case.
        switch (type){
            case "0":
                if(holder != null){
                    // Each field is guarded on item; a null item sets the text to null rather than
                    // skipping the view.
                    holder.setText(R.id.tvPerformanceDate,item != null ? item.getTradeDate() : null);
                }

                if(holder != null){
                    holder.setText(R.id.tvItemAmount,item != null ? item.getTradeAmount() : null);
                }

                if(holder != null){
                    // Values go to setText exactly as the getters return them, with no parsing or
                    // formatting.
                    holder.setText(R.id.tvItemIncome,item != null ? item.getSumAmount() : null);
                }

                if(holder != null){
                    holder.setText(R.id.tvItemActive,item != null ? item.getActiveTotal() : null);
                }

                if(holder != null){
                    holder.setText(R.id.tvItemReached,item != null ? item.getTargetTotal() : null);
                }

                if(holder != null){
                    // setGone with false hides the group; all four cases hide both rlItemActive
                    // and rlItemReached the same way.
                    holder.setGone(R.id.rlItemActive,false);
                }

                if(holder != null){
                    holder.setGone(R.id.rlItemReached,false);
                }

                if(holder != null){
                    holder.setText(R.id.tvItemTradeIncome,item != null ? item.getProfitAmount() : null);
                }

                if(holder != null){
                    holder.setText(R.id.tvItemBackIncome,item != null ? item.getReturnAmount() : null);
                }

                if(holder != null){
                    // Captions are written only in this case; other types keep whatever tvIncome,
                    // tvTradeIncome and tvBackIncome already hold from the layout.
                    holder.setText(R.id.tvIncome,"总收益（元）");
                }

                if(holder != null){
                    holder.setText(R.id.tvTradeIncome,"交易分润");
                }

                if(holder != null){
                    holder.setText(R.id.tvBackIncome,"返现分润");
                }
                break;
            // Same values as case "0" in the same views, without touching the captions.
            case "1":

                if(holder != null){
                    holder.setText(R.id.tvPerformanceDate,item != null ? item.getTradeDate() : null);
                }

                if(holder != null){
                    holder.setText(R.id.tvItemAmount,item != null ? item.getTradeAmount() : null);
                }

                if(holder != null){
                    holder.setText(R.id.tvItemIncome,item != null ? item.getSumAmount() : null);
                }

                if(holder != null){
                    holder.setText(R.id.tvItemActive,item != null ? item.getActiveTotal() : null);
                }

                if(holder != null){
                    holder.setText(R.id.tvItemReached,item != null ? item.getTargetTotal() : null);
                }

                if(holder != null){
                    holder.setGone(R.id.rlItemActive,false);
                }

                if(holder != null){
                    holder.setGone(R.id.rlItemReached,false);
                }

                if(holder != null){
                    holder.setText(R.id.tvItemTradeIncome,item != null ? item.getProfitAmount() : null);
                }

                if(holder != null){
                    holder.setText(R.id.tvItemBackIncome,item != null ? item.getReturnAmount() : null);
                }
                break;

            case "2":

                // Date fallback: a record whose tradeDate is null and tradeMonth is M shows M,
                // while a record with a tradeDate shows that date; a null item goes to the else
                // branch and sets null.
                if(item != null && item.getTradeDate()  == null){
                    if(holder != null){
                        holder.setText(R.id.tvPerformanceDate,item != null ? item.getTradeMonth() : null);
                    }
                }else{
                    if(holder != null){
                        holder.setText(R.id.tvPerformanceDate,item != null ? item.getTradeDate() : null);
                    }
                }


                if(holder != null){
                    holder.setText(R.id.tvItemAmount,item != null ? item.getTradeAmount() : null);
                }

                if(holder != null){
                    // Here the income column reads getDevoteAmount, where cases "0" and "1" read
                    // getSumAmount.
                    holder.setText(R.id.tvItemIncome,item != null ? item.getDevoteAmount() : null);
                }

                if(holder != null){
                    holder.setText(R.id.tvItemActive,item != null ? item.getActiveTotal() : null);
                }

                if(holder != null){
                    holder.setText(R.id.tvItemReached,item != null ? item.getTargetTotal() : null);
                }

                if(holder != null){
                    holder.setGone(R.id.rlItemActive,false);
                }

                if(holder != null){
                    holder.setGone(R.id.rlItemReached,false);
                }

                if(holder != null){
                    holder.setText(R.id.tvItemTradeIncome,item != null ? item.getProfitAmount() : null);
                }

                if(holder != null){
                    holder.setText(R.id.tvItemBackIncome,item != null ? item.getReturnAmount() : null);
                }

                break;

            // Matches case "2" except that tvItemActive and tvItemReached are never written, so
            // they keep whatever text they already hold.
            case "3":

                if(item != null && item.getTradeDate()  == null){
                    if(holder != null){
                        holder.setText(R.id.tvPerformanceDate,item != null ? item.getTradeMonth() : null);
                    }
                }else{
                    if(holder != null){
                        holder.setText(R.id.tvPerformanceDate,item != null ? item.getTradeDate() : null);
                    }
                }

                if(holder != null){
                    holder.setText(R.id.tvItemAmount,item != null ? item.getTradeAmount() : null);
                }

                if(holder != null){
                    holder.setText(R.id.tvItemIncome,item != null ? item.getDevoteAmount() : null);
                }

                if(holder != null){
                    holder.setGone(R.id.rlItemActive,false);
                }

                if(holder != null){
                    holder.setGone(R.id.rlItemReached,false);
                }

                if(holder != null){
                    // Profit and return amounts are bound the same way in all four cases.
                    holder.setText(R.id.tvItemTradeIncome,item != null ? item.getProfitAmount() : null);
                }

                if(holder != null){
                    holder.setText(R.id.tvItemBackIncome,item != null ? item.getReturnAmount() : null);
                }
                break;
        }
    }
}
