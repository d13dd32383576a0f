/*
 * Pairs a presenter that loads one transfer order's details from a request with a view that
 * receives the detail response; loading indicators and toasts come from BaseView.
 */
package com.talnevel.dgj.ui.business.money.terminal.transfer;

import com.talnevel.dgj.core.base.BaseView;
import com.talnevel.dgj.entity.request.TransferTerminalOrderInfoRequest;
import com.talnevel.dgj.entity.response.TransferTerminalDetailResponse;

public interface TransferTerminalOrderContract {

    public interface TransferTerminalOrderPresenter {

        void loadOrderInfo(TransferTerminalOrderInfoRequest request);

    }

    public interface TransferTerminalOrderView extends BaseView {

        void showTransferDetail(TransferTerminalDetailResponse response);

    }

}
