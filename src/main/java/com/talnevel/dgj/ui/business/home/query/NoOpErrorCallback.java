/*
 * Stateless function registered as the error listener for the cash-back earning-type lookup;
 * invoke casts its argument to ApiException, discards it and returns Unit.
 */
package com.talnevel.dgj.ui.business.home.query;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.talnevel.dgj.core.net.exception.ApiException;

/**
 * Ignores a failed request.
 */
final class NoOpErrorCallback extends Lambda implements Function1 {
    public static final NoOpErrorCallback INSTANCE = new NoOpErrorCallback();

    @Override
    public Object invoke(Object arg) {
        handleError((ApiException) arg);
        return Unit.INSTANCE;
    }

    public final void handleError(ApiException it) {
    }

    NoOpErrorCallback() {
        super(1);
    }
}
