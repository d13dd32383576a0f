/*
 * Declares three asynchronous password operations that share one request type,
 * CommonPasswordRequest. All three report through a Kotlin callback with an Object payload, so
 * only the method chosen tells the operations apart.
 */
package com.talnevel.dgj.service.api;

import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.request.CommonPasswordRequest;
import com.talnevel.dgj.core.callback.CallbackAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Java callers must return Unit.INSTANCE from the callback function they pass.
 */
public interface PasswordService {

    /**
     * 钱包支付：修改支付密码
     */
    void modifyPayPassword(CommonPasswordRequest request,
                           Function1<? super CallbackAdapter<CommonResponse<Object>>, Unit> callback);

    /**
     * 修改登录密码
     */
    void modifyLoginPassword(CommonPasswordRequest request,
                             Function1<? super CallbackAdapter<CommonResponse<Object>>, Unit> callback);
    /**
     * 重置密码
     */
    void resetPassword(CommonPasswordRequest request,
                       Function1<? super CallbackAdapter<CommonResponse<Object>>, Unit> callback);
}
