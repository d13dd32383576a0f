/*
 * Sends terminal summary and terminal list requests and relays their results to the view. Each
 * query checks its three string filters and creates a callback object. When the data source
 * invokes that object with a CallbackAdapter, it attaches start, success and error listeners. The
 * data source is built by TerminalModelFactory on the first getTerminal() call. The loader is
 * toggled only for requests made with showLoading true. Each listener looks up the view afresh and
 * does nothing when getView() returns null.
 */
package com.talnevel.dgj.ui.business.service.terminal;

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

import io.reactivex.disposables.Disposable;
import com.talnevel.dgj.core.net.exception.ApiException;
import com.talnevel.dgj.core.base.BasePresenter;
import com.talnevel.dgj.core.callback.CallbackAdapter;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.response.TerminalDetails;
import com.talnevel.dgj.entity.response.TerminalDetailsResponse;
import com.talnevel.dgj.service.api.TerminalService;
import com.talnevel.dgj.ui.base.UenBaseActivity;

import java.util.List;

/**
 * 终端的presenter实现
 */
public final class TerminalPresenterImpl extends BasePresenter<TerminalContract.View2, UenBaseActivity> implements TerminalContract.Presenter {
    /**
     * Describes the terminal delegate property; getTerminal() reads element 0 alongside the Lazy.
     */
    static final KProperty[] delegatedProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(TerminalPresenterImpl.class), "terminal", "getTerminal()Lcom/talnevel/dgj/service/model/ITerminalModel;"))};
    /**
     * Holds the not-yet-built data source until the first query calls getTerminal().
     */
    private final Lazy terminalLazy;

    /**
     * super gets view and activity before they are null-checked; the activity is then captured by
     * the factory for later use.
     */
    public TerminalPresenterImpl(TerminalContract.View2 view, UenBaseActivity activity) {
        super(view, activity);
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        this.terminalLazy = LazyKt.lazy((Function0) new TerminalModelFactory(activity));
    }

    /**
     * Fetches one page of terminal rows. page and showLoading are final because the local listener
     * classes capture them.
     */
    @Override
    public void terminalInfoList(String relationType, String orgId, String orderType, final int page, int pageSize, final boolean showLoading) {
        // A null filter throws here, before any listener is built or any request is sent.
        Intrinsics.checkParameterIsNotNull(relationType, "relationType");
        Intrinsics.checkParameterIsNotNull(orgId, "orgId");
        Intrinsics.checkParameterIsNotNull(orderType, "orderType");
        // Handed to the data source as a Function1; invoking it with a CallbackAdapter registers
        // the start, success and error listeners.
        final class TerminalListCallbacks extends Lambda implements Function1 {
            TerminalListCallbacks() {
                super(1);
            }

            @Override
            public Object invoke(Object receiver$0) {
                // Casts the incoming object to CallbackAdapter and returns Unit as Function1
                // requires.
                handle((CallbackAdapter) receiver$0);
                return Unit.INSTANCE;
            }

            public final void handle(CallbackAdapter<CommonResponse<List<TerminalDetails>>> receiver$0) {
                Intrinsics.checkParameterIsNotNull(receiver$0, "$receiver");
                final class ListStartHandler extends Lambda implements Function1 {
                    ListStartHandler() {
                        super(1);
                    }

                    @Override
                    public Object invoke(Object disposable) {
                        onStart((Disposable) disposable);
                        return Unit.INSTANCE;
                    }

                    public final void onStart(Disposable disposable) {
                        // A request made with showLoading false never shows the loader, and the
                        // other listeners then skip hideLoading as well.
                        if (showLoading) {
                            TerminalContract.View2 view = TerminalPresenterImpl.this.getView();
                            if (view != null) {
                                view.showLoading();
                            }
                        }
                    }
                }
                // The start listener gets the request's Disposable but only uses the call as a cue
                // to show the loader.
                receiver$0.setStartListener((Function1) new ListStartHandler());
                final class ListSuccessHandler extends Lambda implements Function1 {
                    ListSuccessHandler() {
                        super(1);
                    }

                    @Override
                    public Object invoke(Object response) {
                        onSuccess((CommonResponse) response);
                        return Unit.INSTANCE;
                    }

                    public final void onSuccess(CommonResponse<? extends List<TerminalDetails>> it) {
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        // Hides the loader under the same condition that showed it, before the
                        // rows are handed over.
                        if (showLoading) {
                            TerminalContract.View2 loadingView = TerminalPresenterImpl.this.getView();
                            if (loadingView != null) {
                                loadingView.hideLoading();
                            }
                        }
                        // The view is read again instead of reusing the earlier lookup, and each
                        // lookup is null-checked.
                        TerminalContract.View2 view = TerminalPresenterImpl.this.getView();
                        if (view != null) {
                            // For example, asking for page 3 yields onTerminalListLoaded(response,
                            // 3), whatever the response holds.
                            view.onTerminalListLoaded(it, page);
                        }
                    }
                }
                receiver$0.setSuccessListener((Function1) new ListSuccessHandler());
                final class ListFailureHandler extends Lambda implements Function1 {
                    ListFailureHandler() {
                        super(1);
                    }

                    @Override
                    public Object invoke(Object error) {
                        onFailure((ApiException) error);
                        return Unit.INSTANCE;
                    }

                    /**
                     * Still runs when error is null: the toast gets null text, and the loader and
                     * page error are still handled.
                     */
                    public final void onFailure(ApiException error) {
                        if (showLoading) {
                            TerminalContract.View2 loadingView = TerminalPresenterImpl.this.getView();
                            if (loadingView != null) {
                                loadingView.hideLoading();
                            }
                        }
                        TerminalContract.View2 view = TerminalPresenterImpl.this.getView();
                        if (view != null) {
                            view.showToast(error != null ? error.toString() : null);
                        }
                        // Once the toast is shown, the view learns which page failed, via the
                        // captured page value.
                        TerminalContract.View2 errorView = TerminalPresenterImpl.this.getView();
                        if (errorView != null) {
                            errorView.onTerminalListError(page);
                        }
                    }
                }
                receiver$0.setErrorListener((Function1) new ListFailureHandler());
            }
        }
        // The data source is built on first use; the filters, paging values and callback object
        // pass through unchanged.
        getTerminal().getTerminalDetails(relationType, orgId, orderType, page, pageSize, (Function1) new TerminalListCallbacks());
    }

    /**
     * Requests the terminal summary for the given filters; there are no paging arguments.
     */
    @Override
    public void terminalInfoTotal(String relationType, String orgId, String orderType, final boolean showLoading) {
        Intrinsics.checkParameterIsNotNull(relationType, "relationType");
        Intrinsics.checkParameterIsNotNull(orgId, "orgId");
        Intrinsics.checkParameterIsNotNull(orderType, "orderType");
        // Uses the same listener layout as the list, but typed for a single
        // TerminalDetailsResponse.
        final class TerminalTotalCallbacks extends Lambda implements Function1 {
            TerminalTotalCallbacks() {
                super(1);
            }

            @Override
            public Object invoke(Object receiver$0) {
                handle((CallbackAdapter) receiver$0);
                return Unit.INSTANCE;
            }

            public final void handle(CallbackAdapter<CommonResponse<TerminalDetailsResponse>> receiver$0) {
                Intrinsics.checkParameterIsNotNull(receiver$0, "$receiver");
                final class TotalStartHandler extends Lambda implements Function1 {
                    TotalStartHandler() {
                        super(1);
                    }

                    @Override
                    public Object invoke(Object disposable) {
                        onStart((Disposable) disposable);
                        return Unit.INSTANCE;
                    }

                    public final void onStart(Disposable disposable) {
                        if (showLoading) {
                            TerminalContract.View2 view = TerminalPresenterImpl.this.getView();
                            if (view != null) {
                                view.showLoading();
                            }
                        }
                    }
                }
                receiver$0.setStartListener((Function1) new TotalStartHandler());
                final class TotalSuccessHandler extends Lambda implements Function1 {
                    TotalSuccessHandler() {
                        super(1);
                    }

                    @Override
                    public Object invoke(Object response) {
                        onSuccess((CommonResponse) response);
                        return Unit.INSTANCE;
                    }

                    /**
                     * it must be non-null; a null response throws before the loader is hidden.
                     */
                    public final void onSuccess(CommonResponse<TerminalDetailsResponse> it) {
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        if (showLoading) {
                            TerminalContract.View2 loadingView = TerminalPresenterImpl.this.getView();
                            if (loadingView != null) {
                                loadingView.hideLoading();
                            }
                        }
                        TerminalContract.View2 view = TerminalPresenterImpl.this.getView();
                        if (view != null) {
                            // Delivers the summary response as-is; no page number is attached.
                            view.onTerminalDetailsLoaded(it);
                        }
                    }
                }
                receiver$0.setSuccessListener((Function1) new TotalSuccessHandler());
                final class TotalFailureHandler extends Lambda implements Function1 {
                    TotalFailureHandler() {
                        super(1);
                    }

                    @Override
                    public Object invoke(Object error) {
                        onFailure((ApiException) error);
                        return Unit.INSTANCE;
                    }

                    /**
                     * Unlike the list error path, this only shows a toast; the view receives no
                     * error callback.
                     */
                    public final void onFailure(ApiException error) {
                        if (showLoading) {
                            TerminalContract.View2 loadingView = TerminalPresenterImpl.this.getView();
                            if (loadingView != null) {
                                loadingView.hideLoading();
                            }
                        }
                        TerminalContract.View2 view = TerminalPresenterImpl.this.getView();
                        if (view != null) {
                            view.showToast(error != null ? error.toString() : null);
                        }
                    }
                }
                receiver$0.setErrorListener((Function1) new TotalFailureHandler());
            }
        }
        // The summary call takes the same filters as the list call, minus page and pageSize.
        getTerminal().getTerminalDetailsSummary(relationType, orgId, orderType, (Function1) new TerminalTotalCallbacks());
    }

    /**
     * Returns the lazily created data source; TerminalModelFactory runs on the first call, and
     * later calls get the same instance.
     */
    private final TerminalService getTerminal() {
        Lazy lazy = this.terminalLazy;
        KProperty kProperty = delegatedProperties[0];
        // The stored object is cast to TerminalService every time this is called.
        return (TerminalService) lazy.getValue();
    }
}
