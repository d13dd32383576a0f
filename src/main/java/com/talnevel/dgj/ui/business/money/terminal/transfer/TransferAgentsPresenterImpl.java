/*
 * Loads one page of transferable agents through the terminal service and routes the outcome to the
 * view. getTransferAgents passes the service a setup callback that installs start, success and
 * error listeners on the call. The start listener shows loading, and the success and error
 * listeners hide it, each only when showProgress is true, so every request's indicator is shown
 * and hidden together. The service comes from a Lazy built on the activity and is reused for later
 * requests, and every view access checks for null, so a detached view drops the result.
 */
package com.talnevel.dgj.ui.business.money.terminal.transfer;

import com.talnevel.dgj.core.base.BasePresenter;
import com.talnevel.dgj.core.callback.CallbackAdapter;
import com.talnevel.dgj.core.net.exception.ApiException;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.request.TransferAgentsRequest;
import com.talnevel.dgj.entity.response.TransferAgentsResponse;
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

public final class TransferAgentsPresenterImpl extends BasePresenter<TransferAgentsContract.TransferAgentsView,
        UenBaseActivity> implements TransferAgentsContract.TransferAgentsPresenter{

    /**
     * Created in the constructor and not evaluated until the first getTerminalModel call.
     */
    private final Lazy terminalModel$delegate;

    public TransferAgentsPresenterImpl(TransferAgentsContract.TransferAgentsView view, UenBaseActivity activity) {
        super(view, activity);
        this.terminalModel$delegate = LazyKt.lazy(new TransferAgentsModelProvider(activity));
    }

    @Override
    public void getTransferAgents(TransferAgentsRequest request, final int page, int pageSize, final boolean showProgress) {
        this.getTerminalModel().getTransferAgents(request,
                page, pageSize,
                new Function1<CallbackAdapter<CommonResponse<List<TransferAgentsResponse>>>, Unit>() {
                    @Override
                    public Unit invoke(CallbackAdapter<CommonResponse<List<TransferAgentsResponse>>> httpCall) {
                        httpCall.setStartListener(new Function1<Disposable, Unit>() {
                            @Override
                            public Unit invoke(Disposable disposable) {
                                // Loading appears only when the caller asked for progress, which
                                // matches the guarded hideLoading calls in the success and error
                                // listeners.
                                if (showProgress) {
                                    TransferAgentsContract.TransferAgentsView view = getView();
                                    if (view != null) {
                                        view.showLoading();
                                    }
                                }

                                return Unit.INSTANCE;
                            }
                        });
                        httpCall.setSuccessListener(new Function1<CommonResponse<List<TransferAgentsResponse>>, Unit>() {
                            @Override
                            public Unit invoke(CommonResponse<List<TransferAgentsResponse>> it) {
                                if (showProgress) {
                                    TransferAgentsContract.TransferAgentsView view = getView();
                                    if (view != null) {
                                        view.hideLoading();
                                    }
                                }

                                TransferAgentsContract.TransferAgentsView view = getView();
                                if (view != null) {
                                    // The raw cast lets the List-typed response reach showAgents,
                                    // which declares an ArrayList payload; neither the list type
                                    // nor its elements are checked at this point.
                                    view.showAgents((CommonResponse) it, page);
                                }

                                return Unit.INSTANCE;
                            }
                        });
                        httpCall.setErrorListener(new Function1<ApiException, Unit>() {
                            @Override
                            public Unit invoke(ApiException error) {
                                if (showProgress) {
                                    TransferAgentsContract.TransferAgentsView view = getView();
                                    if (view != null) {
                                        view.hideLoading();
                                    }
                                }

                                TransferAgentsContract.TransferAgentsView view = getView();
                                if (view != null) {
                                    // Failure reports the same page number through
                                    // showAgentsFailure, and the error text follows as a separate
                                    // toast.
                                    view.showAgentsFailure(page);
                                }

                                TransferAgentsContract.TransferAgentsView toastView = getView();
                                if (toastView != null) {
                                    // A null error gives a null toast message rather than an
                                    // exception; otherwise the message is the exception's
                                    // toString.
                                    toastView.showToast(error != null ? error.toString() : null);
                                }

                                return Unit.INSTANCE;
                            }
                        });
                        return Unit.INSTANCE;
                    }
                });

    }


    /**
     * The first call runs TransferAgentsModelProvider, and later calls get the cached instance
     * from the Lazy.
     */
    private TerminalService getTerminalModel() {
        Lazy lazy = this.terminalModel$delegate;
        KProperty property = $$delegatedProperties[0];
        return (TerminalService) lazy.getValue();
    }

    /**
     * Describes the terminalModel property and its getter returning ITerminalModel; the service
     * itself still comes only from the Lazy.
     */
    static final KProperty[] $$delegatedProperties = new KProperty[]{(KProperty)
            Reflection.property1(new PropertyReference1Impl(
                    Reflection.getOrCreateKotlinClass(TransferAgentsPresenterImpl.class),
                    "terminalModel", "getTerminalModel()Lcom/talnevel/dgj/service/model/ITerminalModel;"))};
}
