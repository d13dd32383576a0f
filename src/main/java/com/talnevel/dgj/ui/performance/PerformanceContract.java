/*
 * Declares the callbacks a performance screen implements. It receives organisation and shop
 * totals, item lists still wrapped in CommonResponse, and a separate empty state for each side.
 */
package com.talnevel.dgj.ui.performance;

import com.talnevel.dgj.core.base.BaseView;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.response.OrgPerformanceItemResponse;
import com.talnevel.dgj.entity.response.OrgPerformanceResponse;
import com.talnevel.dgj.entity.response.ShopPerformanceItemResponse;
import com.talnevel.dgj.entity.response.ShopPerformanceResponse;

import java.util.List;

/**
 * @description: 业绩Contract
 */
public interface PerformanceContract {

    interface PerformanceView extends BaseView {

        void showOrgPerformance(OrgPerformanceResponse data);

        void showShopPerformance(ShopPerformanceResponse data);

        /**
         * The item methods receive the whole CommonResponse wrapper rather than only the list
         * inside it.
         */
        void showOrgPerformanceItems(CommonResponse<? extends List<OrgPerformanceItemResponse>> data);

        void showShopPerformanceItems(CommonResponse<? extends List<ShopPerformanceItemResponse>> data);

        void showOrgEmpty();

        void showShopEmpty();
    }
}
