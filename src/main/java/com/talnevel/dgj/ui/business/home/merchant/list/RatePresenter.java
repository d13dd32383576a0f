/*
 * Looks up a merchant's rate and an institution's rate and hands each result to a RateView. Each
 * query method checks its argument, takes one of two lazily built services and passes it a new
 * callback object. When that callback is invoked with a CallbackAdapter, its configure method
 * registers start, success and error handlers on it. These handlers turn loading on and off, then
 * show the rate or toast the error. The services are created from the activity on first use and
 * reused afterward. The handlers call getView() with no null check, so a view must be present
 * whenever they run.
 */
package com.talnevel.dgj.ui.business.home.merchant.list;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.talnevel.dgj.core.base.BasePresenter;
import com.talnevel.dgj.core.callback.CallbackAdapter;
import com.talnevel.dgj.core.net.exception.ApiException;
import com.talnevel.dgj.entity.common.CommonOrgIdReq;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.common.CommonShopIdReq;
import com.talnevel.dgj.entity.response.InstitutionsRateResponse;
import com.talnevel.dgj.entity.response.MerchantsRateResponse;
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
 * getView(), used by every handler here, comes from BasePresenter and returns the RateView passed
 * to the constructor's super call.
 */
public final class RatePresenter
extends BasePresenter<RateContract.RateView, UenBaseActivity>
implements RateContract.RateActions {
    /**
     * Assigned in the static initializer below, so it is set before any instance or getter can
     * read it.
     */
    static final KProperty[] $$delegatedProperties;
    /**
     * Holds the institution service, which InstitutionsModelFactory creates on the first
     * getIModel() call.
     */
    private final Lazy iModel$delegate;
    /**
     * Holds the merchant service, which MerchantModelFactory creates on the first getMModel()
     * call.
     */
    private final Lazy mModel$delegate;

    /**
     * The first call builds the service; later calls return the same instance.
     */
    private final InstitutionService getIModel() {
        Lazy lazy = this.iModel$delegate;
        KProperty kProperty = $$delegatedProperties[0];
        // The raw Lazy yields Object, so the value is cast to InstitutionService.
        return (InstitutionService)lazy.getValue();
    }

    @Override
    public void queryInstitutionsRate(CommonOrgIdReq data) {
        // A null request throws here, before the institution service is built.
        Intrinsics.checkParameterIsNotNull((Object)data, (String)"data");
        // Each call registers a new InstitutionsRateCallback, whose success handler calls
        // showInstitutionsRate.
        this.getIModel().queryInstitutionsRate(data, (Function1<? super CallbackAdapter<CommonResponse<InstitutionsRateResponse>>, Unit>)new InstitutionsRateCallback());
    }

    // Property metadata of the two lazily created models
    static {
        // Index 0 describes iModel and index 1 describes mModel, matching the indexes that
        // getIModel() and getMModel() read.
        KProperty[] arrkProperty = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(RatePresenter.class), "iModel", "getIModel()Lcom/talnevel/dgj/service/model/IInstitutionsModel;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(RatePresenter.class), "mModel", "getMModel()Lcom/talnevel/dgj/service/model/IMerchantModel;"))};
        $$delegatedProperties = arrkProperty;
    }

    @Override
    public void queryMerchantsRate(CommonShopIdReq data) {
        // A null shop request throws before the merchant service is built.
        Intrinsics.checkParameterIsNotNull((Object)data, (String)"data");
        // Each call registers a new MerchantsRateCallback, whose success handler calls
        // showMerchantsRate.
        this.getMModel().queryMerchantsRate(data, (Function1<? super CallbackAdapter<CommonResponse<MerchantsRateResponse>>, Unit>)new MerchantsRateCallback());
    }

    /**
     * Lazy read of the merchant service, cast from Object like the institution getter.
     */
    private final MerchantService getMModel() {
        Lazy lazy = this.mModel$delegate;
        KProperty kProperty = $$delegatedProperties[1];
        return (MerchantService)lazy.getValue();
    }

    /**
     * The super call must come first in Java, so the view and activity reach BasePresenter before
     * their null checks run.
     */
    public RatePresenter(RateContract.RateView view, UenBaseActivity activity) {
        super(view, activity);
        Intrinsics.checkParameterIsNotNull((Object)view, (String)"view");
        Intrinsics.checkParameterIsNotNull((Object)activity, (String)"activity");
        // Only the factories are stored here; neither service exists until a query method reads
        // it.
        this.iModel$delegate = LazyKt.lazy((Function0)new InstitutionsModelFactory(activity));
        this.mModel$delegate = LazyKt.lazy((Function0)new MerchantModelFactory(activity));
    }

    /**
     * Inner class, so its handlers reach the view through RatePresenter.this.
     */
    final class MerchantsRateCallback
    extends Lambda<Unit>
    implements Function1<CallbackAdapter<CommonResponse<MerchantsRateResponse>>, Unit> {

        /**
         * The handler given to setStartListener shows loading, the one given to setSuccessListener
         * delivers the result, and the one given to setErrorListener toasts the error.
         */
        public void configure(CallbackAdapter<CommonResponse<MerchantsRateResponse>> $receiver) {
            // A null adapter throws here, before any handler is registered.
            Intrinsics.checkParameterIsNotNull($receiver, (String)"$receiver");
            final class StartHandler extends Lambda<Unit> implements Function1<io.reactivex.disposables.Disposable, Unit> {

                public final void handleStart(io.reactivex.disposables.Disposable it) {
                    // Calls the view directly, so getView() must return a view when the request
                    // starts.
                    RatePresenter.this.getView().showLoading();
                }

                @Override
                public Unit invoke(io.reactivex.disposables.Disposable it) {
                    this.handleStart(it);
                    return Unit.INSTANCE;
                }

                StartHandler() {
                    super(1);
                }
            }
            $receiver.setStartListener((Function1)new StartHandler());
            final class SuccessHandler extends Lambda<Unit> implements Function1<CommonResponse<MerchantsRateResponse>, Unit> {

                public final void handleSuccess(CommonResponse<MerchantsRateResponse> it) {
                    // A null response throws before loading is hidden.
                    Intrinsics.checkParameterIsNotNull(it, (String)"it");
                    RatePresenter.this.getView().hideLoading();
                    RateContract.RateView view = RatePresenter.this.getView();
                    // getResult() goes to showMerchantsRate unchanged, null included.
                    MerchantsRateResponse merchantsRateResponse = it.getResult();
                    view.showMerchantsRate(merchantsRateResponse);
                }

                @Override
                public Unit invoke(CommonResponse<MerchantsRateResponse> it) {
                    this.handleSuccess(it);
                    return Unit.INSTANCE;
                }

                SuccessHandler() {
                    super(1);
                }
            }
            $receiver.setSuccessListener((Function1)new SuccessHandler());
            final class ErrorHandler extends Lambda<Unit> implements Function1<ApiException, Unit> {

                public final void handleError(ApiException it) {
                    RatePresenter.this.getView().hideLoading();
                    RateContract.RateView view = RatePresenter.this.getView();
                    // With a null exception, showToast receives null; otherwise it receives the
                    // exception's toString().
                    String string = it != null ? it.toString() : null;
                    view.showToast(string);
                }

                @Override
                public Unit invoke(ApiException it) {
                    this.handleError(it);
                    return Unit.INSTANCE;
                }

                ErrorHandler() {
                    super(1);
                }
            }
            $receiver.setErrorListener((Function1)new ErrorHandler());
        }

        @Override
        public Unit invoke(CallbackAdapter<CommonResponse<MerchantsRateResponse>> p1) {
            // Delegates to configure and returns Unit.INSTANCE, as a Kotlin Function1 with a Unit
            // result requires.
            this.configure(p1);
            return Unit.INSTANCE;
        }

        MerchantsRateCallback() {
            super(1);
        }
    }

    /**
     * Zero-argument function given to LazyKt.lazy; it keeps the activity until the merchant
     * service is first needed.
     */
    static final class MerchantModelFactory
    extends Lambda<MerchantApiImpl>
    implements Function0<MerchantApiImpl> {
        final UenBaseActivity $activity;

        @Override
        public MerchantApiImpl invoke() {
            return this.create();
        }

        public final MerchantApiImpl create() {
            // Passes the activity as the rxlifecycle LifecycleProvider, so the cast requires
            // UenBaseActivity to implement that interface.
            MerchantApiImpl merchantApiImpl = new MerchantApiImpl((LifecycleProvider)this.$activity);
            return merchantApiImpl;
        }

        MerchantModelFactory(UenBaseActivity uenBaseActivity) {
            super(0);
            this.$activity = uenBaseActivity;
        }
    }

    /**
     * Same handler layout as MerchantsRateCallback, typed for InstitutionsRateResponse.
     */
    final class InstitutionsRateCallback
    extends Lambda<Unit>
    implements Function1<CallbackAdapter<CommonResponse<InstitutionsRateResponse>>, Unit> {

        /**
         * Registers a start handler that shows loading, a success handler that hides loading and
         * shows the institution rate, and an error handler that hides loading and toasts.
         */
        public void configure(CallbackAdapter<CommonResponse<InstitutionsRateResponse>> $receiver) {
            Intrinsics.checkParameterIsNotNull($receiver, (String)"$receiver");
            final class StartHandler extends Lambda<Unit> implements Function1<io.reactivex.disposables.Disposable, Unit> {

                public final void handleStart(io.reactivex.disposables.Disposable it) {
                    // No null check on getView(), so a view must be present when the request
                    // starts.
                    RatePresenter.this.getView().showLoading();
                }

                @Override
                public Unit invoke(io.reactivex.disposables.Disposable it) {
                    this.handleStart(it);
                    return Unit.INSTANCE;
                }

                StartHandler() {
                    super(1);
                }
            }
            $receiver.setStartListener((Function1)new StartHandler());
            final class SuccessHandler extends Lambda<Unit> implements Function1<CommonResponse<InstitutionsRateResponse>, Unit> {

                public final void handleSuccess(CommonResponse<InstitutionsRateResponse> it) {
                    // A null response throws before loading is hidden.
                    Intrinsics.checkParameterIsNotNull(it, (String)"it");
                    RatePresenter.this.getView().hideLoading();
                    RateContract.RateView view = RatePresenter.this.getView();
                    InstitutionsRateResponse institutionsRateResponse = it.getResult();
                    // The institution rate from getResult() reaches the view without any
                    // transformation.
                    view.showInstitutionsRate(institutionsRateResponse);
                }

                @Override
                public Unit invoke(CommonResponse<InstitutionsRateResponse> it) {
                    this.handleSuccess(it);
                    return Unit.INSTANCE;
                }

                SuccessHandler() {
                    super(1);
                }
            }
            $receiver.setSuccessListener((Function1)new SuccessHandler());
            final class ErrorHandler extends Lambda<Unit> implements Function1<ApiException, Unit> {

                public final void handleError(ApiException it) {
                    RatePresenter.this.getView().hideLoading();
                    RateContract.RateView view = RatePresenter.this.getView();
                    // A null exception turns into a null toast text rather than a string.
                    String string = it != null ? it.toString() : null;
                    view.showToast(string);
                }

                @Override
                public Unit invoke(ApiException it) {
                    this.handleError(it);
                    return Unit.INSTANCE;
                }

                ErrorHandler() {
                    super(1);
                }
            }
            $receiver.setErrorListener((Function1)new ErrorHandler());
        }

        @Override
        public Unit invoke(CallbackAdapter<CommonResponse<InstitutionsRateResponse>> p1) {
            // Only configures the adapter; Unit.INSTANCE is the Kotlin Unit result.
            this.configure(p1);
            return Unit.INSTANCE;
        }

        InstitutionsRateCallback() {
            super(1);
        }
    }

    /**
     * Counterpart of MerchantModelFactory that builds the institution service from the same
     * activity.
     */
    static final class InstitutionsModelFactory
    extends Lambda<InstitutionServiceImpl>
    implements Function0<InstitutionServiceImpl> {
        final UenBaseActivity $activity;

        @Override
        public InstitutionServiceImpl invoke() {
            return this.create();
        }

        public final InstitutionServiceImpl create() {
            // Same LifecycleProvider cast as the merchant factory; each factory builds its service
            // only once, because Lazy caches the result.
            InstitutionServiceImpl institutionServiceImpl = new InstitutionServiceImpl((LifecycleProvider)this.$activity);
            return institutionServiceImpl;
        }

        InstitutionsModelFactory(UenBaseActivity uenBaseActivity) {
            super(0);
            this.$activity = uenBaseActivity;
        }
    }
}
