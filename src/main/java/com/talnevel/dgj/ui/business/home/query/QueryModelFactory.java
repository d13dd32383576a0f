/*
 * Zero-argument function that builds a TradeDetailApi bound to the given activity as its
 * LifecycleProvider; QueryPresenter runs it lazily and uses the result as its QueryDetailService.
 */
package com.talnevel.dgj.ui.business.home.query;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.talnevel.dgj.service.api.TradeDetailApi;
import com.talnevel.dgj.ui.base.UenBaseActivity;

final class QueryModelFactory extends Lambda implements Function0 {
    final UenBaseActivity activity;

    @Override
    public Object invoke() {
        return this.createQueryModel();
    }

    public final TradeDetailApi createQueryModel() {
        return new TradeDetailApi((LifecycleProvider) this.activity);
    }

    QueryModelFactory(UenBaseActivity activity) {
        super(0);
        this.activity = activity;
    }
}
