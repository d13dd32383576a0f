/*
 * Pairs actions that look up a merchant's rate by shop id and an institution's rate by
 * organization id with a view that shows each response; RatePresenter implements the actions.
 */
package com.talnevel.dgj.ui.business.home.merchant.list;

import com.talnevel.dgj.core.base.BaseView;
import com.talnevel.dgj.entity.common.CommonOrgIdReq;
import com.talnevel.dgj.entity.common.CommonShopIdReq;
import com.talnevel.dgj.entity.response.InstitutionsRateResponse;
import com.talnevel.dgj.entity.response.MerchantsRateResponse;

public interface RateContract {

    public static interface RateActions {
        public void queryMerchantsRate(CommonShopIdReq request);

        public void queryInstitutionsRate(CommonOrgIdReq request);
    }

    public static interface RateView
    extends BaseView {
        public void showMerchantsRate(MerchantsRateResponse response);

        public void showInstitutionsRate(InstitutionsRateResponse response);
    }

}
