/*
 * Declares the view and presenter roles for terminal statistics, filtered by relation type,
 * organisation and order type. The presenter fetches either a terminal summary or a page of
 * terminal rows and reports through the view callbacks. List results and list errors carry the
 * requested page. A static helper calls the summary query with showLoading defaulting to true.
 */
package com.talnevel.dgj.ui.business.service.terminal;

import com.talnevel.dgj.core.base.BaseView;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.response.TerminalDetails;
import com.talnevel.dgj.entity.response.TerminalDetailsResponse;

import java.util.List;

/**
 * 终端的contract定义
 */
public interface TerminalContract {

    interface View2 extends BaseView {

        void onTerminalDetailsLoaded(CommonResponse<TerminalDetailsResponse> response);

        /**
         * page is echoed back from the request so the view can place these rows.
         */
        void onTerminalListLoaded(CommonResponse<? extends List<TerminalDetails>> response, int page);

        /**
         * Receives the page whose list request failed, after the presenter has shown a toast.
         */
        void onTerminalListError(int page);
    }

    interface Presenter {

        void terminalInfoTotal(String relationType, String orgId, String orderType, boolean showLoading);

        void terminalInfoList(String relationType, String orgId, String orderType, int page, int pageSize, boolean showLoading);

    }

    /**
     * Static entry point that applies the showLoading default and then calls the presenter.
     */
    final class TerminalPresenterKt {
        /**
         * showLoading 默认为 true 的调用入口
         */
        public static void terminalInfoTotal$default(Presenter terminalPresenter, String relationType, String orgId, String orderType, boolean showLoading, int mask, Object handler) {
            // A non-null handler throws UnsupportedOperationException, and no query is made.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: terminalInfoTotal");
            }
            // When bit 8 of mask is set, showLoading becomes true regardless of the passed value.
            // For example, mask 8 with false still shows the loader, while mask 0 keeps false.
            if ((mask & 8) != 0) {
                showLoading = true;
            }
            terminalPresenter.terminalInfoTotal(relationType, orgId, orderType, showLoading);
        }
    }
}
