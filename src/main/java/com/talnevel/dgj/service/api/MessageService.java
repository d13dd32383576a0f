/*
 * Declares the asynchronous message operations for timely, official and push messages, headlines,
 * read logging and status updates. Arguments are plain Strings and ints instead of request
 * objects. Each result arrives through a Kotlin Function1 that receives a CallbackAdapter over a
 * CommonResponse. The timely, official and push lists take current and size ints, while the detail
 * queries take a single id string.
 */
package com.talnevel.dgj.service.api;

import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.response.HeadlinesResponse;
import com.talnevel.dgj.entity.response.InsertReadLogResponse;
import com.talnevel.dgj.entity.response.OfficialMessageDetailsResponse;
import com.talnevel.dgj.entity.response.OfficialMessageResponse;
import com.talnevel.dgj.entity.response.PushQueryResponse;
import com.talnevel.dgj.entity.response.TimelyMessageDetailsResponse;
import com.talnevel.dgj.entity.response.TimelyMessageResponse;
import com.talnevel.dgj.core.callback.CallbackAdapter;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Ids and type codes are passed as bare Strings, so the compiler cannot tell a user id from a
 * message id at a call site.
 */
public interface MessageService {

    /**
     * 实时消息列表查询
     */
    void queryTimelyMessages(String userId, int current, int size,
                             Function1<? super CallbackAdapter<CommonResponse<List<TimelyMessageResponse>>>, Unit> callback);

    /**
     * 官方消息列表查询
     */
    void queryOfficialMessages(String userId, String typeCode, int current, int size,
                               Function1<? super CallbackAdapter<CommonResponse<List<OfficialMessageResponse>>>, Unit> callback);

    /**
     * Unlike the timely and official lists, this takes no userId, so its only inputs are typeCode
     * and the paging ints.
     */
    void queryPushMessages(String typeCode, int current, int size,
                           Function1<? super CallbackAdapter<CommonResponse<List<PushQueryResponse>>>, Unit> callback);

    /**
     * 消息头条
     */
    void queryHeadlines(String userId,
                        Function1<? super CallbackAdapter<CommonResponse<List<HeadlinesResponse>>>, Unit> callback);


    /**
     * 查询 实时消息详情
     */
    void queryTimelyMessageDetails(String id,
                                   Function1<? super CallbackAdapter<CommonResponse<TimelyMessageDetailsResponse>>, Unit> callback);

    /**
     * mark as read 实时消息 （消息头条）
     */
    void insertReadLog(String userId, String messageId,
                       Function1<? super CallbackAdapter<CommonResponse<InsertReadLogResponse>>, Unit> callback);

    /**
     * 查询 官方消息详情
     */
    void queryOfficialMessageDetails(String id,
                                     Function1<? super CallbackAdapter<CommonResponse<OfficialMessageDetailsResponse>>, Unit> callback);

    /**
     * Status is a free String, so the compiler does not check which values are accepted; the
     * payload is typed only as Object.
     */
    void updateMessageStatus(String id, String status,
                             Function1<? super CallbackAdapter<CommonResponse<Object>>, Unit> callback);
}
