/*
 * Supplies the presenter's lazy AuthService holder. When the holder first asks for a value, invoke
 * builds an AuthService bound to the stored activity.
 */
package com.talnevel.dgj.ui.account.card;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.talnevel.dgj.service.api.AuthService;

final class AuthModelFactory extends Lambda<AuthService> implements Function0<AuthService> {

    final AddBankCardActivity activity;

    public final AuthService createAuthModel() {
        return new AuthService(activity);
    }

    AuthModelFactory(AddBankCardActivity activity) {
        // Zero is the arity of the Kotlin Lambda, since invoke takes no arguments.
        super(0);
        this.activity = activity;
    }

    @Override
    public AuthService invoke() {
        return this.createAuthModel();
    }
}
