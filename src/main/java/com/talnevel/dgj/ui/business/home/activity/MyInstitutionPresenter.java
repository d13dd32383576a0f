/*
 * Presenter for a paged list of institutions. loadInstitutions passes the request, page and page
 * size to a model that is created lazily from the activity, and registers start, success and error
 * listeners on the model's callback adapter. Those listeners drive the view with an optional
 * loading indicator, then either the page of results or a failed-page state plus a toast. Every
 * view call goes through getView() and is skipped when that returns null, so a result that arrives
 * with no view attached is dropped.
 */
package com.talnevel.dgj.ui.business.home.activity;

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

/**
 * Description: 我的机构
 *
 */
public final class MyInstitutionPresenter extends BasePresenter<MyInstitutionContract.MyInstitutionView, UenBaseActivity> implements MyInstitutionContract.MyInstitutionPresenter {

    /**
     * Holds the Kotlin Lazy built in the constructor. The model it wraps is created on the first
     * getModel() call, and the same instance serves every later load.
     */
    private final Lazy model$delegate;

    static final KProperty[] $$delegatedProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MyInstitutionPresenter.class), "iModel", "getIModel()Lcom/talnevel/dgj/service/model/IInstitutionsModel;"))};

    /**
     * Starts a query for one page and returns nothing. The outcome reaches the view only through
     * the listeners set below, and the same page value is echoed to showInstitutions or
     * showLoadFailed so the view knows which page the result or failure belongs to.
     */
    @Override
    public void loadInstitutions(MyInstitutionRequest data, int page, int pageSize, boolean showLoading) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        // The model receives this function and invokes it with a CallbackAdapter. invoke only
        // registers the three listeners below and returns Unit.
        getModel().queryMyInstitutions(data, page, pageSize, (Function1) new Function1<CallbackAdapter<CommonResponse<List<MyInstitutionResponse>>>, Unit>() {
            @Override
            public Unit invoke(CallbackAdapter<CommonResponse<List<MyInstitutionResponse>>> callbackAdapter) {
                setUpCallbacks(callbackAdapter);
                return Unit.INSTANCE;
            }

            public final void setUpCallbacks(CallbackAdapter<CommonResponse<List<MyInstitutionResponse>>> receiver) {
                Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
                receiver.setStartListener((Function1) new Function1<Disposable, Unit>() {
                    @Override
                    public Unit invoke(Disposable requestStart) {
                        onStart(requestStart);
                        return Unit.INSTANCE;
                    }

                    public final void onStart(Disposable it) {
                        // With showLoading false, the start event is ignored, so a silent reload
                        // shows no indicator.
                        if (showLoading) {
                            MyInstitutionContract.MyInstitutionView view = MyInstitutionPresenter.this.getView();
                            if (view != null) {
                                view.showLoading();
                            }
                        }
                    }
                });
                receiver.setSuccessListener((Function1) new Function1<CommonResponse<? extends List<MyInstitutionResponse>>, Unit>() {
                    @Override
                    public Unit invoke(CommonResponse<? extends List<MyInstitutionResponse>> commonResponse) {
                        onSuccess(commonResponse);
                        return Unit.INSTANCE;
                    }

                    public final void onSuccess(CommonResponse<? extends List<MyInstitutionResponse>> it) {
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        MyInstitutionContract.MyInstitutionView view;
                        // hideLoading is gated by the same flag as showLoading, so an indicator is
                        // hidden only if this request showed it.
                        if (showLoading && (view = MyInstitutionPresenter.this.getView()) != null) {
                            view.hideLoading();
                        }
                        MyInstitutionContract.MyInstitutionView view2 = MyInstitutionPresenter.this.getView();
                        if (view2 != null) {
                            // Passes the whole response, not just the list, together with the
                            // requested page.
                            view2.showInstitutions((CommonResponse) it, page);
                        }
                    }
                });
                receiver.setErrorListener((Function1) new Function1<ApiException, Unit>() {
                    @Override
                    public Unit invoke(ApiException apiException) {
                        onFailure(apiException);
                        return Unit.INSTANCE;
                    }

                    public final void onFailure(ApiException e) {
                        MyInstitutionContract.MyInstitutionView view;
                        // Follows the same pairing as the success path: it hides only what the
                        // start listener showed.
                        if (showLoading && (view = MyInstitutionPresenter.this.getView()) != null) {
                            view.hideLoading();
                        }
                        MyInstitutionContract.MyInstitutionView view2 = MyInstitutionPresenter.this.getView();
                        if (view2 != null) {
                            // Reports the failed page first, then shows the error text as a toast.
                            view2.showLoadFailed(page);
                        }
                        MyInstitutionContract.MyInstitutionView view3 = MyInstitutionPresenter.this.getView();
                        if (view3 != null) {
                            // A null exception yields a null toast message instead of throwing
                            // here.
                            view3.showToast(e != null ? e.toString() : null);
                        }
                    }
                });
            }
        });
    }

    /**
     * Returns the lazily created model. The first call runs ModelFactory, and later calls return
     * the cached instance.
     */
    private final InstitutionService getModel() {
        Lazy lazy = this.model$delegate;
        KProperty property = $$delegatedProperties[0];
        return (InstitutionService) lazy.getValue();
    }

    public MyInstitutionPresenter(MyInstitutionContract.MyInstitutionView view, UenBaseActivity activity) {
        super(view, activity);
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        // The factory only captures the activity, so no model exists until a load is requested.
        this.model$delegate = LazyKt.lazy(new ModelFactory(activity));
    }

    // Lazily creates the institutions model bound to the activity's lifecycle.
    static final class ModelFactory extends Lambda implements Function0 {
        final UenBaseActivity $activity;

        /**
         * Binds the model to the activity's lifecycle by passing the activity as a
         * LifecycleProvider. The cast fails at runtime if the activity does not implement that
         * interface.
         */
        public final InstitutionServiceImpl createModel() {
            return new InstitutionServiceImpl((LifecycleProvider) this.$activity);
        }

        ModelFactory(UenBaseActivity uenBaseActivity) {
            // Arity 0, matching Function0, since the factory takes no arguments.
            super(0);
            this.$activity = uenBaseActivity;
        }

        @Override
        public Object invoke() {
            return createModel();
        }
    }
}
