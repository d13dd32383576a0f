/*
 * Function1 singleton with arity 1 that takes the Disposable handed to a start listener, does
 * nothing with it and returns Unit, for callers that need a start hook with no side effect.
 */
package com.talnevel.dgj.ui.business.user.message.tab;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Start callback that ignores the subscription it receives.
 */
final class NoOpCallback extends Lambda implements Function1 {
    public static final NoOpCallback INSTANCE = new NoOpCallback();

    NoOpCallback() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        handle((io.reactivex.disposables.Disposable) obj);
        return Unit.INSTANCE;
    }

    public final void handle(io.reactivex.disposables.Disposable disposable) {
    }
}
