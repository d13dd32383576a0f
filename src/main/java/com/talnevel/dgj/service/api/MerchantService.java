/*
 * Declares the asynchronous merchant operations: type settings and statistics, activity details,
 * terminal unbinding, rate records and changes, bind histories, verification codes and paged
 * merchant lists. Every method returns void and hands its result to a Kotlin Function1 that
 * receives a CallbackAdapter over a CommonResponse. Shop-level calls are keyed by CommonShopIdReq,
 * organisation-level calls by CommonOrgIdReq, and others take a dedicated request type. Paging
 * appears in two forms: a RequestPage object, and plain current and size ints.
 */
package com.talnevel.dgj.service.api;

import com.talnevel.dgj.entity.common.CommonOrgIdReq;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.common.CommonShopIdReq;
import com.talnevel.dgj.entity.common.RequestPage;
import com.talnevel.dgj.entity.request.GetOrCheckCodeRequest;
import com.talnevel.dgj.entity.request.MachineBoundRecordRequest;
import com.talnevel.dgj.entity.request.MerchantBindRecordRequest;
import com.talnevel.dgj.entity.request.MerchantDetailsRequest;
import com.talnevel.dgj.entity.request.MerchantFeeModifyRequest;
import com.talnevel.dgj.entity.request.MerchantRateRecordDetailsRequest;
import com.talnevel.dgj.entity.request.MerchantsTypeSettingRequest;
import com.talnevel.dgj.entity.request.MyMerchantRequest;
import com.talnevel.dgj.entity.request.TerminalUnbindRequest;
import com.talnevel.dgj.entity.response.MachineBoundRecordResponse;
import com.talnevel.dgj.entity.response.MerchantActivityDetailsResponse;
import com.talnevel.dgj.entity.response.MerchantBindRecordResponse;
import com.talnevel.dgj.entity.response.MerchantDetailsResponse;
import com.talnevel.dgj.entity.response.MerchantRateRecordDetailsResponse;
import com.talnevel.dgj.entity.response.MerchantRateRecordResponse;
import com.talnevel.dgj.entity.response.MerchantsRateResponse;
import com.talnevel.dgj.entity.response.MerchantsTypeResponse;
import com.talnevel.dgj.entity.response.MerchantsTypeStatResponse;
import com.talnevel.dgj.entity.response.MyMerchantResponse;
import com.talnevel.dgj.entity.response.TerminalUnbindResponse;
import com.talnevel.dgj.core.callback.CallbackAdapter;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Writes such as setMerchantsType and modifyMerchantFee return an Object payload, whereas
 * unbindTerminal returns a typed TerminalUnbindResponse.
 */
public interface MerchantService {

    /**
     * Keyed by organisation through CommonOrgIdReq, like queryMerchantsTypeStat below, whereas
     * setMerchantsType writes through its own request type.
     */
    void queryMerchantsType(CommonOrgIdReq orgIdReq,
                            Function1<? super CallbackAdapter<CommonResponse<MerchantsTypeResponse>>, Unit> callback);

    void queryMerchantsTypeStat(CommonOrgIdReq orgIdReq,
                                Function1<? super CallbackAdapter<CommonResponse<MerchantsTypeStatResponse>>, Unit> callback);

    /**
     * Has the same signature as getOrCheckCode: both take a GetOrCheckCodeRequest and yield an
     * Object payload, so only the method name decides which operation runs.
     */
    void verifyCode(GetOrCheckCodeRequest req,
                        Function1<? super CallbackAdapter<CommonResponse<Object>>, Unit> callback);

    /**
     * 查询商户活动详情
     */
    void queryMerchantActivityDetails(CommonShopIdReq shopIdReq,
                                      Function1<? super CallbackAdapter<CommonResponse<MerchantActivityDetailsResponse>>, Unit> callback);

    /**
     * 解绑商户终端
     */
    void unbindTerminal(TerminalUnbindRequest request,
                        Function1<? super CallbackAdapter<CommonResponse<TerminalUnbindResponse>>, Unit> callback);

    /**
     * Pages with current and size ints, while queryMerchantRateRecords in the same interface uses
     * a RequestPage.
     */
    void queryMyMerchants(MyMerchantRequest request, int current,int size,
                          Function1<? super CallbackAdapter<CommonResponse<List<MyMerchantResponse>>>, Unit> callback);

    /**
     * 通过商户id设置商户类型
     */
    void setMerchantsType(MerchantsTypeSettingRequest request,
                          Function1<? super CallbackAdapter<CommonResponse<Object>>, Unit> callback);

    /**
     * 商户费率修改记录详情
     */
    void queryMerchantRateRecordDetails(MerchantRateRecordDetailsRequest request,
                                        Function1<? super CallbackAdapter<CommonResponse<List<MerchantRateRecordDetailsResponse>>>, Unit> callback);

    /**
     * 修改商户费率
     */
    void modifyMerchantFee(MerchantFeeModifyRequest req,
                           Function1<? super CallbackAdapter<CommonResponse<Object>>, Unit> callback);

    /**
     * 商户详情
     */
    void queryMerchantDetails(MerchantDetailsRequest request,
                              Function1<? super CallbackAdapter<CommonResponse<MerchantDetailsResponse>>, Unit> callback);

    /**
     * Returns a list without any paging arguments, as queryMachineBoundRecords does.
     */
    void queryMerchantBindRecords(MerchantBindRecordRequest request,
                                  Function1<? super CallbackAdapter<CommonResponse<List<MerchantBindRecordResponse>>>, Unit> callback);

    /**
     * Shares the unpaged list shape of queryMerchantBindRecords but uses its own request and
     * response types.
     */
    void queryMachineBoundRecords(MachineBoundRecordRequest request,
                                  Function1<? super CallbackAdapter<CommonResponse<List<MachineBoundRecordResponse>>>, Unit> callback);

    /**
     * 获取验证码
     */
    void getOrCheckCode(GetOrCheckCodeRequest request,
                        Function1<? super CallbackAdapter<CommonResponse<Object>>, Unit> callback);

    /**
     * 我的商户费率变动记录
     */
    void queryMerchantRateRecords(CommonShopIdReq shopIdReq, RequestPage page,
                                  Function1<? super CallbackAdapter<CommonResponse<List<MerchantRateRecordResponse>>>, Unit> callback);

    /**
     * Keyed by CommonShopIdReq, like queryMerchantRateRecords and queryMerchantActivityDetails,
     * but returns one rate object rather than a list.
     */
    void queryMerchantsRate(CommonShopIdReq shopIdReq,
                            Function1<? super CallbackAdapter<CommonResponse<MerchantsRateResponse>>, Unit> callback);

}
