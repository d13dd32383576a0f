package com.talnevel.dgj.ui.business.home.query;

import com.talnevel.dgj.core.base.BaseView;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.response.CashBackEarningTypeResponse;
import com.talnevel.dgj.entity.response.QueryDetailResponse;

import java.util.List;

/**
 * Contract between the comprehensive query pages and QueryPresenter.
 */
public interface QueryContract {

    public interface QueryView extends BaseView {
        /**
         * Called last on a failed detail query, after hideLoading and the error toast.
         */
        void onRequestFailed();

        void showQueryDetails(CommonResponse<? extends List<QueryDetailResponse>> responses);

        /**
         * Gets only the response's result list, not the whole response.
         */
        void showCashBackEarningTypes(List<CashBackEarningTypeResponse> types);
    }

}
