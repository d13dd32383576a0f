/*
 * View and presenter contract for the message details page. The presenter's two load calls answer
 * through the matching show methods, and insertReadLog answers through onReadLogInserted.
 */
package com.talnevel.dgj.ui.business.user.message;

import com.talnevel.dgj.core.base.BaseView;
import com.talnevel.dgj.entity.response.InsertReadLogResponse;
import com.talnevel.dgj.entity.response.OfficialMessageDetailsResponse;
import com.talnevel.dgj.entity.response.TimelyMessageDetailsResponse;

/**
 * 消息详情页的p层和v层接口类
 */
public interface MessageDetailsContract {
    interface MessageDetailsView extends BaseView {
        /**
         * 显示即时消息详情
         */
        void showTimelyMessageDetails(TimelyMessageDetailsResponse response);

        /**
         * 显示官方消息详情
         */
        void showOfficialMessageDetails(OfficialMessageDetailsResponse response);

        /**
         * 存储官方消息读取记录
         */
        void onReadLogInserted(InsertReadLogResponse response);
    }

    /**
     * Implemented by MessageDetailsPresenter. The activity calls one load method, chosen by
     * message type, and calls insertReadLog only for unread official messages.
     */
    interface MessageDetailsPresenter {
        /**
         * 获取即时消息详情
         */
        void loadTimelyMessage(String id);

        /**
         * 根据消息id获取官方消息详情
         */
        void loadOfficialMessage(String id);

        /**
         * 存储官方消息读取记录
         */
        void insertReadLog(String msgId, String userId);
    }
}
