/*
 * Lists terminal activities as filter options, one text view per row. Each row shows the activity
 * name and is activated while the item's check flag is set. The row layout is shared with
 * FilterTerminalTypeAdapter, which binds the same view id.
 */
package com.talnevel.dgj.adapter;

import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevel.dgj.R;
import com.talnevel.dgj.entity.response.TerminalActivitiesResponse;

import java.util.ArrayList;

/**
 * 功能描述: 终端活动筛选
 */
public final class FilterTerminalActivityAdapter extends BaseQuickAdapter {

    private final ArrayList<TerminalActivitiesResponse> dataList;

    public FilterTerminalActivityAdapter(ArrayList<TerminalActivitiesResponse> data) {
        super(R.layout.item_filter_terminal_activity, data);
        Intrinsics.checkParameterIsNotNull(data, "data");
        this.dataList = data;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Object item) {
        // Items have to be TerminalActivitiesResponse or null; anything else throws
        // ClassCastException.
        bindTerminalActivity(baseViewHolder, (TerminalActivitiesResponse) item);
    }

    protected void bindTerminalActivity(BaseViewHolder baseViewHolder, TerminalActivitiesResponse item) {
        if (baseViewHolder != null) {
            baseViewHolder.setText(R.id.tvActivityName, (CharSequence) (item != null ? item.getActivityName() : null));
        }
        if (baseViewHolder != null) {
            TextView textView = baseViewHolder.getView(R.id.tvActivityName);
            if (textView != null) {
                // This is always assigned, with false for a null item, so a reused view does not
                // show a stale selection.
                textView.setActivated(item != null ? item.getCheck() : false);
            }
        }
    }

}
