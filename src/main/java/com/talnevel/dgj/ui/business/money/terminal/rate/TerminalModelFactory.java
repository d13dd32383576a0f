/*
 * Kotlin function object that TerminalRatePresenter passes to LazyKt.lazy as the initializer of
 * its terminal model. invoke builds a new TerminalServiceImpl bound to the captured activity as
 * its LifecycleProvider, and the lazy holder makes this happen once, on first use.
 */
package com.talnevel.dgj.ui.business.money.terminal.rate;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.talnevel.dgj.service.api.TerminalServiceImpl;
import com.talnevel.dgj.ui.base.UenBaseActivity;

final class TerminalModelFactory extends Lambda<TerminalServiceImpl> implements Function0<TerminalServiceImpl> {
    final UenBaseActivity $activity;

    TerminalModelFactory(UenBaseActivity uenBaseActivity) {
        super(0);
        this.$activity = uenBaseActivity;
    }

    @Override
    public TerminalServiceImpl invoke() {
        return createRxModel();
    }

    public final TerminalServiceImpl createRxModel() {
        return new TerminalServiceImpl((LifecycleProvider) this.$activity);
    }
}
