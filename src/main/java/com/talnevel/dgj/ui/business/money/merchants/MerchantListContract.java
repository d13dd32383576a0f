/*
 * Pairs the merchant-list view callbacks with the presenter that feeds them: the presenter takes a
 * request, page and request code, and the view gets back either the list response or an error,
 * each tagged with that same request code.
 */
package com.talnevel.dgj.ui.business.money.merchants;

import com.talnevel.dgj.core.base.BaseView;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.request.MyMerchantRequest;
import com.talnevel.dgj.entity.response.MyMerchantResponse;

import java.util.ArrayList;

public interface MerchantListContract {

    public interface View2 extends BaseView {
        void onLoadError(int requestCode);

        void onListLoaded(CommonResponse<? extends ArrayList<MyMerchantResponse>> commonResponse, int requestCode);
    }

    public interface Presenter {
        void loadMerchants(MyMerchantRequest myMerchantRequest, int requestCode, int page, boolean showLoading);
    }
}
