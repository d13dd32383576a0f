/*
 * Pairs a standard-range screen with its presenter. The presenter loads a standard range and
 * submits configuration updates; the view shows the loaded range or is told that the update
 * succeeded.
 */
package com.talnevel.dgj.ui.business.home.activity;

import com.talnevel.dgj.core.base.BaseView;
import com.talnevel.dgj.entity.request.StandardRangeRequest;
import com.talnevel.dgj.entity.request.UpdateConfigurationRequest;
import com.talnevel.dgj.entity.response.StandardRangeResponse;

public interface StandardRangeContract {
   public interface StandardRangePresenter {
      void loadStandardRange(StandardRangeRequest data);

      void updateConfiguration(UpdateConfigurationRequest request);
   }

   public interface StandardRangeView extends BaseView {
      void showStandardRange(StandardRangeResponse result);

      void showUpdateSuccess();
   }
}
