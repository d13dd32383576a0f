/*
 * Supplies the terminal service to TransferAgentsPresenterImpl's lazy field. Each invoke builds a
 * new TerminalServiceImpl bound to the stored activity, so the presenter's Lazy is what limits it
 * to one instance.
 */
package com.talnevel.dgj.ui.business.money.terminal.transfer;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.talnevel.dgj.service.api.TerminalServiceImpl;
import com.talnevel.dgj.ui.base.UenBaseActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class TransferAgentsModelProvider extends Lambda implements Function0 {

    private final UenBaseActivity activity;

    TransferAgentsModelProvider(UenBaseActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        return this.createTerminalModel();
    }

    public final TerminalServiceImpl createTerminalModel() {
        // The cast needs the activity to be a LifecycleProvider at runtime, or a
        // ClassCastException is thrown.
        return new TerminalServiceImpl((LifecycleProvider) this.activity);
    }

}
