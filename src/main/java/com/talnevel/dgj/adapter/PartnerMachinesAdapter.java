/*
 * Lists partners by name with their bound and unbound terminal counts, binding each
 * PartnerTerminalsResponse through convert into bindTerminals. The count group is shown or hidden
 * per row from those two counts.
 */
package com.talnevel.dgj.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevel.dgj.R;
import com.talnevel.dgj.entity.response.PartnerTerminalsResponse;

import java.util.ArrayList;
import java.util.List;

public final class PartnerMachinesAdapter extends BaseQuickAdapter<PartnerTerminalsResponse,BaseViewHolder> {

    /**
     * Same list reference passed to the base adapter.
     */
    private final ArrayList<PartnerTerminalsResponse> terminals;

    public PartnerMachinesAdapter(ArrayList<PartnerTerminalsResponse> data) {
        super(R.layout.item_partner_machines, (List)data);
        this.terminals = data;
    }

    protected void convert(BaseViewHolder baseViewHolder, PartnerTerminalsResponse partnerTerminalsResponse) {
        bindTerminals(baseViewHolder,partnerTerminalsResponse);
    }

    protected void bindTerminals(BaseViewHolder holder, PartnerTerminalsResponse item) {
        if(holder != null){
            holder.setText(R.id.tvName, item != null ? item.getOrgName() : null);
        }

        if(holder != null){
            // Counts become text through String.valueOf: a bindCnt of 3 shows "3", while a null
            // item yields a null Integer and therefore the text "null".
            holder.setText(R.id.tvBind,String.valueOf(item != null ? Integer.valueOf(item.getBindCnt()) : null));
        }

        if(holder != null){
            holder.setText(R.id.tvUnbind, String.valueOf(item != null ? Integer.valueOf(item.getUnBindCnt()) : null));
        }

        // The lin group is hidden only when both counts are zero. setGone with false hides it, and
        // any other row makes it visible again.
        if(item != null){
            if(holder != null){
                // Example: counts 0 and 0 give setGone(lin, false); counts 2 and 0 give true.
                holder.setGone(R.id.lin,!(item.getBindCnt() == 0 && item.getUnBindCnt() == 0));
            }
        }

    }



}
