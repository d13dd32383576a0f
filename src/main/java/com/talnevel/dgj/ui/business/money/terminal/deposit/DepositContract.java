/*
 * Defines the contract between the deposit screen's presenter and its view. The presenter takes
 * request objects for terminal activities, paged device lists, an activity lookup by device
 * number, an activity change and the org id, and the view receives the lists and results to
 * display. DepositPresenterDefaultImpls supplies a default for the isLoadMore flag of
 * getActivityDevList.
 */
package com.talnevel.dgj.ui.business.money.terminal.deposit;

import com.talnevel.dgj.core.base.BaseView;
import com.talnevel.dgj.entity.common.CommonOrgIdReq;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.request.ChangeActivityRequest;
import com.talnevel.dgj.entity.request.GetActivityByDevNoRequest;
import com.talnevel.dgj.entity.request.GetActivityDevListRequest;
import com.talnevel.dgj.entity.request.TerminalActivitiesRequest;
import com.talnevel.dgj.entity.response.ModifyTerminalsActivityResponse;
import com.talnevel.dgj.entity.response.ModifyTerminalsAllResponse;
import com.talnevel.dgj.entity.response.TerminalActivitiesResponse;
import com.talnevel.dgj.entity.response.TerminalType;

import java.util.ArrayList;

public interface DepositContract {

    public interface DepositPresenter {
        public void getTerminalActivities(TerminalActivitiesRequest req);

        public void getActivityDevList(GetActivityDevListRequest req, int currentPage, int pageSize, boolean isLoadMore);

        public void getActivityByDevNo(GetActivityByDevNoRequest req);

        public void changeActivity(ChangeActivityRequest req);

        /**
         * Static helper for callers that leave isLoadMore out. It works out the flag from the mask
         * and forwards to the receiver's own four-argument getActivityDevList, so implementations
         * only need that method.
         */
        public final class DepositPresenterDefaultImpls {
            // Bit 3 of the mask means isLoadMore was left out and defaults to false.
            public static void getActivityDevList(DepositPresenter $receiver, GetActivityDevListRequest req, int currentPage, int pageSize, boolean isLoadMore, int mask, Object $dc) {
                // A non-null $dc marks a super call with default arguments, which this helper
                // refuses by throwing UnsupportedOperationException before any work is done.
                if ($dc != null) {
                    throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getActivityDevListRequest");
                }
                // For example, mask 8 yields false whatever value was passed in, while mask 0
                // keeps the passed value.
                isLoadMore = ((mask & 8) != 0 ? false : isLoadMore);
                $receiver.getActivityDevList(req, currentPage, pageSize, isLoadMore);
            }
        }

        void fetchOrgId(CommonOrgIdReq req);
    }

    public interface DepositView extends BaseView {
        void showActivities(ArrayList<TerminalActivitiesResponse> activities);

        void showTerminalTypes(ArrayList<TerminalType> types);

        void showTerminals(ArrayList<ModifyTerminalsAllResponse> terminals);

        void showSelectedIndex(int index);

        void showActivityResult(CommonResponse<ArrayList<ModifyTerminalsActivityResponse>> response, int itemPosition);
    }
}
