/*
 * Singleton Kotlin lambda used as an Anko dialog button handler; it accepts the DialogInterface,
 * does nothing and returns Unit.
 */
package com.talnevel.dgj.ui.account.invitation;

import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class CancelAction extends Lambda implements Function1 {
   public static final CancelAction INSTANCE;

   @Override
   public Object invoke(Object dialog) {
      invoke((DialogInterface) dialog);
      return Unit.INSTANCE;
   }

   CancelAction() {
      // Passing 1 to Lambda declares an arity of one, matching the single dialog argument.
      super(1);
   }

   public final void invoke(DialogInterface it) {
      // Cancelling needs no extra work.
   }


   static {
      CancelAction action = new CancelAction();
      INSTANCE = action;
   }
}
