/*
 * Defines the home screen's view contract: HomeView adds to BaseView two callbacks through which
 * HomePresenter delivers the loaded headline and banner lists.
 */
package com.talnevel.dgj.ui.main.home;

import com.talnevel.dgj.core.base.BaseView;
import com.talnevel.dgj.entity.response.BannerAdvertisingResponse;
import com.talnevel.dgj.entity.response.HeadlinesResponse;

import java.util.List;

public interface HomeContract {

    interface HomeView extends BaseView {
        /**
         * Refresh headlines
         *
         * @param headlines headlines
         */
        void showHeadlines(List<HeadlinesResponse> headlines);

        /**
         * Banners
         */
        void showBanners(List<BannerAdvertisingResponse> banners);
    }
}
