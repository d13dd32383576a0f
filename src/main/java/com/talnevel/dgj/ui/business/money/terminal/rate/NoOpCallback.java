/*
 * A single shared INSTANCE serves as a Function1 over Disposable. invoke passes the Disposable to
 * the empty onStart and returns Unit, so unlike the presenter's start handlers it shows no loading
 * state when the request begins.
 */
package com.talnevel.dgj.ui.business.money.terminal.rate;

import io.reactivex.disposables.Disposable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// Start listener of the terminal rate request; does nothing.
final class NoOpCallback extends Lambda<Unit> implements Function1<Disposable, Unit> {
    public static final NoOpCallback INSTANCE = new NoOpCallback();

    NoOpCallback() {
        super(1);
    }

    @Override
    public Unit invoke(Disposable requestStart) {
        onStart(requestStart);
        return Unit.INSTANCE;
    }

    public final void onStart(Disposable requestStart) {
    }
}
