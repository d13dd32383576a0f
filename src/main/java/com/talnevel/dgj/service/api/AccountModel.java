/*
 * Builds and starts the account-related network calls behind UserService: login, SMS validation,
 * registration, password changes, user lookup, balance detail, a push-related save and invoice
 * records. Every method follows one fixed sequence: get a RequestMeta from RequestMetaFactory,
 * wrap the body in a CommonRequest, turn the matching ApiClient service call into an Observable
 * tied to the shared lifecycle provider, let the caller configure a fresh CallbackAdapter, then
 * wrap it all in an ApiSubscriber and hand it to RequestExecutor. Every method returns void, so
 * results reach the caller only through the adapter it filled in. The only state is the lifecycle
 * provider given at construction.
 */
package com.talnevel.dgj.service.api;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.talnevel.dgj.core.callback.CallbackAdapter;
import com.talnevel.dgj.core.callback.ResultSubscriber;
import com.talnevel.dgj.core.http.rx.ApiSubscriber;
import com.talnevel.dgj.core.http.rx.observable.HttpRxObservable;
import com.talnevel.dgj.entity.common.CommonBlankRequest;
import com.talnevel.dgj.entity.common.CommonRequest;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.common.RequestMeta;
import com.talnevel.dgj.entity.common.RequestPage;
import com.talnevel.dgj.entity.request.BalanceDetailRequest;
import com.talnevel.dgj.entity.request.ForgetPwdRequest;
import com.talnevel.dgj.entity.request.InvoiceRequest;
import com.talnevel.dgj.entity.request.LoginRequest;
import com.talnevel.dgj.entity.request.ModifyLogonPwdRequest;
import com.talnevel.dgj.entity.request.RegisterRequest;
import com.talnevel.dgj.entity.request.SelectUserInfoRequest;
import com.talnevel.dgj.entity.request.UserInfo;
import com.talnevel.dgj.entity.request.UserInfoRequest;
import com.talnevel.dgj.entity.request.ValidatorReqAndResp;
import com.talnevel.dgj.entity.response.BalanceResponse;
import com.talnevel.dgj.entity.response.InvoiceResponse;
import com.talnevel.dgj.entity.response.LoginResponse;
import com.talnevel.dgj.net.api.RequestExecutor;
import com.talnevel.dgj.api.ApiClient;
import com.talnevel.dgj.util.RequestMetaFactory;

import java.util.List;

import io.reactivex.Observable;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Account model
 *
 */
public final class AccountModel implements UserService {

    /**
     * Set once at construction and passed to every HttpRxObservable.getObservable call, so all
     * requests made through one instance share the same lifecycle owner.
     */
    private final LifecycleProvider<?> lifecycleProvider;
    private final String tag = AccountModel.class.getSimpleName();

    /**
     * The provider is stored as given with no null check, so a null value is carried into each
     * observable built later.
     */
    public AccountModel(LifecycleProvider<?> lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
    }


    /**
     * Sends the phone number and password as a LoginRequest to userLogin; the LoginResponse
     * arrives wrapped in CommonResponse through a ResultSubscriber labelled login.
     */
    @Override
    public void login(String phoneNumber, String password, Function1<? super CallbackAdapter<CommonResponse<LoginResponse>>, Unit> response) {


        // login, validateCode, register, resetPassword, updateInfo and queryBalance pass this same
        // code to the factory; the other four methods pass an empty string.
        RequestMeta requestMeta = RequestMetaFactory.INSTANCE.createRequestMeta("100100401");

        // Every method except queryBalance passes the two null slots and the 4 unchanged;
        // queryBalance instead uses the three-argument constructor, which carries a page.
        CommonRequest<LoginRequest> req = new CommonRequest<LoginRequest>(requestMeta, new LoginRequest(phoneNumber, password), null, 4, null);

        // The Observable is not subscribed here; it goes into the ApiSubscriber below, and that
        // pair is handed to RequestExecutor.
        Observable<CommonResponse<LoginResponse>> ob = HttpRxObservable.getObservable(ApiClient.INSTANCE.getApiService().userLogin(req), lifecycleProvider);

        CallbackAdapter<CommonResponse<LoginResponse>> callback = new CallbackAdapter<>();
        // The caller's function receives the empty adapter and sets its handlers before the
        // subscriber is built and executed. Moving this call after execute could let a quick
        // response reach an adapter that has not been configured yet.
        response.invoke(callback);
        // ResultSubscriber links a label to the caller's adapter, and ApiSubscriber pairs that
        // with the Observable. The labels do not always match the method name; resetPassword, for
        // example, uses modifyLoginPwd.
        ApiSubscriber<CommonResponse<LoginResponse>> subscriber = new ApiSubscriber<CommonResponse<LoginResponse>>(
                new ResultSubscriber<CommonResponse<LoginResponse>>("login", callback), ob);

        // Starting the request is left to the shared RequestExecutor singleton, so the outcome is
        // seen only through the adapter.
        RequestExecutor.INSTANCE.execute(subscriber);
    }


    /**
     * Sends the type string and phone number as a ValidatorReqAndResp to sendMsgValidator; the
     * response payload uses the same type as the request body.
     */
    @Override
    public void validateCode(String type, String phoneNumber, Function1<? super CallbackAdapter<CommonResponse<ValidatorReqAndResp>>, Unit> response) {
        RequestMeta requestMeta = RequestMetaFactory.INSTANCE.createRequestMeta("100100401");

        CommonRequest<ValidatorReqAndResp> req = new CommonRequest<>(requestMeta, new ValidatorReqAndResp(type, phoneNumber), null, 4, null);

        Observable<CommonResponse<ValidatorReqAndResp>> ob = HttpRxObservable.getObservable(ApiClient.INSTANCE.getApiService().sendMsgValidator(req), lifecycleProvider);

        CallbackAdapter<CommonResponse<ValidatorReqAndResp>> callback = new CallbackAdapter<>();
        response.invoke(callback);
        ApiSubscriber<CommonResponse<ValidatorReqAndResp>> subscriber = new ApiSubscriber<CommonResponse<ValidatorReqAndResp>>(
                new ResultSubscriber<CommonResponse<ValidatorReqAndResp>>("sendMsgValidator", callback), ob);

        RequestExecutor.INSTANCE.execute(subscriber);
    }

    /**
     * Forwards the caller's RegisterRequest unchanged as the body to addRegisterInfo; the response
     * payload is typed only as Object.
     */
    @Override
    public void register(RegisterRequest data, Function1<? super CallbackAdapter<CommonResponse<Object>>, Unit> response) {
        RequestMeta requestMeta = RequestMetaFactory.INSTANCE.createRequestMeta("100100401");

        CommonRequest<RegisterRequest> req = new CommonRequest<>(requestMeta, data, null, 4, null);

        Observable<CommonResponse<Object>> ob = HttpRxObservable.getObservable(ApiClient.INSTANCE.getApiService().addRegisterInfo(req), lifecycleProvider);

        CallbackAdapter<CommonResponse<Object>> callback = new CallbackAdapter<>();
        response.invoke(callback);
        ApiSubscriber<CommonResponse<Object>> subscriber = new ApiSubscriber<CommonResponse<Object>>(
                new ResultSubscriber<CommonResponse<Object>>("register", callback), ob);

        RequestExecutor.INSTANCE.execute(subscriber);
    }

    /**
     * Packs the current password, the new one and its confirmation into a ModifyLogonPwdRequest
     * for updatePwd. No check that the two new values match is made here.
     */
    @Override
    public void resetPassword(String password, String newPassword, String confirmPassword, Function1<? super CallbackAdapter<CommonResponse<Object>>, Unit> response) {
        RequestMeta requestMeta = RequestMetaFactory.INSTANCE.createRequestMeta("100100401");

        CommonRequest<ModifyLogonPwdRequest> req = new CommonRequest<>(requestMeta, new ModifyLogonPwdRequest(password, newPassword, confirmPassword), null, 4, null);

        Observable<CommonResponse<Object>> ob = HttpRxObservable.getObservable(ApiClient.INSTANCE.getApiService().updatePwd(req), lifecycleProvider);

        CallbackAdapter<CommonResponse<Object>> callback = new CallbackAdapter<>();
        response.invoke(callback);
        ApiSubscriber<CommonResponse<Object>> subscriber = new ApiSubscriber<CommonResponse<Object>>(
                new ResultSubscriber<CommonResponse<Object>>("modifyLoginPwd", callback), ob);

        RequestExecutor.INSTANCE.execute(subscriber);
    }

    /**
     * Sends the SMS code, password, confirmation and phone number as a ForgetPwdRequest to
     * userForgetPwd, and reports under that same label.
     */
    @Override
    public void updateInfo(String smsCode, String password, String confirmPassword, String phoneNumber, Function1<? super CallbackAdapter<CommonResponse<Object>>, Unit> response) {
        RequestMeta requestMeta = RequestMetaFactory.INSTANCE.createRequestMeta("100100401");

        CommonRequest<ForgetPwdRequest> req = new CommonRequest<>(requestMeta, new ForgetPwdRequest(smsCode, password, confirmPassword, phoneNumber), null, 4, null);

        Observable<CommonResponse<Object>> ob = HttpRxObservable.getObservable(ApiClient.INSTANCE.getApiService().userForgetPwd(req), lifecycleProvider);

        CallbackAdapter<CommonResponse<Object>> callback = new CallbackAdapter<>();
        response.invoke(callback);
        ApiSubscriber<CommonResponse<Object>> subscriber = new ApiSubscriber<CommonResponse<Object>>(
                new ResultSubscriber<CommonResponse<Object>>("userForgetPwd", callback), ob);

        RequestExecutor.INSTANCE.execute(subscriber);
    }

    /**
     * Looks up a user by phone number through getUserInfo, with the result typed as UserInfo.
     */
    @Override
    public void getUserInfo(String phoneNumber, Function1<? super CallbackAdapter<CommonResponse<UserInfo>>, Unit> response) {
        RequestMeta requestMeta = RequestMetaFactory.INSTANCE.createRequestMeta("");


        CommonRequest<UserInfoRequest> req = new CommonRequest<>(requestMeta, new UserInfoRequest(phoneNumber), null, 4, null);

        Observable<CommonResponse<UserInfo>> ob = HttpRxObservable.getObservable(ApiClient.INSTANCE.getApiService().getUserInfo(req), lifecycleProvider);

        CallbackAdapter<CommonResponse<UserInfo>> callback = new CallbackAdapter<>();
        response.invoke(callback);

        ApiSubscriber<CommonResponse<UserInfo>> subscriber = new ApiSubscriber<CommonResponse<UserInfo>>(
                new ResultSubscriber<CommonResponse<UserInfo>>("getUserInfo", callback), ob);

        RequestExecutor.INSTANCE.execute(subscriber);
    }

    @Override
    public void queryBalance(String orgId, String direction, String startTime, String endTime, int pageNum, int pageSize, Function1<? super CallbackAdapter<CommonResponse<List<BalanceResponse>>>, Unit> response) {
        RequestMeta requestMeta = RequestMetaFactory.INSTANCE.createRequestMeta("100100401");

        // This is the only paged call in this class. pageNum and pageSize go into RequestPage as
        // given without range checks, so zero or negative values are passed on unchanged.
        CommonRequest<BalanceDetailRequest> req = new CommonRequest<>(requestMeta, new BalanceDetailRequest(orgId, direction, startTime, endTime),new RequestPage(pageNum,pageSize));

        Observable<CommonResponse<List<BalanceResponse>>> ob = HttpRxObservable.getObservable(ApiClient.INSTANCE.getApiService().getOrgAccountDetail(req), lifecycleProvider);

        CallbackAdapter<CommonResponse<List<BalanceResponse>>> callback = new CallbackAdapter<>();
        response.invoke(callback);
        ApiSubscriber< CommonResponse<List<BalanceResponse>>> subscriber = new  ApiSubscriber<CommonResponse<List<BalanceResponse>>>(
                new ResultSubscriber<CommonResponse<List<BalanceResponse>>>("getOrgAccountDetail", callback), ob);

        RequestExecutor.INSTANCE.execute(subscriber);
    }

    /**
     * Sends an empty CommonBlankRequest to saveUserInfoForPush and reports under the label
     * beingPushed; no caller data goes into the body.
     */
    @Override
    public void getConfig(Function1<? super CallbackAdapter<CommonResponse<Object>>, Unit> response) {
        RequestMeta requestMeta = RequestMetaFactory.INSTANCE.createRequestMeta("");

        CommonRequest<CommonBlankRequest> req = new CommonRequest<>(requestMeta, new CommonBlankRequest(), null, 4, null);

        Observable<CommonResponse<Object>> ob = HttpRxObservable.getObservable(ApiClient.INSTANCE.getApiService().saveUserInfoForPush(req), lifecycleProvider);

        CallbackAdapter<CommonResponse<Object>> callback = new CallbackAdapter<>();
        response.invoke(callback);
        ApiSubscriber<CommonResponse<Object>> subscriber = new ApiSubscriber<CommonResponse<Object>>(
                new ResultSubscriber<CommonResponse<Object>>("beingPushed", callback), ob);

        RequestExecutor.INSTANCE.execute(subscriber);
    }

    /**
     * Sends the phone number and user id as a SelectUserInfoRequest to selectUserInfo, and
     * delivers a LoginResponse, the same payload type as login.
     */
    @Override
    public void loginByCode(String phoneNumber, String userId, Function1<? super CallbackAdapter<CommonResponse<LoginResponse>>, Unit> response) {
        RequestMeta requestMeta = RequestMetaFactory.INSTANCE.createRequestMeta("");


        CommonRequest<SelectUserInfoRequest> req = new CommonRequest<>(requestMeta, new SelectUserInfoRequest(phoneNumber, userId), null, 4, null);

        Observable<CommonResponse<LoginResponse>> ob = HttpRxObservable.getObservable(ApiClient.INSTANCE.getApiService().selectUserInfo(req), lifecycleProvider);

        CallbackAdapter<CommonResponse<LoginResponse>> callback = new CallbackAdapter<>();
        response.invoke(callback);
        ApiSubscriber<CommonResponse<LoginResponse>> subscriber = new ApiSubscriber<CommonResponse<LoginResponse>>(
                new ResultSubscriber<CommonResponse<LoginResponse>>("selectUserInfo", callback), ob);

        RequestExecutor.INSTANCE.execute(subscriber);
    }

    /**
     * Forwards the caller's InvoiceRequest as the body to selectCorpMonthInvoice; the result is a
     * list of InvoiceResponse.
     */
    public void invoiceRecord(InvoiceRequest data, Function1<? super CallbackAdapter<CommonResponse<List<InvoiceResponse>>>, Unit> response) {
        RequestMeta requestMeta = RequestMetaFactory.INSTANCE.createRequestMeta("");

        CommonRequest<InvoiceRequest> req = new CommonRequest<>(requestMeta, data, null, 4, null);

        Observable<CommonResponse<List<InvoiceResponse>>> ob = HttpRxObservable.getObservable(ApiClient.INSTANCE.getApiService().selectCorpMonthInvoice(req), lifecycleProvider);

        CallbackAdapter<CommonResponse<List<InvoiceResponse>>> callback = new CallbackAdapter<>();
        response.invoke(callback);
        ApiSubscriber<CommonResponse<List<InvoiceResponse>>> subscriber = new ApiSubscriber<CommonResponse<List<InvoiceResponse>>>(
                new ResultSubscriber<CommonResponse<List<InvoiceResponse>>>("invoiceRecord", callback), ob);

        RequestExecutor.INSTANCE.execute(subscriber);
    }
}
