/*
 * Declares the presenter and view pair for sub-team registration. The presenter sends codes,
 * verifies codes and registers a sub team. The view is told when a code is sent and when
 * registration succeeds, and it can be asked to request registration.
 */
package com.talnevel.dgj.ui.business.home.expand;

import com.talnevel.dgj.core.base.BaseView;
import com.talnevel.dgj.entity.request.GetOrCheckCodeRequest;
import com.talnevel.dgj.entity.request.RegisterSubTeamRequest;
import com.talnevel.dgj.entity.response.OpenOrgOrDirectlyResponse;

public interface RegisterSubTeamContract {
   public interface SubTeamPresenter {
      void sendCode(GetOrCheckCodeRequest request);

      void verifyCode(GetOrCheckCodeRequest request);

      void registerSubTeam(RegisterSubTeamRequest request);
   }

   public interface SubTeamView extends BaseView {
      void onCodeSent();

      void onRegisterSuccess(OpenOrgOrDirectlyResponse response);

      void requestRegistration();
   }
}
