/*
 * Runs two merchant-type queries for MerchantsTypeContract.MerchantsTypeView: type statistics and
 * the type list. Both go through one lazily created MerchantService. Each load hands the service a
 * callback builder that registers start, success and error listeners on a CallbackAdapter. The
 * start listener shows loading. Success hides loading and passes the response's result to
 * onStatLoaded or onTypeLoaded, while error only hides loading. Every listener fetches the view
 * from getView() and null-checks it, so a listener that finds no view does nothing.
 */
package com.talnevel.dgj.ui.business.money.merchants;

import io.reactivex.disposables.Disposable;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.talnevel.dgj.core.base.BasePresenter;
import com.talnevel.dgj.core.callback.CallbackAdapter;
import com.talnevel.dgj.core.net.exception.ApiException;
import com.talnevel.dgj.entity.common.CommonOrgIdReq;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.response.MerchantsTypeResponse;
import com.talnevel.dgj.entity.response.MerchantsTypeStatResponse;
import com.talnevel.dgj.service.api.MerchantService;
import com.talnevel.dgj.service.api.MerchantApiImpl;
import com.talnevel.dgj.ui.base.UenBaseActivity;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * 功能描述：商户类型统计与类型列表查询
 */
public final class MerchantTypePresenter extends BasePresenter<MerchantsTypeContract.MerchantsTypeView, UenBaseActivity> {

    /**
     * Holds the kotlin Lazy that builds the MerchantApiImpl. In the default synchronized mode it
     * is created once, on the first getMerchantModel call, and both loads then reuse it.
     */
    private final Lazy merchantModel$delegate;

    public MerchantTypePresenter(MerchantsTypeContract.MerchantsTypeView view, final UenBaseActivity activity) {
        super(view, activity);
        // 商户接口在首次使用时才创建
        this.merchantModel$delegate = LazyKt.lazy((Function0)(new Function0() { 
            // Runs only on the first getValue and passes the activity as the LifecycleProvider
            // that the API implementation is built with.
            public final MerchantApiImpl invoke() {
                return new MerchantApiImpl((LifecycleProvider)activity);
            }
        }));
    }

    /**
     * Every request goes through this getter, so this is where the Lazy is forced; the cast
     * exposes only the MerchantService interface to callers.
     */
    private final MerchantService getMerchantModel() {
        Lazy delegate = this.merchantModel$delegate;
        return (MerchantService)delegate.getValue();
    }

    /**
     * 查询商户类型统计信息
     */
    public void loadMerchantStat(CommonOrgIdReq data) {
        // Statistics request. Loading is shown from the setStartListener callback and hidden
        // from either setSuccessListener or setErrorListener, so every path that ends the request must hide
        // it.
        this.getMerchantModel().queryMerchantsTypeStat(data, (Function1)(new Function1() {
            // Entry point the service calls with its CallbackAdapter. The untyped argument is cast
            // and forwarded to the typed overload, and Unit.INSTANCE is returned because the
            // Kotlin callback type expects a Unit result.
            public Object invoke(Object arg) {
                this.invoke((CallbackAdapter)arg);
                return Unit.INSTANCE;
            }

            // Registers one listener for each stage the adapter reports: start, success and error.
            public void invoke( CallbackAdapter $receiver) {
                $receiver.setStartListener((Function1)(new Function1() {
                    public Object invoke(Object arg) {
                        this.invoke((Disposable)arg);
                        return Unit.INSTANCE;
                    }

                    // The Disposable is not stored here; this listener only shows the loading
                    // indicator.
                    public final void invoke(Disposable it) {
                        MerchantsTypeContract.MerchantsTypeView view = (MerchantsTypeContract.MerchantsTypeView) getView();
                        if(view != null) {
                            view.showLoading();
                        }

                    }
                }));
                $receiver.setSuccessListener((Function1)(new Function1() {
                    public Object invoke(Object arg) {
                        this.invoke((CommonResponse<MerchantsTypeStatResponse>)arg);
                        return Unit.INSTANCE;
                    }

                    // Loading is hidden before the result is delivered, so onStatLoaded runs with
                    // the dialog already dismissed.
                    public final void invoke(CommonResponse<MerchantsTypeStatResponse> it) {
                        MerchantsTypeContract.MerchantsTypeView loadingView = (MerchantsTypeContract.MerchantsTypeView) getView();
                        if(loadingView != null) {
                            loadingView.hideLoading();
                        }

                        // getView() is read again instead of reusing loadingView, so each call
                        // gets its own null check.
                        MerchantsTypeContract.MerchantsTypeView resultView = (MerchantsTypeContract.MerchantsTypeView) getView();
                        if(resultView != null) {
                            resultView.onStatLoaded(it.getResult());
                        }

                    }
                }));
                $receiver.setErrorListener((Function1)(new Function1() {
                    public Object invoke(Object arg) {
                        this.invoke((ApiException)arg);
                        return Unit.INSTANCE;
                    }

                    // On failure the ApiException is not forwarded, so all the view sees is the
                    // loading indicator going away.
                    public final void invoke(ApiException it) {
                        MerchantsTypeContract.MerchantsTypeView view = (MerchantsTypeContract.MerchantsTypeView) getView();
                        if(view != null) {
                            view.hideLoading();
                        }

                    }
                }));
            }
        }));
    }

    /**
     * 查询商户类型列表
     */
    public void loadMerchantTypes(CommonOrgIdReq data) {
        // Uses the same start, success and error wiring as loadMerchantStat, but calls
        // queryMerchantsType and receives a MerchantsTypeResponse result.
        this.getMerchantModel().queryMerchantsType(data, (Function1)(new Function1() {
            public Object invoke(Object arg) {
                this.invoke((CallbackAdapter)arg);
                return Unit.INSTANCE;
            }

            public void invoke( CallbackAdapter $receiver) {
                $receiver.setStartListener((Function1)(new Function1() {
                    public Object invoke(Object arg) {
                        this.invoke((Disposable)arg);
                        return Unit.INSTANCE;
                    }

                    public final void invoke(Disposable it) {
                        MerchantsTypeContract.MerchantsTypeView view = (MerchantsTypeContract.MerchantsTypeView) getView();
                        if(view != null) {
                            view.showLoading();
                        }

                    }
                }));
                $receiver.setSuccessListener((Function1)(new Function1() {
                    public Object invoke(Object arg) {
                        this.invoke((CommonResponse<MerchantsTypeResponse>)arg);
                        return Unit.INSTANCE;
                    }

                    // After loading is hidden, the type-list result goes to onTypeLoaded; a null
                    // view skips each of the two steps on its own.
                    public final void invoke(CommonResponse<MerchantsTypeResponse> it) {
                        MerchantsTypeContract.MerchantsTypeView loadingView = (MerchantsTypeContract.MerchantsTypeView) getView();
                        if(loadingView != null) {
                            loadingView.hideLoading();
                        }

                        MerchantsTypeContract.MerchantsTypeView resultView = (MerchantsTypeContract.MerchantsTypeView) getView();
                        if(resultView != null) {
                            resultView.onTypeLoaded(it.getResult());
                        }

                    }
                }));
                $receiver.setErrorListener((Function1)(new Function1() {
                    public Object invoke(Object arg) {
                        this.invoke((ApiException)arg);
                        return Unit.INSTANCE;
                    }

                    // As with the statistics load, an error only dismisses loading, and nothing
                    // about the failure reaches the view.
                    public final void invoke(ApiException it) {
                        MerchantsTypeContract.MerchantsTypeView view = (MerchantsTypeContract.MerchantsTypeView) getView();
                        if(view != null) {
                            view.hideLoading();
                        }

                    }
                }));
            }
        }));
    }
}
