/*
 * Binds filter option rows: each item's text goes into tvFilterItem, and its optional colour
 * string sets the text colour, falling back to a fixed grey when no colour is given.
 */
package com.talnevel.dgj.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevel.dgj.R;
import com.talnevel.dgj.entity.CommonFilterText;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;

/**
 * Desc: 通用筛选
 * <p>
 */
public final class CommonFilterAdapter extends BaseQuickAdapter<CommonFilterText, BaseViewHolder> {

    @NotNull
    private final ArrayList<CommonFilterText> dataList;

    public CommonFilterAdapter(@NotNull ArrayList<CommonFilterText> data) {
        super(R.layout.textview_filter_dialog, data);
        dataList = data;
    }

    protected void bindFilterText( @Nullable BaseViewHolder helper, @Nullable CommonFilterText item) {
        // 文本
        if (null != helper) {
            helper.setText(R.id.tvFilterItem, item != null ? item.getText() : null);
        }
        // A null item and an item with a null colour both take the default grey branch.
        if ((item != null ? item.getTextColor() : null) == null) {
            if (null != helper) {
                helper.setTextColor(R.id.tvFilterItem, Color.parseColor("#4A4A4A"));
            }
        } else {
            if (null != helper) {
                // Color.parseColor accepts forms like "#RRGGBB" or "#AARRGGBB" and throws
                // IllegalArgumentException on other strings, so item colours must be in such a
                // form.
                helper.setTextColor(R.id.tvFilterItem, Color.parseColor(item != null ? item.getTextColor() : null));
            }
        }

    }

    @Override
    public void convert(@Nullable BaseViewHolder helper, @Nullable CommonFilterText item) {
        bindFilterText(helper, item);
    }


}
