/*
 * Defines the callbacks IncomePresenter uses to hand its view a page of activity income rows and
 * the cashback total as a string.
 */
package com.talnevel.dgj.ui.main.service.income;

import com.talnevel.dgj.core.base.BaseView;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.response.ActivityIncomeResponse;

import java.util.List;

public interface IncomeContract {

    interface IncomeView extends BaseView {
        void showIncomeList(CommonResponse<? extends List<ActivityIncomeResponse>> response);
        void showCashbackTotal(String total);
    }
}
