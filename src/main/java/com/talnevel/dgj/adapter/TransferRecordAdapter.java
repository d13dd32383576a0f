/*
 * Shows each terminal transfer record with a signed unit count, the transfer name, the creation
 * time and a direction icon. Both the sign and the icon depend on whether the transfer sign is
 * "0".
 */
package com.talnevel.dgj.adapter;

import kotlin.jvm.internal.Intrinsics;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevel.dgj.R;
import com.talnevel.dgj.entity.response.TransferHistoryInfo;

import java.util.ArrayList;

public final class TransferRecordAdapter extends BaseQuickAdapter<TransferHistoryInfo, BaseViewHolder> {
    private final ArrayList<TransferHistoryInfo> records;

    public void convert(BaseViewHolder baseViewHolder, TransferHistoryInfo obj) {
        bindItem(baseViewHolder, (TransferHistoryInfo) obj);
    }

    public TransferRecordAdapter(ArrayList<TransferHistoryInfo> data) {
        super(R.layout.item_transfer_record, data);
        this.records = data;
    }

    protected void bindItem(BaseViewHolder holder, TransferHistoryInfo model) {
        String amount = null;
        // "-" only when Intrinsics.j holds for the transfer sign and "0". A null model or sign gives "+".
        String flag = Intrinsics.areEqual(model != null ? model.getTransferSign() : null, "0") ? "-" : "+";
        if (holder != null) {
            StringBuilder append = new StringBuilder().append(flag);
            if (model != null) {
                amount = model.getMigrationsCnt();
            }
            // Builds the count as sign, number, then the unit character. Sign "0" with count "3"
            // gives "-3台", and any other sign with a null count gives "+0台".
            holder.setText(R.id.tvNumber, (CharSequence) append.append(amount != null ? amount : "0").append('台').toString());
        }
        if (holder != null) {
            holder.setText(R.id.tvName, (CharSequence) (model != null ? model.getTransferName() : null));
        }
        if (holder != null) {
            holder.setText(R.id.tvTime, (CharSequence) (model != null ? model.getCreateTime() : null));
        }
        if (holder != null) {
            // Repeats the sign test so the icon matches the text: "0" picks the outgoing icon, and
            // anything else, including null, picks the incoming one.
            holder.setImageResource(R.id.ivLogo, Intrinsics.areEqual(model != null ? model.getTransferSign() : null, "0") ? R.drawable.ic_terminal_transfer_out : R.drawable.ic_terminal_transfer_in);
        }
    }
}
