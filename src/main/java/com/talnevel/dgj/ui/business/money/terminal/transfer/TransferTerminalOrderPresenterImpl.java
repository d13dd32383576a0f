/*
 * Fetches one transfer order's detail and shows it. loadOrderInfo installs start, success and
 * error listeners on the service call. Start always shows loading; success hides it and passes a
 * non-null result to showTransferDetail; error hides it and toasts the error text. There is no
 * progress flag or paging, and getView() is dereferenced without a null check, so a view must be
 * attached whenever these listeners run.
 */
package com.talnevel.dgj.ui.business.money.terminal.transfer;

import com.talnevel.dgj.core.base.BasePresenter;
import com.talnevel.dgj.core.callback.CallbackAdapter;
import com.talnevel.dgj.core.net.exception.ApiException;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.request.TransferTerminalOrderInfoRequest;
import com.talnevel.dgj.entity.response.TransferTerminalDetailResponse;
import com.talnevel.dgj.service.api.TerminalService;
import com.talnevel.dgj.ui.base.UenBaseActivity;

import io.reactivex.disposables.Disposable;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class TransferTerminalOrderPresenterImpl extends BasePresenter<TransferTerminalOrderContract.TransferTerminalOrderView,
        UenBaseActivity> implements TransferTerminalOrderContract.TransferTerminalOrderPresenter{

    /**
     * Evaluated on the first getTerminalModel call and cached, so repeated loadOrderInfo calls
     * share one service.
     */
    private final Lazy terminalModel$delegate;

    public TransferTerminalOrderPresenterImpl(TransferTerminalOrderContract.TransferTerminalOrderView view, UenBaseActivity activity) {
        super(view, activity);
        this.terminalModel$delegate = LazyKt.lazy(
                new TransferTerminalOrderModelProvider(activity));
    }

    @Override
    public void loadOrderInfo(TransferTerminalOrderInfoRequest request) {
        getTerminalModel().getTransferTerminalOrderInfo(request, new Function1<CallbackAdapter<CommonResponse<TransferTerminalDetailResponse>>, Unit>() {

            @Override
            public Unit invoke(CallbackAdapter<CommonResponse<TransferTerminalDetailResponse>> httpCall) {
                httpCall.setStartListener(new Function1<Disposable, Unit>() {

                    @Override
                    public Unit invoke(Disposable disposable) {
                        // Loading is shown unconditionally for every order request, and both
                        // outcome listeners hide it.
                        getView().showLoading();
                        return Unit.INSTANCE;
                    }
                });
                httpCall.setSuccessListener(new Function1<CommonResponse<TransferTerminalDetailResponse>, Unit>() {

                    @Override
                    public Unit invoke(CommonResponse<TransferTerminalDetailResponse> it) {
                        getView().hideLoading();
                        TransferTerminalDetailResponse result = it.getResult();
                        // A response with a null result still hides loading but then shows
                        // nothing, with no toast either.
                        if (result != null) {
                            getView().showTransferDetail(result);
                        }

                        return Unit.INSTANCE;
                    }
                });
                httpCall.setErrorListener(new Function1<ApiException, Unit>() {

                    @Override
                    public Unit invoke(ApiException error) {
                        getView().hideLoading();
                        // A null error gives a null toast message; otherwise the message is the
                        // exception's toString.
                        getView().showToast(error != null ? error.toString() : null);
                        return Unit.INSTANCE;
                    }
                });
                return Unit.INSTANCE;
            }


        });
    }

    /**
     * Returns the cached service, creating it through TransferTerminalOrderModelProvider only on
     * the first call.
     */
    private TerminalService getTerminalModel() {
        Lazy lazy = this.terminalModel$delegate;
        KProperty property = $$delegatedProperties[0];
        return (TerminalService) lazy.getValue();
    }

    /**
     * Describes the terminalModel property and its getter returning ITerminalModel; the service
     * itself comes only from the Lazy.
     */
    static final KProperty[] $$delegatedProperties = new KProperty[]{(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(TransferTerminalOrderPresenterImpl.class), "terminalModel", "getTerminalModel()Lcom/talnevel/dgj/service/model/ITerminalModel;"))};
}
