/*
 * Lazy initializer for MerchantRatePresenter: when its terminal model is first needed, it builds a
 * TerminalServiceImpl, passing the activity as the LifecycleProvider.
 */
package com.talnevel.dgj.ui.business.home.merchant.list;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.talnevel.dgj.service.api.TerminalServiceImpl;
import com.talnevel.dgj.ui.base.UenBaseActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class TerminalModelProvider extends Lambda implements Function0 {
   final UenBaseActivity activity;

   TerminalModelProvider(UenBaseActivity activity) {
      // super(0) gives the lambda an arity of zero, as Function0 needs.
      super(0);
      this.activity = activity;
   }

   @Override
   public Object invoke() {
      return createModel();
   }

   public final TerminalServiceImpl createModel() {
      return new TerminalServiceImpl((LifecycleProvider)this.activity);
   }
}
