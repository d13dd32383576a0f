/*
 * Binds each Feature to a row of item_main_home_function, setting the image view from the
 * feature's icon resource and the text view from its title. convert passes straight through to
 * fillFunction, which skips a null feature entirely.
 */
package com.talnevel.dgj.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevel.dgj.R;
import com.talnevel.dgj.entity.Feature;

import java.util.ArrayList;

public final class MainHomeFunctionAdapter extends BaseQuickAdapter<Feature, BaseViewHolder> {

    /**
     * Same list reference the constructor hands to the base adapter.
     */
    private final ArrayList<Feature> items;

    public MainHomeFunctionAdapter(ArrayList<Feature> data) {
        super(R.layout.item_main_home_function, data);
        this.items = data;
    }

    @Override
    public void convert(BaseViewHolder item, Feature fillFunction) {
        fillFunction(item, fillFunction);
    }

    protected void fillFunction(BaseViewHolder item, Feature fillFunction) {
        if (fillFunction != null) {
            if (item != null) {
                // getIcon is used as a drawable resource id, so it must hold a valid resource
                // reference.
                item.setImageResource(R.id.iv, fillFunction.getIcon());
            }
            if (item != null) {
                item.setText(R.id.tv, (CharSequence) fillFunction.getTitle());
            }
        }
    }

}
