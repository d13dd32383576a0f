/*
 * Declares four asynchronous detail queries for trades, profits, cash-back and organisation
 * awards. Each takes its own request type plus a RequestPage and returns a list of the same
 * QueryDetailResponse through a Kotlin callback, so one result handler can serve all four.
 */
package com.talnevel.dgj.service.api;

import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.common.RequestPage;
import com.talnevel.dgj.entity.request.QueryCashBackRequest;
import com.talnevel.dgj.entity.request.QueryOrgAwardRequest;
import com.talnevel.dgj.entity.request.QueryProfitRequest;
import com.talnevel.dgj.entity.request.QueryTradeRequest;
import com.talnevel.dgj.entity.response.QueryDetailResponse;
import com.talnevel.dgj.core.callback.CallbackAdapter;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface QueryDetailService {

    /**
     * Because the request types differ, passing a profit or cash-back request here fails to
     * compile, even though the response type is shared.
     */
    void queryTradeDetails(QueryTradeRequest request, RequestPage page,
                           Function1<? super CallbackAdapter<CommonResponse<List<QueryDetailResponse>>>, Unit> callback);

    void queryProfitDetails(QueryProfitRequest request, RequestPage page,
                            Function1<? super CallbackAdapter<CommonResponse<List<QueryDetailResponse>>>, Unit> callback);

    void queryCashBackDetails(QueryCashBackRequest request, RequestPage page,
                              Function1<? super CallbackAdapter<CommonResponse<List<QueryDetailResponse>>>, Unit> callback);

    void queryOrgAwardDetails(QueryOrgAwardRequest request, RequestPage page,
                             Function1<? super CallbackAdapter<CommonResponse<List<QueryDetailResponse>>>, Unit> callback);
}
