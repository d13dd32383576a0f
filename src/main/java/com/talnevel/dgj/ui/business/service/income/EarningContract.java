/*
 * Defines the contract between an earnings model and its view. The model sends paged requests for
 * earnings, direct earnings and direct-earning ranking, plus summary and total lookups by
 * organisation id. Each paged call takes page, pageSize and isRefresh. The view receives list
 * responses together with their page number, a total response, or a failure for a given page. A
 * nested helper class lets callers leave out isRefresh on the three paged calls.
 */
package com.talnevel.dgj.ui.business.service.income;

import com.talnevel.dgj.core.base.BaseView;
import com.talnevel.dgj.entity.common.CommonOrgIdReq;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.request.DirectEarningSortRequest;
import com.talnevel.dgj.entity.request.EarningRequest;
import com.talnevel.dgj.entity.response.DirectEarningSortResponse;
import com.talnevel.dgj.entity.response.EarningResponse;
import com.talnevel.dgj.entity.response.EarningTotalResponse;

import java.util.ArrayList;

public interface EarningContract {

    /**
     * All methods return void, so any outcome must reach the caller through something other than a
     * return value.
     */
    public interface EarningModel {
        void getDirectEarningSort(DirectEarningSortRequest data, int page, int pageSize, boolean isRefresh);

        void getDirectEarnings(EarningRequest data, int page, int pageSize, boolean isRefresh);

        void getEarnings(EarningRequest data, int page, int pageSize, boolean isRefresh);

        void getEarningSummary(CommonOrgIdReq data);

        void getEarningTotal(CommonOrgIdReq data);

        // default-argument helpers: isRefresh falls back to false when bit 8 of the mask is set
        final class EarningModelDefaults {
            /**
             * Only the value 8 in mask is tested, and other bits are ignored. For example, mask 9
             * gives 9 & 8 = 8, so false is passed whatever refresh holds, while mask 7 gives 0 and
             * refresh passes through. A non-null obj throws before the model is called.
             */
            public static void getDirectEarningSort(EarningModel earningModel, DirectEarningSortRequest directEarningSortRequest, int page, int pageSize, boolean refresh, int mask, Object obj) {
                if (obj != null) {
                    throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getDirectEarningSort");
                }
                earningModel.getDirectEarningSort(directEarningSortRequest, page, pageSize, (mask & 8) != 0 ? false : refresh);
            }

            /**
             * Same defaulting as getDirectEarningSort: mask & 8 non-zero forces isRefresh to
             * false, and a non-null obj throws first.
             */
            public static void getDirectEarnings(EarningModel earningModel, EarningRequest earningRequest, int page, int pageSize, boolean refresh, int mask, Object obj) {
                if (obj != null) {
                    throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getDirectEarnings");
                }
                earningModel.getDirectEarnings(earningRequest, page, pageSize, (mask & 8) != 0 ? false : refresh);
            }

            /**
             * Same defaulting again, for getEarnings; page and pageSize are always passed through
             * unchanged.
             */
            public static void getEarnings(EarningModel earningModel, EarningRequest earningRequest, int page, int pageSize, boolean refresh, int mask, Object obj) {
                if (obj != null) {
                    throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getEarnings");
                }
                earningModel.getEarnings(earningRequest, page, pageSize, (mask & 8) != 0 ? false : refresh);
            }
        }
    }

    /**
     * The list callbacks and onLoadFailed take the page number of the request they answer, which
     * lets the view handle each page's outcome separately.
     */
    public interface EarningView extends BaseView {
        void onLoadFailed(int page);

        void showDirectEarningSort(CommonResponse<ArrayList<DirectEarningSortResponse>> commonResponse, int page);

        void showEarningTotal(CommonResponse<EarningTotalResponse> commonResponse);

        void showEarnings(CommonResponse<ArrayList<EarningResponse>> commonResponse, int page);
    }
}
