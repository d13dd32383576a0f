/*
 * Drives the forgot-password screen by forwarding verification-code and password-reset requests to
 * an account model, which is created lazily from ForgetPwdActivity, and turning each request's
 * start, success and failure into view calls. Both request methods follow the same pattern: they
 * install three listeners on the CallbackAdapter that the model passes into a configuration block.
 * Start shows the loading indicator. Success logs, hides the indicator and reports the result.
 * Failure logs the exception, hides the indicator and toasts its text. Every listener fetches the
 * view through getView and skips the call when it is null.
 */
package com.talnevel.dgj.ui.account.password;

import com.talnevel.dgj.core.base.BasePresenter;
import com.talnevel.dgj.core.callback.CallbackAdapter;
import com.talnevel.dgj.core.net.exception.ApiException;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.request.ValidatorReqAndResp;
import com.talnevel.dgj.service.api.UserService;

import org.jetbrains.annotations.NotNull;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Forget password presenter.
 */
public final class ForgetPwdPresenter extends BasePresenter<PasswordContract.PasswordView, ForgetPwdActivity>
        implements PasswordContract.PasswordApi {

    /**
     * Log tag used by LogUtils in both the success and error listeners; the anonymous listener
     * classes read it through getTag.
     */
    private final String tag = "ForgetPwdPresenter";

    /**
     * Constructor.
     *
     * @param view     Current view context.
     * @param activity Current activity context.
     */
    public ForgetPwdPresenter(@NotNull PasswordContract.PasswordView view, @NotNull ForgetPwdActivity activity) {
        super(view, activity);
        // Wraps ForgetPwdModelFactory in a Kotlin Lazy, so no AccountModel exists until
        // getAccountModel is first called; later calls reuse that single instance.
        accountModel = LazyKt.lazy(new ForgetPwdModelFactory(activity));
    }

    //Account model, created on first use.
    private final Lazy<UserService> accountModel;

    public final String getTag() {
        return tag;
    }

    /**
     * Send validate code async.
     *
     * @param type        Type value.
     * @param phoneNumber Phone number.
     */
    @Override
    public void sendVerificationCode(@NotNull final String type, @NotNull final String phoneNumber) {
        // Passes type and phoneNumber through to validateCode. The anonymous Function1 is a
        // configuration block: it receives the request's CallbackAdapter, only registers the
        // listeners on it, and returns Unit.
        getAccountModel().validateCode(type, phoneNumber, new Function1<CallbackAdapter<CommonResponse<ValidatorReqAndResp>>, Unit>() {
            @Override
            public Unit invoke(CallbackAdapter<CommonResponse<ValidatorReqAndResp>> receiver) {
                //The request start listener.
                receiver.setStartListener(new Function1<io.reactivex.disposables.Disposable, Unit>() {
                    @Override
                    public Unit invoke(io.reactivex.disposables.Disposable disposable) {
                        // The Disposable for the request is not kept; this listener only turns on
                        // the loading indicator, and does nothing if getView returns null.
                        PasswordContract.PasswordView sView = getView();
                        if (sView != null) {
                            sView.showLoading();
                        }
                        return Unit.INSTANCE;
                    }
                });
                //The server response listener.
                receiver.setSuccessListener(new Function1<CommonResponse<ValidatorReqAndResp>, Unit>() {
                    @Override
                    public Unit invoke(CommonResponse<ValidatorReqAndResp> it) {
                        // The response body it is not read; success is reported with a fixed log
                        // line and the onCodeReceived callback only.
                        com.base.log.LogUtils.log(getTag(), "[sendMsgValidator] send code success!");
                        PasswordContract.PasswordView view = getView();
                        if (view != null) {
                            view.hideLoading();
                        }
                        // getView is called again instead of reusing the earlier reference, and
                        // checked for null before onCodeReceived. hideLoading runs first, so the
                        // indicator is already cleared when the view reacts to the code.
                        view = getView();
                        if (view != null) {
                            view.onCodeReceived();
                        }
                        return Unit.INSTANCE;
                    }
                });
                //The request error listener.
                receiver.setErrorListener(new Function1<ApiException, Unit>() {
                    @Override
                    public Unit invoke(ApiException e) {
                        // When e is null, string concatenation appends the text null to the
                        // message, so logging never dereferences a missing exception.
                        com.base.log.LogUtils.error(getTag(), new Object[]{"[sendMsgValidator] send code error: " + (e != null ? e.toString() : null)});
                        PasswordContract.PasswordView view = getView();
                        if (view != null) {
                            view.hideLoading();
                        }
                        view = getView();
                        if (view != null) {
                            // The toast text is the exception's toString output, or null when no
                            // exception object was passed; hideLoading has already run at this
                            // point.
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
     * Reset password async.
     *
     * @param smsCode         Received validate code.
     * @param password        Password.
     * @param confirmPassword Confirmed password.
     * @param phoneNumber     Phone number.
     */
    @Override
    public void resetPassword(@NotNull String smsCode, @NotNull String password, @NotNull String confirmPassword, @NotNull String phoneNumber) {
        // Forwards the four strings to updateInfo in the same order as this method's parameters.
        // confirmPassword is passed as is; nothing here compares it with password.
        getAccountModel().updateInfo(smsCode, password, confirmPassword, phoneNumber, new Function1<CallbackAdapter<CommonResponse<Object>>, Unit>() {
            @Override
            public Unit invoke(CallbackAdapter<CommonResponse<Object>> receiver) {
                //The request start listener.
                receiver.setStartListener(new Function1<io.reactivex.disposables.Disposable, Unit>() {
                    @Override
                    public Unit invoke(io.reactivex.disposables.Disposable disposable) {
                        PasswordContract.PasswordView sView = getView();
                        if (sView != null) {
                            sView.showLoading();
                        }
                        return Unit.INSTANCE;
                    }
                });
                //The server response listener.
                receiver.setSuccessListener(new Function1<CommonResponse<? extends Object>, Unit>() {
                    @Override
                    public Unit invoke(CommonResponse<? extends Object> it) {
                        // The CommonResponse<Object> body is not inspected; reaching this listener
                        // is taken as success, and the fixed message is logged under the presenter
                        // tag.
                        com.base.log.LogUtils.log(getTag(), "[register] register success!");
                        PasswordContract.PasswordView view = getView();
                        if (view != null) {
                            view.hideLoading();
                        }
                        view = getView();
                        if (view != null) {
                            // Completion reaches the view only after hideLoading, and only if
                            // getView still returns a view.
                            view.onPasswordUpdated();
                        }
                        return Unit.INSTANCE;
                    }
                });
                //The request error listener.
                receiver.setErrorListener(new Function1<ApiException, Unit>() {
                    @Override
                    public Unit invoke(ApiException e) {
                        // Same null-tolerant logging as the code request: a null e yields the word
                        // null in the message instead of an exception.
                        com.base.log.LogUtils.error(getTag(), new Object[]{"[register] register error: " + (e != null ? e.toString() : null)});
                        PasswordContract.PasswordView view = getView();
                        if (view != null) {
                            view.hideLoading();
                        }
                        view = getView();
                        if (view != null) {
                            // As in sendVerificationCode, a failure ends with the indicator hidden
                            // and the exception text, or null, shown as a toast.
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
     * Get the instance of the account model.
     *
     * @return The account model instance.
     */
    private UserService getAccountModel() {
        // The first call runs ForgetPwdModelFactory to build the AccountModel; each later call
        // returns that same instance.
        return (UserService) accountModel.getValue();
    }
}
