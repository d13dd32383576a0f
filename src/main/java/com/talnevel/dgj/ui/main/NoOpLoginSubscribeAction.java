/*
 * Acts as a start listener that does nothing: the generic invoke casts its argument to an RxJava
 * Disposable, the typed invoke ignores it, and Unit is returned; a single INSTANCE is shared.
 */
package com.talnevel.dgj.ui.main;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class NoOpLoginSubscribeAction extends Lambda implements Function1 {
    public static final NoOpLoginSubscribeAction INSTANCE = new NoOpLoginSubscribeAction();

    @Override
    public Object invoke(Object o) {
        invoke((io.reactivex.disposables.Disposable) o);
        return Unit.INSTANCE;
    }

    NoOpLoginSubscribeAction() {
        super(1);
    }

    public final void invoke(io.reactivex.disposables.Disposable disposable) {
    }
}
