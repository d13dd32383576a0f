/*
 * Loads app version info for the splash screen and reports the outcome to its view. The
 * VersionService is created lazily through VersionModelFactory on the first loadVersion call, with
 * the activity as its lifecycle provider. loadVersion hands the service a function that registers
 * three listeners on a CallbackAdapter. On start the function may show loading; on success it
 * hides loading and passes the result to onVersionLoaded; on error it hides loading and passes the
 * error text to onDomainFailed. The view may be gone by then, so each listener checks getView()
 * for null.
 */
package com.talnevel.dgj.ui.account.splash;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import com.talnevel.dgj.core.callback.CallbackAdapter;
import com.talnevel.dgj.core.net.exception.ApiException;
import com.talnevel.dgj.core.base.BasePresenter;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.response.VersionInfo;
import com.talnevel.dgj.service.api.VersionService;
import com.talnevel.dgj.ui.base.UenBaseActivity;

public final class SplashPresenter extends BasePresenter<SplashContract.SplashView, UenBaseActivity> implements SplashContract.VersionPresenter {
    public SplashPresenter(SplashContract.SplashView view, UenBaseActivity activity) {
        super(view, activity);
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        // The factory runs only when getVersionModel is first called, not here.
        this.versionModel = LazyKt.lazy(new VersionModelFactory(activity));
    }

    private final VersionService getVersionModel() {
        Lazy lazy = this.versionModel;
        KProperty property = properties[0];
        return (VersionService) lazy.getValue();
    }

    private final Lazy versionModel;

    @Override
    @SuppressWarnings("unchecked")
    public void loadVersion(final boolean showLoading) {
        getVersionModel().getVersionInfo(new Function1() {
            public void execute(CallbackAdapter callback) {
                Intrinsics.checkParameterIsNotNull(callback, "$receiver");

                Function1 startHandler = new Function1() {
                    public void handle(io.reactivex.disposables.Disposable it) {
                        if (showLoading) {
                            SplashContract.SplashView splashView = getView();
                            if (splashView != null) {
                                splashView.showLoading();
                            }
                        }
                    }

                    @Override
                    public Object invoke(Object p1) {
                        handle((io.reactivex.disposables.Disposable) p1);
                        return Unit.INSTANCE;
                    }
                };
                // The start listener receives the request's Disposable but uses it only as the
                // moment to show loading.
                callback.setStartListener(startHandler);
                Function1 handleSuccess = new Function1() {
                    public void handle(CommonResponse<VersionInfo> it) {
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        if (showLoading) {
                            SplashContract.SplashView splashView = getView();
                            if (splashView != null) {
                                splashView.hideLoading();
                            }
                        }
                        SplashContract.SplashView splashView = getView();
                        if (splashView != null) {
                            // The result may be null; onVersionLoaded sets the base URLs and then
                            // returns early in that case.
                            splashView.onVersionLoaded(it.getResult());
                        }
                    }

                    @Override
                    public Object invoke(Object p1) {
                        handle((CommonResponse<VersionInfo>) p1);
                        return Unit.INSTANCE;
                    }
                };
                callback.setSuccessListener(handleSuccess);

                Function1 handleFailed = new Function1() {
                    public void handle(ApiException it) {
                        if (showLoading) {
                            SplashContract.SplashView splashView = getView();
                            if (splashView != null) {
                                splashView.hideLoading();
                            }
                        }
                        SplashContract.SplashView splashView = getView();
                        if (splashView != null) {
                            // The message is the exception's toString, or null when no exception
                            // was given; a null message later shows no toast.
                            splashView.onDomainFailed(it != null ? it.toString() : null);
                        }
                    }

                    @Override
                    public Object invoke(Object p1) {
                        handle((ApiException) p1);
                        return Unit.INSTANCE;
                    }
                };
                callback.setErrorListener(handleFailed);
            }

            // invoke casts its argument to CallbackAdapter and registers the three listeners on it
            // through execute.
            @Override
            public Object invoke(Object p1) {
                execute((CallbackAdapter) p1);
                return Unit.INSTANCE;
            }
        });
    }

    static final KProperty[] properties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SplashPresenter.class), "versionModel", "getVersionModel()Lcom/talnevel/dgj/service/model/IVersionModel;"))};
}
