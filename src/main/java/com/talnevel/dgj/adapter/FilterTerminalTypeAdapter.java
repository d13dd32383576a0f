/*
 * Lists terminal device types as filter options. Each row shows the type name and is activated
 * while the item's checked flag is true.
 */
package com.talnevel.dgj.adapter;

import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevel.dgj.R;
import com.talnevel.dgj.entity.response.TerminalType;

import java.util.ArrayList;

/**
 * 功能描述: 终端类型筛选
 */
public final class FilterTerminalTypeAdapter extends BaseQuickAdapter {

    private final ArrayList<TerminalType> dataList;

    public FilterTerminalTypeAdapter(ArrayList<TerminalType> data) {
        // This reuses the terminal-activity row layout, so tvActivityName holds the device type
        // name here.
        super(R.layout.item_filter_terminal_activity, data);
        Intrinsics.checkParameterIsNotNull(data, "data");
        this.dataList = data;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Object item) {
        // Items have to be TerminalType or null; other types throw ClassCastException.
        bindTerminalType(baseViewHolder, (TerminalType) item);
    }

    protected void bindTerminalType(BaseViewHolder baseViewHolder, TerminalType item) {
        if (baseViewHolder != null) {
            baseViewHolder.setText(R.id.tvActivityName, (CharSequence) (item != null ? item.getDeviceTypeName() : null));
        }
        if (baseViewHolder != null) {
            TextView textView = baseViewHolder.getView(R.id.tvActivityName);
            if (textView != null) {
                // This reads getChecked rather than getCheck. It is false for a null item and set
                // on each bind, so recycled views reset.
                textView.setActivated(item != null ? item.getChecked() : false);
            }
        }
    }

}
