/*
 * Declares the callbacks that the deposit-withdraw presenter calls on its screen: bank cards
 * loaded, pre-withdraw data, withdrawal success, password verified, a password-specific error
 * message, and the start of a query that does not use the loading indicator.
 */
package com.talnevel.dgj.ui.business.service.balance.withdraw;

import com.talnevel.dgj.core.base.BaseView;
import com.talnevel.dgj.entity.response.BankCardListResponse;
import com.talnevel.dgj.entity.response.WithdrawCashPreResponse;
import com.talnevel.dgj.entity.response.WithdrawalResponse;

import java.util.List;

public interface DepositWithdrawContract {
   public interface DepositWithdrawView extends BaseView {
      void onBankCardsLoaded(List<BankCardListResponse> cards);

      void onPreWithdrawLoaded(WithdrawCashPreResponse response);

      void onWithdrawSuccess(WithdrawalResponse response);

      void onPwdVerified();

      void showPwdError(String message);

      void onQueryStart();
   }
}
