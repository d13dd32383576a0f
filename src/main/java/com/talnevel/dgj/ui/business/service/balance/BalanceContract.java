/*
 * Defines the callbacks BalancePresenter drives for the balance list: showBalanceList receives a
 * successful response with its page number, and onRequestFinished receives the page number when
 * the request fails.
 */
package com.talnevel.dgj.ui.business.service.balance;

import com.talnevel.dgj.core.base.BaseView;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.response.BalanceResponse;

import java.util.ArrayList;

/**
 * @description 余额明细contract
 */
public interface BalanceContract {
    /**
     * 查询余额明细View
     */
    interface BalanceView extends BaseView {
        void onRequestFinished(int page);

        void showBalanceList(
                CommonResponse<? extends ArrayList<BalanceResponse>> balanceList, int page);
    }
}
