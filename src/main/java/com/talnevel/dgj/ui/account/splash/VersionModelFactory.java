/*
 * Lazy initializer used by SplashPresenter: on invoke it builds a VersionApi bound to the stored
 * activity, passed as an RxLifecycle LifecycleProvider. Each invoke creates a new one; the Lazy
 * wrapper calls it once.
 */
package com.talnevel.dgj.ui.account.splash;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.talnevel.dgj.service.api.VersionApi;
import com.talnevel.dgj.ui.base.UenBaseActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class VersionModelFactory extends Lambda implements Function0 {

    public final VersionApi createService() {
        return new VersionApi((LifecycleProvider) this.activity);
    }

    @Override
    public Object invoke() {
        return this.createService();
    }

    VersionModelFactory(UenBaseActivity activity) {
        super(0);
        this.activity = activity;
    }

    private final UenBaseActivity activity;
}
