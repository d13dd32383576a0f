/*
 * Zero-argument factory that the presenter hands to Kotlin's lazy(). invoke() builds a BankService
 * with the stored fragment cast to LifecycleProvider, and that cast requires UenBaseFragment to
 * implement the interface.
 */
package com.talnevel.dgj.ui.certification;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.talnevel.dgj.service.api.BankService;
import com.talnevel.dgj.ui.base.UenBaseFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CommonModelFactory extends Lambda implements Function0 {
   final UenBaseFragment fragment;

   CommonModelFactory(UenBaseFragment fragment) {
      super(0);
      this.fragment = fragment;
   }

   public final BankService createCommonModel() {
      return new BankService((LifecycleProvider)this.fragment);
   }

   @Override
   public Object invoke() {
      return this.createCommonModel();
   }
}
