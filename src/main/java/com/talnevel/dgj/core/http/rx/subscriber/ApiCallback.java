/*
 * Adapts an RxJava Observer into three hooks. The Disposable goes to onStart and each item to
 * onSuccess. Any throwable is first converted by ApiException.of and then passed to
 * onError(ApiException).
 */
package com.talnevel.dgj.core.http.rx.subscriber;

import com.talnevel.dgj.core.net.exception.ApiException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * The handlers of one call, named by apiDesc: onStart when it starts, then onSuccess or
 * onError.
 */
public abstract class ApiCallback<T> implements Observer<T> {
    private final String apiDesc;

    public ApiCallback(String apiDesc) {
        this.apiDesc = apiDesc;
    }

    public String getApiDesc() {
        return apiDesc;
    }

    @Override
    public final void onSubscribe(Disposable d) {
        onStart(d);
    }

    @Override
    public final void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public final void onError(Throwable e) {
        onError(ApiException.of(e));
    }

    /**
     * Completion is ignored. A stream that completes without emitting an item therefore calls
     * neither onSuccess nor onError.
     */
    @Override
    public final void onComplete() {
    }

    protected abstract void onStart(Disposable d);

    protected abstract void onError(ApiException e);

    protected abstract void onSuccess(T t);
}
