/*
 * Fills in a one-button alert with a fixed title and a caller-supplied message. The Anko alert
 * helper invokes it with the builder, and its single button closes the dialog through the shared
 * DismissAction.
 */
package com.talnevel.dgj.ui.business.service.balance.withdraw;

import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.anko.AlertBuilder;

final class NoticeDialogAction extends Lambda implements Function1 {
    /**
     * Text shown as the alert body; WithdrawActivity constructs this only after checking that its
     * remark is not null.
     */
    final String message;

    @Override
    public Object invoke(Object obj) {
        buildNoticeDialog((AlertBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void buildNoticeDialog(AlertBuilder<? extends DialogInterface> builder) {
        Intrinsics.checkParameterIsNotNull(builder, "$receiver");
        builder.setTitle((CharSequence) "注意");
        builder.setMessage((CharSequence) this.message);
        builder.positiveButton("确定", (Function1) DismissAction.INSTANCE);
    }

    NoticeDialogAction(String str) {
        super(1);
        this.message = str;
    }
}
