/*
 * Supplies the account model on demand: invoke takes no arguments and returns a new AccountModel
 * bound to the activity given at construction.
 */
package com.talnevel.dgj.ui.main;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.talnevel.dgj.service.api.AccountModel;
import com.talnevel.dgj.ui.base.UenBaseActivity;

final class AccountModelFactory extends Lambda implements Function0 {

    public final AccountModel createAccountModel() {
        return new AccountModel(this.activity);
    }

    @Override
    public Object invoke() {
        return createAccountModel();
    }

    AccountModelFactory(UenBaseActivity uenBaseActivity) {
        // Arity 0 tells the Lambda base class this function takes no arguments.
        super(0);
        this.activity = uenBaseActivity;
    }
    final UenBaseActivity activity;
}
