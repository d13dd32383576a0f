/*
 * Defines the institution-query screen: a presenter whose start triggers loading, and a view that
 * receives the resulting institution list.
 */
package com.talnevel.dgj.ui.institutions;

import com.talnevel.dgj.core.base.BaseView;
import com.talnevel.dgj.entity.response.Institutions;

import java.util.List;

public interface QueryInstitutionsContract {
    public interface QueryInstitutionsPresenterContract {
        void start();
    }

    public interface QueryInstitutionsView extends BaseView {
        void showInstitutions(List<Institutions> institutions);
    }
}
