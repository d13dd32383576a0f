/*
 * Binds one menu entry per row, putting its title in a text view and its icon resource in an image
 * view, after casting the row item to Feature.
 */
package com.talnevel.dgj.adapter;

import kotlin.jvm.internal.Intrinsics;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevel.dgj.R;
import com.talnevel.dgj.entity.Feature;

/**
 * 功能描述: 菜单入口Adapter
 */
public final class FeatureAdapter extends BaseQuickAdapter {

    @Override
    public void convert(BaseViewHolder baseViewHolder, Object item) {
        bindFeature(baseViewHolder, (Feature) item);
    }

    protected void bindFeature(BaseViewHolder baseViewHolder, Feature item) {
        Integer num = null;
        if (baseViewHolder != null) {
            baseViewHolder.setText(R.id.tvName, (CharSequence) (item != null ? item.getTitle() : null));
        }
        if (baseViewHolder != null) {
            if (item != null) {
                num = item.getIcon();
            }
            // A null item or a null icon throws NullPointerException here whenever the holder
            // exists, so every Feature shown needs an icon.
            if (num == null) {
                Intrinsics.throwNpe();
            }
            baseViewHolder.setImageResource(R.id.ivIcon, num.intValue());
        }
    }

    protected FeatureAdapter() {
        super(0);
    }

}
