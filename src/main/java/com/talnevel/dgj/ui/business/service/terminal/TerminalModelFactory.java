/*
 * Supplies the terminal data source lazily: invoking it builds a TerminalServiceImpl that uses the
 * activity as its lifecycle provider.
 */
package com.talnevel.dgj.ui.business.service.terminal;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.talnevel.dgj.service.api.TerminalServiceImpl;
import com.talnevel.dgj.ui.base.UenBaseActivity;

final class TerminalModelFactory extends Lambda implements Function0 {
    final UenBaseActivity activity;

    TerminalModelFactory(UenBaseActivity uenBaseActivity) {
        super(0);
        this.activity = uenBaseActivity;
    }

    @Override
    public Object invoke() {
        return createModel();
    }

    /**
     * Builds a fresh instance per call; TerminalPresenterImpl wraps this factory in a Lazy, so
     * this runs on first use.
     */
    public final TerminalServiceImpl createModel() {
        // Casting the activity to LifecycleProvider throws ClassCastException if the activity does
        // not implement it.
        return new TerminalServiceImpl((LifecycleProvider) this.activity);
    }
}
