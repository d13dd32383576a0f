/*
 * Declares the user account operations: registration, login by password or by verification code,
 * code validation, password reset, profile reads and updates, configuration and balance queries.
 * Every method returns nothing and hands its outcome to a function that receives a CallbackAdapter
 * over a CommonResponse, so implementations report results asynchronously.
 */
package com.talnevel.dgj.service.api;

import com.talnevel.dgj.core.callback.CallbackAdapter;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.request.RegisterRequest;
import com.talnevel.dgj.entity.request.UserInfo;
import com.talnevel.dgj.entity.request.ValidatorReqAndResp;
import com.talnevel.dgj.entity.response.BalanceResponse;
import com.talnevel.dgj.entity.response.LoginResponse;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.List;

public interface UserService {
    void register(RegisterRequest request, Function1<? super CallbackAdapter<CommonResponse<Object>>, Unit> response);

    /**
     * Filters balance records by merchant, data type and creation date, with pageNo and pageSize
     * selecting the page; results arrive as a list.
     */
    void queryBalance(String merchantId, String merchantName, String dataType, String createDate, int pageNo, int pageSize, Function1<? super CallbackAdapter<CommonResponse<List<BalanceResponse>>>, Unit> result);

    void loginByCode(String phone, String verifyCode, Function1<? super CallbackAdapter<CommonResponse<LoginResponse>>, Unit> result);

    void validateCode(String phone, String type, Function1<? super CallbackAdapter<CommonResponse<ValidatorReqAndResp>>, Unit> result);

    void getConfig(Function1<? super CallbackAdapter<CommonResponse<Object>>, Unit> result);

    void getUserInfo(String userId, Function1<? super CallbackAdapter<CommonResponse<UserInfo>>, Unit> result);

    /**
     * Password login; loginByCode above yields the same LoginResponse type.
     */
    void login(String username, String password, Function1<? super CallbackAdapter<CommonResponse<LoginResponse>>, Unit> result);

    void resetPassword(String phone, String password, String verifyCode, Function1<? super CallbackAdapter<CommonResponse<Object>>, Unit> result);

    void updateInfo(String userId, String name, String email, String phone, Function1<? super CallbackAdapter<CommonResponse<Object>>, Unit> result);
}
