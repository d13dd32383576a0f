/*
 * Zero-argument function that builds a UserAuthApiImpl for the captured activity, for use with
 * LazyKt.lazy. The activity is passed as the API's LifecycleProvider. Each invoke makes a new
 * instance, but the Lazy wrapper calls it once.
 */
package com.talnevel.dgj.ui.business.home.team;

import com.trello.rxlifecycle2.LifecycleProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.talnevel.dgj.service.api.UserAuthApiImpl;
import com.talnevel.dgj.ui.base.UenBaseActivity;

final class TeamPresenter$PartnerModelProvider extends Lambda implements Function0 {
    final UenBaseActivity activity;

    @Override
    public Object invoke() {
        return createPartnerModel();
    }
    public final UserAuthApiImpl createPartnerModel() {
        return new UserAuthApiImpl((LifecycleProvider) this.activity);
    }
    TeamPresenter$PartnerModelProvider(UenBaseActivity uenBaseActivity){
        super(0);
        this.activity = uenBaseActivity;
    }
}
