/*
 * Pairs a presenter and a view for terminal statistics screens. The presenter takes org-id,
 * activity and paged terminal requests. The view receives the resulting count, type list, activity
 * list or paged terminal response.
 */
package com.talnevel.dgj.ui.business.home.statistical;

import com.talnevel.dgj.entity.common.CommonOrgIdReq;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.request.MyTerminalsRequest;
import com.talnevel.dgj.entity.request.TerminalActivitiesRequest;
import com.talnevel.dgj.entity.response.MyTerminalsResponse;
import com.talnevel.dgj.entity.response.TerminalActivitiesResponse;
import com.talnevel.dgj.entity.response.TerminalType;
import com.talnevel.dgj.core.base.BaseView;

import java.util.ArrayList;

public interface TerminalStatisticalContract {

    public static abstract interface TerminalStatisticalPresenter {

        public abstract void queryTerminalTypes(CommonOrgIdReq request);

        public abstract void queryActivities(TerminalActivitiesRequest request);

        /**
         * Takes the page number and page size alongside the request, plus a refresh flag that is
         * passed by the caller.
         */
        public abstract void queryMyTerminals(MyTerminalsRequest request, int page, int pageSize, boolean refresh);
    }

    public static abstract interface TerminalStatisticalView extends BaseView {

        public abstract void showTerminalCount(int count);

        public abstract void showTerminalTypes(ArrayList<TerminalType> types);

        public abstract void showActivities(ArrayList<TerminalActivitiesResponse> activities);

        /**
         * Receives the page number along with the response, so the view can tell which page the
         * data belongs to.
         */
        public abstract void showMyTerminals(CommonResponse<? extends ArrayList<MyTerminalsResponse>> response, int page);
    }
}
