/*
 * Drives the registration screen by sending verification-code and registration requests through a
 * lazily built account model and reporting progress back to the view. Each public call hands the
 * model a one-argument Kotlin function that receives a CallbackAdapter and installs start, success
 * and error listeners on it. Start shows loading, and success and error hide it again before the
 * outcome is reported. Every listener fetches the view afresh and skips the call when it is null,
 * so a response that arrives after the view has gone changes nothing.
 */
package com.talnevel.dgj.ui.account.register;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import io.reactivex.disposables.Disposable;

import com.talnevel.dgj.core.base.BasePresenter;
import com.talnevel.dgj.core.callback.CallbackAdapter;
import com.talnevel.dgj.core.net.exception.ApiException;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.request.RegisterRequest;
import com.talnevel.dgj.entity.request.ValidatorReqAndResp;
import com.talnevel.dgj.service.api.AccountModel;
import com.talnevel.dgj.service.api.UserService;
import com.talnevel.dgj.ui.base.UenBaseActivity;

public final class RegisterPresenter extends BasePresenter<RegisterContract.RegisterView, UenBaseActivity> {

    /**
     * Holds a Kotlin Lazy, so the model is built on the first getAccountModel call rather than
     * when the presenter is constructed.
     */
    private final Lazy accountModel;

    /**
     * 实例化
     */
    public RegisterPresenter(RegisterContract.RegisterView view, final UenBaseActivity activity) {
        super(view, activity);
        // The constructor's activity is captured in the initializer, and LazyKt.lazy runs this
        // block at most once, on first access.
        this.accountModel = LazyKt.lazy((Function0) new Function0() {
            public Object invoke() {
                return new AccountModel(activity);
            }
        });
    }

    /**
     * 获取验证码
     */
    public void requestValidateCode(String type, String phoneNumber) {
        // Results arrive through the listeners that ValidateCodeCallback installs, not through a
        // return value.
        getAccountModel().validateCode(type, phoneNumber, (Function1) new ValidateCodeCallback());
    }

    /**
     * 注册返回处理
     */
    public void register(final RegisterRequest request) {
        // The request is passed to the callback as well, because the success path needs its phone
        // number and password.
        getAccountModel().register(request, (Function1) new RegisterCallback(request));
    }

    /**
     * 验证码返回处理
     */
    private final class ValidateCodeCallback extends Lambda implements Function1 {
        public Object invoke(Object o1) {
            onConfigure((CallbackAdapter) o1);
            return Unit.INSTANCE;
        }

        /**
         * Runs when the model invokes this function with its adapter; the three setters bind this
         * presenter's reactions for this one request.
         */
        public final void onConfigure(CallbackAdapter<CommonResponse<ValidatorReqAndResp>> $receiver) {
            $receiver.setStartListener((Function1) new OnStartListener());
            $receiver.setSuccessListener((Function1) new OnSuccessListener());
            $receiver.setErrorListener((Function1) new OnErrorListener());
        }


        private final class OnStartListener extends Lambda implements Function1 {
            public Object invoke(Object o1) {
                onStart((Disposable) o1);
                return Unit.INSTANCE;
            }

            /**
             * The Disposable is not kept, so the request cannot be cancelled from here.
             */
            public final void onStart(Disposable disposable) {
                RegisterContract.RegisterView view = RegisterPresenter.this.getView();
                if (view != null) {
                    view.showLoading();
                }
            }

            OnStartListener() {
                super(1);
            }
        }

        private final class OnSuccessListener extends Lambda implements Function1 {
            public Object invoke(Object o1) {
                onSuccess((CommonResponse) o1);
                return Unit.INSTANCE;
            }

            /**
             * The response body is not read; reaching this listener is enough to report that the
             * code was sent.
             */
            public final void onSuccess(CommonResponse<ValidatorReqAndResp> it) {
                RegisterContract.RegisterView view = RegisterPresenter.this.getView();
                if (view != null) {
                    view.hideLoading();
                }

                RegisterContract.RegisterView view2 = RegisterPresenter.this.getView();
                if (view2 != null) {
                    view2.onSendCodeSuccess();
                }
            }

            OnSuccessListener() {
                super(1);
            }
        }

        private final class OnErrorListener extends Lambda implements Function1 {
            public Object invoke(Object o1) {
                onError((ApiException) o1);
                return Unit.INSTANCE;
            }

            /**
             * Loading is hidden first so the indicator does not stay on when a toast reports the
             * failure.
             */
            public final void onError(ApiException exception) {
                RegisterContract.RegisterView view = RegisterPresenter.this.getView();
                if (view != null) {
                    view.hideLoading();
                }

                RegisterContract.RegisterView view2 = RegisterPresenter.this.getView();
                if (view2 != null) {
                    // The toast text is the exception's toString, or null when the exception
                    // itself is null.
                    view2.showToast(exception != null ? exception.toString() : null);
                }
            }

            OnErrorListener() {
                super(1);
            }
        }

        /**
         * The argument 1 is the Lambda arity and matches the single-argument invoke.
         */
        ValidateCodeCallback() {
            super(1);
        }
    }

    /**
     * 注册返回处理
     */
    private final class RegisterCallback extends Lambda implements Function1 {
        /**
         * Kept from the register call so the success path can return the same credentials the user
         * submitted.
         */
        private final RegisterRequest request;

        public Object invoke(Object o1) {
            onConfigure((CallbackAdapter) o1);
            return Unit.INSTANCE;
        }

        public final void onConfigure(CallbackAdapter<CommonResponse<Object>> $receiver) {
            $receiver.setStartListener((Function1) new OnStartListener());
            $receiver.setSuccessListener((Function1) new OnSuccessListener());
            $receiver.setErrorListener((Function1) new OnErrorListener());
        }


        private final class OnStartListener extends Lambda implements Function1 {
            public Object invoke(Object o1) {
                onStart((Disposable) o1);
                return Unit.INSTANCE;
            }

            public final void onStart(Disposable disposable) {
                RegisterContract.RegisterView view = RegisterPresenter.this.getView();
                if (view != null) {
                    view.showLoading();
                }

            }

            OnStartListener() {
                super(1);
            }
        }

        private final class OnSuccessListener extends Lambda implements Function1 {
            public Object invoke(Object o1) {
                onSuccess((CommonResponse) o1);
                return Unit.INSTANCE;
            }

            /**
             * Unlike the code-request path, the view learns of success before loading is hidden,
             * and the response body is ignored.
             */
            public final void onSuccess(CommonResponse<? extends Object> it) {
                RegisterContract.RegisterView view2 = RegisterPresenter.this.getView();
                if (view2 != null) {
                    // For example, a request with phone 13800000000 and password abc123 yields
                    // onRegisterSuccess("13800000000", "abc123").
                    view2.onRegisterSuccess(request.getPhoneNumber(), request.getUserPwd());
                }

                RegisterContract.RegisterView view = RegisterPresenter.this.getView();
                if (view != null) {
                    view.hideLoading();
                }

            }

            OnSuccessListener() {
                super(1);
            }
        }

        private final class OnErrorListener extends Lambda implements Function1 {
            public Object invoke(Object o1) {
                onError((ApiException) o1);
                return Unit.INSTANCE;
            }

            /**
             * Same handling as the verification-code error: hide loading, then toast the exception
             * text.
             */
            public final void onError(ApiException exception) {
                RegisterContract.RegisterView view = RegisterPresenter.this.getView();
                if (view != null) {
                    view.hideLoading();
                }

                RegisterContract.RegisterView view2 = RegisterPresenter.this.getView();
                if (view2 != null) {
                    view2.showToast(exception != null ? exception.toString() : null);
                }
            }

            OnErrorListener() {
                super(1);
            }
        }

        RegisterCallback(RegisterRequest request) {
            super(1);
            this.request = request;
        }
    }

    /**
     * Reading the Lazy's value builds the AccountModel on first use and returns the cached
     * instance afterwards; the result is cast to UserService.
     */
    private final UserService getAccountModel() {
        Lazy lazyModel = this.accountModel;
        KProperty property = kProperties[0];
        return (UserService) lazyModel.getValue();
    }

    /**
     * Property metadata for accountModel; getAccountModel reads its first entry but does not use
     * it.
     */
    static final KProperty[] kProperties = new KProperty[]{(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(RegisterPresenter.class), "accountModel", "getAccountModel()Lcom/talnevel/dgj/service/model/IAccountModel;"))};
}
