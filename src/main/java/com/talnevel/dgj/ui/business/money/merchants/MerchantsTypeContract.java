/*
 * Declares the view callbacks through which a screen receives a merchant type definition and
 * statistics for merchant types; no presenter interface is declared here.
 */
package com.talnevel.dgj.ui.business.money.merchants;

import com.talnevel.dgj.core.base.BaseView;
import com.talnevel.dgj.entity.response.MerchantsTypeResponse;
import com.talnevel.dgj.entity.response.MerchantsTypeStatResponse;

public interface MerchantsTypeContract {

    public interface MerchantsTypeView extends BaseView {
        void onTypeLoaded(MerchantsTypeResponse merchantsTypeResponse);

        void onStatLoaded(MerchantsTypeStatResponse merchantsTypeStatResponse);
    }
}
