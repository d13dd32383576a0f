/*
 * Binds each configuration entry to one item_default_configuration row and fills only its
 * organisation name label.
 */
package com.talnevel.dgj.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevel.dgj.R;
import com.talnevel.dgj.entity.response.ConfigurationListResponse;

import java.util.ArrayList;

/**
 * Sub-organisations with an activity configuration of their own, one name a row.
 */
public final class DefaultConfigurationAdapter extends BaseQuickAdapter<ConfigurationListResponse, BaseViewHolder> {

    /**
     * The layout is fixed here, so every row shares a single view type.
     */
    public DefaultConfigurationAdapter(ArrayList<ConfigurationListResponse> data) {
        super(R.layout.item_default_configuration, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConfigurationListResponse item) {
        helper.setText(R.id.tvOrgName, item.getOrgName());
    }
}
