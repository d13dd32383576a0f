/*
 * Declares the asynchronous terminal (机具) calls: rate and activity changes, listings of own,
 * subordinate and in-organisation terminals, transfer (划拨) lookups and the transfer itself,
 * statistics, details and type queries. Every method returns void, so a result only reaches the
 * caller through the callback, which receives a CallbackAdapter wrapping a CommonResponse whose
 * type argument is the payload, such as a list for listings or a single object for details and
 * statistics. Paged calls take the page index and page size as separate ints beside the request
 * rather than inside it.
 */
package com.talnevel.dgj.service.api;

import com.talnevel.dgj.core.callback.CallbackAdapter;
import com.talnevel.dgj.entity.common.CommonOrgIdReq;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.request.ChangeActivityRequest;
import com.talnevel.dgj.entity.request.GetActivityByDevNoRequest;
import com.talnevel.dgj.entity.request.GetActivityDevListRequest;
import com.talnevel.dgj.entity.request.MerchantRateRangeRequest;
import com.talnevel.dgj.entity.request.ModifyTerminalRateRequest;
import com.talnevel.dgj.entity.request.MyTerminalsRequest;
import com.talnevel.dgj.entity.request.PartnerTerminalsRequest;
import com.talnevel.dgj.entity.request.TerminalActivitiesRequest;
import com.talnevel.dgj.entity.request.TerminalDetailRequest;
import com.talnevel.dgj.entity.request.TerminalRateRequest;
import com.talnevel.dgj.entity.request.TerminalStatisticalRequest;
import com.talnevel.dgj.entity.request.TerminalsInOrgRequest;
import com.talnevel.dgj.entity.request.TransferAgentsRequest;
import com.talnevel.dgj.entity.request.TransferHistoryRequest;
import com.talnevel.dgj.entity.request.TransferTerminalOrderInfoRequest;
import com.talnevel.dgj.entity.request.TransferTerminalRequest;
import com.talnevel.dgj.entity.response.ModifyTerminalsActivityResponse;
import com.talnevel.dgj.entity.response.ModifyTerminalsAllResponse;
import com.talnevel.dgj.entity.response.MyTerminalsResponse;
import com.talnevel.dgj.entity.response.PartnerTerminalsResponse;
import com.talnevel.dgj.entity.response.TerminalActivitiesResponse;
import com.talnevel.dgj.entity.response.TerminalDetailResponse;
import com.talnevel.dgj.entity.response.TerminalDetails;
import com.talnevel.dgj.entity.response.TerminalDetailsResponse;
import com.talnevel.dgj.entity.response.TerminalRateInfoResponse;
import com.talnevel.dgj.entity.response.TerminalRateRangeResponse;
import com.talnevel.dgj.entity.response.TerminalStatisticalResponse;
import com.talnevel.dgj.entity.response.TerminalType;
import com.talnevel.dgj.entity.response.TerminalsInOrgResponse;
import com.talnevel.dgj.entity.response.TransferAgentsResponse;
import com.talnevel.dgj.entity.response.TransferHistoryInfo;
import com.talnevel.dgj.entity.response.TransferTerminalDetailResponse;
import com.talnevel.dgj.entity.response.TransferTerminalResponse;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The callback is a Kotlin Function1, so a Java caller passes a lambda that returns Unit.INSTANCE.
 * The "? super" bound also accepts a function written for a supertype of the adapter. The two
 * classified-terminal queries take agentId, merchantId and keyword as plain strings instead of a
 * request object. Of the two, only the list variant is paged, while the summary returns one
 * TerminalDetailsResponse.
 */
public interface TerminalService {
    /**
     * 机具修改费率接口
     *
     * @param request
     * @param callback
     */
    void modifyTerminalRate(ModifyTerminalRateRequest request, Function1<? super CallbackAdapter<CommonResponse<Object>>, Unit> callback);

    /**
     * 修改活动接口
     *
     * @param request
     * @param callback
     */
    void changeActivity(ChangeActivityRequest request, Function1<? super CallbackAdapter<CommonResponse<Object>>, Unit> callback);

    /**
     * 我的机具接口
     *
     * @param request
     * @param callback
     */
    void getMyTerminals(MyTerminalsRequest request, int PageIndex, int PageSize, Function1<? super CallbackAdapter<CommonResponse<List<MyTerminalsResponse>>>, Unit> callback);

    /**
     * 下级机具接口
     *
     * @param request
     * @param callback
     */
    void getPartnerTerminals(PartnerTerminalsRequest request, int PageIndex, int PageSize, Function1<? super CallbackAdapter<CommonResponse<List<PartnerTerminalsResponse>>>, Unit> callback);

    /**
     * 根据机具SN号获取活动接口
     *
     * @param request
     * @param callback
     */
    void getActivityByDevNo(GetActivityByDevNoRequest request, Function1<? super CallbackAdapter<CommonResponse<List<ModifyTerminalsAllResponse>>>, Unit> callback);

    /**
     * 根据机具活动id，获取设备列表接口
     *
     * @param request
     * @param callback
     */
    void getActivityDevList(GetActivityDevListRequest request, int PageIndex, int PageSize, Function1<? super CallbackAdapter<CommonResponse<List<ModifyTerminalsActivityResponse>>>, Unit> callback);

    /**
     * 机具费率范围
     *
     * @param request
     * @param callback
     */
    void getMerchantRateRange(MerchantRateRangeRequest request, Function1<? super CallbackAdapter<CommonResponse<TerminalRateRangeResponse>>, Unit> callback);

    /**
     * 获取机具详情
     *
     * @param request
     * @param callback
     */
    void getTerminalDetail(TerminalDetailRequest request, Function1<? super CallbackAdapter<CommonResponse<TerminalDetailResponse>>, Unit> callback);

    /**
     * 机具划拨查询代理商
     *
     * @param request
     * @param callback
     */
    void getTransferAgents(TransferAgentsRequest request, int PageIndex, int PageSize, Function1<? super CallbackAdapter<CommonResponse<List<TransferAgentsResponse>>>, Unit> callback);

    /**
     * 获取机具信息含费率
     *
     * @param request
     * @param callback
     */
    void getTerminalRate(TerminalRateRequest request, Function1<? super CallbackAdapter<CommonResponse<TerminalRateInfoResponse>>, Unit> callback);

    //获取所在名下机具
    void getTerminalsInOrg(TerminalsInOrgRequest request, int pageIndex, int pageSize, Function1<? super CallbackAdapter<CommonResponse<List<TerminalsInOrgResponse>>>, Unit> callback);

    /**
     * 机具划拨
     *
     * @param request
     * @param callback
     */
    void transferTerminal(TransferTerminalRequest request, Function1<? super CallbackAdapter<CommonResponse<TransferTerminalResponse>>, Unit> callback);

    /**
     * 查询机具统计信息
     *
     * @param request
     * @param callback
     */
    void getTerminalStatistical(TerminalStatisticalRequest request, Function1<? super CallbackAdapter<CommonResponse<TerminalStatisticalResponse>>, Unit> callback);

    /**
     * 查询机具活动列表
     *
     * @param request
     * @param callback
     */
    void getTerminalActivities(TerminalActivitiesRequest request, Function1<? super CallbackAdapter<CommonResponse<List<TerminalActivitiesResponse>>>, Unit> callback);

    /**
     * 获取机具划拨记录
     *
     * @param request
     * @param callback
     */
    void getTransferHistory(TransferHistoryRequest request, int PageIndex, int PageSize, Function1<? super CallbackAdapter<CommonResponse<List<TransferHistoryInfo>>>, Unit> callback);

    /**
     * 获取机具划拨单详情
     *
     * @param request
     * @param callback
     */
    void getTransferTerminalOrderInfo(TransferTerminalOrderInfoRequest request, Function1<? super CallbackAdapter<CommonResponse<TransferTerminalDetailResponse>>, Unit> callback);

    /**
     * 机具分类查询机具
     *
     * @param agentId    代理商id
     * @param merchantId 商户ID
     * @param keyword    关键词
     * @param callback
     */
    void getTerminalDetails(String agentId, String merchantId, String keyword, int PageIndex, int PageSize, Function1<? super CallbackAdapter<CommonResponse<List<TerminalDetails>>>, Unit> callback);

    /**
     * 机具分类汇总
     *
     * @param agentId    代理商id
     * @param merchantId 商户ID
     * @param keyword    关键词
     * @param callback
     */
    void getTerminalDetailsSummary(String agentId, String merchantId, String keyword, Function1<? super CallbackAdapter<CommonResponse<TerminalDetailsResponse>>, Unit> callback);

    /**
     * 划拨机具查询类型
     *
     * @param request
     * @param callback
     */
    void getTerminalTypes(CommonOrgIdReq request, Function1<? super CallbackAdapter<CommonResponse<List<TerminalType>>>, Unit> callback);
}
