/*
 * Pairs a screen and its presenter for activity settings. The presenter fetches either a paged
 * configuration list or a default activity record, and answers by calling the matching view
 * method; showLoadFailed carries the number of the page that failed.
 */
package com.talnevel.dgj.ui.business.home.activity;

import com.talnevel.dgj.core.base.BaseView;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.request.DefaultActivityRequest;
import com.talnevel.dgj.entity.response.ConfigurationListResponse;
import com.talnevel.dgj.entity.response.DefaultActivityResponse;

import java.util.ArrayList;

public interface ActivityContract {
   public interface ActivityView extends BaseView {
      void showConfigurations(CommonResponse<? extends ArrayList<ConfigurationListResponse>> result, int page);

      void showDefaultActivity(DefaultActivityResponse result);

      void showLoadFailed(int page);
   }

   public interface ActivityPresenter {
      void loadConfigurations(DefaultActivityRequest data, int page, int pageSize);

      void loadDefaultActivity(DefaultActivityRequest data);
   }
}
