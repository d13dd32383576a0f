/*
 * Declares the asynchronous team registration operations. Two code operations share
 * GetOrCheckCodeRequest with an Object payload, and a sub-team registration returns an
 * OpenOrgOrDirectlyResponse, all through Kotlin callbacks.
 */
package com.talnevel.dgj.service.api;

import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.request.GetOrCheckCodeRequest;
import com.talnevel.dgj.entity.request.RegisterSubTeamRequest;
import com.talnevel.dgj.entity.response.OpenOrgOrDirectlyResponse;
import com.talnevel.dgj.core.callback.CallbackAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 团队新增接口
 */
public interface TeamRegisterService {
    /**
     * checkCode and sendCode have identical signatures, so only the name selects the operation;
     * MerchantService also declares two methods with this same signature.
     */
    void checkCode(GetOrCheckCodeRequest req,
                   Function1<? super CallbackAdapter<CommonResponse<Object>>, Unit> callback);

    void sendCode(GetOrCheckCodeRequest req,
                  Function1<? super CallbackAdapter<CommonResponse<Object>>, Unit> callback);

    void registerSubTeam(RegisterSubTeamRequest req,
                         Function1<? super CallbackAdapter<CommonResponse<OpenOrgOrDirectlyResponse>>, Unit> callback);
}
