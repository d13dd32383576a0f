/*
 * Shows terminal type names as a single-choice list of radio buttons. The row whose layout
 * position equals selectedPosition is checked and disabled, and every other row is unchecked and
 * enabled. Clicks on the button go to the host's child click listener. The host calls
 * setSelectedPosition to move the choice, which rebinds all rows.
 */
package com.talnevel.dgj.adapter;

import android.widget.RadioButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevel.dgj.R;

import java.util.ArrayList;

public final class TerminalTypeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Starts at 0, so the first row is selected until told otherwise.
     */
    private int selectedPosition;
    private final ArrayList<String> types;

    public void convert(BaseViewHolder baseViewHolder, String obj) {
        bindItem(baseViewHolder, (String) obj);
    }

    public TerminalTypeAdapter(ArrayList<String> data) {
        super(R.layout.item_terminal_type, data);
        this.types = data;
    }

    protected void bindItem(BaseViewHolder holder, String model) {
        if (model != null) {
            // Disabling the selected button keeps it from being clicked again. A null model binds
            // nothing and leaves the row as it was.
            if (holder == null || holder.getLayoutPosition() != this.selectedPosition) {
                if (holder != null) {
                    holder.setChecked(R.id.terminalType, false);
                }
                if (holder != null) {
                    RadioButton radioButton = (RadioButton) holder.getView(R.id.terminalType);
                    if (radioButton != null) {
                        radioButton.setEnabled(true);
                    }
                }
            } else if (holder != null) {
                holder.setChecked(R.id.terminalType, true);
                RadioButton selectedButton = (RadioButton) holder.getView(R.id.terminalType);
                if (selectedButton != null) {
                    selectedButton.setEnabled(false);
                }
            }
            if (holder != null) {
                holder.setText(R.id.terminalType, (CharSequence) model);
            }
            if (holder != null) {
                holder.addOnClickListener(R.id.terminalType);
            }
        }
    }

    // Falls back to position 0 when bit 0 of the mask is set.
    public static void setSelectedPositionOrDefault(TerminalTypeAdapter adapter, int position, int mask, Object marker) {
        // Example: mask 1 with position 4 selects 0, while mask 2 with position 4 selects 4. The
        // marker argument is not read.
        adapter.setSelectedPosition((mask & 1) != 0 ? 0 : position);
    }

    public final void setSelectedPosition(int index) {
        this.selectedPosition = index;
        // Rebinds every row, since both the old and the new selected row must change state.
        notifyDataSetChanged();
    }
}
