/*
 * Loads the service screen's details for relationType and orgId and pushes them to a ServiceView.
 * The service API comes lazily from a ServiceModelFactory built in the constructor, so the
 * fragment is first used on the first load. The configuring function installs a no-op start
 * listener, a success listener that shows the result and an error listener that toasts the
 * exception. Both outcomes end with customDismissLoading rather than hideLoading.
 */
package com.talnevel.dgj.ui.main.service;

import com.talnevel.dgj.core.base.BasePresenter;
import com.talnevel.dgj.core.callback.CallbackAdapter;
import com.talnevel.dgj.core.net.exception.ApiException;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.response.ServiceHomeDetailsResponse;
import com.talnevel.dgj.service.api.ServiceHomeService;
import com.talnevel.dgj.ui.base.UenBaseFragment;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ServicePresenter extends BasePresenter<ServiceContract.ServiceView,UenBaseFragment> {

    public ServicePresenter(ServiceContract.ServiceView view, UenBaseFragment activity) {
        super(view,activity);
        // serviceModel is final and assigned here, after super, because the factory needs the
        // constructor's fragment argument; the API itself is not created until getIServiceModel()
        // runs.
        serviceModel = LazyKt.lazy(new ServiceModelFactory(activity));
    }

    /**
     * service model.
     */
    private final Lazy serviceModel;

    private ServiceHomeService getIServiceModel() {
        return (ServiceHomeService) serviceModel.getValue();
    }

    /**
     * load service details
     */
    public void loadServiceDetails(String relationType, String orgId) {
        getIServiceModel().queryServiceHomeDetails(relationType, orgId, new Function1<CallbackAdapter<CommonResponse<ServiceHomeDetailsResponse>>, Unit>() {
            @Override
            public Unit invoke(CallbackAdapter<CommonResponse<ServiceHomeDetailsResponse>> commonResponseCallbackAdapter) {
                // The start listener does nothing, so this presenter never shows loading
                // itself.
                commonResponseCallbackAdapter.setStartListener(NoOpOnSubscribe.INSTANCE);
                commonResponseCallbackAdapter.setSuccessListener(new Function1<CommonResponse<ServiceHomeDetailsResponse>, Unit>() {
                    @Override
                    public Unit invoke(CommonResponse<ServiceHomeDetailsResponse> t) {
                        ServiceContract.ServiceView view = getView();
                        if (view != null) {
                            // The result goes to the view unchecked, and dismissal follows through
                            // a fresh getView(), so it still runs when a view is attached.
                            view.showServiceDetails(t.getResult());
                        }
                        ServiceContract.ServiceView loadingView = getView();
                        if (loadingView != null) {
                            loadingView.customDismissLoading();
                        }
                        return Unit.INSTANCE;
                    }
                });
                commonResponseCallbackAdapter.setErrorListener(new Function1<ApiException, Unit>() {
                    @Override
                    public Unit invoke(ApiException throwable) {
                        ServiceContract.ServiceView view = getView();
                        if (view != null) {
                            // A null exception yields showToast(null); otherwise its toString() is
                            // shown, and loading is dismissed after the toast.
                            view.showToast(throwable != null ? throwable.toString() : null);
                        }
                        ServiceContract.ServiceView loadingView = getView();
                        if (loadingView != null) {
                            loadingView.customDismissLoading();
                        }
                        return Unit.INSTANCE;
                    }
                });
                return Unit.INSTANCE;
            }
        });
    }
}
