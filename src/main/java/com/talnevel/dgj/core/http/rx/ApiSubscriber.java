/*
 * Pairs an observable with its ApiCallback but connects them only when subscribe is called, as
 * RequestExecutor.execute does. Constructing it subscribes nothing.
 */
package com.talnevel.dgj.core.http.rx;

import com.talnevel.dgj.core.http.rx.subscriber.ApiCallback;

import io.reactivex.Observable;

/**
 * Subscribes a call's handlers to its observable.
 */
public final class ApiSubscriber<T> {
    private final ApiCallback<T> callback;
    private final Observable<T> observable;

    public ApiSubscriber(ApiCallback<T> callback, Observable<T> observable) {
        this.callback = callback;
        this.observable = observable;
    }

    public void subscribe() {
        observable.subscribe(callback);
    }
}
