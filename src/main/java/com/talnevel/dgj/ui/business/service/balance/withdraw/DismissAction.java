/*
 * Provides one shared callback instance that dismisses the dialog passed to it and returns Unit.
 * NoticeDialogAction wires it to its only button, so acknowledging a notice just closes the alert.
 */
package com.talnevel.dgj.ui.business.service.balance.withdraw;

import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class DismissAction extends Lambda implements Function1 {
    public static final DismissAction INSTANCE = new DismissAction();

    @Override
    public Object invoke(Object obj) {
        dismissDialog((DialogInterface) obj);
        return Unit.INSTANCE;
    }

    public final void dismissDialog(DialogInterface dialogInterface) {
        Intrinsics.checkParameterIsNotNull(dialogInterface, "t");
        dialogInterface.dismiss();
    }

    DismissAction() {
        super(1);
    }
}
