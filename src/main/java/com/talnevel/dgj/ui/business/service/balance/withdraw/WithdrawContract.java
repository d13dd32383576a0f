/*
 * Declares the callbacks a withdraw screen receives: pre-withdraw data, withdrawal success,
 * password verified, a password error message, and the start of a query. It matches the
 * deposit-withdraw contract minus bank cards.
 */
package com.talnevel.dgj.ui.business.service.balance.withdraw;

import com.talnevel.dgj.core.base.BaseView;
import com.talnevel.dgj.entity.response.WithdrawCashPreResponse;
import com.talnevel.dgj.entity.response.WithdrawalResponse;

public interface WithdrawContract {
   public interface WithdrawView extends BaseView {
      void onPreWithdrawLoaded(WithdrawCashPreResponse response);

      void onWithdrawSuccess(WithdrawalResponse response);

      void onPwdVerified();

      void showPwdError(String message);

      void onQueryStart();
   }
}
