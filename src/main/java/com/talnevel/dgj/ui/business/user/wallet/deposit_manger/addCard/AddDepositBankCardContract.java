/*
 * Declares the callbacks the add-deposit-bank-card presenter makes into its screen: bank info
 * returned, an image uploaded together with its type, and the card added.
 */
package com.talnevel.dgj.ui.business.user.wallet.deposit_manger.addCard;

import com.talnevel.dgj.core.base.BaseView;
import com.talnevel.dgj.entity.response.BankInfoResponse;
import com.talnevel.dgj.entity.response.RnImageResponse;

public interface AddDepositBankCardContract {

    interface View extends BaseView {

        void queryBankInfoSuccess(BankInfoResponse result);

        void uploadImageSuccess(RnImageResponse result, String type);

        void addDepositBankCardSuccess();

    }

}
