/*
 * Shared no-op start listener. invoke forwards the Disposable to an empty onStart and returns
 * Unit, so requests using it, such as the bill type load, do nothing when they start.
 */
package com.talnevel.dgj.ui.business.wallet.daybook;

import io.reactivex.disposables.Disposable;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * 请求开始回调，不做处理
 */
final class EmptyOnStart extends Lambda<Unit> implements Function1<Disposable, Unit> {

    public static final EmptyOnStart INSTANCE = new EmptyOnStart();

    EmptyOnStart() {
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
