/*
 * Declares, as a pair of interfaces, the screen side and the logic side of a merchant list screen.
 * The Presenter takes one request object for each of three operations: institution details,
 * merchant details and terminal unbinding. The View gets one matching show method for each
 * response type, plus whatever BaseView adds.
 */
package com.talnevel.dgj.ui.business.home.merchant.list;

import com.talnevel.dgj.core.base.BaseView;
import com.talnevel.dgj.entity.common.CommonOrgIdReq;
import com.talnevel.dgj.entity.request.MerchantDetailsRequest;
import com.talnevel.dgj.entity.request.TerminalUnbindRequest;
import com.talnevel.dgj.entity.response.InstitutionsDetailsResponse;
import com.talnevel.dgj.entity.response.MerchantDetailsResponse;
import com.talnevel.dgj.entity.response.TerminalUnbindResponse;

/**
 * Has no members of its own. It only groups View and Presenter so that an implementing class names
 * them as MerchantListContract.View or MerchantListContract.Presenter.
 */
public interface MerchantListContract {

    /**
     * 定义渲染层
     */
    public interface View extends BaseView {

        /**
         * 机构详情
         */
        public void showInstitutionDetails(InstitutionsDetailsResponse institutionsDetailsResponse);

        /**
         * 展示商户详情
         */
        public void showMerchantDetails(MerchantDetailsResponse merchantDetailsResponse);

        /**
         * 展示解绑终端结果
         */
        public void showTerminalUnbind(TerminalUnbindResponse terminalUnbindResponse);
    }

    /**
     * 逻辑层
     */
    public interface Presenter {

        /**
         * 请求机构详情
         */
        public void requestInstitutionDetails(CommonOrgIdReq commonOrgIdReq);

        /**
         * 请求商户详情
         */
        public void requestMerchantDetails(MerchantDetailsRequest merchantDetailsRequest);

        /**
         * 请求解绑终端
         */
        public void requestTerminalUnbind(TerminalUnbindRequest request);

    }
}
