/*
 * Lazy initializer for ModifyInstitutionRatePresenterImpl: when its model is first needed, it
 * builds an InstitutionServiceImpl, passing the activity as the LifecycleProvider.
 */
package com.talnevel.dgj.ui.business.home.merchant.list;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.talnevel.dgj.service.api.InstitutionServiceImpl;
import com.talnevel.dgj.ui.base.UenBaseActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class InstitutionsModelProvider extends Lambda implements Function0 {
   final UenBaseActivity activity;

   InstitutionsModelProvider(UenBaseActivity activity) {
      // super(0) gives the lambda an arity of zero, as Function0 needs.
      super(0);
     this.activity = activity;
   }

   @Override
   public Object invoke() {
      return createModel();
   }

   public final InstitutionServiceImpl createModel() {
      return new InstitutionServiceImpl((LifecycleProvider)this.activity);
   }
}
