/*
 * Adapts ResultCallback to three optional function listeners, one each for start, success and
 * error. Callers register only the listeners they need through the setters. Each callback method
 * invokes its listener only when one is set, so an unset listener turns that callback into a
 * no-op. ResultSubscriber holds an instance of this class and forwards its own onStart, onSuccess
 * and onError calls to it.
 */
package com.talnevel.dgj.core.callback;

import io.reactivex.disposables.Disposable;
import com.talnevel.dgj.core.net.exception.ApiException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CallbackAdapter<T> implements ResultCallback<T> {
    /**
     * Each listener is null until its setter is called, and a later call to the setter replaces
     * the earlier listener.
     */
    private Function1<? super T, Unit> successListener;
    private Function1<? super Disposable, Unit> startListener;
    private Function1<? super ApiException, Unit> errorListener;

    public final void setSuccessListener(final Function1<? super T, Unit> listener) {
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        this.successListener = listener;
    }

    public final void setStartListener(final Function1<? super Disposable, Unit> listener) {
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        this.startListener = listener;
    }

    public final void setErrorListener(final Function1<? super ApiException, Unit> listener) {
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        this.errorListener = listener;
    }

    @Override
    public void onStart(final Disposable disposable) {
        // Reading the field into a local once means the null check and the call use the same
        // listener, even if a setter replaces it in between.
        final Function1<? super Disposable, Unit> listener = this.startListener;
        if (listener != null) {
            listener.invoke(disposable);
        }

    }

    @Override
    public void onSuccess(final T result) {
        final Function1<? super T, Unit> listener = this.successListener;
        if (listener != null) {
            listener.invoke(result);
        }

    }

    @Override
    public void onError(final ApiException error) {
        final Function1<? super ApiException, Unit> listener = this.errorListener;
        if (listener != null) {
            listener.invoke(error);
        }

    }
}
