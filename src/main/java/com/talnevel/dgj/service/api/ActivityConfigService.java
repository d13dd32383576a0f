/*
 * Declares the asynchronous activity-configuration operations. Each method returns void and passes
 * its outcome to a Kotlin Function1. That function receives a CallbackAdapter wrapping a
 * CommonResponse of the result type. Reads and the single write share this shape, so
 * implementations and callers work with one callback style throughout.
 */
package com.talnevel.dgj.service.api;

import com.talnevel.dgj.entity.common.CommonOrgIdReq;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.common.RequestPage;
import com.talnevel.dgj.entity.request.DefaultActivityRequest;
import com.talnevel.dgj.entity.request.StandardRangeRequest;
import com.talnevel.dgj.entity.request.UpdateConfigurationRequest;
import com.talnevel.dgj.entity.response.ActivityListResponse;
import com.talnevel.dgj.entity.response.ConfigurationListResponse;
import com.talnevel.dgj.entity.response.DefaultActivityResponse;
import com.talnevel.dgj.entity.response.StandardRangeResponse;
import com.talnevel.dgj.core.callback.CallbackAdapter;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface ActivityConfigService {

    /**
     * The payload is typed only as Object, so a caller that reads a body from the update must cast
     * it.
     */
    void updateConfiguration(UpdateConfigurationRequest request,
                             Function1<? super CallbackAdapter<CommonResponse<Object>>, Unit> callback);

    void queryDefaultActivity(DefaultActivityRequest request,
                              Function1<? super CallbackAdapter<CommonResponse<DefaultActivityResponse>>, Unit> callback);

    void queryActivityList(CommonOrgIdReq orgIdReq, RequestPage page,
                           Function1<? super CallbackAdapter<CommonResponse<List<ActivityListResponse>>>, Unit> callback);

    void queryStandardRange(StandardRangeRequest request,
                            Function1<? super CallbackAdapter<CommonResponse<StandardRangeResponse>>, Unit> callback);

    /**
     * Shares DefaultActivityRequest with queryDefaultActivity but pages with two plain ints,
     * whereas queryActivityList takes a RequestPage.
     */
    void queryConfigurationList(DefaultActivityRequest request, int current, int size,
                                Function1<? super CallbackAdapter<CommonResponse<List<ConfigurationListResponse>>>, Unit> callback);
}
