package com.talnevel.dgj.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevel.dgj.App;
import com.talnevel.dgj.R;
import com.talnevel.dgj.entity.response.OfficialMessageResponse;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Official announcement list; rows are split by isToday, with a divider header at the boundary.
 */
public final class OfficialMessageAdapter extends BaseQuickAdapter<OfficialMessageResponse, BaseViewHolder> {

    private final ArrayList<OfficialMessageResponse> items;

    public OfficialMessageAdapter(ArrayList<OfficialMessageResponse> data) {
        super(R.layout.item_user_official_message, data);
        this.items = data;
    }

    @Override
    public void convert(BaseViewHolder item, OfficialMessageResponse fillOfficialMessage) {
        fillOfficialMessage(item, fillOfficialMessage);
    }

    protected void fillOfficialMessage(BaseViewHolder item, OfficialMessageResponse fillOfficialMessage) {
        Drawable drawable;
        // Rows whose isToday is "0" never show the header.
        if (!Intrinsics.areEqual(fillOfficialMessage != null ? fillOfficialMessage.isToday() : null, "0")) {
            if (item != null) {
                Collection mData = this.mData;
                // The header is shown on the first item or where the previous item has isToday "0"
                if (!((Collection) mData).isEmpty() && item.getAdapterPosition() == 0
                        || Intrinsics.areEqual(((OfficialMessageResponse) this.mData.get(item.getAdapterPosition() - 1)).isToday(), "0")) {
                    item.setVisible(R.id.tvOfficialYesterdayMessage, true);
                } else {
                    item.setGone(R.id.tvOfficialYesterdayMessage, false);
                }
            }
        } else if (item != null) {
            item.setGone(R.id.tvOfficialYesterdayMessage, false);
        }
        if (item != null) {
            item.setText(R.id.tvOfficialMessageTitle, (CharSequence) (fillOfficialMessage != null ? fillOfficialMessage.getMsgTitle() : null));
        }
        if (item != null) {
            item.setText(R.id.tvOfficialMessageTime, (CharSequence) (fillOfficialMessage != null ? fillOfficialMessage.getMsgTime() : null));
        }
        if (item != null) {
            item.setText(R.id.tvOfficialMessageContent, (CharSequence) (fillOfficialMessage != null ? fillOfficialMessage.getMsgContent() : null));
        }
        if (item != null) {
            // The content line is hidden when the content is null or empty.
            item.setGone(R.id.tvOfficialMessageContent, !TextUtils.isEmpty((CharSequence) (fillOfficialMessage != null ? fillOfficialMessage.getMsgContent() : null)));
        }
        if (Intrinsics.areEqual(fillOfficialMessage != null ? fillOfficialMessage.getReadStatus() : null, "0")) {
            // Unread messages, those with readStatus "0", get the flag drawable beside the title.
            drawable = ContextCompat.getDrawable((Context) App.Companion.getInstance(), R.drawable.ic_msg_flag);
        } else {
            drawable = null;
        }
        if (item != null) {
            // The unread marker view follows the same readStatus "0" rule as the title flag.
            item.setGone(R.id.ivHasMsg, Intrinsics.areEqual(fillOfficialMessage != null ? fillOfficialMessage.getReadStatus() : null, "0"));
        }
        TextView textView = item != null ? (TextView) item.getView(R.id.tvOfficialMessageTitle) : null;
        if (textView != null) {
            // A null drawable clears any flag a recycled row kept from an unread message.
            textView.setCompoundDrawables(drawable, null, null, null);
        }
    }

}
