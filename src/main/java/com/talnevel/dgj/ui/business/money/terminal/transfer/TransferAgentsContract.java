/*
 * Declares the presenter and view pair for looking up the agents a terminal can be transferred to.
 * The presenter takes a request, paging values and a progress flag, and the view receives either
 * the result list with a count or a failure with that count.
 */
package com.talnevel.dgj.ui.business.money.terminal.transfer;

import com.talnevel.dgj.core.base.BaseView;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.request.TransferAgentsRequest;
import com.talnevel.dgj.entity.response.TransferAgentsResponse;

import java.util.ArrayList;

/**
 * @des 机具划拨可划拨代理商查询
 */
public interface TransferAgentsContract {

    public interface TransferAgentsPresenter {

        void getTransferAgents(TransferAgentsRequest request, int page,
                               int pageSize, boolean showProgress);

        /**
         * A stateless holder for a static helper that fills in the default for showProgress and
         * then forwards to the presenter.
         */
        public static final class TransferAgentsPresenterDefaults {

            // Applies the default value of showProgress when its bit is set in the mask.
            public static void getTransferAgents(TransferAgentsPresenter presenter,
                    TransferAgentsRequest request, int page, int pageSize, boolean showProgress, int mask, Object handler) {
                // Any non-null handler aborts here, before the presenter is reached.
                if (handler != null) {
                    throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getTransferAgents");
                } else {
                    // Bit 8 of the mask overrides the passed showProgress: with mask 8 a call
                    // passing true still forwards false, and with mask 0 the passed value goes
                    // through unchanged.
                    if ((mask & 8) != 0) {
                        showProgress = false;
                    }

                    presenter.getTransferAgents(request, page, pageSize, showProgress);
                }
            }
        }
    }

    public interface TransferAgentsView extends BaseView {

        void showAgents(CommonResponse<ArrayList<TransferAgentsResponse>> response, int count);

        void showAgentsFailure(int count);

    }
}
