/*
 * Saves a merchant type setting for MerchantTypeContract.MerchantTypeView by sending a
 * MerchantsTypeSettingRequest through a lazily created MerchantService. The save registers
 * listeners on the service's CallbackAdapter. The start listener shows loading, success hides it
 * and calls onMerchantTypeSaved, and error only hides it. Every listener fetches the view from
 * getView() and skips its call when the view is null.
 */
package com.talnevel.dgj.ui.business.money.merchants;

import io.reactivex.disposables.Disposable;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.talnevel.dgj.core.base.BasePresenter;
import com.talnevel.dgj.core.callback.CallbackAdapter;
import com.talnevel.dgj.core.net.exception.ApiException;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.request.MerchantsTypeSettingRequest;
import com.talnevel.dgj.service.api.MerchantService;
import com.talnevel.dgj.service.api.MerchantApiImpl;
import com.talnevel.dgj.ui.base.UenBaseActivity;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * 功能描述：商户类型管理
 */
public final class MerchantTypeSettingPresenter extends BasePresenter<MerchantTypeContract.MerchantTypeView, UenBaseActivity> {

    /**
     * Lazy holder for the MerchantApiImpl. It is built on first use from the activity passed to
     * the constructor and then reused for every save.
     */
    private final Lazy merchantModel$delegate;

    public MerchantTypeSettingPresenter(MerchantTypeContract.MerchantTypeView view, final UenBaseActivity activity) {
        super(view, activity);
        // 商户接口在首次使用时才创建
        this.merchantModel$delegate = LazyKt.lazy((Function0)(new Function0() {
            public final MerchantApiImpl invoke() {
                return new MerchantApiImpl((LifecycleProvider)activity);
            }
        }));
    }

    /**
     * Forces the Lazy, so the first saveMerchantType call is the one that creates the API object.
     */
    private final MerchantService getMerchantModel() {
        Lazy delegate = this.merchantModel$delegate;
        return (MerchantService)delegate.getValue();
    }

    /**
     * Saves the merchant type. Loading is shown from the setStartListener callback and hidden
     * from setSuccessListener or setErrorListener.
     */
    public void saveMerchantType(MerchantsTypeSettingRequest data) {
        this.getMerchantModel().setMerchantsType(data, (Function1)(new Function1() {
            // Casts the adapter and forwards it to the typed invoke; Unit.INSTANCE is the result
            // that a Kotlin Unit-returning callback needs.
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
                        MerchantTypeContract.MerchantTypeView view = (MerchantTypeContract.MerchantTypeView) getView();
                        if(view != null) {
                            view.showLoading();
                        }

                    }
                }));
                $receiver.setSuccessListener((Function1)(new Function1() {
                    public Object invoke(Object arg) {
                        this.invoke((CommonResponse)arg);
                        return Unit.INSTANCE;
                    }

                    // The response is taken as a raw CommonResponse and its content is never read;
                    // reaching this listener is itself the signal that the save succeeded.
                    public final void invoke(CommonResponse it) {
                        MerchantTypeContract.MerchantTypeView loadingView = (MerchantTypeContract.MerchantTypeView) getView();
                        if(loadingView != null) {
                            loadingView.hideLoading();
                        }

                        // Loading is hidden first, so the view's saved handler runs with the
                        // dialog already gone.
                        MerchantTypeContract.MerchantTypeView resultView = (MerchantTypeContract.MerchantTypeView) getView();
                        if(resultView != null) {
                            resultView.onMerchantTypeSaved();
                        }

                    }
                }));
                $receiver.setErrorListener((Function1)(new Function1() {
                    public Object invoke(Object arg) {
                        this.invoke((ApiException)arg);
                        return Unit.INSTANCE;
                    }

                    // A failed save only dismisses loading; the ApiException is dropped and
                    // onMerchantTypeSaved is not called.
                    public final void invoke(ApiException it) {
                        MerchantTypeContract.MerchantTypeView view = (MerchantTypeContract.MerchantTypeView) getView();
                        if(view != null) {
                            view.hideLoading();
                        }

                    }
                }));
            }
        }));
    }
}
