/*
 * Declares the view side of the certification flow. Callers move it through three step screens and
 * hand it bank info and image results, with each image result tagged by a type string.
 */
package com.talnevel.dgj.ui.certification;

import com.talnevel.dgj.core.base.BaseView;
import com.talnevel.dgj.entity.response.BankInfoResponse;
import com.talnevel.dgj.entity.response.RnImageResponse;

/**
 * 认证模块的拆分Contract
 */
public interface AuthContract {
    interface View2 extends BaseView {
        /**
         * 第一步
         */
        void showFirstStep();

        /**
         * 第二步
         */
        void showSecondStep();

        /**
         * 第三步
         */
        void showThirdStep();

        /**
         * 展示银行信息
         */
        void showBankInfo(BankInfoResponse info);

        /**
         * 展示图片返回结果
         */
        void showRnImage(RnImageResponse rnImageResponse,String type);

    }
}
