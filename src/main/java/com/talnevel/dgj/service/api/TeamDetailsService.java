/*
 * Declares two asynchronous team queries, a paged list and a single details object. Both are
 * filtered by the same set of String arguments and answered through Kotlin callbacks.
 */
package com.talnevel.dgj.service.api;

import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.response.TeamDetails;
import com.talnevel.dgj.entity.response.TeamDetailsResponse;
import com.talnevel.dgj.core.callback.CallbackAdapter;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface TeamDetailsService {

    /**
     * 查询团队详情 列表
     */
    void queryTeamDetailsList(String orgId,String typeFlag, String typeFlagCode, String queryDate, String status, String memberAgentId,
                              int current, int size,
                              Function1<? super CallbackAdapter<CommonResponse<List<TeamDetails>>>, Unit> callback);

    /**
     * The last two Strings come in memberAgentId, status order here but in status, memberAgentId
     * order in the list query, and the compiler cannot catch a swap.
     */
    void queryTeamDetails(String orgId,String typeFlag, String typeFlagCode, String queryDate, String memberAgentId,
                          String status,
                          Function1<? super CallbackAdapter<CommonResponse<TeamDetailsResponse>>, Unit> callback);
}
