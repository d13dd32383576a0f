/*
 * Declares the view and presenter contracts for a screen that lists the terminals of an org. The
 * presenter loads the org data, pages of terminals in the org, and terminal activities. The view
 * receives terminal types, a page of terminals with its page size, activities and the current page
 * index. DefaultImpls holds a static helper that can swap a default isDirty flag in before it
 * calls loadTerminalsInOrg.
 */
package com.talnevel.dgj.ui.business.money.terminal.transfer;

import com.talnevel.dgj.core.base.BaseView;
import com.talnevel.dgj.entity.common.CommonOrgIdReq;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.request.TerminalActivitiesRequest;
import com.talnevel.dgj.entity.request.TerminalsInOrgRequest;
import com.talnevel.dgj.entity.response.TerminalActivitiesResponse;
import com.talnevel.dgj.entity.response.TerminalType;
import com.talnevel.dgj.entity.response.TerminalsInOrgResponse;

import java.util.ArrayList;

public interface TerminalTransferContract {
    interface View2 extends BaseView {
        void showTerminalTypes(ArrayList<TerminalType> typeList);

        void showTerminalsInOrg(CommonResponse<ArrayList<TerminalsInOrgResponse>> result, int pageSize);

        void showTerminalActivities(ArrayList<TerminalActivitiesResponse> activityList);

        void showPageIndex(int pageIndex);
    }

    interface Presenter {
        void loadOrg(CommonOrgIdReq req);

        /**
         * The isDirty flag is passed through to the implementation without being read here.
         */
        void loadTerminalsInOrg(TerminalsInOrgRequest req, int pageIndex, int pageSize, boolean isDirty);

        void loadTerminalActivities(TerminalActivitiesRequest req);

        final class DefaultImpls {
            // isDirty defaults to false when bit 8 of the mask is set
            public static void getTerminalInOrg$default(Presenter presenter, TerminalsInOrgRequest req, int pageSize, int pageIndex, boolean isDirty, int mask, Object handler) {
                // Callers must pass a null handler; any other value throws
                // UnsupportedOperationException.
                if (handler != null) {
                    throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getTerminalInOrg");
                }
                // The helper takes pageSize before pageIndex but passes them on as pageIndex,
                // pageSize. Example: mask 8 with isDirty true calls loadTerminalsInOrg(req,
                // pageIndex, pageSize, false).
                presenter.loadTerminalsInOrg(req, pageIndex, pageSize, (mask & 8) != 0 ? false : isDirty);
            }
        }
    }
}
