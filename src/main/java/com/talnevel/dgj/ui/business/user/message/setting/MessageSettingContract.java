/*
 * Declares the callbacks the push-settings presenter drives: a page of settings or that page's
 * failure, and whether push is enabled after an update.
 */
package com.talnevel.dgj.ui.business.user.message.setting;

import com.talnevel.dgj.core.base.BaseView;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.response.PushQueryResponse;

import java.util.ArrayList;

public interface MessageSettingContract {
   public interface MessageSettingView extends BaseView {
      void showPushSettings(CommonResponse<? extends ArrayList<PushQueryResponse>> response, int page);

      void onPushQueryFailed(int page);

      void setPushEnabled(boolean enabled);
   }
}
