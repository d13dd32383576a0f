/*
 * Supplies the share model for InvitationSharePresenter's lazy property. The lazy delegate calls
 * invoke once, on first access, and createShareModel builds an InvitedShareApi that uses the
 * captured activity as its lifecycle provider.
 */
package com.talnevel.dgj.ui.account.invitation;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.talnevel.dgj.service.api.InvitedShareApi;
import com.talnevel.dgj.ui.base.UenBaseActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ShareModelProvider extends Lambda implements Function0 {
   final UenBaseActivity activity;

   ShareModelProvider(UenBaseActivity activity) {
      super(0);
      this.activity = activity;
   }

   @Override
   public Object invoke() {
      return this.createShareModel();
   }

   public final InvitedShareApi createShareModel() {
      return new InvitedShareApi((LifecycleProvider)this.activity);
   }
}
