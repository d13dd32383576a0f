/*
 * Loads one page of transfer history through the terminal service and reports it to a
 * TransferRecordContract.View2. loadTransferRecords gives the service a setup callback that
 * installs start, success and error listeners on the call. When showProgress is true, start shows
 * loading and both success and error hide it, so no progress request leaves the indicator up. On
 * success the response and page go to showTransferHistory; on failure the page goes to
 * showRecordCount, followed by a toast of the error. Each view access checks for null first, and
 * the service is created once through a Lazy and reused.
 */
package com.talnevel.dgj.ui.business.money.terminal.transfer;

import com.talnevel.dgj.core.base.BasePresenter;
import com.talnevel.dgj.core.callback.CallbackAdapter;
import com.talnevel.dgj.core.net.exception.ApiException;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.request.TransferHistoryRequest;
import com.talnevel.dgj.entity.response.TransferHistoryInfo;
import com.talnevel.dgj.service.api.TerminalService;
import com.talnevel.dgj.ui.base.UenBaseActivity;

import java.util.List;

import io.reactivex.disposables.Disposable;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

/**
 * @des 划拨历史查询
 */
public final class TransferHistoryPresenterImpl extends BasePresenter<TransferRecordContract.View2,
        UenBaseActivity> implements TransferRecordContract.Presenter{

    /**
     * Wraps TransferHistoryModelProvider; it is evaluated on the first getTerminalModel call and
     * cached afterwards.
     */
    private final Lazy terminalModel$delegate;

    public TransferHistoryPresenterImpl(TransferRecordContract.View2 view, UenBaseActivity activity) {
        super(view, activity);
        this.terminalModel$delegate = LazyKt.lazy(new TransferHistoryModelProvider(activity));
    }

    @Override
    public void loadTransferRecords(TransferHistoryRequest request, final int page, int pageSize, final boolean showProgress) {
        this.getTerminalModel().getTransferHistory(request, page, pageSize,
                new Function1<CallbackAdapter<CommonResponse<List<TransferHistoryInfo>>>, Unit>() {
                            @Override
                            public Unit invoke(CallbackAdapter<CommonResponse<List<TransferHistoryInfo>>> httpCall) {
                                httpCall.setStartListener(new Function1<Disposable, Unit>() {

                                    @Override
                                    public Unit invoke(Disposable disposable) {
                                        // The indicator is tied to showProgress so that a call
                                        // made without progress neither shows nor hides it.
                                        if (showProgress) {
                                            TransferRecordContract.View2 view = getView();
                                            if (view != null) {
                                                view.showLoading();
                                            }
                                        }

                                        return Unit.INSTANCE;
                                    }
                                });
                                httpCall.setSuccessListener(new Function1<CommonResponse<List<TransferHistoryInfo>>, Unit>() {

                                    @Override
                                    public Unit invoke(CommonResponse<List<TransferHistoryInfo>> it) {
                                        if (showProgress) {
                                            TransferRecordContract.View2 view = getView();
                                            if (view != null) {
                                                view.hideLoading();
                                            }
                                        }

                                        TransferRecordContract.View2 view = getView();
                                        if (view != null) {
                                            // The raw cast passes the List-typed response to
                                            // showTransferHistory without checking its element
                                            // type here.
                                            view.showTransferHistory((CommonResponse) it, page);
                                        }

                                        return Unit.INSTANCE;
                                    }
                                });
                                httpCall.setErrorListener(new Function1<ApiException, Unit>() {

                                    @Override
                                    public Unit invoke(ApiException error) {
                                        if (showProgress) {
                                            TransferRecordContract.View2 view = getView();
                                            if (view != null) {
                                                view.hideLoading();
                                            }
                                        }

                                        TransferRecordContract.View2 view = getView();
                                        if (view != null) {
                                            // On error the requested page still goes to the view,
                                            // through showRecordCount rather than
                                            // showTransferHistory, before the toast.
                                            view.showRecordCount(page);
                                        }

                                        TransferRecordContract.View2 toastView = getView();
                                        if (toastView != null) {
                                            // A null error produces a null toast message;
                                            // otherwise the message is the exception's toString.
                                            toastView.showToast(error != null ? error.toString() : null);
                                        }

                                        return Unit.INSTANCE;
                                    }

                                });
                                return Unit.INSTANCE;
                            }
                        }

        );
    }

    /**
     * Only the first call creates the TerminalServiceImpl; later calls return that same instance.
     */
    private TerminalService getTerminalModel() {
        Lazy lazy = this.terminalModel$delegate;
        KProperty property = $$delegatedProperties[0];
        return (TerminalService) lazy.getValue();
    }

    /**
     * Describes the terminalModel property and its getter returning ITerminalModel; the service
     * value itself comes only from the Lazy.
     */
    static final KProperty[] $$delegatedProperties = new KProperty[]{(KProperty)
            Reflection.property1(new PropertyReference1Impl
                    (Reflection.getOrCreateKotlinClass(TransferHistoryPresenterImpl.class), "terminalModel",
                            "getTerminalModel()Lcom/talnevel/dgj/service/model/ITerminalModel;"))};

}
