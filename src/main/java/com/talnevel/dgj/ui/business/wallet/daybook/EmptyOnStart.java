package com.talnevel.dgj.ui.business.wallet.daybook;

import b.a.b.b_2;
import c.Unit;
import c.c.a.Function1;
import c.c.b.Lambda;

/**
 * 请求开始回调，不做处理
 */
final class EmptyOnStart extends Lambda implements Function1<b_2, Unit> {

    /**
     * It holds no state, so one shared instance serves every request that ignores its start event.
     */
    public static final EmptyOnStart INSTANCE = new EmptyOnStart();

    EmptyOnStart() {
        super(1);
    }

    @Override
    public Unit invoke(b_2 requestStart) {
        onStart(requestStart);
        return Unit.INSTANCE;
    }

    public final void onStart(b_2 requestStart) {
    }
}
