/*
 * Supplies the AuthService lazily. The presenter passes this zero-argument function to Kotlin's
 * lazy(), which calls invoke() once to build the service around the stored fragment.
 */
package com.talnevel.dgj.ui.certification;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.talnevel.dgj.service.api.AuthService;
import com.talnevel.dgj.ui.base.UenBaseFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class AuthModelFactory extends Lambda implements Function0 {
   final UenBaseFragment fragment;

   AuthModelFactory(UenBaseFragment fragment) {
      super(0);
      this.fragment = fragment;
   }

   public final AuthService createAuthModel() {
      return new AuthService((LifecycleProvider)this.fragment);
   }

   @Override
   public Object invoke() {
      return this.createAuthModel();
   }
}
