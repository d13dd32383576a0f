/*
 * Wraps creation of a PerformanceTurnService as a Kotlin no-argument function for lazy
 * initialisation. invoke() builds a new service on each call, casting the stored activity to
 * LifecycleProvider, which throws ClassCastException if the activity does not implement it.
 */
package com.talnevel.dgj.ui.performance;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.talnevel.dgj.service.api.PerformanceTurnService;
import com.talnevel.dgj.ui.base.UenBaseActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class PerformanceTurnModelFactory extends Lambda<PerformanceTurnService> implements Function0<PerformanceTurnService> {
    final UenBaseActivity activity;

    @Override
    public PerformanceTurnService invoke() {
        return createModel();
    }

    public final PerformanceTurnService createModel() {
        return new PerformanceTurnService((LifecycleProvider) this.activity);
    }

    PerformanceTurnModelFactory(UenBaseActivity activity) {
        super(0);
        this.activity = activity;
    }
}
