/*
 * Fetches the full list of related institutions through an InstitutionService and delivers it to a
 * QueryInstitutionsView. start hands the service a function that, given a CallbackAdapter,
 * registers three listeners. The start listener shows loading; the success listener hides it and
 * passes the response's result list to showInstitutions; the error listener hides it and shows the
 * error as a toast. Each listener looks up the view again and skips the call when it is null. The
 * service is created from the activity on first use.
 */
package com.talnevel.dgj.ui.institutions;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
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
import com.talnevel.dgj.entity.response.Institutions;
import com.talnevel.dgj.service.api.InstitutionService;
import com.talnevel.dgj.service.api.InstitutionServiceImpl;

import java.util.List;

public final class QueryInstitutionsPresenter extends BasePresenter<QueryInstitutionsContract.QueryInstitutionsView, QueryInstitutionsActivity> implements QueryInstitutionsContract.QueryInstitutionsPresenterContract {
    /**
     * Holds the InstitutionService, built once by ModelProvider on the first getModel call.
     */
    private final Lazy modelLazy;
    /**
     * Kotlin property metadata for the lazily delegated model; getModel reads its single entry.
     */
    static final KProperty[] delegates = new KProperty[]{(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(QueryInstitutionsPresenter.class), "iInstitutionsModel", "getIInstitutionsModel()Lcom/talnevel/dgj/service/model/IInstitutionsModel;"))};
    private static final String TAG = "QueryInstitutionsPresenter";
    public static final QueryInstitutionsPresenter.Companion companion = new QueryInstitutionsPresenter.Companion((DefaultConstructorMarker) null);

    @Override
    public void start() {
        // Given to queryInstitutions as a Function1. It runs when the service invokes it with a
        // CallbackAdapter, and installs three listeners that reach the view through getView.
        final class RequestCallbacks extends Lambda implements Function1 {
            @Override
            public Object invoke(Object callbacks) {
                register((CallbackAdapter) callbacks);
                return Unit.INSTANCE;
            }

            public final void register(CallbackAdapter<CommonResponse<List<Institutions>>> callbacks) {
                Intrinsics.checkParameterIsNotNull(callbacks, "$receiver");
                final class OnStart extends Lambda implements Function1 {
                    @Override
                    public Object invoke(Object disposable) {
                        onStart((io.reactivex.disposables.Disposable) disposable);
                        return Unit.INSTANCE;
                    }

                    /**
                     * The Disposable is not used; this listener only shows the loading indicator.
                     */
                    public final void onStart(io.reactivex.disposables.Disposable disposable) {
                        QueryInstitutionsContract.QueryInstitutionsView view = QueryInstitutionsPresenter.this.getView();
                        if (view != null) {
                            view.showLoading();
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

                    public final void onSuccess(CommonResponse<? extends List<Institutions>> t) {
                        // A null response fails here with an exception naming "t", before loading
                        // is hidden.
                        Intrinsics.checkParameterIsNotNull(t, "t");
                        QueryInstitutionsContract.QueryInstitutionsView view = QueryInstitutionsPresenter.this.getView();
                        if (view != null) {
                            view.hideLoading();
                        }
                        QueryInstitutionsContract.QueryInstitutionsView resultView = QueryInstitutionsPresenter.this.getView();
                        if (resultView != null) {
                            // The result is passed as is, so a null or empty list still reaches
                            // the view; QueryInstitutionsActivity adds nothing in that case.
                            resultView.showInstitutions(t.getResult());
                        }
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

                    /**
                     * Hides loading and shows error.toString() as a toast; a null error gives a
                     * null message, and no list is delivered to the view.
                     */
                    public final void onError(ApiException error) {
                        QueryInstitutionsContract.QueryInstitutionsView view = QueryInstitutionsPresenter.this.getView();
                        if (view != null) {
                            view.hideLoading();
                        }
                        QueryInstitutionsContract.QueryInstitutionsView toastView = QueryInstitutionsPresenter.this.getView();
                        if (toastView != null) {
                            toastView.showToast(error != null ? error.toString() : null);
                        }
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
        // No parameters are sent: unlike the paged loader, this request has no page or page size.
        this.getModel().queryInstitutions((Function1) (new RequestCallbacks()));
    }

    /**
     * The first call builds the service via ModelProvider; later calls return the same instance.
     */
    private final InstitutionService getModel() {
        Lazy lazy = this.modelLazy;
        KProperty property = delegates[0];
        return (InstitutionService) lazy.getValue();
    }

    public QueryInstitutionsPresenter(QueryInstitutionsContract.QueryInstitutionsView view, QueryInstitutionsActivity activity) {
        // The null checks below run after the superclass constructor, so BasePresenter gets the
        // arguments before they are validated.
        super(view, activity);
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        // Captures only the activity; the service is not built until start calls getModel.
        this.modelLazy = LazyKt.lazy((Function0) (new QueryInstitutionsPresenter.ModelProvider(activity)));
    }

    /**
     * Companion has no members; its public constructor taking a DefaultConstructorMarker just
     * calls the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Builds the InstitutionServiceImpl with the activity as its RxLifecycle LifecycleProvider.
     */
    static final class ModelProvider extends Lambda implements Function0 {
        final QueryInstitutionsActivity activity;

        public final InstitutionServiceImpl createModel() {
            return new InstitutionServiceImpl((LifecycleProvider) this.activity);
        }

        @Override
        public Object invoke() {
            return this.createModel();
        }

        ModelProvider(QueryInstitutionsActivity $outer) {
            super(0);
            this.activity = $outer;
        }
    }
}
