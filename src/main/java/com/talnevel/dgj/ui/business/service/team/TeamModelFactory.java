/*
 * Supplies the team data source lazily: invoking it builds a TeamDetailsApi bound to the activity,
 * which serves as its lifecycle provider.
 */
package com.talnevel.dgj.ui.business.service.team;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.talnevel.dgj.service.api.TeamDetailsApi;
import com.talnevel.dgj.ui.base.UenBaseActivity;

final class TeamModelFactory extends Lambda implements Function0 {
    final UenBaseActivity activity;

    TeamModelFactory(UenBaseActivity uenBaseActivity) {
        super(0);
        this.activity = uenBaseActivity;
    }

    @Override
    public Object invoke() {
        return createModel();
    }

    /**
     * Each call builds a new instance; the presenter wraps this factory in a Lazy, so this runs on
     * first use.
     */
    public final TeamDetailsApi createModel() {
        // The activity is cast to LifecycleProvider, so an activity that does not implement it
        // throws ClassCastException here.
        return new TeamDetailsApi((LifecycleProvider) this.activity);
    }
}
