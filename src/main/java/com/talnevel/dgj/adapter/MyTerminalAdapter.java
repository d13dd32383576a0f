/*
 * Fills terminal rows with device number, time, device status and deposit status. The two status
 * views are coloured through statusColor, which maps status codes or status words to colour
 * resources read through the App singleton context. convert forwards to fillTerminal. The device
 * status text is shown as received, while the deposit view shows a fixed label chosen from the
 * deposit code, so one deposit string drives both that label and its colour.
 */
package com.talnevel.dgj.adapter;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevel.dgj.App;
import com.talnevel.dgj.R;
import com.talnevel.dgj.entity.response.TerminalInfo;
import com.talnevel.dgj.util.ext.ContextKt;

public final class MyTerminalAdapter extends BaseQuickAdapter<TerminalInfo, BaseViewHolder> {

    @Override
    public void convert(BaseViewHolder item, TerminalInfo fillTerminal) {
        fillTerminal(item, fillTerminal);
    }

    protected void fillTerminal(BaseViewHolder holder, TerminalInfo fillTerminal) {
        String str = null;
        if (holder != null) {
            holder.setText(R.id.tvSn, (CharSequence) (fillTerminal != null ? fillTerminal.getDevNo() : null));
        }
        if (holder != null) {
            holder.setText(R.id.tvDate, (CharSequence) (fillTerminal != null ? fillTerminal.getTime() : null));
        }
        if (holder != null) {
            holder.setText(R.id.tvStatus, (CharSequence) (fillTerminal != null ? fillTerminal.getDevStatus() : null));
        }
        if (holder != null) {
            // The same devStatus string drives both the text above and this colour.
            holder.setTextColor(R.id.tvStatus, statusColor(fillTerminal != null ? fillTerminal.getDevStatus() : null));
        }
        if (holder != null) {
            // Colour comes from the raw deposit code: "0" maps to color_ff6043 and "1" to
            // color_ff00c293, while the label text is chosen separately below.
            holder.setTextColor(R.id.tvDepositStatus, statusColor(fillTerminal != null ? fillTerminal.getDepositStatus() : null));
        }
        if (holder != null) {
            if (fillTerminal != null) {
                str = fillTerminal.getDepositStatus();
            }
            // Only "0" gives 无押金; null, "1" or any other value shows 有押金.
            holder.setText(R.id.tvDepositStatus, (CharSequence) (Intrinsics.areEqual(str, "0") ? "无押金" : "有押金"));
        }
    }

    /**
     * Maps a status to a colour int. "0", "未激活", "未绑定" and "未达标" give color_ff6043; "1", "已激活" and
     * "已达标" give color_ff00c293; "已失效" gives color_ffc22b; null or any other string falls through
     * to color_text_gray. Every lookup goes through App.Companion.getInstance(), so the
     * application instance must exist before rows are bound.
     */
    private final int statusColor(String status) {
        // The null check is required because a switch on a null String throws
        // NullPointerException.
        if (status != null) {
            switch (status) {
                case "0":
                    return ContextKt.getColor((Context) App.Companion.getInstance(), R.color.color_ff6043);
                case "1":
                    return ContextKt.getColor((Context) App.Companion.getInstance(), R.color.color_ff00c293);
                case "已激活":
                    return ContextKt.getColor((Context) App.Companion.getInstance(), R.color.color_ff00c293);
                case "已达标":
                    return ContextKt.getColor((Context) App.Companion.getInstance(), R.color.color_ff00c293);
                case "未激活":
                    return ContextKt.getColor((Context) App.Companion.getInstance(), R.color.color_ff6043);
                case "未绑定":
                    return ContextKt.getColor((Context) App.Companion.getInstance(), R.color.color_ff6043);
                case "未达标":
                    return ContextKt.getColor((Context) App.Companion.getInstance(), R.color.color_ff6043);
                case "已失效":
                    return ContextKt.getColor((Context) App.Companion.getInstance(), R.color.color_ffc22b);
            }
        }
        return ContextKt.getColor((Context) App.Companion.getInstance(), R.color.color_text_gray);
    }

    /**
     * Layout id 0 and no data go to the base adapter; protected on a final class limits
     * construction to this package.
     */
    protected MyTerminalAdapter() {
        super(0);
    }

}
