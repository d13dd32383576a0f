/*
 * Callbacks CashCheckActivity implements: onBankCheckResult takes the four-element check result,
 * and showWithdrawalInfo takes the wallet data that is displayed as the payout card.
 */
package com.talnevel.dgj.ui.business.service.balance.cashcheck;

import com.talnevel.dgj.core.base.BaseView;
import com.talnevel.dgj.entity.response.BankCheckFourAuthResponse;
import com.talnevel.dgj.entity.response.WithdrawalResponse;

public interface BankCheckContract {

    interface BankCheckView extends BaseView {

        void onBankCheckResult(BankCheckFourAuthResponse response);

        void showWithdrawalInfo(WithdrawalResponse withdrawalInfo);
    }
}
