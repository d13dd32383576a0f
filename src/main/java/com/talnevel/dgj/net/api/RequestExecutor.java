/*
 * Process-wide holder of the single HttpConfig whose host ApiClient reads to build its base URL.
 * execute only starts an ApiSubscriber that is already prepared.
 */
package com.talnevel.dgj.net.api;

import com.talnevel.dgj.core.http.rx.ApiSubscriber;
import com.talnevel.dgj.http.config.HttpConfig;

/**
 * Starts the calls and holds the API domain setting.
 */
public final class RequestExecutor {
    public static final RequestExecutor INSTANCE = new RequestExecutor();
    private final HttpConfig httpConfig = new HttpConfig();

    private RequestExecutor() {
    }

    public void execute(ApiSubscriber<?> subscriber) {
        subscriber.subscribe();
    }

    public HttpConfig getHttpConfig() {
        return httpConfig;
    }
}
