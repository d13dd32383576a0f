package com.talnevel.dgj.ui.business.home.query;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import b.a.b.b_2;

/**
 * Ignores the start of a request.
 */
final class NoOpStartCallback extends Lambda implements Function1 {
    /**
     * One shared instance serves every request because the callback keeps no state. The start
     * event's argument is ignored.
     */
    public static final NoOpStartCallback INSTANCE = new NoOpStartCallback();

    @Override
    public Object invoke(Object arg) {
        handleStart((b_2) arg);
        return Unit.bpU;
    }

    public final void handleStart(b_2 it) {
    }

    NoOpStartCallback() {
        super(1);
    }
}
