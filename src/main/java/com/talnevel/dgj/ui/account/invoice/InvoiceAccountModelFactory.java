/*
 * Zero-argument function that builds an AccountModel bound to the captured activity;
 * InvoicePresenter hands it to a lazy delegate, so the model is only built on first use.
 */
package com.talnevel.dgj.ui.account.invoice;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.talnevel.dgj.service.api.AccountModel;
import com.talnevel.dgj.ui.base.UenBaseActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class InvoiceAccountModelFactory extends Lambda implements Function0 {
   final UenBaseActivity activity;

   InvoiceAccountModelFactory(UenBaseActivity activity) {
      super(0);
      this.activity = activity;
   }

   public final AccountModel createAccountModel() {
      // The activity is cast to LifecycleProvider, so it must implement that interface or this
      // throws.
      return new AccountModel((LifecycleProvider)this.activity);
   }

   @Override
   public Object invoke() {
      return this.createAccountModel();
   }
}
