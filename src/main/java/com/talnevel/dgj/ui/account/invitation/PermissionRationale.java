/*
 * Kotlin lambda that configures the Anko alert asking for file read/write permission. Its single
 * button calls proceed() on the PermissionsDispatcher request passed to the constructor.
 */
package com.talnevel.dgj.ui.account.invitation;

import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import permissions.dispatcher.PermissionRequest;

import org.jetbrains.anko.AlertBuilder;

final class PermissionRationale extends Lambda implements Function1 {
   final PermissionRequest request;

   @Override
   public Object invoke(Object receiver) {
      invoke((AlertBuilder<? extends DialogInterface>) receiver);
      return Unit.INSTANCE;
   }

   public final void invoke(AlertBuilder<? extends DialogInterface> builder) {
      builder.setTitle("温馨提示");
      builder.setMessage("请提供文件读写权限以便我们进行图片分享");
      Function1 onConfirm = new Function1() {
         @Override
         public Object invoke(Object dialog) {
            invoke((DialogInterface) dialog);
            return Unit.INSTANCE;
         }

         public final void invoke(DialogInterface it) {
            // Continues the pending permission request so the system permission prompt can follow.
            PermissionRationale.this.request.proceed();
         }
      };

      builder.positiveButton("我知道了", onConfirm);
      // The dialog cannot be cancelled and has no other button, so pressing "我知道了", which calls
      // proceed(), is the only way to close it.
      builder.setCancelable(false);
   }

   PermissionRationale(PermissionRequest request) {
      super(1);
      this.request = request;
   }
}
