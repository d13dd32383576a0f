/*
 * Binds each push setting to a row of item_message_setting. The type name goes into tvContentPush,
 * and the svPush switch is checked when pushStatus equals "1". svPush is also registered as a
 * child click target, so the screen that owns the adapter receives toggles through the base
 * adapter's item child click callback.
 */
package com.talnevel.dgj.adapter;

import kotlin.jvm.internal.Intrinsics;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevel.dgj.R;
import com.talnevel.dgj.entity.response.PushQueryResponse;

import java.util.ArrayList;

public final class MessageSettingAdapter extends BaseQuickAdapter<PushQueryResponse, BaseViewHolder> {

    private final ArrayList<PushQueryResponse> items;

    public MessageSettingAdapter(ArrayList<PushQueryResponse> items) {
        super(R.layout.item_message_setting, items);
        this.items = items;
    }

    @Override
    public void convert(BaseViewHolder item, PushQueryResponse fillSetting) {
        fillSetting(item, fillSetting);
    }

    protected void fillSetting(BaseViewHolder item, PushQueryResponse fillSetting) {
        if (fillSetting != null) {
            if (item != null) {
                item.setText(R.id.tvContentPush, (CharSequence) fillSetting.getTypeName());
            }
            if (item != null) {
                // Intrinsics.areEqual is null-safe, so null or any value other than "1", such as
                // "0", leaves the switch unchecked.
                item.setChecked(R.id.svPush, Intrinsics.areEqual(fillSetting.getPushStatus(), "1"));
            }
            if (item != null) {
                // Registration happens on every bind, so each recycled row keeps svPush clickable.
                item.addOnClickListener(R.id.svPush);
            }
        }
    }

}
