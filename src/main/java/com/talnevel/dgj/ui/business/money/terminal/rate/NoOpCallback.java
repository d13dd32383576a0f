package com.talnevel.dgj.ui.business.money.terminal.rate;

import b.a.b.b_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// Start listener of the terminal rate request; does nothing.
final class NoOpCallback extends Lambda implements Function1<b_2, Unit> {
    /**
     * It holds no state, so one shared instance serves every request.
     */
    public static final NoOpCallback INSTANCE = new NoOpCallback();

    NoOpCallback() {
        super(1);
    }

    @Override
    public Unit invoke(b_2 requestStart) {
        onStart(requestStart);
        return Unit.INSTANCE;
    }

    public final void onStart(b_2 requestStart) {
    }
}
