/*
 * Declares the view and presenter roles for team statistics. A presenter takes the query filters
 * and fetches either a team total or one page of a team list, then reports back through the view
 * callbacks. List callbacks carry the requested page number so the view can match each result or
 * failure to its page. A static helper lets callers run the total query with showLoading
 * defaulting to true.
 */
package com.talnevel.dgj.ui.business.service.team;

import com.talnevel.dgj.core.base.BaseView;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.response.TeamDetails;
import com.talnevel.dgj.entity.response.TeamDetailsResponse;

import java.util.List;

/**
 * 团队的contract定义
 */
public interface TeamContract {

    interface View2 extends BaseView {

        void onTeamDetailsLoaded(CommonResponse<TeamDetailsResponse> response);

        /**
         * page is the value the presenter was asked for, passed back unchanged with the response.
         */
        void onTeamListLoaded(CommonResponse<? extends List<TeamDetails>> response, int page);

        /**
         * Receives the page whose list query failed; the presenter calls it after the toast.
         */
        void onTeamListError(int page);
    }

    interface Presenter {

        void teamInfoTotal(String relationType, String orgId, String timeType, String begin, String end,
                           String orderType, boolean showLoading);

        void teamInfoList(String relationType, String orgId, String timeType, String begin, String end,
                           String orderType, int page, int pageSize, boolean showLoading);

    }

    /**
     * Static entry point that fills in the default for showLoading before delegating to the
     * presenter.
     */
    final class TeamPresenterKt {
        /**
         * showLoading 默认为 true 的调用入口
         */
        public static void teamInfoTotal$default(Presenter teamPresenter, String relationType, String orgId, String timeType, String begin, String end, String orderType, boolean showLoading, int mask, Object handler) {
            // A non-null handler aborts with UnsupportedOperationException before the presenter is
            // called.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: teamInfoTotal");
            }
            // When bit 0x40 of mask is set, the passed showLoading is replaced by true. For
            // example, mask 0x40 with showLoading false still shows the loader, while mask 0 keeps
            // false.
            if ((mask & 0x40) != 0) {
                showLoading = true;
            }
            teamPresenter.teamInfoTotal(relationType, orgId, timeType, begin, end, orderType, showLoading);
        }
    }
}
