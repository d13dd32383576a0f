/*
 * Provides the lazy initializer for WithdrawPresenter's model: a zero-argument Kotlin function
 * whose invoke builds a new WithdrawalBankServiceImpl, passing the given activity as its lifecycle
 * provider.
 */
package com.talnevel.dgj.ui.business.service.balance.withdraw;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.talnevel.dgj.service.api.WithdrawalBankServiceImpl;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class WithdrawModelFactory extends Lambda<WithdrawalBankServiceImpl> implements Function0<WithdrawalBankServiceImpl> {
    final WithdrawActivity activity;

    WithdrawModelFactory(WithdrawActivity withdrawActivity) {
        super(0);
        this.activity = withdrawActivity;
    }

    @Override
    public final WithdrawalBankServiceImpl invoke() {
        return new WithdrawalBankServiceImpl((LifecycleProvider) this.activity);
    }
}
