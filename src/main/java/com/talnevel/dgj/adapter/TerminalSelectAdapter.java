/*
 * Binds an organisation's terminals into a checkbox list. Each row shows the device number and
 * type name, a deposit label, and a checkbox reflecting the entry's checked flag. A user tick is
 * stored back into the terminals list at the row's adapter position before the optional
 * OnItemCheckedListener hears of it, so the listener can read the updated list. Each bind detaches
 * the old checkbox callback, sets the state, then attaches a fresh one.
 */
package com.talnevel.dgj.adapter;

import android.widget.CompoundButton;

import kotlin.jvm.internal.Intrinsics;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevel.dgj.R;
import com.talnevel.dgj.entity.response.TerminalsInOrgResponse;

import java.util.ArrayList;

public final class TerminalSelectAdapter extends BaseQuickAdapter<TerminalsInOrgResponse, BaseViewHolder> {
    /**
     * Also the base adapter's data. The checkbox callback changes entries in place by position, so
     * callers can read the selections from getTerminals.
     */
    private final ArrayList<TerminalsInOrgResponse> terminals;
    private OnItemCheckedListener listener;

    public void convert(BaseViewHolder baseViewHolder, TerminalsInOrgResponse obj) {
        bindItem(baseViewHolder, (TerminalsInOrgResponse) obj);
    }

    public final ArrayList<TerminalsInOrgResponse> getTerminals() {
        return this.terminals;
    }

    public TerminalSelectAdapter(ArrayList<TerminalsInOrgResponse> data) {
        super(R.layout.item_terminal_select, data);
        this.terminals = data;
    }

    public final void setListener(OnItemCheckedListener listener) {
        this.listener = listener;
    }

    public final OnItemCheckedListener getListener() {
        return this.listener;
    }

    protected void bindItem(BaseViewHolder holder, TerminalsInOrgResponse model) {
        if (holder != null) {
            StringBuilder builder = new StringBuilder();
            // For example, device "A7" of type "P1" gives "A7 (P1)"; null parts print as "null".
            builder.append(model != null ? model.getDevNo() : null).append(" (").append(model != null ? model.getDeviceTypeName() : null).append(')');
            holder.setText(R.id.tvSn, (CharSequence) builder.toString());
        }
        if (holder != null) {
            // The first label is shown only when Intrinsics.j holds for the deposit mark and "1". A null
            // model or mark gets the second label.
            holder.setText(R.id.tvDepositStatus, (CharSequence) (Intrinsics.areEqual(model != null ? model.getDepositMark() : null, "1") ? "有押金" : "无押金"));
        }
        if (holder != null) {
            // A null checked flag goes to Intrinsics.Ei before it is unboxed.
            Boolean checked = model != null ? model.getChecked() : null;
            if (checked == null) {
                Intrinsics.throwNpe();
            }
            // Detached before setChecked so that reusing this holder for another row does not
            // trigger the earlier callback and report a change the user did not make.
            holder.setOnCheckedChangeListener(R.id.cbTerminal, (CompoundButton.OnCheckedChangeListener) null);
            holder.setChecked(R.id.cbTerminal, checked.booleanValue());
        }
        if (holder != null) {
            holder.setOnCheckedChangeListener(R.id.cbTerminal, (CompoundButton.OnCheckedChangeListener) new CompoundButton.OnCheckedChangeListener() {
                @Override
                public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
                    // Skips events that arrive while the row has no adapter position, which would
                    // otherwise index the list at -1.
                    if (holder.getAdapterPosition() < 0) {
                        return;
                    }
                    TerminalSelectAdapter.this.getTerminals().get(holder.getAdapterPosition()).setChecked(isChecked);
                    OnItemCheckedListener itemListener = TerminalSelectAdapter.this.getListener();
                    if (itemListener != null) {
                        itemListener.onItemChecked(holder.getAdapterPosition(), isChecked);
                    }
                }
            });
        }
    }

    /**
     * Receives the adapter position and the new checked state after the list entry has already
     * been updated.
     */
    public interface OnItemCheckedListener {
        void onItemChecked(int position, boolean checked);
    }
}
