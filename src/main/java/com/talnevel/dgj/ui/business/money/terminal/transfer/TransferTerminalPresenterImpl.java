/*
 * Submits a terminal transfer and reports the outcome to the view. submitTransfer passes the
 * service a setup callback that installs start, success and error listeners. Start shows loading,
 * and success or error hides it before notifying the view. Success calls onTransferSuccess without
 * reading the response body, so any reply routed to the success listener counts as a completed
 * transfer, while errors surface only as a toast. getView() is used without a null check, so a
 * view must be attached when the listeners fire.
 */
package com.talnevel.dgj.ui.business.money.terminal.transfer;

import com.talnevel.dgj.core.base.BasePresenter;
import com.talnevel.dgj.core.callback.CallbackAdapter;
import com.talnevel.dgj.core.net.exception.ApiException;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.request.TransferTerminalRequest;
import com.talnevel.dgj.entity.response.TransferTerminalResponse;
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

public final class TransferTerminalPresenterImpl extends BasePresenter<TransferTerminalContract.TransferTerminalView,
        UenBaseActivity> implements TransferTerminalContract.TransferTerminalPresenter{

    /**
     * Evaluated on the first getTerminalModel call, so the TerminalServiceImpl is built only once
     * a transfer is submitted.
     */
    private final Lazy terminalModel$delegate;

    public TransferTerminalPresenterImpl(TransferTerminalContract.TransferTerminalView view, UenBaseActivity activity) {
        super(view, activity);
        this.terminalModel$delegate = LazyKt.lazy(new TransferTerminalModelProvider(activity));
    }


    @Override
    public void submitTransfer(TransferTerminalRequest request) {
        // Only the request is sent; unlike the paged presenters there is no page, page size or
        // progress flag.
        this.getTerminalModel().transferTerminal(request,
                new Function1<CallbackAdapter<CommonResponse<TransferTerminalResponse>>, Unit>() {
                    @Override
                    public Unit invoke(CallbackAdapter<CommonResponse<TransferTerminalResponse>> httpCall) {
                        httpCall.setStartListener(new Function1<Disposable, Unit>() {

                            @Override
                            public Unit invoke(Disposable disposable) {
                                // Loading is always shown for a submission and is hidden again on
                                // both success and error.
                                getView().showLoading();
                                return Unit.INSTANCE;
                            }

                        });
                        httpCall.setSuccessListener(new Function1<CommonResponse<TransferTerminalResponse>, Unit>() {
                            @Override
                            public Unit invoke(CommonResponse<TransferTerminalResponse> it) {
                                getView().hideLoading();
                                // The TransferTerminalResponse in the reply is ignored; reaching
                                // this listener alone triggers the view's success callback.
                                getView().onTransferSuccess();
                                return Unit.INSTANCE;
                            }
                        });
                        httpCall.setErrorListener(new Function1<ApiException, Unit>() {
                            @Override
                            public Unit invoke(ApiException error) {
                                getView().hideLoading();
                                // On failure the view gets no failure callback of its own, only
                                // the toast, which is null when the error is null and otherwise
                                // the exception's toString.
                                getView().showToast(error != null ? error.toString() : null);
                                return Unit.INSTANCE;
                            }
                        });
                        return Unit.INSTANCE;
                    }
                });


    }

    /**
     * The first call creates the service through TransferTerminalModelProvider, and later calls
     * return the cached instance.
     */
    private TerminalService getTerminalModel() {
        Lazy lazy = this.terminalModel$delegate;
        KProperty property = $$delegatedProperties[0];
        return (TerminalService) lazy.getValue();
    }

    /**
     * Describes the terminalModel property and its getter returning ITerminalModel;
     * getTerminalModel reads it, but the service still comes only from the Lazy.
     */
    static final KProperty[] $$delegatedProperties = new KProperty[]{(KProperty)
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass
                    (TransferTerminalPresenterImpl.class), "terminalModel", "getTerminalModel()Lcom/talnevel/dgj/service/model/ITerminalModel;"))};
}
