package com.talnevel.dgj.ui.business.wallet.daybook;

import com.talnevel.dgj.core.base.BaseView;
import com.talnevel.dgj.entity.common.ResponsePage;
import com.talnevel.dgj.entity.response.BillTypeListResponse;
import com.talnevel.dgj.entity.response.DayBookStatusResponse;
import com.talnevel.dgj.ui.business.wallet.daybook.entity.DayBookEntry;

import java.util.List;

/**
 * 流水明细的契约类
 */
public interface DayBookListContract {

    /**
     * 流水明细view
     */
    interface DayBookListView extends BaseView {
        /**
         * 展示流水状态详情
         */
        void showDayBookStatus(DayBookStatusResponse status);

        /***
         * 显示流水列表
         */
        void showDayBookList(List<DayBookEntry> data, ResponsePage page, int totalCount);

        /**
         * 显示账单类型列表
         */
        void showBillTypes(List<BillTypeListResponse> billTypeList);

        /**
         * 显示条目统计
         */
        void showTotalCount(int totalCount);

        /**
         * 设置空状态
         */
        void setEmptyState(boolean isEmpty);
    }
}
