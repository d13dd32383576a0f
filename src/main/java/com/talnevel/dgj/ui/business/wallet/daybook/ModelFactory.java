/*
 * Supplies the presenter's lazy delegate with a DayBookService built from the captured activity.
 * Each invoke call creates a new service, and Lazy calling invoke only once keeps a single
 * instance.
 */
package com.talnevel.dgj.ui.business.wallet.daybook;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.talnevel.dgj.service.api.DayBookService;
import com.talnevel.dgj.ui.base.UenBaseActivity;

/**
 * 流水
 */
final class ModelFactory extends Lambda<DayBookService> implements Function0<DayBookService> {
    final UenBaseActivity activity;

    ModelFactory(UenBaseActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public DayBookService invoke() {
        return createBillModel();
    }

    public final DayBookService createBillModel() {
        // The activity is cast to RxLifecycle's LifecycleProvider, which throws ClassCastException
        // if it does not implement that interface.
        return new DayBookService((LifecycleProvider) this.activity);
    }
}
