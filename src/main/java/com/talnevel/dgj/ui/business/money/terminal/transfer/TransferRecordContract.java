/*
 * Declares the view and presenter contracts for paging through transfer history. The presenter
 * loads one page of records for a request. The view receives that page together with its page
 * index, and a count. DefaultImpls holds a static helper that calls loadTransferRecords and can
 * override the isDirty flag.
 */
package com.talnevel.dgj.ui.business.money.terminal.transfer;

import com.talnevel.dgj.core.base.BaseView;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.request.TransferHistoryRequest;
import com.talnevel.dgj.entity.response.TransferHistoryInfo;

import java.util.ArrayList;

public interface TransferRecordContract {
    interface View2 extends BaseView {
        /**
         * The result arrives wrapped in CommonResponse, so the view unwraps the list itself.
         */
        void showTransferHistory(CommonResponse<ArrayList<TransferHistoryInfo>> result, int pageIndex);

        void showRecordCount(int pageCount);
    }

    interface Presenter {
        void loadTransferRecords(TransferHistoryRequest req, int pageIndex, int pageSize, boolean isDirty);

        final class DefaultImpls {
            // isDirty defaults to false when bit 8 of the mask is set
            public static void getTransferRecords$default(Presenter presenter, TransferHistoryRequest req, int pageSize, int pageIndex, boolean isDirty, int mask, Object handler) {
                // A non-null handler throws UnsupportedOperationException, so only null is
                // accepted.
                if (handler != null) {
                    throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getTransferRecords");
                }
                presenter.loadTransferRecords(req, pageSize, pageIndex, (mask & 8) != 0 ? false : isDirty);
            }
        }
    }
}
