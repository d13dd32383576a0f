/*
 * Drives a view that shows institution details, merchant details and the result of unbinding a
 * terminal. Each of the three request methods checks its argument, takes one of two service
 * objects and passes it the request together with a new callback object. When that callback is
 * invoked with a CallbackAdapter, it registers start, success and error handlers on it. These
 * handlers turn the view's loading state on or off, then display the result or toast the error.
 * Both services are built from the activity on first use and reused afterward, and every view call
 * here is guarded against getView() returning null.
 */
package com.talnevel.dgj.ui.business.home.merchant.list;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.talnevel.dgj.core.base.BasePresenter;
import com.talnevel.dgj.core.callback.CallbackAdapter;
import com.talnevel.dgj.core.net.exception.ApiException;
import com.talnevel.dgj.entity.common.CommonOrgIdReq;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.request.MerchantDetailsRequest;
import com.talnevel.dgj.entity.request.TerminalUnbindRequest;
import com.talnevel.dgj.entity.response.InstitutionsDetailsResponse;
import com.talnevel.dgj.entity.response.MerchantDetailsResponse;
import com.talnevel.dgj.entity.response.TerminalUnbindResponse;
import com.talnevel.dgj.service.api.InstitutionService;
import com.talnevel.dgj.service.api.MerchantService;
import com.talnevel.dgj.service.api.InstitutionServiceImpl;
import com.talnevel.dgj.service.api.MerchantApiImpl;
import com.talnevel.dgj.ui.base.UenBaseActivity;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

/**
 * Implements MerchantListContract.Presenter for MerchantListContract.View; getView(), which every
 * handler below calls, comes from BasePresenter rather than being declared here.
 */
public final class MerchantDetailsPresenter extends BasePresenter<MerchantListContract.View, UenBaseActivity> implements MerchantListContract.Presenter {

    // Property metadata of the two lazily created models
    static final KProperty[] $$delegatedProperties = new KProperty[] {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MerchantDetailsPresenter.class), "iModel", "getIModel()Lcom/talnevel/dgj/service/model/IInstitutionsModel;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MerchantDetailsPresenter.class), "mModel", "getMModel()Lcom/talnevel/dgj/service/model/IMerchantModel;"))};
    /**
     * Lazy holder for the institution service, filled by InstitutionsModelFactory the first time
     * getIModel() reads it, so constructing the presenter builds no service.
     */
    private final Lazy iModel$delegate;
    /**
     * Lazy holder for the merchant service; both requestMerchantDetails and requestTerminalUnbind
     * read it, so they share one instance once it exists.
     */
    private final Lazy mModel$delegate;

    @Override
    public void requestInstitutionDetails(CommonOrgIdReq commonOrgIdReq) {
        // A null request throws here, before getIModel() runs, so the lazy service is not built
        // for a rejected call.
        Intrinsics.checkParameterIsNotNull((Object)commonOrgIdReq, (String)"data");
        // A new InstitutionDetailsCallback is created per call, so each request gets its own set
        // of start, success and error handlers.
        this.getIModel().queryInstitutionDetails(commonOrgIdReq, (Function1<? super CallbackAdapter<CommonResponse<InstitutionsDetailsResponse>>, Unit>)new InstitutionDetailsCallback());
    }

    @Override
    public void requestMerchantDetails(MerchantDetailsRequest merchantDetailsRequest) {
        Intrinsics.checkParameterIsNotNull((Object)merchantDetailsRequest, (String)"data");
        // Uses the merchant service; a first call here creates the same instance that a later
        // terminal unbind will reuse.
        this.getMModel().queryMerchantDetails(merchantDetailsRequest, (Function1<? super CallbackAdapter<CommonResponse<MerchantDetailsResponse>>, Unit>)new MerchantDetailsCallback());
    }

    @Override
    public void requestTerminalUnbind(TerminalUnbindRequest terminalUnbindRequest) {
        Intrinsics.checkParameterIsNotNull((Object)terminalUnbindRequest, (String)"data");
        // Shares the merchant service with requestMerchantDetails but registers
        // TerminalUnbindCallback, whose success handler calls showTerminalUnbind.
        this.getMModel().unbindTerminal(terminalUnbindRequest, (Function1<? super CallbackAdapter<CommonResponse<TerminalUnbindResponse>>, Unit>)new TerminalUnbindCallback());
    }

    /**
     * The first getValue() call runs InstitutionsModelFactory; every later call returns that same
     * object, so all institution requests from this presenter go through one service.
     */
    private final InstitutionService getIModel() {
        Lazy lazy = this.iModel$delegate;
        KProperty kProperty = $$delegatedProperties[0];
        // The raw Lazy yields Object, so the result is cast to the interface; this holds only
        // while the factory's InstitutionServiceImpl implements InstitutionService.
        return (InstitutionService)((Object)lazy.getValue());
    }

    /**
     * Same lazy read as getIModel(), but for the merchant service created by MerchantModelFactory.
     */
    private final MerchantService getMModel() {
        Lazy lazy = this.mModel$delegate;
        KProperty kProperty = $$delegatedProperties[1];
        return (MerchantService)((Object)lazy.getValue());
    }
    /**
     * The view and activity go to BasePresenter first, because Java requires the super call to
     * come first, so the null checks below run only after the base class has received them.
     */
    public MerchantDetailsPresenter(MerchantListContract.View view, UenBaseActivity activity) {
        super(view, activity);
        Intrinsics.checkParameterIsNotNull((Object)view, (String)"view");
        Intrinsics.checkParameterIsNotNull((Object)activity, (String)"activity");
        // Only the factories are stored; each service is built on the first getter call, from the
        // activity captured here.
        this.iModel$delegate = LazyKt.lazy((Function0)new InstitutionsModelFactory(activity));
        this.mModel$delegate = LazyKt.lazy((Function0)new MerchantModelFactory(activity));
    }
    /**
     * Zero-argument function given to LazyKt.lazy; it keeps the activity so the institution
     * service can be built later.
     */
    static final class InstitutionsModelFactory extends Lambda<InstitutionServiceImpl> implements Function0<InstitutionServiceImpl> {
        final UenBaseActivity $activity;

        @Override
        public InstitutionServiceImpl invoke() {
            return this.create();
        }

        public final InstitutionServiceImpl create() {
            // The activity is handed over as the rxlifecycle LifecycleProvider, so the cast
            // requires UenBaseActivity to implement that interface.
            return new InstitutionServiceImpl((LifecycleProvider)this.$activity);
        }

        InstitutionsModelFactory(UenBaseActivity uenBaseActivity) {
            // super(0) records this Kotlin Lambda's arity: invoke takes no arguments.
            super(0);
            this.$activity = uenBaseActivity;
        }
    }

    /**
     * Counterpart of InstitutionsModelFactory that builds the merchant service from the same
     * activity.
     */
    static final class MerchantModelFactory extends Lambda<MerchantApiImpl> implements Function0<MerchantApiImpl> {
        final UenBaseActivity $activity;

        @Override
        public MerchantApiImpl invoke() {
            return this.create();
        }

        public final MerchantApiImpl create() {
            // Same LifecycleProvider cast as the institution factory.
            return new MerchantApiImpl((LifecycleProvider)this.$activity);
        }

        MerchantModelFactory(UenBaseActivity uenBaseActivity) {
            super(0);
            this.$activity = uenBaseActivity;
        }
    }

    /**
     * Inner, not static, so each instance holds the enclosing presenter, and its handlers reach
     * the view through MerchantDetailsPresenter.this.
     */
    final class InstitutionDetailsCallback extends Lambda<Unit> implements Function1<CallbackAdapter<CommonResponse<InstitutionsDetailsResponse>>, Unit> {

        @Override
        public Unit invoke(CallbackAdapter<CommonResponse<InstitutionsDetailsResponse>> callbackAdapter) {
            // invoke only delegates to configure and returns Unit.INSTANCE, the value a Kotlin
            // Function1 with a Unit result must give back.
            this.configure(callbackAdapter);
            return Unit.INSTANCE;
        }

        /**
         * The same shape repeats in every callback class. The handler given to
         * setStartListener shows loading, the one given to setSuccessListener hides loading and shows
         * the result, and the one given to setErrorListener hides loading and toasts.
         */
        public final void configure(CallbackAdapter<CommonResponse<InstitutionsDetailsResponse>> callbackAdapter) {
            // A null adapter throws here, before any handler is registered on it.
            Intrinsics.checkParameterIsNotNull(callbackAdapter, (String)"$receiver");
            // Receives the request's Disposable but does not use it; its only effect is to turn
            // loading on.
            final class StartHandler extends Lambda<Unit> implements Function1<io.reactivex.disposables.Disposable, Unit> {

                @Override
                public Unit invoke(io.reactivex.disposables.Disposable disposable) {
                    this.handleStart(disposable);
                    return Unit.INSTANCE;
                }

                public final void handleStart(io.reactivex.disposables.Disposable disposable) {
                    MerchantListContract.View view = MerchantDetailsPresenter.this.getView();
                    if (view != null) {
                        view.showLoading();
                    }
                }

                StartHandler() {
                    super(1);
                }
            }
            // Each configure call registers new handler objects, so no handler instance is shared
            // between two requests.
            callbackAdapter.setStartListener((Function1)new StartHandler());
            final class SuccessHandler extends Lambda<Unit> implements Function1<CommonResponse<InstitutionsDetailsResponse>, Unit> {

                @Override
                public Unit invoke(CommonResponse<InstitutionsDetailsResponse> commonResponse) {
                    this.handleSuccess(commonResponse);
                    return Unit.INSTANCE;
                }

                public final void handleSuccess(CommonResponse<InstitutionsDetailsResponse> commonResponse) {
                    // A null response throws here, before loading is hidden.
                    Intrinsics.checkParameterIsNotNull(commonResponse, (String)"it");
                    MerchantListContract.View view = MerchantDetailsPresenter.this.getView();
                    if (view != null) {
                        view.hideLoading();
                    }
                    // getView() is read and checked a second time rather than reusing the value
                    // from the hideLoading step.
                    MerchantListContract.View resultView = MerchantDetailsPresenter.this.getView();
                    if (resultView != null) {
                        // getResult() is passed on unchanged, so whatever it returns, null
                        // included, reaches showInstitutionDetails.
                        resultView.showInstitutionDetails(commonResponse.getResult());
                    }
                }

                SuccessHandler() {
                    super(1);
                }
            }
            callbackAdapter.setSuccessListener((Function1)new SuccessHandler());
            // Hides loading first, so the loading indicator is cleared on failure as well as on
            // success.
            final class ErrorHandler extends Lambda<Unit> implements Function1<ApiException, Unit> {

                @Override
                public Unit invoke(ApiException apiException) {
                    this.handleError(apiException);
                    return Unit.INSTANCE;
                }

                public final void handleError(ApiException apiException) {
                    MerchantListContract.View view = MerchantDetailsPresenter.this.getView();
                    if (view != null) {
                        view.hideLoading();
                    }
                    MerchantListContract.View toastView = MerchantDetailsPresenter.this.getView();
                    if (toastView != null) {
                        // With a null exception, showToast receives null; otherwise the toast text
                        // is whatever the exception's toString() returns.
                        String string = apiException != null ? apiException.toString() : null;
                        toastView.showToast(string);
                    }
                }

                ErrorHandler() {
                    super(1);
                }
            }
            callbackAdapter.setErrorListener((Function1)new ErrorHandler());
        }

        /**
         * super(1): invoke takes one argument, the CallbackAdapter.
         */
        InstitutionDetailsCallback() {
            super(1);
        }
    }

    /**
     * Same handler layout as InstitutionDetailsCallback, but typed for MerchantDetailsResponse;
     * its success handler calls showMerchantDetails.
     */
    final class MerchantDetailsCallback extends Lambda<Unit> implements Function1<CallbackAdapter<CommonResponse<MerchantDetailsResponse>>, Unit> {

        @Override
        public Unit invoke(CallbackAdapter<CommonResponse<MerchantDetailsResponse>> callbackAdapter) {
            this.configure(callbackAdapter);
            return Unit.INSTANCE;
        }

        public final void configure(CallbackAdapter<CommonResponse<MerchantDetailsResponse>> callbackAdapter) {
            // A null adapter throws before any of the three handlers is set.
            Intrinsics.checkParameterIsNotNull(callbackAdapter, (String)"$receiver");
            final class StartHandler extends Lambda<Unit> implements Function1<io.reactivex.disposables.Disposable, Unit> {

                @Override
                public Unit invoke(io.reactivex.disposables.Disposable disposable) {
                    this.handleStart(disposable);
                    return Unit.INSTANCE;
                }

                public final void handleStart(io.reactivex.disposables.Disposable disposable) {
                    MerchantListContract.View view = MerchantDetailsPresenter.this.getView();
                    if (view != null) {
                        view.showLoading();
                    }
                }

                StartHandler() {
                    super(1);
                }
            }
            callbackAdapter.setStartListener((Function1)new StartHandler());
            final class SuccessHandler extends Lambda<Unit> implements Function1<CommonResponse<MerchantDetailsResponse>, Unit> {

                @Override
                public Unit invoke(CommonResponse<MerchantDetailsResponse> commonResponse) {
                    this.handleSuccess(commonResponse);
                    return Unit.INSTANCE;
                }

                public final void handleSuccess(CommonResponse<MerchantDetailsResponse> commonResponse) {
                    // A null response throws here, before loading is hidden.
                    Intrinsics.checkParameterIsNotNull(commonResponse, (String)"it");
                    MerchantListContract.View view = MerchantDetailsPresenter.this.getView();
                    if (view != null) {
                        view.hideLoading();
                    }
                    MerchantListContract.View resultView = MerchantDetailsPresenter.this.getView();
                    if (resultView != null) {
                        // The merchant details are passed from getResult() to the view without any
                        // transformation.
                        resultView.showMerchantDetails(commonResponse.getResult());
                    }
                }

                SuccessHandler() {
                    super(1);
                }
            }
            callbackAdapter.setSuccessListener((Function1)new SuccessHandler());
            final class ErrorHandler extends Lambda<Unit> implements Function1<ApiException, Unit> {

                @Override
                public Unit invoke(ApiException apiException) {
                    this.handleError(apiException);
                    return Unit.INSTANCE;
                }

                public final void handleError(ApiException apiException) {
                    MerchantListContract.View view = MerchantDetailsPresenter.this.getView();
                    if (view != null) {
                        view.hideLoading();
                    }
                    MerchantListContract.View toastView = MerchantDetailsPresenter.this.getView();
                    if (toastView != null) {
                        // A null exception gives showToast a null text instead of a string.
                        String string = apiException != null ? apiException.toString() : null;
                        toastView.showToast(string);
                    }
                }

                ErrorHandler() {
                    super(1);
                }
            }
            callbackAdapter.setErrorListener((Function1)new ErrorHandler());
        }

        MerchantDetailsCallback() {
            super(1);
        }
    }

    /**
     * Callback for terminal unbinding; apart from its response type, it differs from the two
     * callbacks above only in calling showTerminalUnbind on success.
     */
    final class TerminalUnbindCallback extends Lambda<Unit> implements Function1<CallbackAdapter<CommonResponse<TerminalUnbindResponse>>, Unit> {

        @Override
        public Unit invoke(CallbackAdapter<CommonResponse<TerminalUnbindResponse>> callbackAdapter) {
            this.configure(callbackAdapter);
            return Unit.INSTANCE;
        }

        public final void configure(CallbackAdapter<CommonResponse<TerminalUnbindResponse>> callbackAdapter) {
            // A null adapter throws here, before any handler is set.
            Intrinsics.checkParameterIsNotNull(callbackAdapter, (String)"$receiver");
            final class StartHandler extends Lambda<Unit> implements Function1<io.reactivex.disposables.Disposable, Unit> {

                @Override
                public Unit invoke(io.reactivex.disposables.Disposable disposable) {
                    this.handleStart(disposable);
                    return Unit.INSTANCE;
                }

                public final void handleStart(io.reactivex.disposables.Disposable disposable) {
                    MerchantListContract.View view = MerchantDetailsPresenter.this.getView();
                    if (view != null) {
                        view.showLoading();
                    }
                }

                StartHandler() {
                    super(1);
                }
            }
            callbackAdapter.setStartListener((Function1)new StartHandler());
            final class SuccessHandler extends Lambda<Unit> implements Function1<CommonResponse<TerminalUnbindResponse>, Unit> {

                @Override
                public Unit invoke(CommonResponse<TerminalUnbindResponse> commonResponse) {
                    this.handleSuccess(commonResponse);
                    return Unit.INSTANCE;
                }

                public final void handleSuccess(CommonResponse<TerminalUnbindResponse> commonResponse) {
                    Intrinsics.checkParameterIsNotNull(commonResponse, (String)"it");
                    MerchantListContract.View view = MerchantDetailsPresenter.this.getView();
                    if (view != null) {
                        view.hideLoading();
                    }
                    MerchantListContract.View resultView = MerchantDetailsPresenter.this.getView();
                    if (resultView != null) {
                        // The unbind result goes to the view unchanged; this presenter neither
                        // checks nor inspects it.
                        resultView.showTerminalUnbind(commonResponse.getResult());
                    }
                }

                SuccessHandler() {
                    super(1);
                }
            }
            callbackAdapter.setSuccessListener((Function1)new SuccessHandler());
            final class ErrorHandler extends Lambda<Unit> implements Function1<ApiException, Unit> {

                @Override
                public Unit invoke(ApiException apiException) {
                    this.handleError(apiException);
                    return Unit.INSTANCE;
                }

                public final void handleError(ApiException apiException) {
                    MerchantListContract.View view = MerchantDetailsPresenter.this.getView();
                    if (view != null) {
                        view.hideLoading();
                    }
                    MerchantListContract.View toastView = MerchantDetailsPresenter.this.getView();
                    if (toastView != null) {
                        // As in the other error handlers, the toast text is the exception's
                        // toString(), or null when no exception is passed.
                        String string = apiException != null ? apiException.toString() : null;
                        toastView.showToast(string);
                    }
                }

                ErrorHandler() {
                    super(1);
                }
            }
            callbackAdapter.setErrorListener((Function1)new ErrorHandler());
        }

        TerminalUnbindCallback() {
            super(1);
        }
    }
}
