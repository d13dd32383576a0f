/*
 * Binds terminal entries into a checkbox list. Each row shows the device number with its type
 * name, hides the deposit status label, and mirrors the entry's checked flag. Ticking a box writes
 * the new state into the terminals list at the row's adapter position, then tells the optional
 * OnItemCheckedListener. The callback is attached after the box is set from the model, so that
 * programmatic set does not count as a user change.
 */
package com.talnevel.dgj.adapter;

import android.widget.CompoundButton;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevel.dgj.R;
import com.talnevel.dgj.entity.response.ModifyTerminalsActivityResponse;
import com.talnevel.dgj.util.ext.ViewUtils;

import java.util.ArrayList;

public final class TerminalModifyAdapter extends BaseQuickAdapter<ModifyTerminalsActivityResponse, BaseViewHolder> {
    /**
     * The same list handed to the base adapter; the checkbox callback reads it back to store each
     * row's checked state.
     */
    private final ArrayList<ModifyTerminalsActivityResponse> terminals;
    private OnItemCheckedListener listener;

    public void convert(BaseViewHolder baseViewHolder, ModifyTerminalsActivityResponse obj) {
        bindItem(baseViewHolder, (ModifyTerminalsActivityResponse) obj);
    }

    public final ArrayList<ModifyTerminalsActivityResponse> getTerminals() {
        return this.terminals;
    }

    public TerminalModifyAdapter(ArrayList<ModifyTerminalsActivityResponse> data) {
        super(R.layout.item_terminal_select, data);
        this.terminals = data;
    }

    public final void setListener(OnItemCheckedListener listener) {
        this.listener = listener;
    }

    public final OnItemCheckedListener getListener() {
        return this.listener;
    }

    protected void bindItem(BaseViewHolder holder, ModifyTerminalsActivityResponse model) {
        if (holder != null) {
            StringBuilder builder = new StringBuilder();
            // Produces text such as "SN01 (POS)". A null model yields "null (null)", since
            // StringBuilder appends a null String as that word.
            builder.append(model != null ? model.getDevNo() : null).append(" (").append(model != null ? model.getDeviceTypeName() : null).append(')');
            holder.setText(R.id.tvSn, (CharSequence) builder.toString());
        }
        if (holder != null) {
            TextView textView = (TextView) holder.getView(R.id.tvDepositStatus);
            if (textView != null) {
                ViewUtils.hide(textView);
            }
        }
        if (holder != null) {
            // Every item is expected to have a checked flag. A null flag goes to Intrinsics.Ei before the
            // unboxing below.
            Boolean checked = model != null ? model.getChecked() : null;
            if (checked == null) {
                Intrinsics.throwNpe();
            }
            // Clears the callback left on a recycled holder first; otherwise setChecked below
            // would fire it and report a change to the outer listener that the user never made.
            holder.setOnCheckedChangeListener(R.id.cbTerminal, (CompoundButton.OnCheckedChangeListener) null);
            holder.setChecked(R.id.cbTerminal, checked.booleanValue());
        }
        if (holder != null) {
            holder.setOnCheckedChangeListener(R.id.cbTerminal, (CompoundButton.OnCheckedChangeListener) new CompoundButton.OnCheckedChangeListener() {
                @Override
                public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
                    // getAdapterPosition is negative (RecyclerView.NO_POSITION) while the row is
                    // being removed or is not yet laid out. The event is dropped then rather than
                    // indexing the list with it.
                    if (holder.getAdapterPosition() < 0) {
                        return;
                    }
                    TerminalModifyAdapter.this.getTerminals().get(holder.getAdapterPosition()).setChecked(isChecked);
                    OnItemCheckedListener itemListener = TerminalModifyAdapter.this.getListener();
                    if (itemListener != null) {
                        itemListener.onItemChecked(holder.getAdapterPosition(), isChecked);
                    }
                }
            });
        }
    }

    /**
     * Called after the checked flag is stored, with the row's adapter position and its new state.
     */
    public interface OnItemCheckedListener {
        void onItemChecked(int position, boolean checked);
    }
}
