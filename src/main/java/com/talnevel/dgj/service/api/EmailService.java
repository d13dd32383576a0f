/*
 * Declares a single asynchronous operation that binds an email to a user; its result reaches the
 * caller through a Kotlin callback with an Object payload.
 */
package com.talnevel.dgj.service.api;

import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.request.UserEmailRequest;
import com.talnevel.dgj.core.callback.CallbackAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface EmailService {

    /**
     * 绑定邮箱
     */
    void bindUserEmail(UserEmailRequest request,
                       Function1<? super CallbackAdapter<CommonResponse<Object>>, Unit> callback);
}
