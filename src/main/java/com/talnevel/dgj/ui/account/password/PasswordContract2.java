package com.talnevel.dgj.ui.account.password;

import com.talnevel.dgj.core.base.BaseView;
import com.talnevel.dgj.entity.request.CommonPasswordRequest;

import org.jetbrains.annotations.NotNull;

/**
 * The contract of password views and presenters.
 */
public interface PasswordContract2 {
    /**
     * showLoading, hideLoading and showToast, which the presenter calls, come from BaseView. In
     * ModifyPwdPresenter these callbacks fire only on success.
     */
    interface PasswordView extends BaseView {
        /**
         * Login password callback.
         */
        void onLoginPasswordSet();

        /**
         * Pay password callback.
         */
        void onPayPasswordSet();

        /**
         * Reset pay password callback.
         */
        void onPayPasswordReset();

        /**
         * On sms code sent callback.
         */
        void onSmsCodeSent();
    }

    /**
     * Each method pairs with one view callback: setLoginPassword with onLoginPasswordSet,
     * setPayPassword with onPayPasswordSet, resetPayPassword with onPayPasswordReset, and
     * sendSmsCode with onSmsCodeSent. Failures go to showToast.
     */
    interface PasswordPresenter {
        /**
         * Login password set.
         *
         * @param data Request params.
         */
        void setLoginPassword(@NotNull CommonPasswordRequest data);

        /**
         * Pay password set .
         *
         * @param data Request params.
         */
        void setPayPassword(@NotNull CommonPasswordRequest data);

        /**
         * Reset pay password.
         *
         * @param data Request params.
         */
        void resetPayPassword(@NotNull CommonPasswordRequest data);

        /**
         * Sendsms code.
         *
         * @param type        Which kind code with type.
         * @param phoneNumber phone number.
         */
        void sendSmsCode(@NotNull String type, @NotNull String phoneNumber);
    }
}
