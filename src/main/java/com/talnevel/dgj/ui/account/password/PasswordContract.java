/*
 * Declares a contract that pairs a password API, which sends verification codes and resets
 * passwords, with a view that receives both results.
 */
package com.talnevel.dgj.ui.account.password;

import com.talnevel.dgj.core.base.BaseView;

public interface PasswordContract {

    interface PasswordApi {
        void sendVerificationCode(String code, String mobile);

        void resetPassword(String userID, String mobile, String ctPassword, String surePassword);
    }

    interface PasswordView extends BaseView {

        void onCodeReceived();

        void onPasswordUpdated();
    }
}
