/*
 * Declares the two sides of the merchant earnings screen: the view receives a summary, a paged
 * list with its page number, and failed-page notices, and the presenter offers a paged list query
 * and an unpaged total query over the same five filters.
 */
package com.talnevel.dgj.ui.business.service.income;

import com.talnevel.dgj.core.base.BaseView;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.response.MerchantsEarningsInfo;
import com.talnevel.dgj.entity.response.MerchantsEarningsResponse;

import java.util.List;

public interface MerchantsEarningsContract {
   public interface View2 extends BaseView {
      void showMerchantsEarnings(CommonResponse<MerchantsEarningsResponse> response);

      void showMerchantsEarningsList(CommonResponse<? extends List<MerchantsEarningsInfo>> response, int page);

      void showRequestFailed(int page);
   }

   public interface Presenter {
      void queryMerchantsEarnings(String orgId, String relationType, String timeType, String begin, String end, int page, int pageSize, boolean showLoading);

      void queryMerchantsEarningsTotal(String orgId, String relationType, String timeType, String begin, String end);
   }
}
