/*
 * Binds bank branch rows by writing each branch's bank name into tvBankBranchName; the constructor
 * keeps a reference to the list it hands to the base adapter.
 */
package com.talnevel.dgj.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevel.dgj.R;
import com.talnevel.dgj.entity.response.BankBranchResponse;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;

/**
 * 选择银行支行
 */
public final class ChooseBankBranchNewAdapter extends BaseQuickAdapter<BankBranchResponse, BaseViewHolder> {

    @NotNull
    private final ArrayList<BankBranchResponse> dataList;

    public ChooseBankBranchNewAdapter(@NotNull ArrayList<BankBranchResponse> data) {
        super(R.layout.adapter_choose_bank_branch_new, data);
        dataList = data;
    }

    protected void bindBankBranch( @Nullable BaseViewHolder helper,@Nullable BankBranchResponse item) {
        // A null item returns early without touching the row, so a recycled row keeps its previous
        // text.
        if (null == item) return;
        // 银行支行名称
        if (null != helper) {
            helper.setText(R.id.tvBankBranchName,item.getBankName());
        }
    }

    @Override
    public void convert(@Nullable BaseViewHolder helper, @Nullable BankBranchResponse item) {
        bindBankBranch(helper,item);
    }
}
