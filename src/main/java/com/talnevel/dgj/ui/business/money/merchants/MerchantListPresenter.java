/*
 * Loads pages of the user's merchants through a MerchantService and reports each request's
 * progress to the view. The service is built by ModelProvider through a Kotlin lazy delegate on
 * the first loadMerchants call and then reused for the presenter's lifetime. loadMerchants hands
 * the service a configuration block that attaches start, success and error listeners. The view
 * then sees loading, the result or the failure, each tagged with the caller's request code.
 */
package com.talnevel.dgj.ui.business.money.merchants;

import com.talnevel.dgj.core.base.BasePresenter;
import com.talnevel.dgj.core.callback.CallbackAdapter;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.request.MyMerchantRequest;
import com.talnevel.dgj.entity.response.MyMerchantResponse;
import com.talnevel.dgj.service.api.MerchantService;
import com.talnevel.dgj.ui.base.UenBaseActivity;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MerchantListPresenter extends BasePresenter<MerchantListContract.View2, UenBaseActivity> implements MerchantListContract.Presenter {
    /**
     * Holds the lazily created service; getModel casts its value to MerchantService.
     */
    private final Lazy modelDelegate;

    public MerchantListPresenter(MerchantListContract.View2 view2, UenBaseActivity uenBaseActivity) {
        super(view2, uenBaseActivity);
        modelDelegate = LazyKt.lazy(new ModelProvider(uenBaseActivity));
    }

    private final MerchantService getModel() {
        return (MerchantService) modelDelegate.getValue();
    }

    @Override
    public void loadMerchants(MyMerchantRequest myMerchantRequest, final int requestCode, int page, final boolean showLoading) {
        // requestCode and page go to the service as given; requestCode is echoed back in
        // onListLoaded or onLoadError so the view can tell which load finished.
        getModel().queryMyMerchants(myMerchantRequest, requestCode, page, (Function1) new Function1<CallbackAdapter<CommonResponse<List<MyMerchantResponse>>>, Unit>() {
            @Override
            public Unit invoke(CallbackAdapter<CommonResponse<List<MyMerchantResponse>>> receiver) {
                // The dialog is shown only if the caller asked for it, and the success and error
                // listeners hide it under the same flag. Calls with showLoading false never touch
                // the dialog.
                receiver.setStartListener((Function1) new Function1<Object, Unit>() {
                    @Override
                    public Unit invoke(Object disposable) {
                        if (showLoading) {
                            getView().showLoading();
                        }
                        return Unit.INSTANCE;
                    }
                });
                receiver.setSuccessListener((Function1) new Function1<CommonResponse<? extends List<MyMerchantResponse>>, Unit>() {
                    @Override
                    public Unit invoke(CommonResponse<? extends List<MyMerchantResponse>> it) {
                        if (showLoading) {
                            getView().hideLoading();
                        }
                        // The response is passed through unchanged, with a raw cast to the list
                        // type the view expects.
                        getView().onListLoaded((CommonResponse) it, requestCode);
                        return Unit.INSTANCE;
                    }
                });
                receiver.setErrorListener((Function1) new Function1<Object, Unit>() {
                    @Override
                    public Unit invoke(Object error) {
                        if (showLoading) {
                            getView().hideLoading();
                        }
                        // The view learns of the failure before the error text is shown; a null
                        // error yields a null message.
                        getView().onLoadError(requestCode);
                        getView().showToast(error != null ? error.toString() : null);
                        return Unit.INSTANCE;
                    }
                });
                return Unit.INSTANCE;
            }
        });
    }
}
