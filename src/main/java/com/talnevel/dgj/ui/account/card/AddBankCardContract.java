/*
 * Callbacks the add-bank-card presenter uses to report an uploaded image with its position key,
 * loaded bank details and a finished card addition.
 */
package com.talnevel.dgj.ui.account.card;

import com.talnevel.dgj.core.base.BaseView;
import com.talnevel.dgj.entity.response.BankInfoResponse;
import com.talnevel.dgj.entity.response.RnImageResponse;

public interface AddBankCardContract {

    interface AddBankCardView extends BaseView {

        /**
         * positionType is the key the caller passed to uploadRnImage, handed back unchanged.
         */
        void onImageUploaded(RnImageResponse faceResponse, String positionType);

        void onBankInfoLoaded(BankInfoResponse bankInfoResponse);

        void onBankCardAdded();
    }
}
