/*
 * Handles a successful login reply by storing it twice: the generic invoke casts the argument to
 * CommonResponse, and the typed invoke passes that same object to the user profile store and then
 * to the session cache before Unit is returned.
 */
package com.talnevel.dgj.ui.main;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.talnevel.dgj.constant.UserProfile;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.response.LoginResponse;
import com.talnevel.dgj.service.support.SessionCache;

final class LoginSuccessAction extends Lambda implements Function1 {
    public static final LoginSuccessAction INSTANCE = new LoginSuccessAction();

    @Override
    public Object invoke(Object o) {
        invoke((CommonResponse) o);
        return Unit.INSTANCE;
    }

    public final void invoke(CommonResponse<LoginResponse> it2) {
        // The profile is written before the session cache, and both receive the same response
        // object.
        UserProfile.INSTANCE.saveLoginResponse(it2);
        SessionCache.INSTANCE.setLoginResponse(it2);
    }

    LoginSuccessAction() {
        super(1);
    }
}
