/*
 * Declares two asynchronous bill queries whose results arrive through Kotlin Function1 callbacks:
 * one yields a list of bill types, the other a single day-book status object.
 */
package com.talnevel.dgj.service.api;

import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.request.BillTypeListRequest;
import com.talnevel.dgj.entity.request.DayBookStatusRequest;
import com.talnevel.dgj.entity.response.BillTypeListResponse;
import com.talnevel.dgj.entity.response.DayBookStatusResponse;
import com.talnevel.dgj.core.callback.CallbackAdapter;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface BillService {

    /**
     * Takes no paging parameters, so the list comes back at whatever length the implementation
     * returns.
     */
    void queryBillTypeList(BillTypeListRequest request,
                           Function1<? super CallbackAdapter<CommonResponse<List<BillTypeListResponse>>>, Unit> callback);


    /**
     * 获取每日交易详情
     */
    void queryDayBookStatus(DayBookStatusRequest request,
                            Function1<? super CallbackAdapter<CommonResponse<DayBookStatusResponse>>, Unit> callback);



}
