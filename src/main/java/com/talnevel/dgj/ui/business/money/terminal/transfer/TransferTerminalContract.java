/*
 * Pairs a presenter that submits a terminal transfer request with a view whose only own callback
 * is onTransferSuccess; loading and toasts come from BaseView.
 */
package com.talnevel.dgj.ui.business.money.terminal.transfer;

import com.talnevel.dgj.core.base.BaseView;
import com.talnevel.dgj.entity.request.TransferTerminalRequest;

public interface TransferTerminalContract {

    public interface TransferTerminalPresenter {

        void submitTransfer(TransferTerminalRequest request);
    }

    public interface TransferTerminalView extends BaseView {

        void onTransferSuccess();

    }

}
