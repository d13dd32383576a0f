/*
 * Zero-argument function that creates a PerformanceService with the activity as its lifecycle
 * provider, for PerformanceTotalDetailPresenter's lazy field.
 */
package com.talnevel.dgj.ui.performance;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.talnevel.dgj.service.api.PerformanceService;
import com.talnevel.dgj.ui.base.UenBaseActivity;

final class PerformanceTotalModelProvider extends Lambda implements Function0 {

    final UenBaseActivity activity;

    public final PerformanceService createPerformanceModel() {
        return new PerformanceService((LifecycleProvider) this.activity);
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        return createPerformanceModel();
    }

    /**
     * super(0) sets the Lambda arity to zero, matching Function0.
     */
    PerformanceTotalModelProvider(UenBaseActivity activity) {
        super(0);
        this.activity = activity;
    }
}
