/*
 * Shared do-nothing start listener: invoke casts its argument to Disposable, ignores it and
 * returns Unit. The single INSTANCE is created in the static initializer, and BalancePresenter
 * installs it on each balance query.
 */
package com.talnevel.dgj.ui.business.service.balance;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import io.reactivex.disposables.Disposable;

final class EmptyCallback extends Lambda
        implements Function1 {
    public static final EmptyCallback INSTANCE;

    @Override
    public Object invoke(Object o) {
        onStart((Disposable) o);
        return Unit.INSTANCE;
    }

    public final void onStart(Disposable disposable) {
    }

    EmptyCallback() {
        super(1);
    }

    static {
        EmptyCallback callback = new EmptyCallback();
        INSTANCE = callback;
    }
}
