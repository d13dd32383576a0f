/*
 * Drives a three-step sub-team registration flow: it sends a verification code, checks that code,
 * then registers the sub-team. Each call goes through one service and reports back to the view
 * through start, success and error listeners set on a callback adapter. The service is built
 * lazily by PartnerModelFactory on the first request, and that one instance then serves all three
 * calls. Every request shows loading when it starts and hides it on both success and error. A
 * successful code check asks the view to request registration, which is how the flow reaches
 * registerSubTeam.
 */
package com.talnevel.dgj.ui.business.home.expand;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.talnevel.dgj.core.base.BasePresenter;
import com.talnevel.dgj.core.callback.CallbackAdapter;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.request.GetOrCheckCodeRequest;
import com.talnevel.dgj.entity.request.RegisterSubTeamRequest;
import com.talnevel.dgj.entity.response.OpenOrgOrDirectlyResponse;
import com.talnevel.dgj.service.api.TeamRegisterService;
import com.talnevel.dgj.ui.base.UenBaseActivity;

public final class ExpandPresenter extends BasePresenter<RegisterSubTeamContract.SubTeamView, UenBaseActivity>
        implements RegisterSubTeamContract.SubTeamPresenter {

    /**
     * Kotlin's lazy computes the service once, on the first getValue, and returns that same
     * instance on every later call.
     */
    private final Lazy<TeamRegisterService> partnerModel$delegate;

    public ExpandPresenter(RegisterSubTeamContract.SubTeamView view, UenBaseActivity activity) {
        super(view, activity);
        // Only the activity is captured here, so no service exists until a request first calls
        // getPartnerModel.
        partnerModel$delegate = LazyKt.lazy(new PartnerModelFactory(activity));
    }

    @Override
    public void sendCode(GetOrCheckCodeRequest request) {
        // The lambda only registers listeners on the adapter it receives; the service decides when
        // each listener fires.
        getPartnerModel().sendCode(request, new Function1<CallbackAdapter<CommonResponse<Object>>, Unit>() {
            @Override
            public Unit invoke(CallbackAdapter<CommonResponse<Object>> receiver) {
                receiver.setStartListener(new Function1<Object, Unit>() {
                    @Override
                    public Unit invoke(Object disposable) {
                        getView().showLoading();
                        return Unit.INSTANCE;
                    }
                });
                receiver.setSuccessListener(new Function1<CommonResponse<Object>, Unit>() {
                    @Override
                    public Unit invoke(CommonResponse<Object> it) {
                        getView().hideLoading();
                        getView().onCodeSent();
                        return Unit.INSTANCE;
                    }
                });
                receiver.setErrorListener(new Function1<Object, Unit>() {
                    @Override
                    public Unit invoke(Object error) {
                        getView().hideLoading();
                        // A null error turns into a null message, so what appears then depends
                        // entirely on the view's showToast.
                        getView().showToast(error != null ? error.toString() : null);
                        return Unit.INSTANCE;
                    }
                });
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    public void verifyCode(GetOrCheckCodeRequest request) {
        getPartnerModel().checkCode(request, new Function1<CallbackAdapter<CommonResponse<Object>>, Unit>() {
            @Override
            public Unit invoke(CallbackAdapter<CommonResponse<Object>> receiver) {
                receiver.setStartListener(new Function1<Object, Unit>() {
                    @Override
                    public Unit invoke(Object disposable) {
                        getView().showLoading();
                        return Unit.INSTANCE;
                    }
                });
                receiver.setSuccessListener(new Function1<CommonResponse<Object>, Unit>() {
                    @Override
                    public Unit invoke(CommonResponse<Object> it) {
                        getView().hideLoading();
                        // A passed check does not register anything itself; it hands control back
                        // to the view, which is expected to gather its data and call
                        // registerSubTeam.
                        getView().requestRegistration();
                        return Unit.INSTANCE;
                    }
                });
                receiver.setErrorListener(new Function1<Object, Unit>() {
                    @Override
                    public Unit invoke(Object error) {
                        getView().hideLoading();
                        getView().showToast(error != null ? error.toString() : null);
                        return Unit.INSTANCE;
                    }
                });
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    public void registerSubTeam(RegisterSubTeamRequest request) {
        getPartnerModel().registerSubTeam(request, new Function1<CallbackAdapter<CommonResponse<OpenOrgOrDirectlyResponse>>, Unit>() {
            @Override
            public Unit invoke(CallbackAdapter<CommonResponse<OpenOrgOrDirectlyResponse>> receiver) {
                receiver.setStartListener(new Function1<Object, Unit>() {
                    @Override
                    public Unit invoke(Object disposable) {
                        getView().showLoading();
                        return Unit.INSTANCE;
                    }
                });
                receiver.setSuccessListener(new Function1<CommonResponse<OpenOrgOrDirectlyResponse>, Unit>() {
                    @Override
                    public Unit invoke(CommonResponse<OpenOrgOrDirectlyResponse> result) {
                        getView().hideLoading();
                        // Only the payload from getResult reaches the view; the response wrapper
                        // around it is dropped here.
                        getView().onRegisterSuccess(result.getResult());
                        return Unit.INSTANCE;
                    }
                });
                receiver.setErrorListener(new Function1<Object, Unit>() {
                    @Override
                    public Unit invoke(Object error) {
                        getView().hideLoading();
                        getView().showToast(error != null ? error.toString() : null);
                        return Unit.INSTANCE;
                    }
                });
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Every request method goes through this accessor, so the first request of any kind is the one
     * that builds the service.
     */
    private final TeamRegisterService getPartnerModel() {
        return partnerModel$delegate.getValue();
    }
}
