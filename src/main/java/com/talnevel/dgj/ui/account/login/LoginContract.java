/*
 * Declares the login entry point a presenter offers and the view callbacks for success and for
 * errors tied to the phone or password field.
 */
package com.talnevel.dgj.ui.account.login;

import com.talnevel.dgj.core.base.BaseView;

public interface LoginContract {
   public interface Presenter {
      void login(String phone, String password);
   }

   public interface View2 extends BaseView {
      void onLoginSuccess(String phone, String password);

      void showPasswordError(String error);

      void showPhoneError(String error);
   }
}
