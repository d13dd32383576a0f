/*
 * Stateless function registered as the start listener for the cash-back earning-type lookup;
 * invoke casts the Disposable, keeps nothing and returns Unit, so no loading is shown.
 */
package com.talnevel.dgj.ui.business.home.query;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import io.reactivex.disposables.Disposable;

/**
 * Ignores the start of a request.
 */
final class NoOpStartCallback extends Lambda implements Function1 {
    public static final NoOpStartCallback INSTANCE = new NoOpStartCallback();

    @Override
    public Object invoke(Object arg) {
        handleStart((Disposable) arg);
        return Unit.INSTANCE;
    }

    public final void handleStart(Disposable it) {
    }

    NoOpStartCallback() {
        super(1);
    }
}
