package com.talnevel.dgj.ui.account.card;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.talnevel.dgj.service.model.AuthModel;

/**
 * Initializer for the lazy AuthModel in AddBankCardPresenter. It builds an AuthModel bound to the
 * given activity.
 */
final class AuthModelFactory extends Lambda implements Function0<AuthModel> {

    final AddBankCardActivity activity;

    public final AuthModel createAuthModel() {
        return new AuthModel(activity);
    }

    AuthModelFactory(AddBankCardActivity activity) {
        // Arity 0, matching Function0, since the initializer takes no arguments.
        super(0);
        this.activity = activity;
    }

    @Override
    public AuthModel invoke() {
        return this.createAuthModel();
    }
}
