/*
 * A zero-argument function that the cash-check presenter passes to a lazy delegate. When invoked,
 * it builds the withdrawal/bank service for the captured activity.
 */
package com.talnevel.dgj.ui.business.service.balance.cashcheck;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.talnevel.dgj.service.api.WithdrawalBankServiceImpl;

final class CashCheckServiceFactory extends Lambda implements Function0 {
   final CashCheckActivity activity;

   @Override
   public Object invoke() {
      return this.create();
   }

   public final WithdrawalBankServiceImpl create() {
      // The activity is passed as an RxLifecycle LifecycleProvider, so the service can bind its
      // requests to that activity's lifecycle.
      return new WithdrawalBankServiceImpl((LifecycleProvider)this.activity);
   }

   CashCheckServiceFactory(CashCheckActivity activity) {
      super(0);
      this.activity = activity;
   }
}
