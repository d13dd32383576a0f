/*
 * Declares a presenter that sends or checks a code from one request type, and a view notified on
 * each success.
 */
package com.talnevel.dgj.ui.business.home.expand;

import com.talnevel.dgj.core.base.BaseView;
import com.talnevel.dgj.entity.request.GetOrCheckCodeRequest;

public interface CodeVerifyContract {
   public interface CodeVerifyPresenter {
      void sendCode(GetOrCheckCodeRequest request);

      void verifyCode(GetOrCheckCodeRequest request);
   }

   public interface CodeVerifyView extends BaseView {
      void onCodeSent();

      void onCodeVerified();
   }
}
