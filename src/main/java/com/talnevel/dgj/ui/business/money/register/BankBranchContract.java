/*
 * Pairs the bank-branch picker screen with its presenter: requestBankBranches takes a
 * BankBranchRequest, and the answer comes back as a list passed to showBankBranches.
 */
package com.talnevel.dgj.ui.business.money.register;

import com.talnevel.dgj.core.base.BaseView;
import com.talnevel.dgj.entity.request.BankBranchRequest;
import com.talnevel.dgj.widget.sortList.BankBranchSortModel;

import java.util.ArrayList;

public interface BankBranchContract {

    interface BankBranchView extends BaseView {
        void showBankBranches(ArrayList<BankBranchSortModel> models);
    }

    interface BankBranchPresenter {
        void requestBankBranches(BankBranchRequest bankBranchRequest);
    }
}
