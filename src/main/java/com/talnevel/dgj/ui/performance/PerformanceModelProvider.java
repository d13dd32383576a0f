/*
 * Zero-argument function that builds a PerformanceService, with the activity as its lifecycle
 * provider. PerformanceDetailPresenter passes it to LazyKt.lazy, so it runs once, on first use.
 */
package com.talnevel.dgj.ui.performance;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.talnevel.dgj.service.api.PerformanceService;
import com.talnevel.dgj.ui.base.UenBaseActivity;

final class PerformanceModelProvider extends Lambda implements Function0 {


    final UenBaseActivity activity;

    public final PerformanceService createPerformanceModel() {
        return new PerformanceService((LifecycleProvider) activity);
    }

    @Override
    public Object invoke() {
        return createPerformanceModel();
    }

    PerformanceModelProvider(UenBaseActivity activity) {
        super(0);
        this.activity = activity;
    }
}
