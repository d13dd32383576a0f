/*
 * Declares what a summary-detail view implements: a page of rows or a page failure, each tagged
 * with the requested page number, plus the agent-name result.
 */
package com.talnevel.dgj.ui.performance;

import com.talnevel.dgj.core.base.BaseView;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.response.PerformanceTotalDetailResponse;
import com.talnevel.dgj.entity.response.SelectAgentNameResponse;

import java.util.List;

/**
 * @description: 业绩汇总详情Contract
 */
public interface PerformanceTotalDetailContract {

    interface PerformanceTotalDetailView extends BaseView {

        void showTotalDetailPage(CommonResponse<? extends List<PerformanceTotalDetailResponse>> data, int pageNumber);

        void showTotalDetailLoadFailed(int pageNumber);

        void showAgentName(SelectAgentNameResponse data);
    }
}
