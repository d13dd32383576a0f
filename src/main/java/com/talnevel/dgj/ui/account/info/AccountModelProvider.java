/*
 * Supplies the AccountModel for PersonalInfoPresenter's lazy property. The presenter hands this
 * function to LazyKt.lazy, so invoke runs on first access and builds a model bound to the activity
 * as its lifecycle provider.
 */
package com.talnevel.dgj.ui.account.info;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.talnevel.dgj.service.api.AccountModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class AccountModelProvider extends Lambda implements Function0 {
   final PersonalInfoActivity activity;

   AccountModelProvider(PersonalInfoActivity activity) {
      super(0);
      this.activity = activity;
   }

   @Override
   public Object invoke() {
      return this.createAccountModel();
   }

   public final AccountModel createAccountModel() {
      return new AccountModel((LifecycleProvider)this.activity);
   }
}
