/*
 * Pairs the merchant rate screen's actions with the view callbacks that report them: in
 * MerchantRatePresenter, loadMerchantRates answers with showMerchantRates, loadTerminalRateRange
 * with showTerminalRateRange, modifyMerchantFee with showModifySuccess, and failures go to the
 * toast.
 */
package com.talnevel.dgj.ui.business.home.merchant.list;

import com.talnevel.dgj.core.base.BaseView;
import com.talnevel.dgj.entity.common.CommonShopIdReq;
import com.talnevel.dgj.entity.request.MerchantFeeModifyRequest;
import com.talnevel.dgj.entity.request.MerchantRateRangeRequest;
import com.talnevel.dgj.entity.response.MerchantsRateResponse;
import com.talnevel.dgj.entity.response.TerminalRateRangeResponse;

public interface MerchantRateContract {
  /**
   * These calls return no result; outcomes reach the screen only through MerchantRateView.
   */
  public interface MerchantRateActions {
     void modifyMerchantFee(MerchantFeeModifyRequest request);

     void loadTerminalRateRange(MerchantRateRangeRequest request);

     void loadMerchantRates(CommonShopIdReq request);
   }

   /**
    * showLoading, hideLoading and showToast, which the presenter calls, come from BaseView.
    */
   public interface MerchantRateView extends BaseView {
     void showMerchantRates(MerchantsRateResponse response);

     void showTerminalRateRange(TerminalRateRangeResponse response);

     void showModifySuccess();
   }
}
