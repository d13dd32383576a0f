/*
 * View callbacks for registration: one when an SMS code is sent, one when an account is registered
 * with phone and password.
 */
package com.talnevel.dgj.ui.account.register;

import com.talnevel.dgj.core.base.BaseView;

public interface RegisterContract {
    public interface RegisterView extends BaseView {
       void onSendCodeSuccess();

       void onRegisterSuccess(String phoneNumber, String pwd);
    }
}
