/*
 * Declares the asynchronous earning queries, each ending in a Kotlin Function1 that receives a
 * CallbackAdapter over a CommonResponse. Summary-style methods take a CommonOrgIdReq,
 * merchant-earning methods take raw String filters, and list methods take current and size ints.
 * Two pairs share identical signatures: queryEarningSummary with queryEarningTotal, and
 * queryEarningDetails with queryEarnings, so a call site compiles against either member of a pair.
 */
package com.talnevel.dgj.service.api;

import com.talnevel.dgj.entity.common.CommonOrgIdReq;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.request.DirectEarningSortRequest;
import com.talnevel.dgj.entity.request.EarningRequest;
import com.talnevel.dgj.entity.response.DirectEarningSortResponse;
import com.talnevel.dgj.entity.response.EarningResponse;
import com.talnevel.dgj.entity.response.EarningTotalResponse;
import com.talnevel.dgj.entity.response.MerchantsEarningsInfo;
import com.talnevel.dgj.entity.response.MerchantsEarningsResponse;
import com.talnevel.dgj.core.callback.CallbackAdapter;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface EarningService {

    void queryEarningSummary(CommonOrgIdReq orgIdReq,
                             Function1<? super CallbackAdapter<CommonResponse<EarningTotalResponse>>, Unit> callback);

    void queryEarningDetails(EarningRequest request, int current, int size,
                             Function1<? super CallbackAdapter<CommonResponse<List<EarningResponse>>>, Unit> callback);

    /**
     * All five filters are untyped Strings in a fixed positional order, and swapping two of them
     * still compiles, so match the order exactly.
     */
    void queryMerchantsEarnings(String orgId, String typeFlag, String queryDate, String startDate,
                                String endDate,
                                Function1<? super CallbackAdapter<CommonResponse<MerchantsEarningsResponse>>, Unit> callback);

    /**
     * Takes the same five Strings in the same order as queryMerchantsEarnings, plus current and
     * size, and returns the rows as a list.
     */
    void queryMerchantsEarningsList(String orgId, String typeFlag, String queryDate, String startDate,
                                    String endDate, int current, int size,
                                    Function1<? super CallbackAdapter<CommonResponse<List<MerchantsEarningsInfo>>>, Unit> callback);


    /**
     * 直接分润余额排行榜
     */
    void queryDirectEarningSort(DirectEarningSortRequest request, int current,int size,
                                Function1<? super CallbackAdapter<CommonResponse<List<DirectEarningSortResponse>>>, Unit> callback);

    /**
     * 余额查询
     */
    void queryEarnings(EarningRequest request, int current,int size,
                       Function1<? super CallbackAdapter<CommonResponse<List<EarningResponse>>>, Unit> callback);

    /**
     * 查询收益总览
     */
    void queryEarningTotal(CommonOrgIdReq orgIdReq,
                            Function1<? super CallbackAdapter<CommonResponse<EarningTotalResponse>>, Unit> callback);
}
