/*
 * Builds the institutions service on demand: invoke takes no arguments and returns a new
 * InstitutionServiceImpl tied to the activity passed in at construction.
 */
package com.talnevel.dgj.ui.main;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.talnevel.dgj.service.api.InstitutionServiceImpl;
import com.talnevel.dgj.ui.base.UenBaseActivity;

final class InstitutionsModelFactory extends Lambda implements Function0 {

    public final InstitutionServiceImpl createInstitutionsModel() {
        // Each call builds a new instance; MainPresenter wraps this factory in a Lazy, so only the
        // first one is kept there.
        return new InstitutionServiceImpl(this.activity);
    }

    @Override
    public Object invoke() {
        return createInstitutionsModel();
    }

    InstitutionsModelFactory(UenBaseActivity uenBaseActivity) {
        super(0);
        this.activity = uenBaseActivity;
    }
    final UenBaseActivity activity;
}
