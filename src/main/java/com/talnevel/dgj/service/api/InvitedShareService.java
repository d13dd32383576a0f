/*
 * Declares one asynchronous query that returns a list of invited-share entries through a Kotlin
 * callback.
 */
package com.talnevel.dgj.service.api;

import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.request.InvitedShareRequest;
import com.talnevel.dgj.entity.response.InvitedShareResponse;
import com.talnevel.dgj.core.callback.CallbackAdapter;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface InvitedShareService {

    /**
     * Takes no separate paging arguments, only the request object.
     */
    void queryInvitedShares(InvitedShareRequest request,
                            Function1<? super CallbackAdapter<CommonResponse<List<InvitedShareResponse>>>, Unit> callback);
}
