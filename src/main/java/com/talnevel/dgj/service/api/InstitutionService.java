/*
 * Declares the asynchronous institution operations covering rates, details, direct permissions and
 * paged institution lists. Every method ends in a Kotlin Function1 that receives a CallbackAdapter
 * over a CommonResponse, so results reach the caller only through that callback. Several queries
 * are keyed by a CommonOrgIdReq, while the two paged lists share MyInstitutionRequest with current
 * and size ints. Writes such as the rate change and the permission login carry an Object payload
 * rather than a typed body.
 */
package com.talnevel.dgj.service.api;

import com.talnevel.dgj.entity.common.CommonOrgIdReq;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.request.DirectPermissionLoginRequest;
import com.talnevel.dgj.entity.request.InstitutionRateRecordDetailsRequest;
import com.talnevel.dgj.entity.request.ModifyInstitutionsRateRequest;
import com.talnevel.dgj.entity.request.MyInstitutionRequest;
import com.talnevel.dgj.entity.response.DirectPermissionStatusResponse;
import com.talnevel.dgj.entity.response.InstitutionRateIntervalResponse;
import com.talnevel.dgj.entity.response.InstitutionRateRecordDetailsResponse;
import com.talnevel.dgj.entity.response.InstitutionRateRecordResponse;
import com.talnevel.dgj.entity.response.Institutions;
import com.talnevel.dgj.entity.response.InstitutionsDetailsResponse;
import com.talnevel.dgj.entity.response.InstitutionsRateResponse;
import com.talnevel.dgj.entity.response.MyInstitutionResponse;
import com.talnevel.dgj.entity.response.TeamDirectlyResponse;
import com.talnevel.dgj.core.callback.CallbackAdapter;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface InstitutionService {

    /**
     * 获取直接上级权限状态
     */
    void queryDirectPermissionStatus(CommonOrgIdReq orgIdReq,
                                     Function1<? super CallbackAdapter<CommonResponse<DirectPermissionStatusResponse>>, Unit> callback);

    /**
     * 获取下级机构费率区间
     */
    void queryInstitutionRateInterval(CommonOrgIdReq orgIdReq,
                                      Function1<? super CallbackAdapter<CommonResponse<InstitutionRateIntervalResponse>>, Unit> callback);

    /**
     * 获取机构费率修改记录
     */
    void queryInstitutionRateRecords(CommonOrgIdReq orgIdReq,
                                     Function1<? super CallbackAdapter<CommonResponse<List<InstitutionRateRecordResponse>>>, Unit> callback);

    /**
     * Takes no request argument at all, so the caller supplies no organisation id or filter for
     * this list.
     */
    void queryInstitutions(Function1<? super CallbackAdapter<CommonResponse<List<Institutions>>>, Unit> callback);

    void queryInstitutionsRate(CommonOrgIdReq orgIdReq,
                               Function1<? super CallbackAdapter<CommonResponse<InstitutionsRateResponse>>, Unit> callback);

    /**
     * 我的机构-修改费率
     */
    void modifyInstitutionsRate(ModifyInstitutionsRateRequest request,
                                Function1<? super CallbackAdapter<CommonResponse<Object>>, Unit> callback);

    /**
     * 我的机构-机构详情
     */
    void queryInstitutionDetails(CommonOrgIdReq orgIdReq,
                                 Function1<? super CallbackAdapter<CommonResponse<InstitutionsDetailsResponse>>, Unit> callback);

    /**
     * Pages with plain current and size ints rather than a RequestPage. A Java caller supplying
     * the callback must return Unit.INSTANCE from it.
     */
    void queryMyInstitutions(MyInstitutionRequest request, int current,int size,
                             Function1<? super CallbackAdapter<CommonResponse<List<MyInstitutionResponse>>>, Unit> callback);

    /**
     * Uses the same request type and paging ints as queryMyInstitutions but returns
     * TeamDirectlyResponse rows.
     */
    void queryTeamDirectly(MyInstitutionRequest request, int current,int size,
                           Function1<? super CallbackAdapter<CommonResponse<List<TeamDirectlyResponse>>>, Unit> callback);

    /**
     * Takes a dedicated request type instead of CommonOrgIdReq and returns one details object, not
     * a list.
     */
    void queryInstitutionRateRecordDetails(InstitutionRateRecordDetailsRequest request,
                                           Function1<? super CallbackAdapter<CommonResponse<InstitutionRateRecordDetailsResponse>>, Unit> callback);

    /**
     * Returns an Object payload, so a caller that needs fields from the login result must cast the
     * body.
     */
    void submitDirectPermissionLogin(DirectPermissionLoginRequest request,
                                     Function1<? super CallbackAdapter<CommonResponse<Object>>, Unit> callback);
}
