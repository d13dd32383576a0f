/*
 * Supplies the presenter's lazy holder for the BankService. When the holder first asks for a
 * value, invoke builds a BankService bound to the stored activity.
 */
package com.talnevel.dgj.ui.account.card;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.talnevel.dgj.service.api.BankService;

final class CommonModelFactory extends Lambda<BankService> implements Function0<BankService> {

    final AddBankCardActivity activity;

    public final BankService createCommonModel() {
        return new BankService(activity);
    }

    CommonModelFactory(AddBankCardActivity activity) {
        // Zero is the arity of the Kotlin Lambda, since invoke takes no arguments.
        super(0);
        this.activity = activity;
    }

    @Override
    public BankService invoke() {
        return this.createCommonModel();
    }

}
