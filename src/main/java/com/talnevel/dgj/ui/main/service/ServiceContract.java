/*
 * Declares the service screen's view contract: beyond BaseView, it receives loaded service details
 * and has its own loading dismissal, which ServicePresenter calls after success and error.
 */
package com.talnevel.dgj.ui.main.service;

import com.talnevel.dgj.core.base.BaseView;
import com.talnevel.dgj.entity.response.ServiceHomeDetailsResponse;

public interface ServiceContract {

    interface ServiceView extends BaseView {

        /**
         * show service detail
         *
         * @param data service-data
         */
        void showServiceDetails(ServiceHomeDetailsResponse data);

        /**
         * customize dismiss loading.
         */
        void customDismissLoading();
    }
}
