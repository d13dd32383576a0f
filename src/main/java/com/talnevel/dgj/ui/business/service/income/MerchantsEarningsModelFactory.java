/*
 * Same shape as EarningModelFactory, used by MerchantsEarningsPresenter: each invoke builds a new
 * EarningRepository from the stored activity cast to LifecycleProvider, and the presenter's Kotlin
 * lazy ensures it is invoked only once per presenter.
 */
package com.talnevel.dgj.ui.business.service.income;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.talnevel.dgj.service.api.EarningRepository;
import com.talnevel.dgj.ui.base.UenBaseActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Creates the income model bound to the activity's lifecycle.
final class MerchantsEarningsModelFactory extends Lambda implements Function0 {
   final UenBaseActivity $activity;

   public Object invoke() {
      return this.createModel();
   }

   public final EarningRepository createModel() {
      return new EarningRepository((LifecycleProvider)$activity);
   }

   MerchantsEarningsModelFactory(UenBaseActivity activity) {
      super(0);
      this.$activity = activity;
   }
}
