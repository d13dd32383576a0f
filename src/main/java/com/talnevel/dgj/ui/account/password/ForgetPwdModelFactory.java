/*
 * A zero-argument Kotlin function object that builds a new AccountModel bound to the given
 * ForgetPwdActivity each time it is invoked. ForgetPwdPresenter wraps it in LazyKt.lazy, so the
 * model is created on first use rather than when the presenter is built.
 */
package com.talnevel.dgj.ui.account.password;

import com.talnevel.dgj.service.api.AccountModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Account model factory.
 *
 * @property activity The activity for this model;
 */
final class ForgetPwdModelFactory extends Lambda<AccountModel> implements Function0<AccountModel> {
    private final ForgetPwdActivity activity;

    ForgetPwdModelFactory(ForgetPwdActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public AccountModel invoke() {
        return createAccountModel();
    }

    public final AccountModel createAccountModel() {
        return new AccountModel(activity);
    }
}
