/*
 * Zero-argument function that builds an EarningRepository bound to the given activity as its
 * LifecycleProvider; QueryPresenter wraps it in a lazy holder, so the repository is made on first
 * use.
 */
package com.talnevel.dgj.ui.business.home.query;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.talnevel.dgj.service.api.EarningRepository;
import com.talnevel.dgj.ui.base.UenBaseActivity;

final class IncomeModelFactory extends Lambda implements Function0 {
    final UenBaseActivity activity;

    @Override
    public Object invoke() {
        return this.createIncomeModel();
    }

    public final EarningRepository createIncomeModel() {
        return new EarningRepository((LifecycleProvider) this.activity);
    }

    IncomeModelFactory(UenBaseActivity activity) {
        super(0);
        this.activity = activity;
    }
}
