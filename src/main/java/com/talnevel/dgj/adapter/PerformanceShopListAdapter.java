/*
 * Ranks shops, binding each ShopPerformanceItemResponse through convert into bindShop. The rank
 * badge logic matches PerformanceOrgListAdapter: a visible first, second or third background at
 * positions 0 to 2, and a hidden badge elsewhere. shopStatus picks the terminal type icon, and the
 * shop name and two amounts are set without defaults.
 */
package com.talnevel.dgj.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevel.dgj.R;
import com.talnevel.dgj.entity.response.ShopPerformanceItemResponse;

import java.util.List;

public final class PerformanceShopListAdapter extends BaseQuickAdapter<ShopPerformanceItemResponse,BaseViewHolder> {

    public PerformanceShopListAdapter(List<ShopPerformanceItemResponse> data) {
        super(R.layout.item_performance_shop,(List)data);
    }

    protected void convert(BaseViewHolder baseViewHolder, ShopPerformanceItemResponse shopPerformanceItemResponse) {
        bindShop(baseViewHolder,shopPerformanceItemResponse);
    }

    protected void bindShop(BaseViewHolder holder, ShopPerformanceItemResponse item) {

        if(holder != null){
            // Reset to visible on every bind, so a recycled row that was hidden at position 3 or
            // later shows its badge again at positions 0 to 2.
            holder.setGone(R.id.ivPerformanceRank,true);
        }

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

        String shopStatus = item != null ? item.getShopStatus() : null;
        if (shopStatus != null) {
            // Status "0" sets icon_performance_1 and status "1" sets icon_performance_0; other or
            // null statuses leave the current background.
            switch (shopStatus){
                case "0":
                    if(holder!=null){
                        holder.setBackgroundRes(R.id.ivPerformanceTerminalType, R.mipmap.icon_performance_1);
                    }
                    break;

                case "1":
                    if(holder!=null){
                        holder.setBackgroundRes(R.id.ivPerformanceTerminalType,R.mipmap.icon_performance_0);
                    }
                    break;

                default:
            }
        }


        if(holder != null){
            // A null item sets the shop name to null.
            holder.setText(R.id.tvPerformanceShopName,item != null ? item.getShopName() : null);
        }

        if(holder != null){
            // String.valueOf turns a null item into the text "null", where the org list shows "0"
            // instead.
            holder.setText(R.id.ivPerformanceTradeAmount,String.valueOf(item != null ? item.getTradeAmount() : null));
        }

        if(holder != null){
            holder.setText(R.id.ivPerformanceProvider,String.valueOf(item != null ? item.getDevoteAmount() : null));
        }

    }

}
