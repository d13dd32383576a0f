/*
 * Loads flow statistics and the bill type list for a DayBookView. Each load hands the bill service
 * a Function1 that configures a CallbackAdapter with start, success and error listeners, and those
 * listeners send results back to the view from getView(). The service sits behind a Lazy built
 * from ModelFactory, so it is created on the first load, not at construction. The statistics
 * request shows a loading state at start and hides it on success or error. The bill type request
 * uses a no-op start listener and never changes the loading state.
 */
package com.talnevel.dgj.ui.business.wallet.daybook;

import io.reactivex.disposables.Disposable;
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

import com.talnevel.dgj.core.base.BasePresenter;
import com.talnevel.dgj.core.callback.CallbackAdapter;
import com.talnevel.dgj.core.net.exception.ApiException;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.request.BillTypeListRequest;
import com.talnevel.dgj.entity.request.DayBookStatusRequest;
import com.talnevel.dgj.entity.response.BillTypeListResponse;
import com.talnevel.dgj.entity.response.DayBookStatusResponse;
import com.talnevel.dgj.service.api.BillService;
import com.talnevel.dgj.ui.base.UenBaseActivity;
import com.talnevel.dgj.ui.business.wallet.daybook.DayBookContract.DayBookView;

import java.util.List;

/**
 * 钱包-账户流水presenter
 */
public final class DayBookPresenter extends BasePresenter<DayBookView, UenBaseActivity> {

    /**
     * Filled in the constructor. ModelFactory runs only on the first getValue, so each presenter
     * builds its service once.
     */
    private final Lazy billModelDelegate;

    /**
     * Single-element array that describes the billModel property for the delegate. getBillModel2
     * reads element 0.
     */
    static final KProperty[] modelDelegates = {
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(DayBookPresenter.class), "billModel",
                    "getBillModel()Lcom/talnevel/dgj/service/model/IDayBookModel;"))};

    /**
     * One instance is created per loadDayBookStatus call. invoke receives the adapter as Object
     * and casts it to CallbackAdapter before wiring the three listeners.
     */
    private final class MyRequestClass extends Lambda implements Function1 {
        @Override
        public Object invoke(Object obj) {
            invokeStatusRequest((CallbackAdapter) obj);
            return Unit.INSTANCE;
        }

        public final void invokeStatusRequest(CallbackAdapter<CommonResponse<DayBookStatusResponse>> receiver) {
            // Throws if the service passed a null adapter, before any listener is set.
            Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
            // The start handler is registered through setStartListener and the success handler
            // through setSuccessListener.
            receiver.setStartListener(new OnStartHandler());
            receiver.setSuccessListener(new OnStatusSuccess());
            // Errors are routed to onError, which ends the loading state begun by onStart.
            receiver.setErrorListener(new OnStatusError());
        }

        MyRequestClass() {
            super(1);
        }

        public final void onStart(Disposable receiver) {
            // Every view call is guarded because getView() can return null; a null view turns each
            // step into a no-op.
            DayBookView dayBookView = (DayBookView) DayBookPresenter.this.getView();
            if (dayBookView != null) {
                dayBookView.showLoading();
            }

        }

        public final void onSuccess(CommonResponse<DayBookStatusResponse> it) {
            Intrinsics.checkParameterIsNotNull(it, "it");
            // Loading is hidden before the result is checked, so a response with a null result
            // still ends the loading state but shows nothing.
            DayBookView dayBookView = (DayBookPresenter.this.getView());
            if (dayBookView != null) {
                dayBookView.hideLoading();
            }
            DayBookStatusResponse result = it.getResult();
            if (result != null) {
                DayBookView dayBookView2 = (DayBookPresenter.this.getView());
                if (dayBookView2 != null) {
                    dayBookView2.showDayBookStatus(result);
                }
            }
        }

        public final void onError(ApiException apiException) {
            DayBookView dayBookView = (DayBookPresenter.this.getView());
            if (dayBookView != null) {
                dayBookView.hideLoading();
            }
            DayBookView dayBookView2 = (DayBookPresenter.this.getView());
            if (dayBookView2 != null) {
                // Shows the exception's toString text, or passes null when the listener was given
                // no exception.
                dayBookView2.showToast(apiException != null ? apiException.toString() : null);
            }
        }

        /**
         * 请求开始回调
         */
        private final class OnStartHandler extends Lambda implements Function1 {
            /**
             * Casts the Disposable and forwards it to the enclosing onStart, returning Unit as
             * Function1 requires.
             */
            @Override
            public Object invoke(Object obj) {
                onStart((Disposable) obj);
                return Unit.INSTANCE;
            }

            OnStartHandler() {
                super(1);
            }
        }

        /**
         * 流水统计成功回调
         */
        private final class OnStatusSuccess extends Lambda implements Function1 {
            @Override
            public Object invoke(Object obj) {
                onSuccess((CommonResponse) obj);
                return Unit.INSTANCE;
            }

            OnStatusSuccess() {
                super(1);
            }
        }

        /**
         * 流水统计失败回调
         */
        private final class OnStatusError extends Lambda implements Function1 {
            @Override
            public Object invoke(Object obj) {
                onError((ApiException) obj);
                return Unit.INSTANCE;
            }

            OnStatusError() {
                super(1);
            }
        }
    }

    public DayBookPresenter(DayBookView dayBookView, UenBaseActivity activity) {
        super(dayBookView, activity);
        // The activity is captured by ModelFactory and also passed to the base presenter.
        this.billModelDelegate = LazyKt.lazy((Function0) new ModelFactory(activity));
    }

    /**
     * 获取流水统计信息
     */
    public void loadDayBookStatus(DayBookStatusRequest request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        // A fresh MyRequestClass per call gives each request its own listeners, while all of them
        // report to the same view.
        getBillModel2().queryDayBookStatus(request, new MyRequestClass());
    }

    /**
     * 获取账单类型列表
     */
    public void loadBillTypes(BillTypeListRequest request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        // Bill type results arrive through BillTypeCallback, whose listeners only show data or a
        // toast.
        getBillModel2().queryBillTypeList(request, (Function1) new BillTypeCallback());
    }

    /**
     * The first call triggers ModelFactory.invoke, and later calls return that same instance cast
     * to BillService.
     */
    private final BillService getBillModel2() {
        Lazy delegate = this.billModelDelegate;
        KProperty property = modelDelegates[0];
        return (BillService) delegate.getValue();
    }

    /**
     * 账单类型回调
     */
    private final class BillTypeCallback extends Lambda<Unit> implements Function1<CallbackAdapter<CommonResponse<List<BillTypeListResponse>>>, Unit> {

        @Override
        public Unit invoke(CallbackAdapter<CommonResponse<List<BillTypeListResponse>>> receiver) {
            invokeBillTypeRequest(receiver);
            return Unit.INSTANCE;
        }

        public final void invokeBillTypeRequest(CallbackAdapter<CommonResponse<List<BillTypeListResponse>>> receiver) {
            Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
            // EmptyOnStart.INSTANCE is a shared singleton, so this request shows no loading state
            // when it starts.
            receiver.setStartListener((Function1) EmptyOnStart.INSTANCE);
            receiver.setSuccessListener((Function1) new OnBillTypeSuccess());
            receiver.setErrorListener((Function1) new OnBillTypeError());
        }

        BillTypeCallback() {
            super(1);
        }

        /**
         * A null result is ignored silently, while an empty list is still passed to showBillTypes.
         */
        public final void onSuccess(CommonResponse<? extends List<BillTypeListResponse>> it) {
            Intrinsics.checkParameterIsNotNull(it, "it");
            List<BillTypeListResponse> result = it.getResult();
            if (result != null) {
                DayBookView dayBookView = DayBookPresenter.this.getView();
                if (dayBookView != null) {
                    dayBookView.showBillTypes(result);
                }
            }
        }

        /**
         * Unlike the statistics error path, this one only shows a toast, because this request
         * never started a loading state.
         */
        public final void onError(ApiException apiException) {
            DayBookView dayBookView = DayBookPresenter.this.getView();
            if (dayBookView != null) {
                dayBookView.showToast(apiException != null ? apiException.toString() : null);
            }
        }

        /**
         * 账单类型成功回调
         */
        private final class OnBillTypeSuccess extends Lambda implements Function1 {
            @Override
            public Object invoke(Object obj) {
                onSuccess((CommonResponse) obj);
                return Unit.INSTANCE;
            }

            OnBillTypeSuccess() {
                super(1);
            }
        }

        /**
         * 账单类型失败回调
         */
        private final class OnBillTypeError extends Lambda implements Function1 {
            @Override
            public Object invoke(Object obj) {
                onError((ApiException) obj);
                return Unit.INSTANCE;
            }

            OnBillTypeError() {
                super(1);
            }
        }
    }
}
