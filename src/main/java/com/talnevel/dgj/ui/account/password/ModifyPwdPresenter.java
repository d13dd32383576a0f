/*
 * Backs the password screens that set the login password, set or reset the pay password, and send
 * SMS codes. The three password operations go to a PasswordService built by PasswordModelFactory,
 * and the SMS code goes to a UserService built by ModifyPwdModelFactory. Both models are lazy and
 * independent. Each method installs start, success and error listeners on the CallbackAdapter
 * given to its configuration block. Start shows loading, success hides it then calls the matching
 * view callback, and error hides it then toasts the exception text. Unlike ForgetPwdPresenter,
 * nothing is logged.
 */
package com.talnevel.dgj.ui.account.password;

import com.talnevel.dgj.core.base.BasePresenter;
import com.talnevel.dgj.core.callback.CallbackAdapter;
import com.talnevel.dgj.core.net.exception.ApiException;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.request.CommonPasswordRequest;
import com.talnevel.dgj.entity.request.ValidatorReqAndResp;
import com.talnevel.dgj.service.api.UserService;
import com.talnevel.dgj.service.api.PasswordService;
import com.talnevel.dgj.ui.base.UenBaseActivity;

import org.jetbrains.annotations.NotNull;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Password presenter.
 */
public final class ModifyPwdPresenter extends BasePresenter<PasswordContract2.PasswordView, UenBaseActivity>
        implements PasswordContract2.PasswordPresenter {

    /**
     * Constructor.
     *
     * @param view     Current view context.
     * @param activity Current activity context.
     */
    public ModifyPwdPresenter(@NotNull PasswordContract2.PasswordView view, @NotNull UenBaseActivity activity) {
        super(view, activity);
        // Each model gets its own Lazy, so a screen that only sends SMS codes never builds the
        // password model, and a screen that only changes passwords never builds the account model.
        accountModel = LazyKt.lazy(new ModifyPwdModelFactory(activity));
        passwordModel = LazyKt.lazy(new PasswordModelFactory(activity));
    }

    //Models, created on first use.
    private final Lazy<UserService> accountModel;
    /**
     * Holds the WithdrawPwdApiImpl from PasswordModelFactory, used through the PasswordService
     * type; it is read only through getPasswordModel.
     */
    private final Lazy<PasswordService> passwordModel;

    /**
     * Login password set.
     *
     * @param data Request params.
     */
    @Override
    public void setLoginPassword(@NotNull CommonPasswordRequest data) {
        // Sends the request object unchanged to modifyLoginPassword; the block only registers the
        // three listeners and returns Unit.
        getPasswordModel().modifyLoginPassword(data, new Function1<CallbackAdapter<CommonResponse<Object>>, Unit>() {
            @Override
            public Unit invoke(CallbackAdapter<CommonResponse<Object>> receiver) {
                receiver.setStartListener(new Function1<io.reactivex.disposables.Disposable, Unit>() {
                    @Override
                    public Unit invoke(io.reactivex.disposables.Disposable disposable) {
                        // The listener ignores the Disposable and only shows loading; the
                        // qualified ModifyPwdPresenter.this.getView reaches the presenter from
                        // inside the anonymous class.
                        PasswordContract2.PasswordView view = ModifyPwdPresenter.this.getView();
                        if (view != null) {
                            view.showLoading();
                        }
                        return Unit.INSTANCE;
                    }
                });
                receiver.setSuccessListener(new Function1<CommonResponse<? extends Object>, Unit>() {
                    @Override
                    public Unit invoke(CommonResponse<? extends Object> it) {
                        PasswordContract2.PasswordView view = ModifyPwdPresenter.this.getView();
                        if (view != null) {
                            view.hideLoading();
                        }
                        // getView is called again and null-checked before the callback, so
                        // onLoginPasswordSet is skipped if the view has gone away. hideLoading
                        // always runs before it.
                        view = ModifyPwdPresenter.this.getView();
                        if (view != null) {
                            view.onLoginPasswordSet();
                        }
                        return Unit.INSTANCE;
                    }
                });
                receiver.setErrorListener(new Function1<ApiException, Unit>() {
                    @Override
                    public Unit invoke(ApiException e) {
                        // Failure order: hideLoading, then a toast of e.toString(). A null e leads
                        // to a null toast text rather than an exception here.
                        PasswordContract2.PasswordView view = ModifyPwdPresenter.this.getView();
                        if (view != null) {
                            view.hideLoading();
                        }
                        view = ModifyPwdPresenter.this.getView();
                        if (view != null) {
                            view.showToast(e != null ? e.toString() : null);
                        }
                        return Unit.INSTANCE;
                    }
                });
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Pay password set .
     *
     * @param data Request params.
     */
    @Override
    public void setPayPassword(@NotNull CommonPasswordRequest data) {
        // Uses the same CommonPasswordRequest type as setLoginPassword; only the model method,
        // modifyPayPassword, and the success callback, onPayPasswordSet, differ.
        getPasswordModel().modifyPayPassword(data, new Function1<CallbackAdapter<CommonResponse<Object>>, Unit>() {
            @Override
            public Unit invoke(CallbackAdapter<CommonResponse<Object>> receiver) {
                receiver.setStartListener(new Function1<io.reactivex.disposables.Disposable, Unit>() {
                    @Override
                    public Unit invoke(io.reactivex.disposables.Disposable disposable) {
                        PasswordContract2.PasswordView view = ModifyPwdPresenter.this.getView();
                        if (view != null) {
                            view.showLoading();
                        }
                        return Unit.INSTANCE;
                    }
                });
                // For example, a successful pay-password change runs showLoading when the request
                // starts, then hideLoading followed by onPayPasswordSet; a failed one instead ends
                // with hideLoading and the toast.
                receiver.setSuccessListener(new Function1<CommonResponse<? extends Object>, Unit>() {
                    @Override
                    public Unit invoke(CommonResponse<? extends Object> it) {
                        PasswordContract2.PasswordView view = ModifyPwdPresenter.this.getView();
                        if (view != null) {
                            view.hideLoading();
                        }
                        view = ModifyPwdPresenter.this.getView();
                        if (view != null) {
                            // This is the only path to onPayPasswordSet. The response body it is
                            // not read.
                            view.onPayPasswordSet();
                        }
                        return Unit.INSTANCE;
                    }
                });
                receiver.setErrorListener(new Function1<ApiException, Unit>() {
                    @Override
                    public Unit invoke(ApiException e) {
                        PasswordContract2.PasswordView view = ModifyPwdPresenter.this.getView();
                        if (view != null) {
                            view.hideLoading();
                        }
                        view = ModifyPwdPresenter.this.getView();
                        if (view != null) {
                            view.showToast(e != null ? e.toString() : null);
                        }
                        return Unit.INSTANCE;
                    }
                });
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Reset pay password.
     *
     * @param data Request params.
     */
    @Override
    public void resetPayPassword(@NotNull CommonPasswordRequest data) {
        // The reset goes to the password model's resetPassword method, although the view learns of
        // it through onPayPasswordReset.
        getPasswordModel().resetPassword(data, new Function1<CallbackAdapter<CommonResponse<Object>>, Unit>() {
            @Override
            public Unit invoke(CallbackAdapter<CommonResponse<Object>> receiver) {
                receiver.setStartListener(new Function1<io.reactivex.disposables.Disposable, Unit>() {
                    @Override
                    public Unit invoke(io.reactivex.disposables.Disposable disposable) {
                        PasswordContract2.PasswordView view = ModifyPwdPresenter.this.getView();
                        if (view != null) {
                            view.showLoading();
                        }
                        return Unit.INSTANCE;
                    }
                });
                receiver.setSuccessListener(new Function1<CommonResponse<? extends Object>, Unit>() {
                    @Override
                    public Unit invoke(CommonResponse<? extends Object> it) {
                        PasswordContract2.PasswordView view = ModifyPwdPresenter.this.getView();
                        if (view != null) {
                            view.hideLoading();
                        }
                        view = ModifyPwdPresenter.this.getView();
                        if (view != null) {
                            // Reached only after hideLoading and only when getView is not null.
                            // This is the only path to onPayPasswordReset.
                            view.onPayPasswordReset();
                        }
                        return Unit.INSTANCE;
                    }
                });
                receiver.setErrorListener(new Function1<ApiException, Unit>() {
                    @Override
                    public Unit invoke(ApiException e) {
                        // Error handling matches the other operations: the indicator is cleared
                        // first, then the exception text, or null, is toasted.
                        PasswordContract2.PasswordView view = ModifyPwdPresenter.this.getView();
                        if (view != null) {
                            view.hideLoading();
                        }
                        view = ModifyPwdPresenter.this.getView();
                        if (view != null) {
                            view.showToast(e != null ? e.toString() : null);
                        }
                        return Unit.INSTANCE;
                    }
                });
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Sendsms code.
     *
     * @param type        Which kind code with type.
     * @param phoneNumber phone number.
     */
    @Override
    public void sendSmsCode(@NotNull String type, @NotNull String phoneNumber) {
        // Only this method uses the account model, so it alone triggers the accountModel Lazy.
        // type and phoneNumber are forwarded to validateCode unchanged.
        getAccountModel().validateCode(type, phoneNumber, new Function1<CallbackAdapter<CommonResponse<ValidatorReqAndResp>>, Unit>() {
            @Override
            public Unit invoke(CallbackAdapter<CommonResponse<ValidatorReqAndResp>> receiver) {
                receiver.setStartListener(new Function1<io.reactivex.disposables.Disposable, Unit>() {
                    @Override
                    public Unit invoke(io.reactivex.disposables.Disposable disposable) {
                        PasswordContract2.PasswordView view = ModifyPwdPresenter.this.getView();
                        if (view != null) {
                            view.showLoading();
                        }
                        return Unit.INSTANCE;
                    }
                });
                receiver.setSuccessListener(new Function1<CommonResponse<ValidatorReqAndResp>, Unit>() {
                    @Override
                    public Unit invoke(CommonResponse<ValidatorReqAndResp> it) {
                        // The ValidatorReqAndResp payload in it is not read; the view is only told
                        // through onSmsCodeSent, after the indicator is hidden.
                        PasswordContract2.PasswordView view = ModifyPwdPresenter.this.getView();
                        if (view != null) {
                            view.hideLoading();
                        }
                        view = ModifyPwdPresenter.this.getView();
                        if (view != null) {
                            view.onSmsCodeSent();
                        }
                        return Unit.INSTANCE;
                    }
                });
                receiver.setErrorListener(new Function1<ApiException, Unit>() {
                    @Override
                    public Unit invoke(ApiException e) {
                        // A failed code request leaves the view with no loading indicator and a
                        // toast of the exception text.
                        PasswordContract2.PasswordView view = ModifyPwdPresenter.this.getView();
                        if (view != null) {
                            view.hideLoading();
                        }
                        view = ModifyPwdPresenter.this.getView();
                        if (view != null) {
                            view.showToast(e != null ? e.toString() : null);
                        }
                        return Unit.INSTANCE;
                    }
                });
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * The first call builds the AccountModel through ModifyPwdModelFactory; later calls return the
     * same instance.
     */
    private UserService getAccountModel() {
        return (UserService) accountModel.getValue();
    }

    /**
     * The first call builds a WithdrawPwdApiImpl through PasswordModelFactory; setLoginPassword,
     * setPayPassword and resetPayPassword then share that one instance.
     */
    private PasswordService getPasswordModel() {
        return (PasswordService) passwordModel.getValue();
    }

}
