/*
 * Runs the withdraw screen's three wallet requests (a withdrawal by organisation id, a
 * pre-withdraw query and a withdrawal password check) and turns each outcome into calls on the
 * attached view. Each public method builds a Function1 that receives a CallbackAdapter and
 * registers start, success and error listeners on it. It then passes that function with the
 * request to the matching method of the model returned by getWModel. Every listener reads
 * getView() again and skips the call when it returns null, so an outcome that arrives with no view
 * attached is dropped. The model is created on first use from the activity given to the
 * constructor.
 */
package com.talnevel.dgj.ui.business.service.balance.withdraw;

import com.talnevel.dgj.core.base.BasePresenter;
import com.talnevel.dgj.core.callback.CallbackAdapter;
import com.talnevel.dgj.core.net.exception.ApiException;
import com.talnevel.dgj.core.http.exception.ServiceException;
import com.talnevel.dgj.entity.common.CommonOrgIdReq;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.request.WithdrawCashPreRequest;
import com.talnevel.dgj.entity.request.WithdrawalPwdRequest;
import com.talnevel.dgj.entity.response.WithdrawCashPreResponse;
import com.talnevel.dgj.entity.response.WithdrawalResponse;
import com.talnevel.dgj.service.api.WalletService;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class WithdrawPresenter extends BasePresenter<WithdrawContract.WithdrawView, WithdrawActivity> {
    /**
     * Kotlin metadata for the delegated wModel property; its only element is the one getWModel
     * reads at index 0.
     */
    static final KProperty[] wModelProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(WithdrawPresenter.class), "wModel", "getWModel()Lcom/talnevel/dgj/service/model/IWithdrawalModel;"))};
    /**
     * Created in the constructor around a WithdrawModelFactory, so the service is only built when
     * getWModel is first called. Kotlin's lazy then returns that same instance on every later
     * call.
     */
    private final Lazy wModelLazy;

    /**
     * Shows the loading dialog on start and dismisses it on both success and error. Success hands
     * the result body to onWithdrawSuccess.
     */
    public void loadWithdrawal(CommonOrgIdReq commonOrgIdReq) {
        // Passed to withdrawByOrgId; when invoked with the model's CallbackAdapter it registers
        // all three listeners for this request.
        final class LoadWithdrawalCallback extends Lambda implements Function1 {
            LoadWithdrawalCallback() {
                super(1);
            }

            /**
             * Bridge from the erased Function1 signature to the typed overload below; it returns
             * Unit.INSTANCE, as a Unit-returning Kotlin lambda must.
             */
            @Override
            public Object invoke(Object receiver) {
                invoke((CallbackAdapter) receiver);
                return Unit.INSTANCE;
            }

            public final void invoke(CallbackAdapter<CommonResponse<WithdrawalResponse>> $receiver) {
                final class LoadWithdrawalStart extends Lambda implements Function1 {
                    LoadWithdrawalStart() {
                        super(1);
                    }

                    @Override
                    public Object invoke(Object disposable) {
                        invoke((io.reactivex.disposables.Disposable) disposable);
                        return Unit.INSTANCE;
                    }

                    /**
                     * The Disposable of the subscription is ignored; the start event is used only
                     * to show the loading dialog.
                     */
                    public final void invoke(io.reactivex.disposables.Disposable disposable) {
                        WithdrawContract.WithdrawView view = WithdrawPresenter.this.getView();
                        if (view != null) {
                            view.showLoading();
                        }
                    }
                }
                $receiver.setStartListener(new LoadWithdrawalStart());

                final class LoadWithdrawalSuccess extends Lambda implements Function1 {
                    LoadWithdrawalSuccess() {
                        super(1);
                    }

                    @Override
                    public Object invoke(Object response) {
                        invoke((CommonResponse) response);
                        return Unit.INSTANCE;
                    }

                    /**
                     * The view is fetched again before each call, so hideLoading and
                     * onWithdrawSuccess each depend only on a view being attached at that moment.
                     * With a view present, loading is hidden before the result is delivered.
                     */
                    public final void invoke(CommonResponse<WithdrawalResponse> it) {
                        WithdrawContract.WithdrawView view = WithdrawPresenter.this.getView();
                        if (view != null) {
                            view.hideLoading();
                        }
                        WithdrawContract.WithdrawView resultView = WithdrawPresenter.this.getView();
                        if (resultView != null) {
                            resultView.onWithdrawSuccess(it.getResult());
                        }
                    }
                }
                $receiver.setSuccessListener(new LoadWithdrawalSuccess());

                final class LoadWithdrawalError extends Lambda implements Function1 {
                    LoadWithdrawalError() {
                        super(1);
                    }

                    @Override
                    public Object invoke(Object error) {
                        invoke((ApiException) error);
                        return Unit.INSTANCE;
                    }

                    /**
                     * A null error still hides loading and shows a toast with null text; otherwise
                     * the toast shows error.toString(), not a server message.
                     */
                    public final void invoke(ApiException error) {
                        WithdrawContract.WithdrawView view = WithdrawPresenter.this.getView();
                        if (view != null) {
                            view.hideLoading();
                        }
                        WithdrawContract.WithdrawView toastView = WithdrawPresenter.this.getView();
                        if (toastView != null) {
                            toastView.showToast(error != null ? error.toString() : null);
                        }
                    }
                }
                $receiver.setErrorListener(new LoadWithdrawalError());
            }
        }
        getWModel().withdrawByOrgId(commonOrgIdReq, new LoadWithdrawalCallback());
    }
    
    /**
     * Start signals onQueryStart rather than showLoading. Neither the success nor the error
     * path here calls hideLoading.
     */
    public void requestPreWithdraw(WithdrawCashPreRequest withdrawCashPreRequest) {
        // Passed to withdrawCashPre; registers this query's start, success and error listeners on
        // the adapter.
        final class PreWithdrawCallback extends Lambda implements Function1 {
            PreWithdrawCallback() {
                super(1);
            }

            @Override
            public Object invoke(Object receiver) {
                invoke((CallbackAdapter) receiver);
                return Unit.INSTANCE;
            }

            public final void invoke(CallbackAdapter<CommonResponse<WithdrawCashPreResponse>> $receiver) {
                final class PreWithdrawStart extends Lambda implements Function1 {
                    PreWithdrawStart() {
                        super(1);
                    }

                    @Override
                    public Object invoke(Object disposable) {
                        invoke((io.reactivex.disposables.Disposable) disposable);
                        return Unit.INSTANCE;
                    }

                    /**
                     * The subscription's Disposable is unused; the start event only notifies the
                     * view that the query began.
                     */
                    public final void invoke(io.reactivex.disposables.Disposable disposable) {
                        WithdrawContract.WithdrawView view = WithdrawPresenter.this.getView();
                        if (view != null) {
                            view.onQueryStart();
                        }
                    }
                }
                $receiver.setStartListener(new PreWithdrawStart());

                final class PreWithdrawSuccess extends Lambda implements Function1 {
                    PreWithdrawSuccess() {
                        super(1);
                    }

                    @Override
                    public Object invoke(Object response) {
                        invoke((CommonResponse) response);
                        return Unit.INSTANCE;
                    }

                    /**
                     * The result body goes to onPreWithdrawLoaded exactly as received, with no
                     * check of its content.
                     */
                    public final void invoke(CommonResponse<WithdrawCashPreResponse> it) {
                        WithdrawContract.WithdrawView view = WithdrawPresenter.this.getView();
                        if (view != null) {
                            view.onPreWithdrawLoaded(it.getResult());
                        }
                    }
                }
                $receiver.setSuccessListener(new PreWithdrawSuccess());

                final class PreWithdrawError extends Lambda implements Function1 {
                    PreWithdrawError() {
                        super(1);
                    }

                    @Override
                    public Object invoke(Object error) {
                        invoke((ApiException) error);
                        return Unit.INSTANCE;
                    }

                    /**
                     * Only a toast is shown: error.toString() when an error object exists, null
                     * text otherwise.
                     */
                    public final void invoke(ApiException error) {
                        WithdrawContract.WithdrawView view = WithdrawPresenter.this.getView();
                        if (view != null) {
                            view.showToast(error != null ? error.toString() : null);
                        }
                    }
                }
                $receiver.setErrorListener(new PreWithdrawError());
            }
        }
        getWModel().withdrawCashPre(withdrawCashPreRequest, new PreWithdrawCallback());
    }
    
    /**
     * Success ignores the response body entirely and only calls onPwdVerified. Failures are
     * routed by their cause in CheckPwdError.
     */
    public void checkWithdrawPwd(WithdrawalPwdRequest withdrawalPwdRequest) {
        // Passed to withdrawalPwd; the adapter is typed with an Object body because success never
        // reads the body.
        final class CheckPwdCallback extends Lambda implements Function1 {
            CheckPwdCallback() {
                super(1);
            }

            @Override
            public Object invoke(Object receiver) {
                invoke((CallbackAdapter) receiver);
                return Unit.INSTANCE;
            }

            public final void invoke(CallbackAdapter<CommonResponse<Object>> $receiver) {
                final class CheckPwdStart extends Lambda implements Function1 {
                    CheckPwdStart() {
                        super(1);
                    }

                    @Override
                    public Object invoke(Object disposable) {
                        invoke((io.reactivex.disposables.Disposable) disposable);
                        return Unit.INSTANCE;
                    }

                    /**
                     * Shows the same loading dialog as loadWithdrawal; both the success and error
                     * listeners below hide it again.
                     */
                    public final void invoke(io.reactivex.disposables.Disposable disposable) {
                        WithdrawContract.WithdrawView view = WithdrawPresenter.this.getView();
                        if (view != null) {
                            view.showLoading();
                        }
                    }
                }
                $receiver.setStartListener(new CheckPwdStart());

                final class CheckPwdSuccess extends Lambda implements Function1 {
                    CheckPwdSuccess() {
                        super(1);
                    }

                    @Override
                    public Object invoke(Object response) {
                        invoke((CommonResponse) response);
                        return Unit.INSTANCE;
                    }

                    /**
                     * Loading is hidden before onPwdVerified so the view is no longer loading when
                     * it reacts to the verified password.
                     */
                    public final void invoke(CommonResponse<? extends Object> it) {
                        WithdrawContract.WithdrawView view = WithdrawPresenter.this.getView();
                        if (view != null) {
                            view.hideLoading();
                        }
                        WithdrawContract.WithdrawView resultView = WithdrawPresenter.this.getView();
                        if (resultView != null) {
                            resultView.onPwdVerified();
                        }
                    }
                }
                $receiver.setSuccessListener(new CheckPwdSuccess());

                final class CheckPwdError extends Lambda implements Function1 {
                    CheckPwdError() {
                        super(1);
                    }

                    @Override
                    public Object invoke(Object error) {
                        invoke((ApiException) error);
                        return Unit.INSTANCE;
                    }

                    /**
                     * Routing by cause, traced: no error or no cause leads to a fallback toast of
                     * error.toString(). A ServiceException with code "apperr.1003" goes to
                     * showPwdError with its msg. Any other ServiceException code shows a toast of
                     * its msg. Any other cause type shows a toast of the outer error's toString().
                     */
                    public final void invoke(ApiException error) {
                        WithdrawContract.WithdrawView view = WithdrawPresenter.this.getView();
                        if (view != null) {
                            view.hideLoading();
                        }
                        // cause is null both when error is null and when the error carries no
                        // cause; either case skips straight to the fallback toast.
                        Throwable cause;
                        if (error != null) {
                            cause = error.getCause();
                        } else {
                            cause = null;
                        }
                        if (cause != null) {
                            // handled follows a Kotlin let result: it is Unit only when a view
                            // received a message, and null when getView() returned null. A null
                            // value lets control fall through to the fallback.
                            Unit handled;
                            if (cause instanceof ServiceException) {
                                ServiceException serviceException = (ServiceException) cause;
                                // The code is compared from the constant's side, so a null code
                                // takes the toast branch rather than throwing.
                                String code = serviceException.getCode();
                                // "apperr.1003" is reported through its own view callback
                                if (!"apperr.1003".equals(code)) {
                                    WithdrawContract.WithdrawView causeView = WithdrawPresenter.this.getView();
                                    if (causeView != null) {
                                        causeView.showToast(serviceException.getMsg());
                                        handled = Unit.INSTANCE;
                                    } else {
                                        handled = null;
                                    }
                                } else {
                                    WithdrawContract.WithdrawView causeView = WithdrawPresenter.this.getView();
                                    if (causeView != null) {
                                        causeView.showPwdError(serviceException.getMsg());
                                        handled = Unit.INSTANCE;
                                    } else {
                                        handled = null;
                                    }
                                }
                            } else {
                                // error is non-null here because cause was obtained from it; the
                                // toast shows the wrapper's toString(), not the cause's text.
                                WithdrawContract.WithdrawView causeView = WithdrawPresenter.this.getView();
                                if (causeView != null) {
                                    causeView.showToast(error.toString());
                                    handled = Unit.INSTANCE;
                                } else {
                                    handled = null;
                                }
                            }
                            if (handled != null) {
                                return;
                            }
                        }
                        // Reached when there was no cause or no view received a message. If no
                        // view was attached, getView() is checked again here and nothing is shown
                        // while it still returns null.
                        WithdrawContract.WithdrawView fallbackView = WithdrawPresenter.this.getView();
                        if (fallbackView != null) {
                            fallbackView.showToast(error != null ? error.toString() : null);
                        }
                    }
                }
                $receiver.setErrorListener(new CheckPwdError());
            }
        }
        getWModel().withdrawalPwd(withdrawalPwdRequest, new CheckPwdCallback());
    }
    
    /**
     * The first call runs WithdrawModelFactory through the lazy delegate; the stored value is cast
     * to WalletService on every call.
     */
    private final WalletService getWModel() {
        Lazy wModelLazy2 = this.wModelLazy;
        KProperty kProperty = wModelProperties[0];
        return (WalletService) wModelLazy2.getValue();
    }

    /**
     * The view and activity go to BasePresenter; the activity is also captured by the lazy model
     * factory.
     */
    public WithdrawPresenter(WithdrawContract.WithdrawView withdrawView, WithdrawActivity withdrawActivity) {
        super(withdrawView, withdrawActivity);
        this.wModelLazy = LazyKt.lazy(new WithdrawModelFactory(withdrawActivity));
    }
}
