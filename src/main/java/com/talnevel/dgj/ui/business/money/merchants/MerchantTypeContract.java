package com.talnevel.dgj.ui.business.money.merchants;

import com.talnevel.dgj.core.base.BaseView;

/**
 * 功能描述：商户类型管理
 */
public interface MerchantTypeContract {
    /**
     * 商户类型管理View
     */
    interface MerchantTypeView extends BaseView {
        /**
         * 商户类型保存成功
         */
        void onMerchantTypeSaved();
    }
}
