/*
 * Supplies the PerformanceService for a presenter as a Kotlin no-argument function, so it can back
 * a lazy value. Each invoke() builds a new service bound to the stored activity, and the cast
 * requires that activity to be a LifecycleProvider at runtime.
 */
package com.talnevel.dgj.ui.performance;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.talnevel.dgj.service.api.PerformanceService;
import com.talnevel.dgj.ui.base.UenBaseActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class PerformanceModelFactory extends Lambda<PerformanceService> implements Function0<PerformanceService> {
    final UenBaseActivity activity;

    @Override
    public PerformanceService invoke() {
        return createModel();
    }

    public final PerformanceService createModel() {
        return new PerformanceService((LifecycleProvider) this.activity);
    }

    PerformanceModelFactory(UenBaseActivity activity) {
        super(0);
        this.activity = activity;
    }
}
