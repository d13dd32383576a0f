/*
 * Declares the single callback through which IncomeDetailPresenter delivers a loaded page of
 * income detail rows, wrapped in CommonResponse, to its view.
 */
package com.talnevel.dgj.ui.main.service.income;

import com.talnevel.dgj.core.base.BaseView;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.response.ActivityIncomeDetailResponse;

import java.util.List;

public interface IncomeDetailContract {
    interface IncomeDetailView extends BaseView {
        void showIncomeDetailList(CommonResponse<? extends List<ActivityIncomeDetailResponse>> response);
    }
}
