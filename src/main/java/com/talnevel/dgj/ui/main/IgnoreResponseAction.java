/*
 * Acts as a success listener that throws a response away: the generic invoke casts its argument to
 * CommonResponse, does nothing with it, and returns Unit; one shared INSTANCE serves every caller.
 */
package com.talnevel.dgj.ui.main;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.talnevel.dgj.entity.common.CommonResponse;

final class IgnoreResponseAction extends Lambda implements Function1 {
    public static final IgnoreResponseAction INSTANCE = new IgnoreResponseAction();

    @Override
    public Object invoke(Object o) {
        invoke((CommonResponse) o);
        return Unit.INSTANCE;
    }

    IgnoreResponseAction() {
        super(1);
    }

    public final void invoke(CommonResponse<? extends Object> it) {
    }
}
