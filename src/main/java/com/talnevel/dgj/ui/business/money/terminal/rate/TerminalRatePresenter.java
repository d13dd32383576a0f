package com.talnevel.dgj.ui.business.money.terminal.rate;

import io.reactivex.disposables.Disposable;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import com.talnevel.dgj.core.base.BasePresenter;
import com.talnevel.dgj.core.callback.CallbackAdapter;
import com.talnevel.dgj.core.net.exception.ApiException;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.request.MerchantRateRangeRequest;
import com.talnevel.dgj.entity.request.ModifyTerminalRateRequest;
import com.talnevel.dgj.entity.response.TerminalRateRangeResponse;
import com.talnevel.dgj.service.api.TerminalService;
import com.talnevel.dgj.ui.base.UenBaseActivity;
import com.talnevel.dgj.ui.business.money.terminal.rate.RateContract.RatePresenter;
import com.talnevel.dgj.ui.business.money.terminal.rate.RateContract.RateView;

public final class TerminalRatePresenter extends BasePresenter<RateView, UenBaseActivity> implements RatePresenter {
    static final KProperty[] terminalModelDelegates = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(TerminalRatePresenter.class), "terminalModel", "getTerminalModel()Lcom/talnevel/dgj/service/model/ITerminalModel;"))};
    /**
     * Assigned in the constructor because its initializer needs the activity.
     */
    private final Lazy terminalModelLazy;

    @Override
    public void getMerchantRateRange(MerchantRateRangeRequest merchantRateRangeRequest) {
        Intrinsics.checkParameterIsNotNull(merchantRateRangeRequest, "req");
        getTerminalModel().getMerchantRateRange(merchantRateRangeRequest, new MerchantRateRangeCallback());
    }

    /**
     * Returns the service built by TerminalModelFactory on the first call and reused afterwards.
     */
    private final TerminalService getTerminalModel() {
        Lazy lazy = this.terminalModelLazy;
        KProperty kProperty = terminalModelDelegates[0];
        return (TerminalService) lazy.getValue();
    }

    @Override
    public void modifyTerminalRate(ModifyTerminalRateRequest modifyTerminalRateRequest) {
        Intrinsics.checkParameterIsNotNull(modifyTerminalRateRequest, "req");
        getTerminalModel().modifyTerminalRate(modifyTerminalRateRequest, new ModifyRateCallback());
    }

    /**
     * The service invokes this with a CallbackAdapter; configure fills in the listeners that drive
     * the view's loading state and results.
     */
    final class MerchantRateRangeCallback extends Lambda<Unit> implements Function1<CallbackAdapter<CommonResponse<TerminalRateRangeResponse>>, Unit> {
        MerchantRateRangeCallback() {
            super(1);
        }

        @Override
        public Unit invoke(CallbackAdapter<CommonResponse<TerminalRateRangeResponse>> callback) {
            configure(callback);
            return Unit.INSTANCE;
        }

        public final void configure(CallbackAdapter<CommonResponse<TerminalRateRangeResponse>> callback) {
            Intrinsics.checkParameterIsNotNull(callback, "$receiver");
            // Loading is shown when the request starts, and both the success and error handlers
            // hide it, so each finished request clears it.
            callback.setStartListener(new RangeStartHandler());
            // The success handler is the one that passes the result to the view.
            callback.setSuccessListener(new RangeSuccessHandler());
            callback.setErrorListener(new RangeErrorHandler());
        }

        final class RangeStartHandler extends Lambda<Unit> implements Function1<Disposable, Unit> {
            RangeStartHandler() {
                super(1);
            }

            @Override
            public Unit invoke(Disposable requestStart) {
                onStart(requestStart);
                return Unit.INSTANCE;
            }

            public final void onStart(Disposable requestStart) {
                TerminalRatePresenter.this.getView().showLoading();
            }
        }

        final class RangeSuccessHandler extends Lambda<Unit> implements Function1<CommonResponse<TerminalRateRangeResponse>, Unit> {
            RangeSuccessHandler() {
                super(1);
            }

            @Override
            public Unit invoke(CommonResponse<TerminalRateRangeResponse> commonResponse) {
                onSuccess(commonResponse);
                return Unit.INSTANCE;
            }

            public final void onSuccess(CommonResponse<TerminalRateRangeResponse> commonResponse) {
                Intrinsics.checkParameterIsNotNull(commonResponse, "it");
                // Loading is hidden before the range is shown; a null result is passed unchanged
                // to showRateRange.
                TerminalRatePresenter.this.getView().hideLoading();
                TerminalRatePresenter.this.getView().showRateRange(commonResponse.getResult());
            }
        }

        final class RangeErrorHandler extends Lambda<Unit> implements Function1<ApiException, Unit> {
            RangeErrorHandler() {
                super(1);
            }

            @Override
            public Unit invoke(ApiException apiException) {
                onError(apiException);
                return Unit.INSTANCE;
            }

            public final void onError(ApiException apiException) {
                TerminalRatePresenter.this.getView().hideLoading();
                // A null exception leads to showToast(null), so what appears depends on the view's
                // handling of null.
                TerminalRatePresenter.this.getView().showToast(apiException != null ? apiException.toString() : null);
            }
        }
    }

    /**
     * The response body of a rate change is typed as Object and never read; success only triggers
     * onModifySuccess.
     */
    final class ModifyRateCallback extends Lambda<Unit> implements Function1<CallbackAdapter<CommonResponse<Object>>, Unit> {
        ModifyRateCallback() {
            super(1);
        }

        @Override
        public Unit invoke(CallbackAdapter<CommonResponse<Object>> callback) {
            configure(callback);
            return Unit.INSTANCE;
        }

        public final void configure(CallbackAdapter<CommonResponse<Object>> callback) {
            Intrinsics.checkParameterIsNotNull(callback, "$receiver");
            callback.setStartListener(new ModifyStartHandler());
            callback.setSuccessListener(new ModifySuccessHandler());
            callback.setErrorListener(new ModifyErrorHandler());
        }

        final class ModifyStartHandler extends Lambda<Unit> implements Function1<Disposable, Unit> {
            ModifyStartHandler() {
                super(1);
            }

            @Override
            public Unit invoke(Disposable requestStart) {
                onStart(requestStart);
                return Unit.INSTANCE;
            }

            public final void onStart(Disposable requestStart) {
                // Shows the same loading state as the range request, so two requests running at
                // once share one indicator.
                TerminalRatePresenter.this.getView().showLoading();
            }
        }

        final class ModifySuccessHandler extends Lambda<Unit> implements Function1<CommonResponse<? extends Object>, Unit> {
            ModifySuccessHandler() {
                super(1);
            }

            @Override
            public Unit invoke(CommonResponse<? extends Object> commonResponse) {
                onSuccess(commonResponse);
                return Unit.INSTANCE;
            }

            public final void onSuccess(CommonResponse<? extends Object> commonResponse) {
                Intrinsics.checkParameterIsNotNull(commonResponse, "it");
                TerminalRatePresenter.this.getView().hideLoading();
                // The view is told of success only after loading is hidden, with no data from the
                // response.
                TerminalRatePresenter.this.getView().onModifySuccess();
            }
        }

        final class ModifyErrorHandler extends Lambda<Unit> implements Function1<ApiException, Unit> {
            ModifyErrorHandler() {
                super(1);
            }

            @Override
            public Unit invoke(ApiException apiException) {
                onError(apiException);
                return Unit.INSTANCE;
            }

            public final void onError(ApiException apiException) {
                TerminalRatePresenter.this.getView().hideLoading();
                // Same handling as a failed range request: hide loading, then show the exception
                // text or null.
                TerminalRatePresenter.this.getView().showToast(apiException != null ? apiException.toString() : null);
            }
        }
    }

    /**
     * Java requires the super call first, so the base class receives both arguments before the
     * null checks run; the lazy model is set up last.
     */
    public TerminalRatePresenter(RateView rateView, UenBaseActivity uenBaseActivity) {
        super(rateView, uenBaseActivity);
        Intrinsics.checkParameterIsNotNull(rateView, "view");
        Intrinsics.checkParameterIsNotNull(uenBaseActivity, "activity");
        terminalModelLazy = LazyKt.lazy(new TerminalModelFactory(uenBaseActivity));
    }
}
