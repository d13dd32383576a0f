/*
 * Defines the view side of the performance-turn screen. Besides BaseView, it receives a page of
 * turn results with its page number, or the page number of a load that failed.
 */
package com.talnevel.dgj.ui.performance;

import com.talnevel.dgj.core.base.BaseView;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.response.PerformanceTurnResponse;

import java.util.List;

public interface PerformanceTurnContract {

    public interface PerformanceTurnView extends BaseView {
        void showPerformanceTurns(CommonResponse<? extends List<PerformanceTurnResponse>> response, int pageNumber);

        void onPageLoadFailed(int pageNumber);

    }
}
