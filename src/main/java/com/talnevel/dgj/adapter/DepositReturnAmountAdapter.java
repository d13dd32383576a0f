/*
 * Binds each deposit-return amount row to one radio button, and accepts either a response object
 * or a plain string as the row item. convert pulls out the amount string and passes it to
 * bindAmount. When the amount equals the stored text, bindAmount marks the row checked and
 * disabled; otherwise it marks it unchecked and enabled. It then writes the label and registers
 * the button for child-click callbacks.
 */
package com.talnevel.dgj.adapter;

import android.widget.RadioButton;

import kotlin.jvm.internal.Intrinsics;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevel.dgj.R;
import com.talnevel.dgj.entity.response.DepositReturnAmountResponse;

public final class DepositReturnAmountAdapter extends BaseQuickAdapter<Object, BaseViewHolder>  {

    /**
     * bindAmount compares each row's amount against this value through Intrinsics.areEqual, which
     * treats two nulls as equal, so a null amount matches while this is null.
     */
    private String text;

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object item) {
        // Items of any other type, or null, leave the row's views untouched.
        if (item != null) {
            if (item instanceof DepositReturnAmountResponse) {
                bindAmount(baseViewHolder, ((DepositReturnAmountResponse) item).getReturnAmount());
            }else if (item instanceof String) {
                bindAmount(baseViewHolder, (String) item);
            }
        }
    }

    private final void bindAmount(BaseViewHolder baseViewHolder, String amount) {
        // Both branches set the checked and enabled state, so a recycled row never keeps the
        // previous row's state.
        if (Intrinsics.areEqual(amount, text)) {
            if (baseViewHolder != null) {
                baseViewHolder.setChecked(R.id.rbAmount, true);
            }
            if (baseViewHolder != null) {
                RadioButton radioButton = (baseViewHolder.getView(R.id.rbAmount));
                if (radioButton != null) {
                    radioButton.setEnabled(false);
                }
            }
        } else {
            if (baseViewHolder != null) {
                baseViewHolder.setChecked(R.id.rbAmount, false);
            }
            if (baseViewHolder != null) {
                RadioButton radioButton = (baseViewHolder.getView(R.id.rbAmount));
                if (radioButton != null) {
                    radioButton.setEnabled(true);
                }
            }
        }
        if (baseViewHolder != null) {
            StringBuilder sb = new StringBuilder();
            // The label is char 165 followed by the amount, so "50" gives that char then "50"; a
            // null amount appends "null".
            sb.append((char) 165);
            sb.append(amount);
            baseViewHolder.setText(R.id.rbAmount, (CharSequence) sb.toString());
        }
        if (baseViewHolder != null) {
            baseViewHolder.addOnClickListener(R.id.rbAmount);
        }
    }

    protected DepositReturnAmountAdapter() {
        super(0);
    }

}
