/*
 * A zero-argument Kotlin function object that builds a new WithdrawPwdApiImpl bound to the given
 * UenBaseActivity when invoked. ModifyPwdPresenter passes it to LazyKt.lazy and keeps the result
 * as its PasswordService, so the instance is created once, on the first password operation.
 */
package com.talnevel.dgj.ui.account.password;

import com.talnevel.dgj.service.api.WithdrawPwdApiImpl;
import com.talnevel.dgj.ui.base.UenBaseActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Password model factory.
 *
 * @property activity The activity for this model;
 */
final class PasswordModelFactory extends Lambda<WithdrawPwdApiImpl> implements Function0<WithdrawPwdApiImpl> {
    private final UenBaseActivity activity;

    PasswordModelFactory(UenBaseActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public WithdrawPwdApiImpl invoke() {
        return createPasswordModel();
    }

    public final WithdrawPwdApiImpl createPasswordModel() {
        return new WithdrawPwdApiImpl(activity);
    }
}
