package com.talnevel.dgj.core.callback;

import io.reactivex.disposables.Disposable;
import com.talnevel.dgj.core.net.exception.ApiException;

/**
 * Keeps thrown exceptions (onException) apart from failed responses (onError) and from success.
 */
public interface ResultCallback<T> {

    /**
     * 网络请求出现异常时回调
     *
     * @param exception ：抛出异常
     */
    void onException(Disposable exception);

    /**
     * 网络请求失败时回调
     *
     * @param error ：响应失败
     */
    void onError(ApiException error);


    /**
     * 网络请求成功时回调
     *
     * @param result ：响应成功
     */
    void onSuccess(T result);
}
