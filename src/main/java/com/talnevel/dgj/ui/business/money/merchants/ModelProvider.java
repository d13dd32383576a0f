/*
 * Builds a new MerchantApiImpl for the stored activity each time it is invoked;
 * MerchantListPresenter wraps it in a lazy delegate, so there it runs once per presenter.
 */
package com.talnevel.dgj.ui.business.money.merchants;

import com.talnevel.dgj.service.api.MerchantApiImpl;
import com.talnevel.dgj.ui.base.UenBaseActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ModelProvider extends Lambda<MerchantApiImpl> implements Function0<MerchantApiImpl> {
    final UenBaseActivity activity;

    ModelProvider(UenBaseActivity activity) {
        // 0 is the function's arity, matching Function0.
        super(0);
        this.activity = activity;
    }

    @Override
    public final MerchantApiImpl invoke() {
        return new MerchantApiImpl(this.activity);
    }
}
