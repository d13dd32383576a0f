/*
 * Drives the main screen by sending requests through two service objects and turning the outcomes
 * into view calls. Each public request method builds a callback object. When that object is run
 * with a CallbackAdapter, it registers start, success and error listeners. Those listeners show or
 * hide loading, pass results to the view, or show the error text as a toast. Both services are
 * built lazily from the activity on first use and then reused. The view is fetched again in every
 * listener and may be null, so each view call is guarded.
 */
package com.talnevel.dgj.ui.main;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.greenrobot.eventbus.EventBus;

import com.talnevel.dgj.constant.EventCode;
import com.talnevel.dgj.core.base.BasePresenter;
import com.talnevel.dgj.core.callback.CallbackAdapter;
import com.talnevel.dgj.core.net.exception.ApiException;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.eventbus.CommonEvent;
import com.talnevel.dgj.entity.request.UserInfo;
import com.talnevel.dgj.entity.response.Institutions;
import com.talnevel.dgj.entity.response.LoginResponse;
import com.talnevel.dgj.service.api.InstitutionService;
import com.talnevel.dgj.service.api.UserService;
import com.talnevel.dgj.service.support.SessionCache;
import com.talnevel.dgj.ui.base.UenBaseActivity;

import java.util.List;

public final class MainPresenter extends BasePresenter<MainContract.View2, UenBaseActivity> implements MainContract.Presenter {

    /**
     * Holds the account service; AccountModelFactory builds it on the first getAccountModel call,
     * and later calls reuse that object.
     */
    private final Lazy accountModel;

    /**
     * Holds the institutions service; InstitutionsModelFactory builds it on the first
     * getInstitutionsModel call.
     */
    private final Lazy institutionsModel;

    /**
     * Always shows loading on start and hides it on success or error; for user info this depends
     * on a flag instead.
     */
    @Override
    public void loadInstitutions() {
        getInstitutionsModel().queryInstitutions(new InstitutionsCallback());
    }

    /**
     * showLoading is captured by the callback and checked by all three of its listeners; when it
     * is false the request runs without the loading indicator, but errors still show a toast.
     */
    @Override
    public void queryUserInfo(final String phoneNum, final boolean showLoading) {
        getAccountModel().getUserInfo(phoneNum,new UserInfoCallback(showLoading));
    }

    /**
     * Run with the institutions request's CallbackAdapter; each listener is a new inner object
     * tied to this presenter, which lets it reach getView.
     */
    public final class InstitutionsCallback extends Lambda implements Function1 {
        InstitutionsCallback() {
            super(1);
        }

        public final void invoke(CallbackAdapter<CommonResponse<List<Institutions>>> adapter) {
            adapter.setStartListener(new RequestStartAction());
            adapter.setSuccessListener(new InstitutionsSuccessAction());
            adapter.setErrorListener(new InstitutionsErrorAction());
        }

        @Override
        public Object invoke(Object o) {
            // Bridges the untyped Function1 call by casting and delegating, then returns Unit, as
            // a function that yields no value must.
            invoke((CallbackAdapter) o);
            return Unit.INSTANCE;
        }

        public final class RequestStartAction extends Lambda implements Function1 {
            RequestStartAction() {
                super(1);
            }

            /**
             * The Disposable is ignored; the only effect at start is showing the loading
             * indicator.
             */
            public final void invoke(io.reactivex.disposables.Disposable disposable) {
                MainContract.View2 view = getView();
                if (view != null) {
                    view.showLoading();
                }
            }

            @Override
            public Object invoke(Object o) {
                invoke((io.reactivex.disposables.Disposable) o);
                return Unit.INSTANCE;
            }

        }

        public final class InstitutionsErrorAction extends Lambda implements Function1 {
            InstitutionsErrorAction() {
                super(1);
            }

            public final void invoke(ApiException exception) {
                // Loading is hidden before the toast, and the view is looked up again for each
                // call rather than kept in a variable.
                MainContract.View2 view = getView();
                if (view != null) {
                    view.hideLoading();
                }
                MainContract.View2 view2 = getView();
                if (view2 != null) {
                    // A null exception gives a null toast message instead of throwing.
                    view2.showToast(exception != null ? exception.toString() : null);
                }
            }

            @Override
            public Object invoke(Object o) {
                invoke((ApiException) o);
                return Unit.INSTANCE;
            }

        }

        public final class InstitutionsSuccessAction extends Lambda implements Function1 {
            InstitutionsSuccessAction() {
                super(1);
            }

            /**
             * Hides loading first, then passes the response's result list to the view unchanged,
             * including when it is null.
             */
            public final void invoke(CommonResponse<? extends List<Institutions>> it) {
                MainContract.View2 view = getView();
                if (view != null) {
                    view.hideLoading();
                }
                MainContract.View2 view2 = getView();
                if (view2 != null) {
                    view2.showInstitutions(it.getResult());
                }
            }

            @Override
            public Object invoke(Object o) {
                invoke((CommonResponse) o);
                return Unit.INSTANCE;
            }

        }

    }

    /**
     * Callback for the user-info request; its inner listeners read showLoading from this enclosing
     * instance.
     */
    public final class UserInfoCallback extends Lambda implements Function1 {
        // Whether the loading indicator is shown and dismissed around the request.
        private final boolean showLoading;

        UserInfoCallback(boolean showLoading) {
            super(1);
            this.showLoading = showLoading;
        }

        public final void invoke(CallbackAdapter<CommonResponse<UserInfo>> adapter) {
            adapter.setStartListener(new UserInfoStartAction());
            adapter.setSuccessListener(new UserInfoSuccessAction());
            adapter.setErrorListener(new UserInfoErrorAction());
        }

        @Override
        public Object invoke(Object o) {
            invoke((CallbackAdapter) o);
            return Unit.INSTANCE;
        }

        public final class UserInfoStartAction extends Lambda implements Function1 {
            UserInfoStartAction() {
                super(1);
            }

            public final void invoke(io.reactivex.disposables.Disposable disposable) {
                // When showLoading is false nothing happens here, and the success and error
                // listeners skip hiding too, so show and hide stay paired.
                if (showLoading){
                    MainContract.View2 view = getView();
                    if (view != null) {
                        view.showLoading();
                    }
                }
            }

            @Override
            public Object invoke(Object o) {
                invoke((io.reactivex.disposables.Disposable) o);
                return Unit.INSTANCE;
            }

        }

        public final class UserInfoSuccessAction extends Lambda implements Function1 {
            UserInfoSuccessAction() {
                super(1);
            }

            public final void invoke(CommonResponse<UserInfo> it) {
                if (showLoading){
                    MainContract.View2 view = getView();
                    if (view != null) {
                        view.hideLoading();
                    }
                }
                // The cache is updated before the refresh event is posted, so a handler that reads
                // SessionCache after the post finds the new user info.
                SessionCache.INSTANCE.setUserInfo(it);
                // The event carries only the refresh code with both payload arguments null, so
                // receivers get no user data in the event itself.
                EventBus.getDefault().post(new CommonEvent(EventCode.CODE_REFRESH_USER_INFO,null,null));
                // The view is notified last, after both the cache and the event bus.
                MainContract.View2 view2 = getView();
                if (view2 != null) {
                    view2.onUserInfoUpdated();
                }
            }

            @Override
            public Object invoke(Object o) {
                invoke((CommonResponse) o);
                return Unit.INSTANCE;
            }

        }

        public final class UserInfoErrorAction extends Lambda implements Function1 {
            UserInfoErrorAction() {
                super(1);
            }

            /**
             * Same order as the institutions error: hide, then toast. Hiding only happens when
             * loading was shown at start.
             */
            public final void invoke(ApiException exception) {
                if (showLoading){
                    MainContract.View2 view = getView();
                    if (view != null) {
                        view.hideLoading();
                    }
                }
                MainContract.View2 view2 = getView();
                if (view2 != null) {
                    view2.showToast(exception != null ? exception.toString() : null);
                }
            }

            @Override
            public Object invoke(Object o) {
                invoke((ApiException) o);
                return Unit.INSTANCE;
            }

        }

    }

    /**
     * Casts the lazy value to UserService; the first call runs AccountModelFactory, and later
     * calls return the same object.
     */
    private final UserService getAccountModel() {
        Lazy lazy = this.accountModel;
        return (UserService) lazy.getValue();
    }

    /**
     * Casts the lazy value to InstitutionService; the first call runs InstitutionsModelFactory,
     * and later calls reuse its result.
     */
    private final InstitutionService getInstitutionsModel() {
        Lazy lazy = this.institutionsModel;
        return (InstitutionService) lazy.getValue();
    }

    /**
     * Only the Lazy wrappers are created here; no service object is built until one of the request
     * methods runs.
     */
    public MainPresenter(MainContract.View2 view, UenBaseActivity activity) {
        super(view, activity);
        accountModel = LazyKt.lazy(new AccountModelFactory(activity));
        institutionsModel = LazyKt.lazy(new InstitutionsModelFactory(activity));
    }

    @Override
    public void queryAccountStatus() {
        // Nothing visible happens on start or success for this check; only a failure reaches the
        // user, as a toast.
        getAccountModel().getConfig(new AccountStatusCallback());
    }

    @Override
    public void login(String phoneNumber, String userId) {
        // Success goes to the shared LoginSuccessAction, which only stores the response, so the
        // view gets no call on a successful login.
        getAccountModel().loginByCode(phoneNumber, userId, new LoginCallback());
    }

    public final class AccountStatusCallback extends Lambda implements Function1 {
        AccountStatusCallback() {
            super(1);
        }

        /**
         * Start and success use shared singletons that hold no presenter state; only the error
         * listener needs the view, so it is a new inner object.
         */
        public final void invoke(CallbackAdapter<CommonResponse<Object>> adapter) {
            NoOpSubscribeAction noOpSubscribeAction = NoOpSubscribeAction.INSTANCE;
            adapter.setStartListener(noOpSubscribeAction);
            IgnoreResponseAction ignoreResponseAction = IgnoreResponseAction.INSTANCE;
            adapter.setSuccessListener(ignoreResponseAction);
            adapter.setErrorListener(new AccountStatusErrorAction());
        }

        @Override
        public Object invoke(Object o) {
            invoke((CallbackAdapter) o);
            return Unit.INSTANCE;
        }

        public final class AccountStatusErrorAction extends Lambda implements Function1 {
            AccountStatusErrorAction() {
                super(1);
            }

            /**
             * No loading was shown for this request, so the error path only shows the toast and
             * has nothing to hide.
             */
            public final void invoke(ApiException exception) {
                MainContract.View2 view = getView();
                if (view != null) {
                    view.showToast(exception != null ? exception.toString() : null);
                }
            }

            @Override
            public Object invoke(Object o) {
                invoke((ApiException) o);
                return Unit.INSTANCE;
            }

        }

    }

    public final class LoginCallback extends Lambda implements Function1 {
        LoginCallback() {
            super(1);
        }

        /**
         * Same pattern as the account-status callback: a no-op start listener, a shared success
         * listener that stores the login response, and an error listener tied to this presenter.
         */
        public final void invoke(CallbackAdapter<CommonResponse<LoginResponse>> adapter) {
            NoOpLoginSubscribeAction noOpSubscribeAction = NoOpLoginSubscribeAction.INSTANCE;
            adapter.setStartListener(noOpSubscribeAction);
            LoginSuccessAction loginSuccessAction = LoginSuccessAction.INSTANCE;
            adapter.setSuccessListener(loginSuccessAction);
            adapter.setErrorListener(new LoginErrorAction());
        }

        @Override
        public Object invoke(Object o) {
            invoke((CallbackAdapter) o);
            return Unit.INSTANCE;
        }

        public final class LoginErrorAction extends Lambda implements Function1 {
            LoginErrorAction() {
                super(1);
            }

            /**
             * A null exception gives a null toast message; no loading state is touched on this
             * path.
             */
            public final void invoke(ApiException exception) {
                MainContract.View2 view = getView();
                if (view != null) {
                    view.showToast(exception != null ? exception.toString() : null);
                }
            }

            @Override
            public Object invoke(Object o) {
                invoke((ApiException) o);
                return Unit.INSTANCE;
            }

        }

    }

}
