/*
 * Declares both sides of the rate-change screen: actions that query an organization's rate details
 * and allowed rate interval and submit a new rate, and a view that shows each answer or confirms
 * the change.
 */
package com.talnevel.dgj.ui.business.home.merchant.list;

import com.talnevel.dgj.core.base.BaseView;
import com.talnevel.dgj.entity.common.CommonOrgIdReq;
import com.talnevel.dgj.entity.request.ModifyInstitutionsRateRequest;
import com.talnevel.dgj.entity.response.InstitutionRateIntervalResponse;
import com.talnevel.dgj.entity.response.InstitutionsRateResponse;

public interface ModifyRateContract {

    public static interface ModifyRateActions {
        public void queryRateDetails(CommonOrgIdReq request);

        public void queryRateInterval(CommonOrgIdReq request);

        public void modifyInstitutionsRate(ModifyInstitutionsRateRequest request);
    }

    public static interface ModifyRateView
    extends BaseView {
        public void showInstitutionsRate(InstitutionsRateResponse response);

        public void showRateInterval(InstitutionRateIntervalResponse response);

        /**
         * Takes no argument, so the view learns only that the change went through, not the values
         * now stored.
         */
        public void showRateUpdated();
    }

}
