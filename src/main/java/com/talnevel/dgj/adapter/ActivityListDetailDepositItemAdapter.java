/*
 * Binds deposit rows for an activity detail list: each row shows a deposit amount and a display
 * amount in a disabled formatted edit field. BaseQuickAdapter's bind calls convert, which fills
 * the views. onBindViewHolder then swaps a per-holder TextWatcher onto the edit field and tags the
 * field with the row position. When the field's text changes, the watcher reads that position tag
 * and reports the trimmed text to the shared TextChangeListener.
 */
package com.talnevel.dgj.adapter;

import android.text.Editable;
import android.text.TextWatcher;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevel.dgj.R;
import com.talnevel.dgj.entity.response.DepositATOListItem;
import com.talnevel.utilslib.widget.formatEditText.FormatEditText;

import org.jetbrains.annotations.Nullable;

import kotlin.text.StringsKt;

/**
 * Desc: 活动押金
 * <p>
 */
public final class ActivityListDetailDepositItemAdapter extends BaseQuickAdapter<DepositATOListItem, BaseViewHolder> {


    /**
     * Handed to every watcher created in onBindViewHolder; when it is null, text changes are not
     * reported.
     */
    private TextChangeListener textChangeListener;

    protected ActivityListDetailDepositItemAdapter() {
        super(R.layout.item_activity_reposit);
    }

    /**
     * A null item passes null text. The edit field gets depositAmountShow but is disabled and not
     * clickable, so the user cannot type into it from this row.
     */
    protected void bindDepositItem(@Nullable BaseViewHolder helper, DepositATOListItem item) {
        if (null != helper) {
            helper.setText(R.id.tvRepositAmount, item != null ? item.getDepositAmount() : null);
        }
        if (null != helper) {
            helper.setVisible(R.id.tvOneStandardCashBackInterval, false);
        }
        if (null != helper) {
            helper.setText(R.id.etTwoStandardCashBack, item != null ? item.getDepositAmountShow() : null);
        }
        if (null != helper) {
            helper.setVisible(R.id.tvOneStandardCashBackInterval, false);
        }
        if (null != helper) {
            FormatEditText view = helper.getView(R.id.etTwoStandardCashBack);
            if (null != view) {
                view.setEnabled(false);
            }
        }
        if (null != helper) {
            FormatEditText view = helper.getView(R.id.etTwoStandardCashBack);
            if (null != view) {
                view.setClickable(false);
            }
        }
    }


    @Override
    public void convert(BaseViewHolder holder, DepositATOListItem item) {
        bindDepositItem(holder, item);
    }


    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        FormatEditText view = holder.getView(R.id.etTwoStandardCashBack);
        if (null != view) {
            // The previous watcher is kept under a keyed tag so that a recycled holder can drop
            // it. Without this, watchers pile up on the reused field and one edit would be
            // reported for several rows.
            Object previous = view.getTag(R.id.etTwoStandardCashBack);
            if (previous instanceof TextWatcher) {
                view.removeTextChangedListener((TextWatcher) previous);
            }
            HolderTextWatcher watcher = new HolderTextWatcher(holder, textChangeListener);
            view.addTextChangedListener(watcher);
            view.setTag(R.id.etTwoStandardCashBack, watcher);
        }
        // The plain tag holds the current position, which the watcher reads only when text
        // changes, so an edit reports the row this holder shows now. Example: a holder rebound
        // from row 2 to row 5 reports 5.
        holder.<FormatEditText>getView(R.id.etTwoStandardCashBack).setTag(position);
    }

    /**
     * Bridges text edits on one holder's field to TextChangeListener, carrying the row position
     * through the view's plain tag.
     */
    public static final class HolderTextWatcher implements TextWatcher {

        private final BaseViewHolder holder;
        private final TextChangeListener listener;

        public HolderTextWatcher(BaseViewHolder holder, TextChangeListener listener) {
            this.holder = holder;
            this.listener = listener;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (null == s) return;
            FormatEditText view = null != holder ? holder.<FormatEditText>getView(R.id.etTwoStandardCashBack) : null;
            if (null != listener) {
                // Example: tag 3 and text " 200 " give onValueChanged(3, "200").
                listener.onValueChanged(Integer.parseInt(view.getTag().toString()), StringsKt.trim(s).toString());
            }
        }

    }

    /**
     * Receives the row position and the trimmed text of the edited deposit field.
     */
    public interface TextChangeListener {
        void onValueChanged(int position, String value);
    }

}
