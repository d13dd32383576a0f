/*
 * Binds each machine bound record to a row of item_machine_bound_record. Each row is numbered from
 * one and gets its bind and unbind times, and then a state view is filled according to the
 * activityType string given at construction. convert delegates to fillBoundRecord, and because the
 * activity type is fixed for the adapter's life, every row of one adapter takes the same state
 * branch. Type "1" shows a fixed state text whose visibility depends on the deposit status, and
 * type "2" shows the record's target stage. Any other value, including null, leaves the state view
 * untouched.
 */
package com.talnevel.dgj.adapter;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevel.dgj.R;
import com.talnevel.dgj.entity.response.MachineBoundRecordResponse;

import java.util.ArrayList;

public final class MachineBoundRecordAdapter extends BaseQuickAdapter<MachineBoundRecordResponse, BaseViewHolder> {

    private final ArrayList<MachineBoundRecordResponse> items;
    /**
     * Selects the state branch in fillBoundRecord; only the values "1" and "2" have any effect.
     */
    private final String activityType;

    public MachineBoundRecordAdapter(ArrayList<MachineBoundRecordResponse> data, String str) {
        super(R.layout.item_machine_bound_record, data);
        this.items = data;
        this.activityType = str;
    }

    @Override
    public void convert(BaseViewHolder item, MachineBoundRecordResponse fillBoundRecord) {
        fillBoundRecord(item, fillBoundRecord);
    }

    protected void fillBoundRecord(BaseViewHolder item, MachineBoundRecordResponse fillBoundRecord) {
        if (fillBoundRecord != null) {
            if (item != null) {
                // The row number comes from the holder's adapter position plus one, so position 0
                // shows "1." and position 4 shows "5."; no field of the record is involved.
                item.setText(R.id.tvCount, (CharSequence) (String.valueOf(item.getAdapterPosition() + 1) + "."));
            }
            if (item != null) {
                item.setText(R.id.tvBindTime, (CharSequence) ("被绑定时间：" + fillBoundRecord.getBindTime()));
            }
            if (item != null) {
                item.setText(R.id.tvUnBindTime, (CharSequence) ("被解绑时间：" + fillBoundRecord.getUnbindTime()));
            }
            if (item != null) {
                CharSequence unbindTime = fillBoundRecord.getUnbindTime();
                // setGone gets true only for a non-null, non-blank unbind time, so a null or ""
                // value gives false.
                item.setGone(R.id.tvUnBindTime, !(unbindTime == null || StringsKt.isBlank(unbindTime)));
            }
            String str = this.activityType;
            if (str != null) {
                // This is the string-switch pattern: 49 and 50 are the hash codes of "1" and "2",
                // and the equals check inside each case rejects any other string that happens to
                // share the hash.
                switch (str.hashCode()) {
                    case 49:
                        if (str.equals("1")) {
                            if (item != null) {
                                // The text is written before the visibility decision, so the view
                                // holds it whichever way the flag goes.
                                item.setText(R.id.tvState, (CharSequence) "激活/首次达标状态：已激活,已返现");
                            }
                            CharSequence depositStatus = fillBoundRecord.getDepositStatus();
                            // The flag passed to setGone is true only when depositStatus equals
                            // "1"; null, blank or any other value such as "0" gives false.
                            if (depositStatus == null || StringsKt.isBlank(depositStatus) || !Intrinsics.areEqual(fillBoundRecord.getDepositStatus(), "1")) {
                                if (item != null) {
                                    item.setGone(R.id.tvState, false);
                                    return;
                                }
                                return;
                            } else if (item != null) {
                                item.setGone(R.id.tvState, true);
                                return;
                            } else {
                                return;
                            }
                        } else {
                            return;
                        }
                    case 50:
                        if (str.equals("2")) {
                            if (item != null) {
                                // The target stage is written as is, so a null stage reaches
                                // setText as null.
                                item.setText(R.id.tvState, (CharSequence) fillBoundRecord.getTargetStage());
                            }
                            if (item != null) {
                                CharSequence targetStage = fillBoundRecord.getTargetStage();
                                // true only for a non-null, non-blank target stage.
                                item.setGone(R.id.tvState, !(targetStage == null || StringsKt.isBlank(targetStage)));
                                return;
                            }
                            return;
                        }
                        return;
                    default:
                        return;
                }
            } else {
                return;
            }
        } else {
            return;
        }
    }

}
