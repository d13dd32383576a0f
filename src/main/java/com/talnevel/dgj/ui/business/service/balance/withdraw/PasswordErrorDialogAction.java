/*
 * Configures the alert shown through WithdrawActivity.showPwdError when password verification
 * reports an error, giving the user two ways out. The Anko alert helper calls invoke with its
 * builder. The positive button closes the alert and opens the forgot-password screen. The negative
 * button closes it and empties the activity's still-held password dialog so the user can type
 * again. Both nested callbacks read the activity passed at construction, so that activity must
 * still be around when a button is pressed.
 */
package com.talnevel.dgj.ui.business.service.balance.withdraw;

import android.content.DialogInterface;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.talnevel.dgj.ui.account.password.WithdrawalForgetPwdActivity;
import com.talnevel.dgj.widget.WithdrawalPasswordDialog;

import org.jetbrains.anko.AlertBuilder;
import org.jetbrains.anko.internals.AnkoInternals;

final class PasswordErrorDialogAction extends Lambda implements Function1 {
    final WithdrawActivity activity;
    final String message;

    @Override
    public Object invoke(Object obj) {
        buildPasswordErrorDialog((AlertBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void buildPasswordErrorDialog(AlertBuilder<? extends DialogInterface> builder) {
        Intrinsics.checkParameterIsNotNull(builder, "$receiver");
        builder.setTitle((CharSequence) "温馨提示");
        builder.setMessage((CharSequence) this.message);
        final class ForgotPasswordAction extends Lambda implements Function1 {
            @Override
            public Object invoke(Object obj) {
                dismissDialog((DialogInterface) obj);
                return Unit.INSTANCE;
            }

            public final void dismissDialog(DialogInterface dialogInterface) {
                Intrinsics.checkParameterIsNotNull(dialogInterface, "t");
                dialogInterface.dismiss();
                // The empty Pair array means the forgot-password screen is started with no intent
                // extras.
                AnkoInternals.internalStartActivity(activity, WithdrawalForgetPwdActivity.class, new Pair[0]);
            }

            ForgotPasswordAction() {
                super(1);
            }
        }
        builder.positiveButton("忘记密码?", (Function1) new ForgotPasswordAction());
        final class RetryInputAction extends Lambda implements Function1 {
            @Override
            public Object invoke(Object obj) {
                dismissDialog((DialogInterface) obj);
                return Unit.INSTANCE;
            }

            public final void dismissDialog(DialogInterface dialogInterface) {
                Intrinsics.checkParameterIsNotNull(dialogInterface, "n");
                dialogInterface.dismiss();
                // Goes through the static accessor because the dialog field is private; it is null
                // when no password dialog was ever created, and then nothing is cleared.
                WithdrawalPasswordDialog dialog = WithdrawActivity.getPasswordDialog(activity);
                if (dialog != null) {
                    dialog.clear();
                }
            }

            RetryInputAction() {
                super(1);
            }
        }
        builder.negativeButton("重输", (Function1) new RetryInputAction());
    }

    PasswordErrorDialogAction(String str, WithdrawActivity withdrawActivity) {
        super(1);
        this.message = str;
        this.activity = withdrawActivity;
    }
}
