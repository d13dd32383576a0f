/*
 * Pairs the terminal rate presenter with its view. The presenter asks for a merchant's allowed
 * rate range and submits terminal rate changes, and the view shows that range and reacts once a
 * change succeeds. TerminalRatePresenter implements the presenter side.
 */
package com.talnevel.dgj.ui.business.money.terminal.rate;

import com.talnevel.dgj.core.base.BaseView;
import com.talnevel.dgj.entity.request.MerchantRateRangeRequest;
import com.talnevel.dgj.entity.request.ModifyTerminalRateRequest;
import com.talnevel.dgj.entity.response.TerminalRateRangeResponse;

public interface RateContract {

    public interface RatePresenter {
        public void getMerchantRateRange(MerchantRateRangeRequest req);

        public void modifyTerminalRate(ModifyTerminalRateRequest req);
    }

    public interface RateView extends BaseView {
        void showRateRange(TerminalRateRangeResponse range);

        void onModifySuccess();
    }
}
