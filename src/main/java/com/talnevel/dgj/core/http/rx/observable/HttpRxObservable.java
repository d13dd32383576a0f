package com.talnevel.dgj.core.http.rx.observable;

import com.talnevel.dgj.core.http.exception.ServiceException;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs a call off the main thread, answers on it, ends it with its owner's lifecycle and turns an
 * answer with an error code into a {@link ServiceException}.
 */
public final class HttpRxObservable {
    private HttpRxObservable() {
    }

    public static <T> Observable<T> getObservable(Observable<T> apiObservable, LifecycleProvider<?> provider) {
        Observable<T> checked = apiObservable.map(response -> {
            if (response instanceof CommonResponse) {
                CommonResponse<?> common = (CommonResponse<?>) response;
                if (!CommonResponse.SUCCESS_CODE.equals(common.getCode())) {
                    throw new ServiceException(common.getCode(), common.getMsg());
                }
            }
            return response;
        });
        if (provider != null) {
            checked = checked.compose(provider.bindToLifecycle());
        }
        return checked.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
