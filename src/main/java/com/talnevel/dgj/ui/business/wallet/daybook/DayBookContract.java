package com.talnevel.dgj.ui.business.wallet.daybook;

import com.talnevel.dgj.core.base.BaseView;
import com.talnevel.dgj.entity.response.BillTypeListResponse;
import com.talnevel.dgj.entity.response.DayBookStatusResponse;

import java.util.List;

/**
 * 流水的契约类
 */
public interface DayBookContract {

    /**
     * 流水view
     */
    interface DayBookView extends BaseView {
        /**
         * 展示流水统计到页面
         */
        void showDayBookStatus(DayBookStatusResponse status);

        /**
         * 展示账单类型
         */
        void showBillTypes(List<BillTypeListResponse> billTypes);
    }
}
