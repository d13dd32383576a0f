/*
 * Behaves the same as NoOpLoginSubscribeAction: it casts its argument to an RxJava Disposable,
 * ignores it, and returns Unit, with one shared INSTANCE.
 */
package com.talnevel.dgj.ui.main;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class NoOpSubscribeAction extends Lambda implements Function1 {
    public static final NoOpSubscribeAction INSTANCE = new NoOpSubscribeAction();

    @Override
    public Object invoke(Object o) {
        invoke((io.reactivex.disposables.Disposable) o);
        return Unit.INSTANCE;
    }

    NoOpSubscribeAction() {
        super(1);
    }

    public final void invoke(io.reactivex.disposables.Disposable disposable) {
    }
}
