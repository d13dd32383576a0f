/*
 * Binds each bank row by writing the bank name into tvBankName; the list is handed straight to the
 * base adapter and not kept as a field.
 */
package com.talnevel.dgj.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevel.dgj.R;
import com.talnevel.dgj.entity.response.BankResponse;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

public final class ChooseBankNameAdapter extends BaseQuickAdapter<BankResponse, BaseViewHolder> {


    public ChooseBankNameAdapter(@NotNull List<BankResponse> dataList) {
        super(R.layout.item_bank_name_choose, dataList);
    }

    protected void bindBankName( @Nullable BaseViewHolder helper,@Nullable BankResponse item) {
        // 银行名称
        if (null != helper) {
            // A null item still sets the text, with null, so a recycled row is cleared rather than
            // keeping old text.
            helper.setText(R.id.tvBankName, item != null ? item.getBankName() : null);
        }

    }

    @Override
    public void convert(@Nullable BaseViewHolder helper, @Nullable BankResponse item) {
        bindBankName(helper,item);
    }
}
