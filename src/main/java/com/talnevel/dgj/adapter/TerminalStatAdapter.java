/*
 * Shows each terminal type stat as a row holding its type name and its count, both passed to the
 * row text as given.
 */
package com.talnevel.dgj.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevel.dgj.R;
import com.talnevel.dgj.entity.MyTerminalTypeStat;

public final class TerminalStatAdapter extends BaseQuickAdapter<MyTerminalTypeStat, BaseViewHolder> {
    public void convert(BaseViewHolder baseViewHolder, MyTerminalTypeStat obj) {
        bindItem(baseViewHolder, (MyTerminalTypeStat) obj);
    }

    /**
     * A null model sets both labels to null text. The count is shown as the string the model
     * holds, with no formatting.
     */
    protected void bindItem(BaseViewHolder holder, MyTerminalTypeStat model) {
        String str = null;
        if (holder != null) {
            holder.setText(R.id.tvTerminalStatTypeName, (CharSequence) (model != null ? model.getTypeName() : null));
        }
        if (holder != null) {
            if (model != null) {
                str = model.getTypeCount();
            }
            holder.setText(R.id.tvTerminalStatTypeCount, (CharSequence) str);
        }
    }

    /**
     * Protected, so instances come only from subclasses or this package.
     */
    protected TerminalStatAdapter() {
        super(0);
    }
}
