/*
 * Declares one asynchronous query that returns a list of agent deposit rewards through a Kotlin
 * callback, paged by a RequestPage passed beside the request.
 */
package com.talnevel.dgj.service.api;

import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.common.RequestPage;
import com.talnevel.dgj.entity.request.QueryAgentDepositRewardRequest;
import com.talnevel.dgj.entity.response.QueryAgentDepositRewardResponse;
import com.talnevel.dgj.core.callback.CallbackAdapter;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The method itself returns void, so implementations can deliver results only through the
 * callback.
 */
public interface AgentRewardService {

    /**
     * 代理商激励
     * 1、获取代理商激励
     */
    void queryAgentDepositReward(QueryAgentDepositRewardRequest request, RequestPage page,
                                 Function1<? super CallbackAdapter<CommonResponse<List<QueryAgentDepositRewardResponse>>>, Unit> callback);
}
