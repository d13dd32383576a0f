/*
 * Declares what a view showing an organisation's performance detail must offer: show the loaded
 * detail or an empty state.
 */
package com.talnevel.dgj.ui.performance;

import com.talnevel.dgj.core.base.BaseView;
import com.talnevel.dgj.entity.response.OrgPerformanceDetailResponse;

public interface PerformanceOrgDetailContract {

    interface View2 extends BaseView {

        void showOrgPerformanceDetail(OrgPerformanceDetailResponse response);

        void showEmptyView();
    }
}
