/*
 * Builds the EarningRepository behind IncomeDetailPresenter's lazy holder; Lazy calls invoke,
 * which hands off to createModel.
 */
package com.talnevel.dgj.ui.main.service.income;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.talnevel.dgj.service.api.EarningRepository;
import com.talnevel.dgj.ui.base.UenBaseActivity;

import com.trello.rxlifecycle2.LifecycleProvider;

import org.jetbrains.annotations.NotNull;

final class IncomeDetailModelProvider extends Lambda implements Function0 {

    @Override
    public Object invoke() {
        return createModel();
    }

    @NotNull
    public final EarningRepository createModel() {

        // The stored activity is cast to LifecycleProvider, so an activity that does not implement
        // it fails here with ClassCastException on first use.
        return new EarningRepository((LifecycleProvider) activity);
    }


    IncomeDetailModelProvider(UenBaseActivity uenBaseActivity) {
        super(0);
        activity = uenBaseActivity;
    }

    final UenBaseActivity activity;
}
