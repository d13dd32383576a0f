/*
 * Subscribes to an API call through ApiCallback and relays its start, success and error to a
 * ResultCallback, which the constructor receives as a CallbackAdapter. Before relaying an error,
 * it checks whether the server reported an invalid token or terminal and, if so, posts a
 * ServerErrorEvent on the default EventBus. That lets subscribers react apart from the caller's
 * own callback.
 */
package com.talnevel.dgj.core.callback;

import io.reactivex.disposables.Disposable;
import com.talnevel.dgj.constant.ErrorCodes;
import com.talnevel.dgj.constant.EventCode;
import com.talnevel.dgj.core.net.exception.ApiException;
import com.talnevel.dgj.core.http.exception.ServiceException;
import com.talnevel.dgj.core.http.rx.subscriber.ApiCallback;
import com.talnevel.dgj.entity.eventbus.ServerErrorEvent;

import org.greenrobot.eventbus.EventBus;

public class ResultSubscriber<T> extends ApiCallback<T> {

    private ResultCallback<T> callback = null;

    /**
     * apiDesc goes to ApiCallback. If callback is null, every start, success and error is dropped
     * after the error check.
     */
    public ResultSubscriber(String apiDesc, CallbackAdapter<T> callback) {
        super(apiDesc);
        this.callback = callback;
    }

    @Override
    protected void onStart(Disposable d) {
        if (callback != null) {
            callback.onStart(d);
        }
    }

    @Override
    protected void onError(ApiException error) {
        // An error is inspected for a server code only when its cause is a ServiceException and
        // its numeric code is 1005. The event is posted before the caller's onError runs.
        if (error.getCause() instanceof ServiceException) {
            if (error.getCode() == 1005) {
                ServiceException cause = (ServiceException) error.getCause();
                postServerErrorEvent(cause);
            }
        }
        if (callback != null) {
            callback.onError(error);
        }
    }

    @Override
    protected void onSuccess(T response) {
        if (callback != null) {
            callback.onSuccess(response);
        }
    }

    private void postServerErrorEvent(ServiceException serviceException) {
        // Compares string codes: "err.1000" posts CODE_TOKEN_INVALID, "err.1004" posts
        // CODE_TERMINAL_INVALID, and any other code posts nothing.
        if (serviceException.getCode().equals(ErrorCodes.INSTANCE.getTokenInvalidCode())) {
            EventBus.getDefault().post(new ServerErrorEvent(EventCode.CODE_TOKEN_INVALID, null, null));
        } else if (serviceException.getCode().equals(ErrorCodes.INSTANCE.getTerminalInvalidCode())) {
            EventBus.getDefault().post(new ServerErrorEvent(EventCode.CODE_TERMINAL_INVALID, null, null));
        }
    }
}
