/*
 * Contract between the splash screen and its presenter: the presenter loads version info, and the
 * view gets back either that info or a failure message.
 */
package com.talnevel.dgj.ui.account.splash;

import com.talnevel.dgj.core.base.BaseView;
import com.talnevel.dgj.entity.response.VersionInfo;

public interface SplashContract {
    public interface VersionPresenter {
        public abstract void loadVersion(boolean showLoading);
    }

    public interface SplashView extends BaseView {
        public abstract void onVersionLoaded(VersionInfo version);

        public abstract void onDomainFailed(String message);
    }
}
