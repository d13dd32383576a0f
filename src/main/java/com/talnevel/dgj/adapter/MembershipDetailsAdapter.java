/*
 * Supplies item_membership_details as the row layout for a list of ActivityListResponse items and
 * routes each binding through convert to fillDetails.
 */
package com.talnevel.dgj.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevel.dgj.R;
import com.talnevel.dgj.entity.response.ActivityListResponse;

import java.util.ArrayList;

public final class MembershipDetailsAdapter extends BaseQuickAdapter<ActivityListResponse, BaseViewHolder> {

    /**
     * Same list reference given to the base adapter in the constructor.
     */
    private final ArrayList<ActivityListResponse> items;

    public MembershipDetailsAdapter(ArrayList<ActivityListResponse> data) {
        super(R.layout.item_membership_details, data);
        this.items = data;
    }

    @Override
    public void convert(BaseViewHolder item, ActivityListResponse fillDetails) {
        fillDetails(item, fillDetails);
    }

    protected void fillDetails(BaseViewHolder item, ActivityListResponse fillDetails) {
    }

}
