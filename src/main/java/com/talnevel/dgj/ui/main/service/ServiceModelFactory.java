/*
 * Zero-argument Function0 that builds a ServiceHomeApi bound to the captured fragment;
 * ServicePresenter hands it to LazyKt.lazy so the API is built on first use.
 */
package com.talnevel.dgj.ui.main.service;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.talnevel.dgj.service.api.ServiceHomeApi;
import com.talnevel.dgj.ui.base.UenBaseFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ServiceModelFactory extends Lambda implements Function0 {
    final UenBaseFragment fragment;

    public final ServiceHomeApi createServiceModel() {
        // The fragment must implement LifecycleProvider, or this cast throws ClassCastException
        // when the lazy value is first read.
        return new ServiceHomeApi((LifecycleProvider) fragment);
    }

    ServiceModelFactory( UenBaseFragment f) {
        super(0);
        fragment = f;
    }

    @Override
    public ServiceHomeApi invoke() {
        return createServiceModel();
    }
}
