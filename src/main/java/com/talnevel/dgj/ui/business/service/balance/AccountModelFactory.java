/*
 * Supplies the lazy initializer for BalancePresenter's account model. Each invoke builds a new
 * AccountModel bound to the BalanceActivity cast to LifecycleProvider, which throws
 * ClassCastException if the activity does not implement it; super(0) declares a zero-argument
 * function.
 */
package com.talnevel.dgj.ui.business.service.balance;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.talnevel.dgj.service.api.AccountModel;

final class AccountModelFactory extends
        Lambda implements Function0 {
    final BalanceActivity activity;

    @Override
    public Object invoke() {
        return createAccountModel();
    }

    public final AccountModel createAccountModel() {
        return new AccountModel((LifecycleProvider) activity);
    }

    AccountModelFactory(BalanceActivity activity) {
        super(0);
        this.activity = activity;
    }
}
