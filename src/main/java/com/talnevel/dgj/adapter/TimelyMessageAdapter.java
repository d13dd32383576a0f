/*
 * Lists timely messages with a picture chosen by title type, the title, time and content, plus a
 * header label that marks a boundary between rows. bindItem decides on that header from the
 * current row's read status and, through mData, the previous row's status, so the result depends
 * on the list's order. getPictureRes maps the type codes "1" to "6" to drawables.
 */
package com.talnevel.dgj.adapter;

import kotlin.jvm.internal.Intrinsics;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevel.dgj.R;
import com.talnevel.dgj.entity.response.TimelyMessageResponse;

import java.util.ArrayList;
import java.util.List;

public final class TimelyMessageAdapter extends BaseQuickAdapter<TimelyMessageResponse, BaseViewHolder> {
    private final ArrayList<TimelyMessageResponse> messages;

    public void convert(BaseViewHolder baseViewHolder, TimelyMessageResponse obj) {
        bindItem(baseViewHolder, (TimelyMessageResponse) obj);
    }

    public TimelyMessageAdapter(ArrayList<TimelyMessageResponse> data) {
        super(R.layout.item_user_timely_message, data);
        this.messages = data;
    }

    protected void bindItem(BaseViewHolder holder, TimelyMessageResponse model) {
        // A null model or read status goes straight to the branch below. Only rows for which Intrinsics.j
        // does not hold against "0" can show the header.
        if (!Intrinsics.areEqual(model != null ? model.getReadStatus() : null, "0")) {
            if (holder != null) {
                List data = this.mData;
                // The header shows on the first row, or on a row whose previous row's read status
                // satisfies Intrinsics.j against "0". For rows [r0, r1] where only r0 matches, the header
                // appears on r1.
                if ((!data.isEmpty() && holder.getAdapterPosition() == 0) || Intrinsics.areEqual(((TimelyMessageResponse) this.mData.get(holder.getAdapterPosition() - 1)).getReadStatus(), "0")) {
                    holder.setVisible(R.id.tvYesterdayMessage, true);
                } else {
                    holder.setGone(R.id.tvYesterdayMessage, false);
                }
            }
        } else if (holder != null) {
            // Rows whose read status is "0" never show the header.
            holder.setGone(R.id.tvYesterdayMessage, false);
        }
        if (holder != null) {
            holder.setImageResource(R.id.ivTimelyPicture, getPictureRes(model != null ? model.getTitleType() : null));
        }
        if (holder != null) {
            holder.setText(R.id.tvTimelyType, (CharSequence) (model != null ? model.getContentTitle() : null));
        }
        if (holder != null) {
            holder.setText(R.id.tvTimelyTime, (CharSequence) (model != null ? model.getCreateTime() : null));
        }
        if (holder != null) {
            holder.setText(R.id.tvTimelyMessageContext, (CharSequence) (model != null ? model.getContent() : null));
        }
    }

    /**
     * Switches on hashCode and confirms with equals; each case is the hash of a one-character
     * string, so "1" hashes to 49. Null, any other code, and a hash match with different text all
     * fall through to the launcher icon; for example, "7" hashes to 55 and has no case.
     */
    private final int getPictureRes(String type) {
        if (type != null) {
            switch (type.hashCode()) {
                case 49:
                    if (type.equals("1")) {
                        return R.drawable.message_service_certification;
                    }
                    break;
                case 50:
                    if (type.equals("2")) {
                        return R.drawable.message_child_institutions_registered;
                    }
                    break;
                case 51:
                    if (type.equals("3")) {
                        return R.drawable.message_business_registration;
                    }
                    break;
                case 52:
                    if (type.equals("4")) {
                        return R.drawable.message_run_return;
                    }
                    break;
                case 53:
                    if (type.equals("5")) {
                        return R.drawable.message_mall_orders;
                    }
                    break;
                case 54:
                    if (type.equals("6")) {
                        return R.drawable.message_terminal_transfers;
                    }
                    break;
            }
        }
        return R.mipmap.ic_launcher;
    }
}
