/*
 * Declares the presenter and view roles for team management.
 */
package com.talnevel.dgj.ui.business.home.team;

import com.talnevel.dgj.core.base.BaseView;

/**
 * 团队管理
 */
public interface TeamContract {

    interface Presenter {

    }

    interface View2 extends BaseView {
    }
}
