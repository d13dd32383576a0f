/*
 * Builds each row of item_my_machines from a record's number, type name and status codes: the
 * machine number with its type name as "devNo(typeName)", a deposit label, and a binding label.
 * Codes are compared with "1" through the null-safe Intrinsics.areEqual, so null or any other code
 * falls to the alternative label. A null holder skips all writing, while a null record still
 * produces text built from nulls.
 */
package com.talnevel.dgj.adapter;

import kotlin.jvm.internal.Intrinsics;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevel.dgj.R;
import com.talnevel.dgj.entity.response.MyTerminalsResponse;

import java.util.ArrayList;

public final class MyMachinesAdapter extends BaseQuickAdapter<MyTerminalsResponse, BaseViewHolder> {

    private final ArrayList<MyTerminalsResponse> items;

    public MyMachinesAdapter(ArrayList<MyTerminalsResponse> data) {
        super(R.layout.item_my_machines, data);
        this.items = data;
    }

    @Override
    public void convert(BaseViewHolder item, MyTerminalsResponse fillMachine) {
        fillMachine(item, fillMachine);
    }

    protected void fillMachine(BaseViewHolder holder, MyTerminalsResponse fillMachine) {
        // Label defaults: a deposit mark other than "1" keeps 无押金, and a dev status other than "1"
        // swaps 已绑定 for 待绑定 below.
        String str2 = "有押金";
        String str3 = "无押金";
        String str4 = "待绑定";
        String str5 = "已绑定";
        String str6 = "未交";
        String devStatus;
        if (holder != null) {
            // StringBuilder.append of a null object writes "null", so a null record gives
            // "null(null)", while devNo "A1" with type name "X" gives "A1(X)".
            StringBuilder append = new StringBuilder().append(fillMachine != null ? fillMachine.getDevNo() : null);
            append.append('(');
            append.append(fillMachine != null ? fillMachine.getDeviceTypeName() : null);
            append.append(')');
            holder.setText(R.id.tvMachinesNo, (CharSequence) append.toString());
        }
        String depositStatus = fillMachine != null ? fillMachine.getDepositStatus() : null;
        String str7 = "1";
        // depositStatus only matters when depositMark is "1"; it picks the word shown inside the
        // parentheses.
        if (Intrinsics.areEqual(depositStatus, str7)) {
            str6 = "已交";
        }
        if (holder != null) {
            String depositMark = fillMachine != null ? fillMachine.getDepositMark() : null;
            if (Intrinsics.areEqual(depositMark, str7)) {
                // depositMark "1" with depositStatus "1" gives 有押金(已交); depositMark "1" with any
                // other status gives 有押金(未交).
                str3 = str2 + '(' + str6 + ')';
            }
            holder.setText(R.id.tvDeposit, (CharSequence) str3);
        }
        if (holder != null) {
            if (fillMachine == null) {
                devStatus = null;
            } else {
                devStatus = fillMachine.getDevStatus();
            }
            // str5 becomes the final label and is overwritten with 待绑定 unless devStatus is "1".
            if (!Intrinsics.areEqual(devStatus, str7)) {
                str5 = str4;
            }
            holder.setText(R.id.tvBinding, (CharSequence) str5);
        }
    }

}
