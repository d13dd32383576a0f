package com.talnevel.dgj.api;

import io.reactivex.Observable;

import com.talnevel.dgj.entity.common.CommonBlankRequest;
import com.talnevel.dgj.entity.common.CommonOdNameReq;
import com.talnevel.dgj.entity.common.CommonOrgIdReq;
import com.talnevel.dgj.entity.common.CommonRequest;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.common.CommonShopIdReq;
import com.talnevel.dgj.entity.request.AccountAuthRequest;
import com.talnevel.dgj.entity.request.AccountPerformanceDetailRequest;
import com.talnevel.dgj.entity.request.ActivityIncomeDetailRequest;
import com.talnevel.dgj.entity.request.ActivityIncomeRequest;
import com.talnevel.dgj.entity.request.ActivityTotalIncomeRequest;
import com.talnevel.dgj.entity.request.AddBankCardRequest;
import com.talnevel.dgj.entity.request.AddDepositBankCardRequest;
import com.talnevel.dgj.entity.request.AddRnImageRequest;
import com.talnevel.dgj.entity.request.BalanceDetailRequest;
import com.talnevel.dgj.entity.request.BankBranchRequest;
import com.talnevel.dgj.entity.request.BankCardAuthRequest;
import com.talnevel.dgj.entity.request.BankCardInfoRequest;
import com.talnevel.dgj.entity.request.BankCheckFourAuthRequest;
import com.talnevel.dgj.entity.request.BankCheckUpdateStatusRequest;
import com.talnevel.dgj.entity.request.BankListRequest;
import com.talnevel.dgj.entity.request.BillTypeListRequest;
import com.talnevel.dgj.entity.request.CashBackDetailRequest;
import com.talnevel.dgj.entity.request.CashBackEarningTypeRequest;
import com.talnevel.dgj.entity.request.ChangeActivityRequest;
import com.talnevel.dgj.entity.request.CommonPasswordRequest;
import com.talnevel.dgj.entity.request.DayBookItemRequest;
import com.talnevel.dgj.entity.request.DayBookStatusRequest;
import com.talnevel.dgj.entity.request.DefaultActivityRequest;
import com.talnevel.dgj.entity.request.DepositWithdrawCashPreRequest;
import com.talnevel.dgj.entity.request.DepositWithdrawalPwdRequest;
import com.talnevel.dgj.entity.request.DirectEarningSortRequest;
import com.talnevel.dgj.entity.request.DirectPermissionLoginRequest;
import com.talnevel.dgj.entity.request.EarningRequest;
import com.talnevel.dgj.entity.request.ForgetPwdRequest;
import com.talnevel.dgj.entity.request.GetActivityByDevNoRequest;
import com.talnevel.dgj.entity.request.GetActivityDevListRequest;
import com.talnevel.dgj.entity.request.GetOrCheckCodeRequest;
import com.talnevel.dgj.entity.request.HeadlinesRequest;
import com.talnevel.dgj.entity.request.IdCardAuthRequest;
import com.talnevel.dgj.entity.request.InsertReadLogRequest;
import com.talnevel.dgj.entity.request.InstitutionRateRecordDetailsRequest;
import com.talnevel.dgj.entity.request.InvitedShareRequest;
import com.talnevel.dgj.entity.request.InvoiceRequest;
import com.talnevel.dgj.entity.request.LoginRequest;
import com.talnevel.dgj.entity.request.MachineBoundRecordRequest;
import com.talnevel.dgj.entity.request.MerchantBindRecordRequest;
import com.talnevel.dgj.entity.request.MerchantDetailsRequest;
import com.talnevel.dgj.entity.request.MerchantFeeModifyRequest;
import com.talnevel.dgj.entity.request.MerchantRateRangeRequest;
import com.talnevel.dgj.entity.request.MerchantRateRecordDetailsRequest;
import com.talnevel.dgj.entity.request.MerchantsEarningsRequest;
import com.talnevel.dgj.entity.request.MerchantsTypeSettingRequest;
import com.talnevel.dgj.entity.request.ModifyInstitutionsRateRequest;
import com.talnevel.dgj.entity.request.ModifyLogonPwdRequest;
import com.talnevel.dgj.entity.request.ModifyTerminalRateRequest;
import com.talnevel.dgj.entity.request.MyInstitutionRequest;
import com.talnevel.dgj.entity.request.MyMerchantRequest;
import com.talnevel.dgj.entity.request.MyTerminalsRequest;
import com.talnevel.dgj.entity.request.OfficialMessageDetailsRequest;
import com.talnevel.dgj.entity.request.OfficialMessageRequest;
import com.talnevel.dgj.entity.request.OrgPerformanceDetailRequest;
import com.talnevel.dgj.entity.request.OrgPerformanceListRequest;
import com.talnevel.dgj.entity.request.OrgPerformanceRequest;
import com.talnevel.dgj.entity.request.PartnerTerminalsRequest;
import com.talnevel.dgj.entity.request.PerformanceTotalDetailRequest;
import com.talnevel.dgj.entity.request.PerformanceTotalRequest;
import com.talnevel.dgj.entity.request.PerformanceTurnRequest;
import com.talnevel.dgj.entity.request.PushQueryRequest;
import com.talnevel.dgj.entity.request.QueryAgentDepositRewardRequest;
import com.talnevel.dgj.entity.request.QueryCashBackRequest;
import com.talnevel.dgj.entity.request.QueryOrgAwardRequest;
import com.talnevel.dgj.entity.request.QueryProfitRequest;
import com.talnevel.dgj.entity.request.QueryTradeRequest;
import com.talnevel.dgj.entity.request.RegionRequest;
import com.talnevel.dgj.entity.request.RegisterRequest;
import com.talnevel.dgj.entity.request.RegisterSubTeamRequest;
import com.talnevel.dgj.entity.request.RemoveDepositBankCardRequest;
import com.talnevel.dgj.entity.request.SelectAgentTotalAmountRequest;
import com.talnevel.dgj.entity.request.SelectUserInfoRequest;
import com.talnevel.dgj.entity.request.ServiceHomeDetailsRequest;
import com.talnevel.dgj.entity.request.ShopPerformanceDetailRequest;
import com.talnevel.dgj.entity.request.ShopPerformanceListRequest;
import com.talnevel.dgj.entity.request.ShopPerformanceRequest;
import com.talnevel.dgj.entity.request.StandardRangeRequest;
import com.talnevel.dgj.entity.request.TeamDetailsRequest;
import com.talnevel.dgj.entity.request.TerminalActivitiesRequest;
import com.talnevel.dgj.entity.request.TerminalDetailRequest;
import com.talnevel.dgj.entity.request.TerminalDetailsRequest;
import com.talnevel.dgj.entity.request.TerminalRateRequest;
import com.talnevel.dgj.entity.request.TerminalStatisticalRequest;
import com.talnevel.dgj.entity.request.TerminalUnbindRequest;
import com.talnevel.dgj.entity.request.TerminalsInOrgRequest;
import com.talnevel.dgj.entity.request.TimelyMessageDetailsRequest;
import com.talnevel.dgj.entity.request.TimelyMessageRequest;
import com.talnevel.dgj.entity.request.TransferAgentsRequest;
import com.talnevel.dgj.entity.request.TransferHistoryRequest;
import com.talnevel.dgj.entity.request.TransferTerminalOrderInfoRequest;
import com.talnevel.dgj.entity.request.TransferTerminalRequest;
import com.talnevel.dgj.entity.request.UpdateConfigurationRequest;
import com.talnevel.dgj.entity.request.UpdatePushStatusRequest;
import com.talnevel.dgj.entity.request.UserEmailRequest;
import com.talnevel.dgj.entity.request.UserInfo;
import com.talnevel.dgj.entity.request.UserInfoRequest;
import com.talnevel.dgj.entity.request.ValidatorReqAndResp;
import com.talnevel.dgj.entity.request.WalletRequest;
import com.talnevel.dgj.entity.request.WithdrawCashPreRequest;
import com.talnevel.dgj.entity.request.WithdrawalPwdRequest;
import com.talnevel.dgj.entity.response.ActivityIncomeDetailResponse;
import com.talnevel.dgj.entity.response.ActivityIncomeResponse;
import com.talnevel.dgj.entity.response.ActivityIncomeTotalResponse;
import com.talnevel.dgj.entity.response.ActivityListResponse;
import com.talnevel.dgj.entity.response.AddDepositBankCardResponse;
import com.talnevel.dgj.entity.response.BalanceResponse;
import com.talnevel.dgj.entity.response.BankBranchResponse;
import com.talnevel.dgj.entity.response.BankCardListResponse;
import com.talnevel.dgj.entity.response.BankCheckFourAuthResponse;
import com.talnevel.dgj.entity.response.BankCheckUpdateStatusResponse;
import com.talnevel.dgj.entity.response.BankInfoResponse;
import com.talnevel.dgj.entity.response.BankResponse;
import com.talnevel.dgj.entity.response.BannerAdvertisingResponse;
import com.talnevel.dgj.entity.response.BillTypeListResponse;
import com.talnevel.dgj.entity.response.CashBackDetailResponse;
import com.talnevel.dgj.entity.response.CashBackEarningTypeResponse;
import com.talnevel.dgj.entity.response.ConfigurationListResponse;
import com.talnevel.dgj.entity.response.DayBookItemResponse;
import com.talnevel.dgj.entity.response.DayBookStatusResponse;
import com.talnevel.dgj.entity.response.DefaultActivityResponse;
import com.talnevel.dgj.entity.response.DirectEarningSortResponse;
import com.talnevel.dgj.entity.response.DirectPermissionStatusResponse;
import com.talnevel.dgj.entity.response.EarningDetailResponse;
import com.talnevel.dgj.entity.response.EarningResponse;
import com.talnevel.dgj.entity.response.EarningTotalResponse;
import com.talnevel.dgj.entity.response.HeadlinesResponse;
import com.talnevel.dgj.entity.response.InsertReadLogResponse;
import com.talnevel.dgj.entity.response.InstitutionRateIntervalResponse;
import com.talnevel.dgj.entity.response.InstitutionRateRecordDetailsResponse;
import com.talnevel.dgj.entity.response.InstitutionRateRecordResponse;
import com.talnevel.dgj.entity.response.Institutions;
import com.talnevel.dgj.entity.response.InstitutionsDetailsResponse;
import com.talnevel.dgj.entity.response.InstitutionsRateResponse;
import com.talnevel.dgj.entity.response.InvitedShareResponse;
import com.talnevel.dgj.entity.response.InvoiceResponse;
import com.talnevel.dgj.entity.response.LoginResponse;
import com.talnevel.dgj.entity.response.MachineBoundRecordResponse;
import com.talnevel.dgj.entity.response.MerchantActivityDetailsResponse;
import com.talnevel.dgj.entity.response.MerchantBindRecordResponse;
import com.talnevel.dgj.entity.response.MerchantDetailsResponse;
import com.talnevel.dgj.entity.response.MerchantRateRecordDetailsResponse;
import com.talnevel.dgj.entity.response.MerchantRateRecordResponse;
import com.talnevel.dgj.entity.response.MerchantsEarningsInfo;
import com.talnevel.dgj.entity.response.MerchantsEarningsResponse;
import com.talnevel.dgj.entity.response.MerchantsRateResponse;
import com.talnevel.dgj.entity.response.MerchantsTypeResponse;
import com.talnevel.dgj.entity.response.MerchantsTypeStatResponse;
import com.talnevel.dgj.entity.response.ModifyTerminalsActivityResponse;
import com.talnevel.dgj.entity.response.ModifyTerminalsAllResponse;
import com.talnevel.dgj.entity.response.MyInstitutionResponse;
import com.talnevel.dgj.entity.response.MyMerchantResponse;
import com.talnevel.dgj.entity.response.MyTerminalsResponse;
import com.talnevel.dgj.entity.response.OcrResultResponse;
import com.talnevel.dgj.entity.response.OfficialMessageDetailsResponse;
import com.talnevel.dgj.entity.response.OfficialMessageResponse;
import com.talnevel.dgj.entity.response.OpenOrgOrDirectlyResponse;
import com.talnevel.dgj.entity.response.OrgPerformanceDetailResponse;
import com.talnevel.dgj.entity.response.OrgPerformanceItemResponse;
import com.talnevel.dgj.entity.response.OrgPerformanceResponse;
import com.talnevel.dgj.entity.response.OrgPerformanceStatResponse;
import com.talnevel.dgj.entity.response.PartnerTerminalsResponse;
import com.talnevel.dgj.entity.response.PerformanceTotalDetailResponse;
import com.talnevel.dgj.entity.response.PerformanceTotalResponse;
import com.talnevel.dgj.entity.response.PerformanceTurnResponse;
import com.talnevel.dgj.entity.response.PushQueryResponse;
import com.talnevel.dgj.entity.response.QueryAgentDepositRewardResponse;
import com.talnevel.dgj.entity.response.QueryDetailResponse;
import com.talnevel.dgj.entity.response.Region;
import com.talnevel.dgj.entity.response.RnImageResponse;
import com.talnevel.dgj.entity.response.SelectAgentNameResponse;
import com.talnevel.dgj.entity.response.SelectAgentTotalAmountResponse;
import com.talnevel.dgj.entity.response.ServiceHomeDetailsResponse;
import com.talnevel.dgj.entity.response.ShopPerformanceItemResponse;
import com.talnevel.dgj.entity.response.ShopPerformanceResponse;
import com.talnevel.dgj.entity.response.StandardRangeResponse;
import com.talnevel.dgj.entity.response.TeamDetails;
import com.talnevel.dgj.entity.response.TeamDetailsResponse;
import com.talnevel.dgj.entity.response.TeamDirectlyResponse;
import com.talnevel.dgj.entity.response.TerminalActivitiesResponse;
import com.talnevel.dgj.entity.response.TerminalDetailResponse;
import com.talnevel.dgj.entity.response.TerminalDetails;
import com.talnevel.dgj.entity.response.TerminalDetailsResponse;
import com.talnevel.dgj.entity.response.TerminalRateInfoResponse;
import com.talnevel.dgj.entity.response.TerminalRateRangeResponse;
import com.talnevel.dgj.entity.response.TerminalStatisticalResponse;
import com.talnevel.dgj.entity.response.TerminalType;
import com.talnevel.dgj.entity.response.TerminalUnbindResponse;
import com.talnevel.dgj.entity.response.TerminalsInOrgResponse;
import com.talnevel.dgj.entity.response.TimelyMessageDetailsResponse;
import com.talnevel.dgj.entity.response.TimelyMessageResponse;
import com.talnevel.dgj.entity.response.TransferAgentsResponse;
import com.talnevel.dgj.entity.response.TransferHistoryInfo;
import com.talnevel.dgj.entity.response.TransferTerminalDetailResponse;
import com.talnevel.dgj.entity.response.TransferTerminalResponse;
import com.talnevel.dgj.entity.response.VersionInfo;
import com.talnevel.dgj.entity.response.WithdrawCashPreResponse;
import com.talnevel.dgj.entity.response.WithdrawalResponse;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 服务端api接口
 */
public interface DgjApiService {

    /**
     * 获取按日按月的返现金额
     */
    @POST("cashback/selectCashbackAmountbyTime")
    Observable<CommonResponse<List<ActivityIncomeResponse>>> queryCashbackAmountList(@Body CommonRequest<ActivityIncomeRequest> request);

    /**
     * 查看某天或某月活动返现详情金额
     */
    @POST("cashback/selectCashbackAmountInfobyTime")
    Observable<CommonResponse<List<ActivityIncomeDetailResponse>>> queryCashbackAmountDetailList(@Body CommonRequest<ActivityIncomeDetailRequest> request);

    /**
     * 账单流水总数
     */
    @POST("bill/selectBillStat")
    Observable<CommonResponse<DayBookStatusResponse>> queryBillStat(@Body CommonRequest<DayBookStatusRequest> request);

    /**
     * 账单流水交易类型
     */
    @POST("bill/selectBillTypeList")
    Observable<CommonResponse<List<BillTypeListResponse>>> queryBillTypeList(@Body CommonRequest<BillTypeListRequest> request);

    /**
     * 账单流水列表
     */
    @POST("bill/selectBillList")
    Observable<CommonResponse<List<DayBookItemResponse>>> queryBillList(@Body CommonRequest<DayBookItemRequest> request);

    /***
     * 创建机具划拨申请
     */
    @POST("device/migration")
    Observable<CommonResponse<TransferTerminalResponse>> migrateDevice(@Body CommonRequest<TransferTerminalRequest> request);

    /**
     * 机具调拨详情
     */
    @POST("device/allotDeviceDetail")
    Observable<CommonResponse<TransferTerminalDetailResponse>> queryAllotDeviceDetail(@Body CommonRequest<TransferTerminalOrderInfoRequest> request);

    /**
     * 所辖机具的机具类型
     */
    @POST("device/deviceTypeList")
    Observable<CommonResponse<List<TerminalType>>> queryDeviceTypeList(@Body CommonRequest<CommonOrgIdReq> request);

    /**
     * 机具费率信息
     */
    @POST("device/deviceFeeInfo")
    Observable<CommonResponse<TerminalRateInfoResponse>> queryDeviceFeeInfo(@Body CommonRequest<TerminalRateRequest> request);

    /**
     * 获取某个机构的费率范围
     */
    @POST("device/orgFeeLimitsInfo")
    Observable<CommonResponse<TerminalRateRangeResponse>> queryOrgFeeLimitsInfo(@Body CommonRequest<MerchantRateRangeRequest> request);

    /**
     * 修改机具费率
     */
    @POST("device/terminalFeeModify")
    Observable<CommonResponse<Object>> modifyTerminalFee(@Body CommonRequest<ModifyTerminalRateRequest> request);

    /**
     * 头条列表
     */
    @POST("activity/selectHeadline")
    Observable<CommonResponse<List<HeadlinesResponse>>> queryHeadlines(@Body CommonRequest<HeadlinesRequest> request);

    /**
     * 机具调拨记录
     */
    @POST("device/allotDeviceHistory")
    Observable<CommonResponse<List<TransferHistoryInfo>>> queryAllotDeviceHistory(@Body CommonRequest<TransferHistoryRequest> request);

    /**
     * 用户数据写入推送后台
     */
    @POST("push/saveUserInfo")
    Observable<CommonResponse<Object>> saveUserInfoForPush(@Body CommonRequest<CommonBlankRequest> request);

    /**
     * 推送消息列表
     */
    @POST("push/findPushList")
    Observable<CommonResponse<List<TimelyMessageResponse>>> queryPushList(@Body CommonRequest<TimelyMessageRequest> request);

    /**
     * 推送消息详情
     */
    @POST("push/findPushMessageById")
    Observable<CommonResponse<TimelyMessageDetailsResponse>> queryPushMessageById(@Body CommonRequest<TimelyMessageDetailsRequest> request);

    /**
     * 官方消息列表
     */
    @POST("official/selectOfficialList")
    Observable<CommonResponse<List<OfficialMessageResponse>>> queryOfficialList(@Body CommonRequest<OfficialMessageRequest> request);

    /**
     * 官方消息详情
     */
    @POST("official/selectOfficialInfo")
    Observable<CommonResponse<OfficialMessageDetailsResponse>> queryOfficialMessageDetails(@Body CommonRequest<OfficialMessageDetailsRequest> request);

    /**
     * 官方消息日志记录
     */
    @POST("official/insertReadLog")
    Observable<CommonResponse<InsertReadLogResponse>> insertOfficialReadLog(@Body CommonRequest<InsertReadLogRequest> request);

    /**
     * 用户添加email
     */
    @POST("userInfo/updateUserEmail")
    Observable<CommonResponse<Object>> updateUserEmail(@Body CommonRequest<UserEmailRequest> request);

    /**
     * 获取banner数据
     */
    @POST("bannerManage/selectBanners")
    Observable<CommonResponse<List<BannerAdvertisingResponse>>> queryBanners(@Body CommonRequest<CommonOdNameReq> request);

    /**
     * 设置新提现密码
     */
    @POST("user/setNewWithdrawPwd")
    Observable<CommonResponse<Object>> setNewWithdrawPwd(@Body CommonRequest<CommonPasswordRequest> request);

    /**
     * 修改提现密码
     */
    @POST("user/updateWithdrawPwd")
    Observable<CommonResponse<Object>> updateWithdrawPwd(@Body CommonRequest<CommonPasswordRequest> request);

    /**
     * 提现忘记密码
     */
    @POST("user/forgetWithdrawPwd")
    Observable<CommonResponse<Object>> forgetWithdrawPwd(@Body CommonRequest<CommonPasswordRequest> request);

    /**
     * 查询用户基本信息
     */
    @POST("user/selectUserInfo")
    Observable<CommonResponse<LoginResponse>> selectUserInfo(@Body CommonRequest<SelectUserInfoRequest> request);

    /**
     * 查询机具统计数据
     */
    @POST("device/statementInfo")
    Observable<CommonResponse<TerminalStatisticalResponse>> queryStatementInfo(@Body CommonRequest<TerminalStatisticalRequest> request);

    /**
     * 用户登录
     */
    @POST("user/main/login")
    Observable<CommonResponse<LoginResponse>> userLogin(@Body CommonRequest<LoginRequest> request);

    /**
     * 查询所属商户列表信息
     */
    @POST("merchant/getMerchantInfo")
    Observable<CommonResponse<List<MyMerchantResponse>>> getMerchantInfo(@Body CommonRequest<MyMerchantRequest> request);

    /**
     * 商户详情
     */
    @POST("merchant/selectMerchantByMercNo")
    Observable<CommonResponse<MerchantDetailsResponse>> selectMerchantByMercNo(@Body CommonRequest<MerchantDetailsRequest> request);

    /**
     * 查询商户费率信息
     */
    @POST("merchant/merchantFeeInfo")
    Observable<CommonResponse<MerchantsRateResponse>> queryMerchantFeeInfo(@Body CommonRequest<CommonShopIdReq> request);

    /**
     * 修改商户费率
     */
    @POST("merchant/merchantFeeModify")
    Observable<CommonResponse<Object>> modifyMerchantFee(@Body CommonRequest<MerchantFeeModifyRequest> request);

    /**
     * 查询商户费率调整记录
     */
    @POST("merchant/merchantFeeRec")
    Observable<CommonResponse<List<MerchantRateRecordResponse>>> queryMerchantFeeRecords(@Body CommonRequest<CommonShopIdReq> request);

    /**
     * 查询商户费率调整记录详情
     */
    @POST("merchant/merchantFeeRecDetail")
    Observable<CommonResponse<List<MerchantRateRecordDetailsResponse>>> queryMerchantFeeRecordDetails(@Body CommonRequest<MerchantRateRecordDetailsRequest> request);

    /**
     * 商户活动详情
     */
    @POST("merchant/selectMercActivityDevice")
    Observable<CommonResponse<MerchantActivityDetailsResponse>> selectMercActivityDevice(@Body CommonRequest<CommonShopIdReq> request);

    /**
     * 商户机具绑定详情
     */
    @POST("merchant/selectMercDeviceBindRecord")
    Observable<CommonResponse<List<MerchantBindRecordResponse>>> queryMercDeviceBindRecords(@Body CommonRequest<MerchantBindRecordRequest> request);

    /**
     * 商户机具绑定详情
     */
    @POST("merchant/selectMercDeviceBindRecord")
    Observable<CommonResponse<List<MachineBoundRecordResponse>>> queryMercDeviceBoundRecords(@Body CommonRequest<MachineBoundRecordRequest> request);

    /**
     * 查询所属机构信息
     */
    @POST("agentInfo/selectAgentInfo")
    Observable<CommonResponse<List<MyInstitutionResponse>>> selectAgentInfo(@Body CommonRequest<MyInstitutionRequest> request);

    /**
     * 团队直营查询所属机构信息
     */
    @POST("agentInfo/selectAgentInfo")
    Observable<CommonResponse<List<TeamDirectlyResponse>>> selectTeamDirectlyAgentInfo(@Body CommonRequest<MyInstitutionRequest> request);

    /**
     * 根据代理商OrgId 查询代理商信息
     */
    @POST("agentInfo/selectAgentInfoByOrgId")
    Observable<CommonResponse<InstitutionsDetailsResponse>> selectAgentInfoByOrgId(@Body CommonRequest<CommonOrgIdReq> request);

    /**
     * 查看团队机构当前费率配置
     */
    @POST("agentInfo/selectAgentRateInfo")
    Observable<CommonResponse<InstitutionsRateResponse>> selectAgentRateInfo(@Body CommonRequest<CommonOrgIdReq> request);

    /**
     * 修改机构费率
     */
    @POST("agentInfo/updateAgentRateInfo")
    Observable<CommonResponse<Object>> updateAgentRateInfo(@Body CommonRequest<ModifyInstitutionsRateRequest> request);

    /**
     * 查询机构费率调整记录
     */
    @POST("agentInfo/viewAgentRateInfoUpdateRecord")
    Observable<CommonResponse<List<InstitutionRateRecordResponse>>> viewAgentRateUpdateRecords(@Body CommonRequest<CommonOrgIdReq> request);

    /**
     * 机构费率调整详情
     */
    @POST("agentInfo/viewAgentRateInfoUpdateRecordDetail")
    Observable<CommonResponse<InstitutionRateRecordDetailsResponse>> viewAgentRateUpdateRecordDetail(@Body CommonRequest<InstitutionRateRecordDetailsRequest> request);

    /**
     * 查询机构费率限制
     */
    @POST("agentInfo/viewAgentRateInfoAstrict")
    Observable<CommonResponse<InstitutionRateIntervalResponse>> viewAgentRateAstrict(@Body CommonRequest<CommonOrgIdReq> request);

    /**
     * 我的业绩查询
     */
    @POST("performance/performanceHome")
    Observable<CommonResponse<PerformanceTotalResponse>> queryPerformanceHome(@Body CommonRequest<PerformanceTotalRequest> request);

    /**
     * 业绩详情
     */
    @POST("performance/performanceDetails")
    Observable<CommonResponse<OrgPerformanceDetailResponse>> queryPerformanceDetails(@Body CommonRequest<AccountPerformanceDetailRequest> request);

    /**
     * 团队业绩详情
     */
    @POST("performance/selectAgentTeamPerformanceDetails")
    Observable<CommonResponse<OrgPerformanceResponse>> selectAgentTeamPerformanceDetails(@Body CommonRequest<OrgPerformanceRequest> request);

    /**
     * 某级团队页面
     */
    @POST("performance/selectTeamPerformanceHome")
    Observable<CommonResponse<List<OrgPerformanceItemResponse>>> selectTeamPerformanceHome(@Body CommonRequest<OrgPerformanceListRequest> request);

    /**
     * 查询机构统计团队业绩
     */
    @POST("performance/teamPerformanceMachines")
    Observable<CommonResponse<OrgPerformanceStatResponse>> queryTeamPerformanceMachines(@Body CommonRequest<PerformanceTotalRequest> request);

    /**
     * 某级团队业绩详情
     */
    @POST("performance/selectTeamPerformanceDetails")
    Observable<CommonResponse<OrgPerformanceDetailResponse>> selectTeamPerformanceDetails(@Body CommonRequest<OrgPerformanceDetailRequest> request);

    /**
     * 团队代理商业绩详情
     */
    @POST("performance/selectTeamAgentPerformanceDetails")
    Observable<CommonResponse<OrgPerformanceDetailResponse>> selectTeamAgentPerformanceDetails(@Body CommonRequest<OrgPerformanceDetailRequest> request);

    /**
     * 代理商统计商户业绩
     */
    @POST("transCollect/selectOrgCollect")
    Observable<CommonResponse<ShopPerformanceResponse>> selectOrgCollect(@Body CommonRequest<ShopPerformanceRequest> request);

    /**
     * 查询我的商户筛选列表
     */
    @POST("transCollect/selectShopList")
    Observable<CommonResponse<List<ShopPerformanceItemResponse>>> selectShopList(@Body CommonRequest<ShopPerformanceListRequest> request);

    /**
     * 我的机具
     */
    @POST("device/deviceList")
    Observable<CommonResponse<List<MyTerminalsResponse>>> queryDeviceList(@Body CommonRequest<MyTerminalsRequest> request);

    /**
     * 机具合作商列表
     */
    @POST("device/partnerDeviceList")
    Observable<CommonResponse<List<PartnerTerminalsResponse>>> queryPartnerDeviceList(@Body CommonRequest<PartnerTerminalsRequest> request);

    /**
     * 机具详情
     */
    @POST("device/deviceDetail")
    Observable<CommonResponse<TerminalDetailResponse>> queryDeviceDetail(@Body CommonRequest<TerminalDetailRequest> request);

    /**
     * 机具活动
     */
    @POST("device/activityList")
    Observable<CommonResponse<List<TerminalActivitiesResponse>>> queryDeviceActivityList(@Body CommonRequest<TerminalActivitiesRequest> request);

    /**
     * 消息列表查询
     */
    @POST("pushManager/selectPushMessageManagerList")
    Observable<CommonResponse<List<PushQueryResponse>>> selectPushMessageManagerList(@Body CommonRequest<PushQueryRequest> request);

    /**
     * 修改推送消息状态
     */
    @POST("pushManager/updateStatus")
    Observable<CommonResponse<Object>> updatePushStatus(@Body CommonRequest<UpdatePushStatusRequest> request);

    /**
     * 分享接口
     */
    @POST("shareAd/selectShareAds")
    Observable<CommonResponse<List<InvitedShareResponse>>> selectShareAds(@Body CommonRequest<InvitedShareRequest> request);

    /**
     * 查询全部代理商
     */
    @POST("serve/selectAgentList")
    Observable<CommonResponse<List<TeamDetails>>> selectServeAgentList(@Body CommonRequest<TeamDetailsRequest> request);

    /**
     * 查询代理商统计
     */
    @POST("serve/selectAgentStat")
    Observable<CommonResponse<TeamDetailsResponse>> selectServeAgentStat(@Body CommonRequest<TeamDetailsRequest> request);

    /**
     * 查询全部机具
     */
    @POST("serve/selectTerminalList")
    Observable<CommonResponse<List<TerminalDetails>>> selectServeTerminalList(@Body CommonRequest<TerminalDetailsRequest> request);

    /**
     * 查询机具统计
     */
    @POST("serve/selectTerminalStat")
    Observable<CommonResponse<TerminalDetailsResponse>> selectServeTerminalStat(@Body CommonRequest<TerminalDetailsRequest> request);

    /**
     * 查询调拨机具下级代理商
     */
    @POST("device/treatmentAgents")
    Observable<CommonResponse<List<TransferAgentsResponse>>> queryTreatmentAgents(@Body CommonRequest<TransferAgentsRequest> request);

    /**
     * 查询可调拨机具列表
     */
    @POST("device/treatmentDeviceList")
    Observable<CommonResponse<List<TerminalsInOrgResponse>>> queryTreatmentDeviceList(@Body CommonRequest<TerminalsInOrgRequest> request);

    /**
     * 首页统计接口
     */
    @POST("serve/selectAgentServe")
    Observable<CommonResponse<ServiceHomeDetailsResponse>> selectAgentServe(@Body CommonRequest<ServiceHomeDetailsRequest> request);

    /**
     * 查询商户收益
     */
    @POST("serve/selectIncomeList")
    Observable<CommonResponse<List<MerchantsEarningsInfo>>> selectIncomeList(@Body CommonRequest<MerchantsEarningsRequest> request);

    /**
     * 商户收益统计
     */
    @POST("serve/selectIncomeStat")
    Observable<CommonResponse<MerchantsEarningsResponse>> selectIncomeStat(@Body CommonRequest<MerchantsEarningsRequest> request);

    /**
     * 查询代理商收益统计
     */
    @POST("earnings/selectEarningsSum")
    Observable<CommonResponse<EarningTotalResponse>> selectEarningsSum(@Body CommonRequest<CommonOrgIdReq> request);

    /**
     * 查询直营收益统计
     */
    @POST("earnings/selectDirectTotalEarningsList")
    Observable<CommonResponse<EarningTotalResponse>> selectDirectTotalEarningsList(@Body CommonRequest<CommonOrgIdReq> request);

    /**
     * 查询收益列表
     */
    @POST("earnings/selectEarningsList")
    Observable<CommonResponse<List<EarningResponse>>> selectEarningsList(@Body CommonRequest<EarningRequest> request);

    /**
     * 查询直营收益
     */
    @POST("earnings/selectDirectEarningsList")
    Observable<CommonResponse<List<EarningResponse>>> selectDirectEarningsList(@Body CommonRequest<EarningRequest> request);

    /**
     * 查询直营收益详情
     */
    @POST("earnings/selectDirectEarningDetails")
    Observable<CommonResponse<List<DirectEarningSortResponse>>> selectDirectEarningDetails(@Body CommonRequest<DirectEarningSortRequest> request);

    /**
     * 返现收益详情
     */
    @POST("cashback/selectCashbackDetail")
    Observable<CommonResponse<List<CashBackDetailResponse>>> selectCashbackDetail(@Body CommonRequest<CashBackDetailRequest> request);

    /**
     * 查询月度返现详情
     */
    @POST("cashback/selectMonthCashbackDetail")
    Observable<CommonResponse<List<CashBackDetailResponse>>> selectMonthCashbackDetail(@Body CommonRequest<CashBackDetailRequest> request);

    /**
     * 查看商户分润
     */
    @POST("earnings/queryProfitShopDetail")
    Observable<CommonResponse<List<CashBackDetailResponse>>> queryProfitShopDetail(@Body CommonRequest<CashBackDetailRequest> request);

    /**
     * 收益详情
     */
    @POST("earnings/selectEarningsDetail")
    Observable<CommonResponse<EarningDetailResponse>> selectEarningsDetail(@Body CommonRequest<EarningRequest> request);

    /**
     * 收益类型接口
     */
    @POST("cashback/selectTypeList")
    Observable<CommonResponse<List<CashBackEarningTypeResponse>>> selectCashbackTypeList(@Body CommonRequest<CashBackEarningTypeRequest> request);

    /**
     * 发送手机验证码
     */
    @POST("user/main/sendMsgValidator")
    Observable<CommonResponse<ValidatorReqAndResp>> sendMsgValidator(@Body CommonRequest<ValidatorReqAndResp> request);

    /**
     * 获取钱包信息
     */
    @POST("withdraw/getOrgAccountInfo")
    Observable<CommonResponse<WithdrawalResponse>> getOrgAccountWallet(@Body CommonRequest<WalletRequest> request);

    /**
     * 查询银行信息是否有更新
     */
    @POST("bank/checkForUpdate")
    Observable<CommonResponse<BankCheckUpdateStatusResponse>> checkBankForUpdate(@Body CommonRequest<BankCheckUpdateStatusRequest> request);

    /**
     * 银行卡四要素认证
     */
    @POST("bank/checkFourAuth")
    Observable<CommonResponse<BankCheckFourAuthResponse>> checkBankFourAuth(@Body CommonRequest<BankCheckFourAuthRequest> request);

    /**
     * 查询代理商配置银行卡列表
     */
    @POST("depositBank/queryBankCardNosByOrgId")
    Observable<CommonResponse<List<BankCardListResponse>>> queryBankCardNosByOrgId(@Body CommonRequest<CommonOrgIdReq> request);

    /**
     * 添加银行卡
     */
    @POST("depositBank/addBankCardNo")
    Observable<CommonResponse<AddDepositBankCardResponse>> addDepositBankCardNo(@Body CommonRequest<AddDepositBankCardRequest> request);

    /**
     * 删除银行卡
     */
    @POST("depositBank/removeBankCardNoById")
    Observable<CommonResponse<Object>> removeDepositBankCardNo(@Body CommonRequest<RemoveDepositBankCardRequest> request);

    /**
     * 根据机具编号获取可用活动
     */
    @POST("activity/getActivityByDevNo")
    Observable<CommonResponse<List<ModifyTerminalsAllResponse>>> getActivityByDevNo(@Body CommonRequest<GetActivityByDevNoRequest> request);

    /**
     * 获取活动机具列表
     */
    @POST("activity/getActivityDevList")
    Observable<CommonResponse<List<ModifyTerminalsActivityResponse>>> getActivityDevList(@Body CommonRequest<GetActivityDevListRequest> request);

    /**
     * 修改机具活动
     */
    @POST("activity/changeActivity")
    Observable<CommonResponse<Object>> changeActivity(@Body CommonRequest<ChangeActivityRequest> request);

    /**
     * 查看商户交易列表
     */
    @POST("transCollect/selectOrgCollectList")
    Observable<CommonResponse<OrgPerformanceDetailResponse>> selectOrgCollectList(@Body CommonRequest<ShopPerformanceDetailRequest> request);

    /**
     * 查看商户交易详情
     */
    @POST("transCollect/selectShopTransInfo")
    Observable<CommonResponse<OrgPerformanceDetailResponse>> selectShopTransInfo(@Body CommonRequest<ShopPerformanceDetailRequest> request);

    /**
     * 查询代理商每月每天交易量
     */
    @POST("performance/selectTotalAmountDayOrMonth")
    Observable<CommonResponse<List<PerformanceTotalDetailResponse>>> selectTotalAmountDayOrMonth(@Body CommonRequest<PerformanceTotalDetailRequest> request);

    /**
     * 查询对公月账单列表
     */
    @POST("corpMonthInvoice/selectCorpMonthInvoice")
    Observable<CommonResponse<List<InvoiceResponse>>> selectCorpMonthInvoice(@Body CommonRequest<InvoiceRequest> request);

    /**
     * 查询所有活动
     */
    @POST("activity/selectAllActivity")
    Observable<CommonResponse<List<ActivityListResponse>>> selectAllActivity(@Body CommonRequest<CommonOrgIdReq> request);

    /**
     * 查询活动指定档位费用费率
     */
    @POST("activity/selectActivityValue")
    Observable<CommonResponse<DefaultActivityResponse>> selectActivityValue(@Body CommonRequest<DefaultActivityRequest> request);

    /**
     * 查询机构活动费率费用配置列表
     */
    @POST("activity/selectOrgActivityConf")
    Observable<CommonResponse<List<ConfigurationListResponse>>> selectOrgActivityConf(@Body CommonRequest<DefaultActivityRequest> request);

    /**
     * 查询机具标准返现区间
     */
    @POST("activity/selectDeviceCash")
    Observable<CommonResponse<StandardRangeResponse>> selectDeviceCash(@Body CommonRequest<StandardRangeRequest> request);

    /**
     * 修改机具活动配置
     */
    @POST("activity/updateDeviceActivity")
    Observable<CommonResponse<Object>> updateDeviceActivity(@Body CommonRequest<UpdateConfigurationRequest> request);

    /**
     * 发送验证码
     */
    @POST("sales/sendSmsCode")
    Observable<CommonResponse<Object>> sendSalesSmsCode(@Body CommonRequest<GetOrCheckCodeRequest> request);

    /**
     * 验证短信验证码
     */
    @POST("sales/smsCodeCheck")
    Observable<CommonResponse<Object>> checkSalesSmsCode(@Body CommonRequest<GetOrCheckCodeRequest> request);

    /**
     * 创建机构或直营
     */
    @POST("sales/openSalesUser")
    Observable<CommonResponse<OpenOrgOrDirectlyResponse>> openSalesUser(@Body CommonRequest<RegisterSubTeamRequest> request);

    /**
     * 发送商户开户短信
     */
    @POST("merhant/open/sendSmsCode")
    Observable<CommonResponse<Object>> sendMerchantOpenSmsCode(@Body CommonRequest<GetOrCheckCodeRequest> request);

    /**
     * 保存开户信息
     */
    @POST("merhant/open/save")
    Observable<CommonResponse<Object>> saveMerchantOpen(@Body CommonRequest<GetOrCheckCodeRequest> request);

    /**
     * 查询代理商交易总金额
     */
    @POST("performance/selectAgentTotalAmount")
    Observable<CommonResponse<SelectAgentTotalAmountResponse>> selectAgentTotalAmount(@Body CommonRequest<SelectAgentTotalAmountRequest> request);

    /**
     * 查询代理商名称
     */
    @POST("performance/selectAgentName")
    Observable<CommonResponse<SelectAgentNameResponse>> selectAgentName(@Body CommonRequest<SelectAgentTotalAmountRequest> request);

    /**
     * 查询每天/每月交易总额详情
     */
    @POST("performance/selectTotalAmountDayOrMonthDetail")
    Observable<CommonResponse<List<PerformanceTurnResponse>>> selectTotalAmountDayOrMonthDetail(@Body CommonRequest<PerformanceTurnRequest> request);

    /**
     * 查询代理商交易流水
     */
    @POST("agentDeal/queryAgentDeal")
    Observable<CommonResponse<List<QueryDetailResponse>>> queryAgentDeal(@Body CommonRequest<QueryTradeRequest> request);

    /**
     * 查询代理商返现流水
     */
    @POST("agentDeal/queryAgentCashback")
    Observable<CommonResponse<List<QueryDetailResponse>>> queryAgentCashback(@Body CommonRequest<QueryCashBackRequest> request);

    /**
     * 查询代理商分润流水
     */
    @POST("agentDeal/queryAgentProfit")
    Observable<CommonResponse<List<QueryDetailResponse>>> queryAgentProfit(@Body CommonRequest<QueryProfitRequest> request);

    /**
     * 查询代理商奖励流水
     */
    @POST("agentDeal/queryAgentRewardInfo")
    Observable<CommonResponse<List<QueryDetailResponse>>> queryAgentRewardInfo(@Body CommonRequest<QueryOrgAwardRequest> request);

    /**
     * 查询代理商激励流水
     */
    @POST("agentDeal/queryAgentDepositReward")
    Observable<CommonResponse<List<QueryAgentDepositRewardResponse>>> queryAgentDepositReward(@Body CommonRequest<QueryAgentDepositRewardRequest> request);

    /**
     * 机具解绑
     */
    @POST("device/unbindMerchantTerminal")
    Observable<CommonResponse<TerminalUnbindResponse>> unbindMerchantTerminal(@Body CommonRequest<TerminalUnbindRequest> request);

    /**
     * 查询商户营业类型选择统计数量
     */
    @POST("merchant/getMerchantChoose")
    Observable<CommonResponse<MerchantsTypeStatResponse>> getMerchantChoose(@Body CommonRequest<CommonOrgIdReq> request);

    /**
     * 查询商户业务分类信息
     */
    @POST("merc/findShopClassificationInfo")
    Observable<CommonResponse<MerchantsTypeResponse>> findShopClassificationInfo(@Body CommonRequest<CommonOrgIdReq> request);

    /**
     * 商户设置业务分类
     */
    @POST("merc/updateClassificationInfo")
    Observable<CommonResponse<Object>> updateClassificationInfo(@Body CommonRequest<MerchantsTypeSettingRequest> request);

    /**
     * 注册
     */
    @POST("user/main/addRegisterInfo")
    Observable<CommonResponse<Object>> addRegisterInfo(@Body CommonRequest<RegisterRequest> request);

    /**
     * 修改登录密码
     */
    @POST("user/uptPwd")
    Observable<CommonResponse<Object>> updatePwd(@Body CommonRequest<ModifyLogonPwdRequest> request);

    /**
     * 查询机构列表
     */
    @POST("user/agent/selAgent")
    Observable<CommonResponse<List<Institutions>>> selectAgents(@Body CommonRequest<CommonBlankRequest> request);

    /**
     * 查询是否允许直营登录
     */
    @POST("agentInfo/queryDirectlyAccessDataStatus")
    Observable<CommonResponse<DirectPermissionStatusResponse>> queryDirectlyAccessDataStatus(@Body CommonRequest<CommonOrgIdReq> request);

    /**
     * 设置是否允许直营登录
     */
    @POST("agentInfo/updateDirectlyAccessDataStatus")
    Observable<CommonResponse<Object>> updateDirectlyAccessDataStatus(@Body CommonRequest<DirectPermissionLoginRequest> request);

    /**
     * 版本更新接口
     */
    @POST("version/updatePhoneVersion")
    Observable<CommonResponse<VersionInfo>> updatePhoneVersion(@Body CommonRequest<CommonBlankRequest> request);

    /**
     * 忘记密码
     */
    @POST("user/main/userForgetPwd")
    Observable<CommonResponse<Object>> userForgetPwd(@Body CommonRequest<ForgetPwdRequest> request);

    /**
     * 上传图片给ocr校验
     */
    @POST("base/uploadOcrImage")
    Observable<CommonResponse<RnImageResponse>> uploadOcrImage(@Body CommonRequest<AddRnImageRequest> request);

    /**
     * 根据银行卡号获取银行卡信息
     */
    @POST("base/fetchMainBank")
    Observable<CommonResponse<BankInfoResponse>> fetchMainBank(@Body CommonRequest<BankCardInfoRequest> request);

    /**
     * 获取省市区域
     */
    @POST("base/getProvince")
    Observable<CommonResponse<List<Region>>> getProvinces(@Body CommonRequest<RegionRequest> request);

    /**
     * 查询支行
     */
    @POST("base/queryBranchBank")
    Observable<CommonResponse<List<BankBranchResponse>>> queryBranchBanks(@Body CommonRequest<BankBranchRequest> request);

    /**
     * 查询总行
     */
    @POST("base/queryHeadBank")
    Observable<CommonResponse<List<BankResponse>>> queryHeadBanks(@Body CommonRequest<BankListRequest> request);

    /**
     * 实名认证(ocr)
     */
    @POST("base/auth/realName")
    Observable<CommonResponse<OcrResultResponse>> authRealName(@Body CommonRequest<IdCardAuthRequest> request);

    /**
     * 银行卡认证(ocr)
     */
    @POST("base/auth/bankCard")
    Observable<CommonResponse<OcrResultResponse>> authBankCard(@Body CommonRequest<BankCardAuthRequest> request);

    /**
     * 结算卡换绑
     */
    @POST("bank/changeAgent/changeAgentSettlementChange")
    Observable<CommonResponse<Object>> changeAgentSettlement(@Body CommonRequest<AddBankCardRequest> request);

    /**
     * 账户认证
     */
    @POST("authentication/accountAuthentication")
    Observable<CommonResponse<Object>> authAccount(@Body CommonRequest<AccountAuthRequest> request);

    /**
     * 获取钱包信息
     * @param request 请求对象
     * @return 钱包信息对象
     */
    @POST("withdraw/getOrgAccountInfo")
    Observable<CommonResponse<WithdrawalResponse>> getOrgAccountInfo(@Body CommonRequest<CommonOrgIdReq> request);

    /**
     * 获取用户信息
     */
    @POST("userInfo/selectUserInfo")
    Observable<CommonResponse<UserInfo>> getUserInfo(@Body CommonRequest<UserInfoRequest> request);

    /**
     * 提现
     */
    @POST("withdraw/orgWithdrawCash")
    Observable<CommonResponse<Object>> orgWithdrawCash(@Body CommonRequest<WithdrawalPwdRequest> request);

    /**
     * 激励提现
     */
    @POST("withdraw/orgWithdrawCash")
    Observable<CommonResponse<Object>> orgWithdrawCashDeposit(@Body CommonRequest<DepositWithdrawalPwdRequest> request);

    /**
     * 提现校验
     */
    @POST("withdraw/orgWithdrawCashPre")
    Observable<CommonResponse<WithdrawCashPreResponse>> orgWithdrawCashPre(@Body CommonRequest<WithdrawCashPreRequest> request);

    /**
     * 激励提现校验
     */
    @POST("withdraw/orgWithdrawCashPre")
    Observable<CommonResponse<WithdrawCashPreResponse>> orgWithdrawCashPreDeposit(@Body CommonRequest<DepositWithdrawCashPreRequest> request);

    /**
     * 查询账户明细
     */
    @POST("withdraw/getOrgAccountDetail")
    Observable<CommonResponse<List<BalanceResponse>>> getOrgAccountDetail(@Body CommonRequest<BalanceDetailRequest> request);

    /**
     * 查询返现金额总数
     */
    @POST("cashback/selectCashbackAmountTotalByid")
    Observable<CommonResponse<ActivityIncomeTotalResponse>> selectCashbackTotal(@Body CommonRequest<ActivityTotalIncomeRequest> request);
}
