/*
 * Shared singleton Function1 that accepts the request-start Disposable, ignores it and returns
 * Unit; ServicePresenter installs it as its start listener.
 */
package com.talnevel.dgj.ui.main.service;

import io.reactivex.disposables.Disposable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Start listener that does nothing.
 */
final class NoOpOnSubscribe extends Lambda implements Function1 {
    static final NoOpOnSubscribe INSTANCE = new NoOpOnSubscribe();

    public final void ignore(Disposable requestStart) {}

    NoOpOnSubscribe() {
        // Arity 1 goes to Kotlin's Lambda base, matching invoke's single parameter.
        super(1);
    }

    @Override
    public Unit invoke(Object requestStart) {
        ignore((Disposable) requestStart);
        return Unit.INSTANCE;
    }
}
