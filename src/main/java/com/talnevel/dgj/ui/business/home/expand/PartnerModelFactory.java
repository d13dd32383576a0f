/*
 * Supplies the lazy delegate in ExpandPresenter with a UserAuthApiImpl built on the captured
 * activity, invoked once on first use.
 */
package com.talnevel.dgj.ui.business.home.expand;

import kotlin.jvm.functions.Function0;

import com.talnevel.dgj.service.api.UserAuthApiImpl;
import com.talnevel.dgj.ui.base.UenBaseActivity;

final class PartnerModelFactory implements Function0<UserAuthApiImpl> {
    private final UenBaseActivity activity;

    PartnerModelFactory(UenBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public UserAuthApiImpl invoke() {
        return new UserAuthApiImpl(activity);
    }
}
