/*
 * No-op start listener, shared through INSTANCE:
 * ModifyInstitutionRatePresenterImpl.queryRateDetails installs it, so that request shows no
 * loading indicator.
 */
package com.talnevel.dgj.ui.business.home.merchant.list;

import io.reactivex.disposables.Disposable;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class EmptyRateIntervalCallback extends Lambda implements Function1 {
   public static final EmptyRateIntervalCallback INSTANCE = new EmptyRateIntervalCallback();

   EmptyRateIntervalCallback() {
      super(1);
   }

   @Override
   public Object invoke(Object it) {
      this.onSubscribe((Disposable)it);
      return Unit.INSTANCE;
   }

   /**
    * The body is empty, so the Disposable is neither kept nor disposed here.
    */
   public final void onSubscribe(Disposable it) {
   }
}
