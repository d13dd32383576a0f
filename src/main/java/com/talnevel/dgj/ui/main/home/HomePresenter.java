/*
 * Drives the home screen's two network loads, headlines and banners, and forwards their results to
 * a HomeView. Each load method passes the service a configuring function that installs start,
 * success and error listeners on the request's CallbackAdapter. Start shows loading, and success
 * hands the response's result to the view and then hides loading. A headline error shows the
 * exception text as a toast, while a banner error hands the view null banners. Both services are
 * created lazily from the fragment, so the fragment is first touched on the first load call.
 */
package com.talnevel.dgj.ui.main.home;

import io.reactivex.disposables.Disposable;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.talnevel.dgj.core.base.BasePresenter;
import com.talnevel.dgj.core.callback.CallbackAdapter;
import com.talnevel.dgj.core.net.exception.ApiException;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.response.BannerAdvertisingResponse;
import com.talnevel.dgj.entity.response.HeadlinesResponse;
import com.talnevel.dgj.service.api.BannerApi;
import com.talnevel.dgj.service.api.BannerService;
import com.talnevel.dgj.service.api.MessageService;
import com.talnevel.dgj.service.api.MessageApiImpl;
import com.talnevel.dgj.ui.base.UenBaseFragment;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * View and fragment go to BasePresenter, which backs getView() and getFragment(); every listener
 * below re-reads getView() and skips its call when that returns null.
 */
public final class HomePresenter extends BasePresenter<HomeContract.HomeView,UenBaseFragment> {

    public HomePresenter(HomeContract.HomeView view, UenBaseFragment fragment) {
        super(view,fragment);
    }

    /**
     * load headlines
     */
    public void loadHeadlines(String odName) {
        // odName is passed straight through; the function below only registers listeners on the
        // adapter and returns Unit, making no view calls itself.
        getIMessageModel().queryHeadlines(odName, new Function1<CallbackAdapter<CommonResponse<List<HeadlinesResponse>>>, Unit>() {
            @Override
            public Unit invoke(CallbackAdapter<CommonResponse<List<HeadlinesResponse>>> commonResponseCallbackAdapter) {
                // Registered as the start listener, it shows loading; the success and
                // error listeners below are what dismiss it.
                commonResponseCallbackAdapter.setStartListener(new Function1<Disposable, Unit>() {
                    @Override
                    public Unit invoke(Disposable requestStart) {
                        HomeContract.HomeView view = getView();
                        if (view != null) {
                            view.showLoading();
                        }
                        return Unit.INSTANCE;
                    }
                });
                commonResponseCallbackAdapter.setSuccessListener(new Function1<CommonResponse<List<HeadlinesResponse>>, Unit>() {
                    @Override
                    public Unit invoke(CommonResponse<List<HeadlinesResponse>> response) {
                        HomeContract.HomeView view = getView();
                        if (view != null) {
                            // The view receives getResult() without a null check, so it must
                            // handle whatever list the response carries.
                            view.showHeadlines(response.getResult());
                        }
                        // getView() is read again rather than reusing view, so hideLoading runs
                        // whenever a view is attached at this point, even if showHeadlines was
                        // skipped.
                        HomeContract.HomeView loadingView = getView();
                        if (loadingView != null) {
                            loadingView.hideLoading();
                        }
                        return Unit.INSTANCE;
                    }
                });
                commonResponseCallbackAdapter.setErrorListener(new Function1<ApiException, Unit>() {
                    @Override
                    public Unit invoke(ApiException exception) {
                        HomeContract.HomeView view = getView();
                        if (view != null) {
                            // A null exception yields showToast(null); otherwise the exception's
                            // toString() is the toast text.
                            view.showToast(exception != null ? exception.toString() : null);
                        }
                        HomeContract.HomeView loadingView = getView();
                        if (loadingView != null) {
                            loadingView.hideLoading();
                        }
                        return Unit.INSTANCE;
                    }
                });
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Obtain advertising
     */
    public void loadBanners(String odName) {
        getIImageModel().queryBanners(odName, new Function1<CallbackAdapter<CommonResponse<List<BannerAdvertisingResponse>>>, Unit>() {
            @Override
            public Unit invoke(CallbackAdapter<CommonResponse<List<BannerAdvertisingResponse>>> commonResponseCallbackAdapter) {
                // Same loading sequence as loadHeadlines: start shows loading, and both the
                // success and error outcomes hide it.
                commonResponseCallbackAdapter.setStartListener(new Function1<Disposable, Unit>() {
                    @Override
                    public Unit invoke(Disposable requestStart) {
                        HomeContract.HomeView view = getView();
                        if (view != null) {
                            view.showLoading();
                        }
                        return Unit.INSTANCE;
                    }
                });
                commonResponseCallbackAdapter.setSuccessListener(new Function1<CommonResponse<List<BannerAdvertisingResponse>>, Unit>() {
                    @Override
                    public Unit invoke(CommonResponse<List<BannerAdvertisingResponse>> t) {
                        HomeContract.HomeView view = getView();
                        if (view != null) {
                            view.showBanners(t.getResult());
                        }
                        HomeContract.HomeView loadingView = getView();
                        if (loadingView != null) {
                            loadingView.hideLoading();
                        }
                        return Unit.INSTANCE;
                    }
                });
                commonResponseCallbackAdapter.setErrorListener(new Function1<ApiException, Unit>() {
                    @Override
                    public Unit invoke(ApiException shopApiException) {
                        HomeContract.HomeView view = getView();
                        if (view != null) {
                            // Banner failures show no toast; the view instead gets
                            // showBanners(null) and must treat null as having no banners.
                            view.showBanners(null);
                        }
                        HomeContract.HomeView loadingView = getView();
                        if (loadingView != null) {
                            loadingView.hideLoading();
                        }
                        return Unit.INSTANCE;
                    }
                });
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * message model
     */
    private final Lazy messageModel = LazyKt.lazy(new Function0<MessageApiImpl>() {
        @Override
        public MessageApiImpl invoke() {
            // Runs once, on the first getIMessageModel() call; the fragment must implement
            // LifecycleProvider or this cast throws ClassCastException.
            return new MessageApiImpl((LifecycleProvider) getFragment());
        }
    });

    /**
     * The field is a raw Lazy, so its value is cast here to the MessageService interface that
     * loadHeadlines calls.
     */
    private MessageService getIMessageModel() {
        return (MessageService) messageModel.getValue();
    }

    /**
     * Obtain image model
     */
    private final Lazy imageModel = LazyKt.lazy(new Function0<BannerApi>() {
        @Override
        public BannerApi invoke() {
            // Built on the first getIImageModel() call and then reused for every banner load; the
            // fragment must implement LifecycleProvider, as with the message model.
            return new BannerApi((LifecycleProvider) getFragment());
        }
    });

    private BannerService getIImageModel() {
        return (BannerService) imageModel.getValue();
    }
}
