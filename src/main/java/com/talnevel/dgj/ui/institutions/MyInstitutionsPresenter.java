/*
 * Loads one page of the user's institutions through an InstitutionService and reports back to a
 * MyInstitutionsView. loadInstitutions hands the service a function that, when given a
 * CallbackAdapter, registers start, success and error listeners. These show or hide the loading
 * indicator only when showLoading is true, and pass the requested page number to the view on
 * success or failure. The service object is built from the activity on the first request and
 * reused after that.
 */
package com.talnevel.dgj.ui.institutions;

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

import com.trello.rxlifecycle2.LifecycleProvider;
import com.talnevel.dgj.core.base.BasePresenter;
import com.talnevel.dgj.core.callback.CallbackAdapter;
import com.talnevel.dgj.core.net.exception.ApiException;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.request.MyInstitutionRequest;
import com.talnevel.dgj.entity.response.MyInstitutionResponse;
import com.talnevel.dgj.service.api.InstitutionService;
import com.talnevel.dgj.service.api.InstitutionServiceImpl;
import com.talnevel.dgj.ui.base.UenBaseActivity;

import java.util.List;

public final class MyInstitutionsPresenter
        extends BasePresenter<MyInstitutionsContract.MyInstitutionsView, UenBaseActivity>
        implements MyInstitutionsContract.MyInstitutionsLoader {

    /**
     * Holds the InstitutionService, created once on first access by ModelProvider; read it through
     * getModel rather than directly.
     */
    private final Lazy modelLazy;
    /**
     * Kotlin property metadata for the lazily delegated model; getModel reads its single entry.
     */
    static final KProperty[] delegates = new KProperty[]{(KProperty) Reflection.property1(
            new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MyInstitutionsPresenter.class), "iModel",
                    "getIModel()Lcom/talnevel/dgj/service/model/IInstitutionsModel;"))};

    @Override
    public void loadInstitutions(final MyInstitutionRequest request, final int page,
                                 final int pageSize, final boolean showLoading) {
        // A null request fails here with an exception naming the parameter "data", before any
        // network call or loading indicator.
        Intrinsics.checkParameterIsNotNull(request, "data");
        // Passed to the service as a Function1. When invoked with the request's CallbackAdapter,
        // it installs the three listeners below, which capture showLoading and page from this
        // call.
        final class RequestCallbacks extends Lambda implements Function1 {
            @Override
            public Object invoke(Object callbacks) {
                register((CallbackAdapter) callbacks);
                return Unit.INSTANCE;
            }

            public final void register(CallbackAdapter<CommonResponse<List<MyInstitutionResponse>>> callbacks) {
                Intrinsics.checkParameterIsNotNull(callbacks, "$receiver");
                final class OnStart extends Lambda implements Function1 {
                    @Override
                    public Object invoke(Object disposable) {
                        onStart((io.reactivex.disposables.Disposable) disposable);
                        return Unit.INSTANCE;
                    }

                    public final void onStart(io.reactivex.disposables.Disposable disposable) {
                        // With showLoading false the request runs without a loading indicator, and
                        // the success and error listeners below skip hideLoading to match.
                        if (showLoading) {
                            MyInstitutionsPresenter.this.getView().showLoading();
                        }
                    }

                    OnStart() {
                        super(1);
                    }
                }
                callbacks.setStartListener((Function1) new OnStart());
                final class OnSuccess extends Lambda implements Function1 {
                    @Override
                    public Object invoke(Object response) {
                        onSuccess((CommonResponse) response);
                        return Unit.INSTANCE;
                    }

                    public final void onSuccess(CommonResponse<? extends List<MyInstitutionResponse>> it) {
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        if (showLoading) {
                            MyInstitutionsPresenter.this.getView().hideLoading();
                        }
                        ((MyInstitutionsContract.MyInstitutionsView) MyInstitutionsPresenter.this.getView()).onInstitutionsLoaded((CommonResponse) it, page);
                    }

                    OnSuccess() {
                        super(1);
                    }
                }
                callbacks.setSuccessListener((Function1) new OnSuccess());
                final class OnError extends Lambda implements Function1 {
                    @Override
                    public Object invoke(Object error) {
                        onError((ApiException) error);
                        return Unit.INSTANCE;
                    }

                    public final void onError(ApiException error) {
                        if (showLoading) {
                            MyInstitutionsPresenter.this.getView().hideLoading();
                        }
                        // The view learns which page failed before the toast is shown; a null
                        // error passes a null message to showToast.
                        MyInstitutionsPresenter.this.getView().onLoadFailed(page);
                        MyInstitutionsPresenter.this.getView().showToast(error != null ? error.toString() : null);
                    }

                    OnError() {
                        super(1);
                    }
                }
                callbacks.setErrorListener((Function1) new OnError());
            }

            RequestCallbacks() {
                super(1);
            }
        }
        // page and pageSize go to the service unchanged; this method does not check their range.
        this.getModel().queryMyInstitutions(request, page, pageSize,
                (Function1) (new RequestCallbacks()));

    }

    /**
     * Returns the lazily created service; the first call builds it via ModelProvider, and later
     * calls return the same instance.
     */
    private final InstitutionService getModel() {
        Lazy lazy = this.modelLazy;
        KProperty property = delegates[0];
        return (InstitutionService) lazy.getValue();
    }

    public MyInstitutionsPresenter(MyInstitutionsContract.MyInstitutionsView view, UenBaseActivity activity) {
        // The null checks below run after the superclass constructor, so BasePresenter receives
        // view and activity before they are validated.
        super(view, activity);
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        // Only the activity is captured here; no service object exists until the first
        // loadInstitutions call reads getModel.
        this.modelLazy = LazyKt.lazy((Function0) (new MyInstitutionsPresenter.ModelProvider(activity)));
    }

    /**
     * Factory for the lazy model: builds an InstitutionServiceImpl with the activity as its
     * RxLifecycle LifecycleProvider.
     */
    static final class ModelProvider extends Lambda implements Function0 {
        final UenBaseActivity activity;

        public final InstitutionServiceImpl createModel() {
            return new InstitutionServiceImpl((LifecycleProvider) this.activity);
        }

        @Override
        public Object invoke() {
            return this.createModel();
        }

        ModelProvider(UenBaseActivity $outer) {
            super(0);
            this.activity = $outer;
        }
    }
}
