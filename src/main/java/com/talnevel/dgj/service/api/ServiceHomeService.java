/*
 * Declares one asynchronous query that loads service-home details for a user and organisation,
 * delivered through a Kotlin callback.
 */
package com.talnevel.dgj.service.api;

import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.response.ServiceHomeDetailsResponse;
import com.talnevel.dgj.core.callback.CallbackAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface ServiceHomeService {
    /**
     * Both ids are plain Strings in userId, orgId order, and swapping them still compiles.
     */
    void queryServiceHomeDetails(String userId, String orgId,
                                 Function1<? super CallbackAdapter<CommonResponse<ServiceHomeDetailsResponse>>, Unit> callback);
}
