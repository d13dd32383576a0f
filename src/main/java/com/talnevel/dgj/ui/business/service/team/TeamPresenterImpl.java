/*
 * Runs the team statistics requests for a view and routes each outcome back to it. Each public
 * query checks its string filters and builds a callback object. When that object is handed a
 * CallbackAdapter, it installs start, success and error listeners. It then passes the callback to
 * the data source, which is created lazily on first use. The listeners show or hide the loader
 * only when showLoading was true, then forward the response or a toast to the view. Every listener
 * re-reads getView() and skips a null view.
 */
package com.talnevel.dgj.ui.business.service.team;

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
import com.talnevel.dgj.entity.response.TeamDetails;
import com.talnevel.dgj.entity.response.TeamDetailsResponse;
import com.talnevel.dgj.service.api.TeamDetailsService;
import com.talnevel.dgj.ui.base.UenBaseActivity;

import java.util.List;

/**
 * 团队的presenter实现
 */
public final class TeamPresenterImpl extends BasePresenter<TeamContract.View2, UenBaseActivity> implements TeamContract.Presenter {
    /**
     * Property descriptor for the team delegate; getTeam() reads element 0 of this array next to
     * the Lazy.
     */
    static final KProperty[] delegatedProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(TeamPresenterImpl.class), "team", "getTeam()Lcom/talnevel/dgj/service/model/ITeamModel;"))};
    /**
     * Set in the constructor but resolved on the first getTeam() call, so no data source exists
     * until a query runs.
     */
    private final Lazy teamLazy;

    /**
     * super receives view and activity before the null checks run; the activity is also captured
     * by the factory that later builds the data source.
     */
    public TeamPresenterImpl(TeamContract.View2 view, UenBaseActivity activity) {
        super(view, activity);
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        this.teamLazy = LazyKt.lazy((Function0) new TeamModelFactory(activity));
    }

    /**
     * Requests one page of team rows. page and showLoading are final because the local listener
     * classes capture them and read them when they are invoked.
     */
    @Override
    public void teamInfoList(String relationType, String orgId, String timeType, String begin, String end, String orderType, final int page, int pageSize, final boolean showLoading) {
        // A null filter throws here, before any listener is built or any request is sent.
        Intrinsics.checkParameterIsNotNull(relationType, "relationType");
        Intrinsics.checkParameterIsNotNull(orgId, "orgId");
        Intrinsics.checkParameterIsNotNull(timeType, "timeType");
        Intrinsics.checkParameterIsNotNull(begin, "begin");
        Intrinsics.checkParameterIsNotNull(end, "end");
        Intrinsics.checkParameterIsNotNull(orderType, "orderType");
        // Passed to the data source as a one-argument function; when invoked with a
        // CallbackAdapter, it registers the three listeners below on it.
        final class TeamListCallbacks extends Lambda implements Function1 {
            TeamListCallbacks() {
                super(1);
            }

            @Override
            public Object invoke(Object receiver$0) {
                // The raw argument is cast to CallbackAdapter, and Unit is returned to satisfy
                // Function1.
                handle((CallbackAdapter) receiver$0);
                return Unit.INSTANCE;
            }

            public final void handle(CallbackAdapter<CommonResponse<List<TeamDetails>>> receiver$0) {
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
                        // With showLoading false, no loader is shown here, and the success and
                        // error listeners skip hideLoading too, keeping the two calls paired.
                        if (showLoading) {
                            TeamContract.View2 view = TeamPresenterImpl.this.getView();
                            if (view != null) {
                                view.showLoading();
                            }
                        }
                    }
                }
                // The start listener receives the request's Disposable but uses it only as a
                // signal to show the loader.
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

                    public final void onSuccess(CommonResponse<? extends List<TeamDetails>> it) {
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        // Hides the loader under the same condition that showed it, before the
                        // data reaches the view.
                        if (showLoading) {
                            TeamContract.View2 loadingView = TeamPresenterImpl.this.getView();
                            if (loadingView != null) {
                                loadingView.hideLoading();
                            }
                        }
                        // The view is fetched again rather than reused; each lookup may be null
                        // and is checked on its own.
                        TeamContract.View2 view = TeamPresenterImpl.this.getView();
                        if (view != null) {
                            // For example, a request for page 2 delivers
                            // onTeamListLoaded(response, 2), whatever the response holds.
                            view.onTeamListLoaded(it, page);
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
                     * A null error still runs this path: the toast text becomes null, and the
                     * loader and page error are still handled.
                     */
                    public final void onFailure(ApiException error) {
                        if (showLoading) {
                            TeamContract.View2 loadingView = TeamPresenterImpl.this.getView();
                            if (loadingView != null) {
                                loadingView.hideLoading();
                            }
                        }
                        TeamContract.View2 view = TeamPresenterImpl.this.getView();
                        if (view != null) {
                            view.showToast(error != null ? error.toString() : null);
                        }
                        // After the toast, the view is told which page failed, using the page
                        // captured from the request.
                        TeamContract.View2 errorView = TeamPresenterImpl.this.getView();
                        if (errorView != null) {
                            errorView.onTeamListError(page);
                        }
                    }
                }
                receiver$0.setErrorListener((Function1) new ListFailureHandler());
            }
        }
        // getTeam() builds the data source on first use; filters, paging values and the callback
        // object are forwarded as given.
        getTeam().queryTeamDetailsList(relationType, orgId, timeType, begin, end, orderType, page, pageSize, (Function1) new TeamListCallbacks());
    }

    /**
     * Requests the aggregate team figures for the same filters as the list, without paging.
     */
    @Override
    public void teamInfoTotal(String relationType, String orgId, String timeType, String begin, String end, String orderType, final boolean showLoading) {
        Intrinsics.checkParameterIsNotNull(relationType, "relationType");
        Intrinsics.checkParameterIsNotNull(orgId, "orgId");
        Intrinsics.checkParameterIsNotNull(timeType, "timeType");
        Intrinsics.checkParameterIsNotNull(begin, "begin");
        Intrinsics.checkParameterIsNotNull(end, "end");
        Intrinsics.checkParameterIsNotNull(orderType, "orderType");
        // Follows the same listener pattern as the list, but is typed for a single
        // TeamDetailsResponse.
        final class TeamTotalCallbacks extends Lambda implements Function1 {
            TeamTotalCallbacks() {
                super(1);
            }

            @Override
            public Object invoke(Object receiver$0) {
                handle((CallbackAdapter) receiver$0);
                return Unit.INSTANCE;
            }

            public final void handle(CallbackAdapter<CommonResponse<TeamDetailsResponse>> receiver$0) {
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
                            TeamContract.View2 view = TeamPresenterImpl.this.getView();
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
                    public final void onSuccess(CommonResponse<TeamDetailsResponse> it) {
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        if (showLoading) {
                            TeamContract.View2 loadingView = TeamPresenterImpl.this.getView();
                            if (loadingView != null) {
                                loadingView.hideLoading();
                            }
                        }
                        TeamContract.View2 view = TeamPresenterImpl.this.getView();
                        if (view != null) {
                            // Delivers the whole response; no page number is involved in the total
                            // query.
                            view.onTeamDetailsLoaded(it);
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
                     * Unlike the list error path, this shows only a toast; the view gets no
                     * separate error callback.
                     */
                    public final void onFailure(ApiException error) {
                        if (showLoading) {
                            TeamContract.View2 loadingView = TeamPresenterImpl.this.getView();
                            if (loadingView != null) {
                                loadingView.hideLoading();
                            }
                        }
                        TeamContract.View2 view = TeamPresenterImpl.this.getView();
                        if (view != null) {
                            view.showToast(error != null ? error.toString() : null);
                        }
                    }
                }
                receiver$0.setErrorListener((Function1) new TotalFailureHandler());
            }
        }
        // The total query takes the same filters as the list but no page or pageSize.
        getTeam().queryTeamDetails(relationType, orgId, timeType, begin, end, orderType, (Function1) new TeamTotalCallbacks());
    }

    /**
     * Returns the lazily built data source; the first call runs TeamModelFactory, and later calls
     * get the same instance.
     */
    private final TeamDetailsService getTeam() {
        Lazy lazy = this.teamLazy;
        KProperty kProperty = delegatedProperties[0];
        // The stored object is cast to TeamDetailsService on each call.
        return (TeamDetailsService) lazy.getValue();
    }
}
