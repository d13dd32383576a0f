/*
 * A zero-argument function given to the deposit-withdraw presenter's lazy delegate. Each invoke
 * builds a new service for the captured activity, but the lazy delegate calls it at most once.
 */
package com.talnevel.dgj.ui.business.service.balance.withdraw;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.talnevel.dgj.service.api.WithdrawalBankServiceImpl;

final class DepositWithdrawServiceFactory extends Lambda implements Function0 {
   final DepositWithdrawActivity activity;

   @Override
   public Object invoke() {
      return this.create();
   }

   public final WithdrawalBankServiceImpl create() {
      // The activity is passed as an RxLifecycle LifecycleProvider so the service can tie its
      // requests to this activity's lifecycle.
      return new WithdrawalBankServiceImpl((LifecycleProvider)this.activity);
   }

   DepositWithdrawServiceFactory(DepositWithdrawActivity activity) {
      super(0);
      this.activity = activity;
   }
}
