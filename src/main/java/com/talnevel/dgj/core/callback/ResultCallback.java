package com.talnevel.dgj.core.callback;

import io.reactivex.disposables.Disposable;
import com.talnevel.dgj.core.net.exception.ApiException;

/**
 * Tells a call's start (onStart, with its Disposable) apart from a failed response (onError) and from
 * success.
 */
public interface ResultCallback<T> {

    /**
     * 网络请求开始时回调
     *
     * @param disposable ：请求的 Disposable
     */
    void onStart(Disposable disposable);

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
