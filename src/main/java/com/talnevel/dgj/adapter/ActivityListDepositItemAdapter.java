/*
 * Shows deposit tiers, each with an editable amount, and reports edits through
 * DepositAmountListener. onBindViewHolder swaps the row's TextWatcher so each edit text has one
 * watcher at a time. It detaches the old watcher, writes the stored edit value back, attaches a
 * fresh DepositTextWatcher, then records the row position in the view's plain tag. The watcher
 * reads that tag when the text changes, so it always reports the position of the latest bind.
 */
package com.talnevel.dgj.adapter;

import android.text.Editable;
import android.text.TextWatcher;

import kotlin.text.StringsKt;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevel.dgj.R;
import com.talnevel.dgj.entity.response.DepositATOListItem;
import com.talnevel.utilslib.widget.formatEditText.FormatEditText;

import java.util.ArrayList;

public final class ActivityListDepositItemAdapter extends BaseQuickAdapter<DepositATOListItem, BaseViewHolder> {

    private final ArrayList<DepositATOListItem> items;
    /**
     * Each DepositTextWatcher captures this when it is created, so setDepositListener must be
     * called before rows bind. Rows bound earlier keep the listener they were given.
     */
    private DepositAmountListener depositListener;

    public ActivityListDepositItemAdapter(ArrayList<DepositATOListItem> data) {
        super(R.layout.item_activity_reposit, data);
        items = data;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, DepositATOListItem item) {
        convertDepositItem(baseViewHolder, item);
    }

    protected void convertDepositItem(BaseViewHolder baseViewHolder, DepositATOListItem item) {
        if (baseViewHolder != null) {
            baseViewHolder.setText(R.id.tvRepositAmount, item != null ? item.getDepositAmount() : null);
        }
        if (baseViewHolder != null) {
            // Builds "[E~S]" with depositAmountE placed before depositAmountS, followed by a fixed
            // suffix.
            baseViewHolder.setText(R.id.tvOneStandardCashBackInterval, "[" + (item != null ? item.getDepositAmountE() : null) + "~" + (item != null ? item.getDepositAmountS() : null) + "]押金奖励区间");
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        FormatEditText view = holder.getView(R.id.etTwoStandardCashBack);
        if (view != null) {
            // The previous watcher is stored under the keyed tag R.id.etTwoStandardCashBack, which
            // is separate from the plain tag holding the position, so neither overwrites the
            // other.
            Object oldWatcher = view.getTag(R.id.etTwoStandardCashBack);
            if (oldWatcher instanceof TextWatcher) {
                // Removing it before setText stops the old watcher, which still reads the old
                // position tag, from reporting this row's stored text as an edit at that old
                // position.
                view.removeTextChangedListener((TextWatcher) oldWatcher);
            }
            DepositATOListItem item = getItem(position);
            view.setText(item != null ? item.getDepositAmountEdit() : null);
            DepositTextWatcher watcher = new DepositTextWatcher(holder, depositListener);
            // Attached only after setText, so filling in the stored value does not itself trigger
            // onAmountChanged.
            view.addTextChangedListener(watcher);
            view.setTag(R.id.etTwoStandardCashBack, watcher);
        }
        // the position is stored in the tag so the watcher can report it
        FormatEditText etTwoStandardCashBack = holder.getView(R.id.etTwoStandardCashBack);
        etTwoStandardCashBack.setTag(position);
    }

    public final void setDepositListener(DepositAmountListener depositListener) {
        this.depositListener = depositListener;
    }

    /**
     * Keeps the holder rather than a fixed position, so each edit is reported with whatever
     * position tag the view holds at that moment.
     */
    public final static class DepositTextWatcher implements TextWatcher {

        private final BaseViewHolder holder;
        private final DepositAmountListener listener;

        public DepositTextWatcher(BaseViewHolder mHolder, DepositAmountListener listener) {
            this.holder = mHolder;
            this.listener = listener;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            //empty
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            //empty
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s != null) {
                FormatEditText view = null;
                if (holder != null) {
                    view = (FormatEditText) holder.getView(R.id.etTwoStandardCashBack);
                }
                if (listener != null) {
                    // The position is parsed from the view's plain tag at edit time, and the text
                    // is trimmed first, so " 150 " is reported as "150".
                    listener.onAmountChanged(Integer.parseInt(view.getTag().toString()), StringsKt.trim((CharSequence) s).toString());
                }
            }
        }
    }

    public interface DepositAmountListener {
        void onAmountChanged(int position, String amount);
    }
}
