/*
 * Implements MessageService by turning each message query or update into one network call whose
 * result is delivered through a callback, not a return value. Every method checks its arguments
 * and wraps a request body with a fresh RequestMeta in a CommonRequest. It then gets an Observable
 * from the matching ApiClient service call through HttpRxObservable, using the shared
 * lifecycleProvider. A new CallbackAdapter is handed to the caller's response function, and only
 * then does RequestExecutor run an ApiSubscriber joining the adapter and the observable. The
 * timely, official and push message lists also send a RequestPage built from page and count; the
 * other calls leave the page slot null.
 */
package com.talnevel.dgj.service.api;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.talnevel.dgj.api.ApiClient;
import com.talnevel.dgj.net.api.RequestExecutor;
import com.talnevel.dgj.core.http.rx.ApiSubscriber;
import com.talnevel.dgj.core.http.rx.observable.HttpRxObservable;
import com.talnevel.dgj.core.callback.CallbackAdapter;
import com.talnevel.dgj.core.callback.ResultSubscriber;
import com.talnevel.dgj.entity.common.CommonRequest;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.common.RequestMeta;
import com.talnevel.dgj.entity.common.RequestPage;
import com.talnevel.dgj.entity.request.HeadlinesRequest;
import com.talnevel.dgj.entity.request.InsertReadLogRequest;
import com.talnevel.dgj.entity.request.OfficialMessageDetailsRequest;
import com.talnevel.dgj.entity.request.OfficialMessageRequest;
import com.talnevel.dgj.entity.request.PushQueryRequest;
import com.talnevel.dgj.entity.request.TimelyMessageDetailsRequest;
import com.talnevel.dgj.entity.request.TimelyMessageRequest;
import com.talnevel.dgj.entity.request.UpdatePushStatusRequest;
import com.talnevel.dgj.entity.response.HeadlinesResponse;
import com.talnevel.dgj.entity.response.InsertReadLogResponse;
import com.talnevel.dgj.entity.response.OfficialMessageDetailsResponse;
import com.talnevel.dgj.entity.response.OfficialMessageResponse;
import com.talnevel.dgj.entity.response.PushQueryResponse;
import com.talnevel.dgj.entity.response.TimelyMessageDetailsResponse;
import com.talnevel.dgj.entity.response.TimelyMessageResponse;
import com.talnevel.dgj.util.RequestMetaFactory;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.Observable;
import kotlin.Unit;

/**
 * Keeps no per-request state: every method builds its own request, adapter and subscriber, and
 * lifecycleProvider is the only value shared between calls.
 */
public final class MessageApiImpl implements MessageService {
    /**
     * Set once in the constructor and passed to HttpRxObservable.getObservable for every request
     * this instance makes.
     */
    private final LifecycleProvider<?> lifecycleProvider;

    /**
     * The provider is stored as given; unlike the method parameters, it is not passed through an
     * Intrinsics null check.
     */
    public MessageApiImpl(@NotNull LifecycleProvider<?> lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
    }

    /**
     * 获取消息头条
     *
     * @param odName code
     */
    @Override
    public void queryHeadlines(@NotNull String odName, @NotNull Function1<? super CallbackAdapter<CommonResponse<List<HeadlinesResponse>>>, Unit> response) {
        // The null checks run before anything is built, so a null argument throws here and no
        // request is created or sent.
        Intrinsics.checkParameterIsNotNull(odName, "odName");
        Intrinsics.checkParameterIsNotNull(response, "response");
        // A new RequestMeta is made for each call rather than reused, so every request carries its
        // own metadata from RequestMetaFactory.
        RequestMeta requestMeta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        HeadlinesRequest headlinesRequest = new HeadlinesRequest(odName);
        // Headlines are not paged, so the page slot of CommonRequest is null, whereas
        // queryTimelyMessages fills it with a RequestPage through the three-argument constructor.
        CommonRequest commonRequest = new CommonRequest<HeadlinesRequest>(requestMeta, headlinesRequest, null, 4, null);
        // getObservable combines the service call's result with lifecycleProvider; nothing in this
        // method subscribes to it until RequestExecutor.execute at the end.
        Observable<CommonResponse<List<HeadlinesResponse>>> observable = HttpRxObservable.getObservable(ApiClient.INSTANCE.getApiService().queryHeadlines(commonRequest), lifecycleProvider);
        // Throws if getObservable returned null; the string is only the message used for that
        // failure.
        Intrinsics.checkExpressionValueIsNotNull(observable, "HttpRxObservable.getObse…(req), lifecycleProvider)");
        CallbackAdapter<CommonResponse<List<HeadlinesResponse>>> callback = new CallbackAdapter<>();
        // The caller receives the still-empty adapter before the subscriber is built and executed,
        // so its handlers are attached first; moving this call after execute would start the
        // request before the caller has set anything up.
        response.invoke(callback);
        // ResultSubscriber pairs the adapter with the tag "headlines", a tag used by no other
        // method here. ApiSubscriber then joins that subscriber to the observable.
        ApiSubscriber subscriber = new ApiSubscriber(new ResultSubscriber("headlines", callback), observable);
        // Starts the request; since the method returns nothing, the outcome reaches the caller
        // only through the adapter handed out above.
        RequestExecutor.INSTANCE.execute(subscriber);
    }

    /**
     * 获取即时消息
     *
     * @param page   page
     * @param count  count
     */
    @Override
    public void queryTimelyMessages(@NotNull String odSign, int page, int count, @NotNull Function1<? super CallbackAdapter<CommonResponse<List<TimelyMessageResponse>>>, Unit> response) {
        // Only odSign and response are null-checked; page and count are plain ints passed on
        // unchecked, so zero or negative values are sent as given.
        Intrinsics.checkParameterIsNotNull(odSign, "odSign");
        Intrinsics.checkParameterIsNotNull(response, "response");
        RequestMeta requestMeta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        TimelyMessageRequest messageRequest = new TimelyMessageRequest(odSign);
        // Example: page 2 and count 10 give RequestPage(2, 10), which travels next to the odSign
        // body; how pages are counted is left to the server.
        RequestPage requestPage = new RequestPage(page, count);
        // The three-argument constructor carries the page, unlike the single-item lookups, which
        // pass null in that slot.
        CommonRequest<TimelyMessageRequest> commonRequest = new CommonRequest<>(requestMeta, messageRequest, requestPage);
        // Timely messages are read through the service's queryPushList call, not a call named
        // after timely messages.
        Observable observable = HttpRxObservable.getObservable(ApiClient.INSTANCE.getApiService().queryPushList(commonRequest), lifecycleProvider);
        Intrinsics.checkExpressionValueIsNotNull(observable, "HttpRxObservable.getObse…(req), lifecycleProvider)");
        CallbackAdapter<CommonResponse<List<TimelyMessageResponse>>> callback = new CallbackAdapter<>();
        // Same order as queryHeadlines: the caller gets the adapter before the request is
        // executed.
        response.invoke(callback);
        ApiSubscriber subscriber = new ApiSubscriber(new ResultSubscriber("timelyMessage", callback), observable);
        RequestExecutor.INSTANCE.execute(subscriber);
    }

    /**
     * 即时消息详情
     *
     * @param pushMessageLogId id
     */
    @Override
    public void queryTimelyMessageDetails(@NotNull String pushMessageLogId, @NotNull Function1<? super CallbackAdapter<CommonResponse<TimelyMessageDetailsResponse>>, Unit> response) {
        // Looks up a single timely message by pushMessageLogId; a null id throws here before any
        // request exists.
        Intrinsics.checkParameterIsNotNull(pushMessageLogId, "pushMessageLogId");
        Intrinsics.checkParameterIsNotNull(response, "response");
        RequestMeta requestMeta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        TimelyMessageDetailsRequest messageDetailsRequest = new TimelyMessageDetailsRequest(pushMessageLogId);
        // A single-item lookup, so no RequestPage is sent and the page slot stays null.
        CommonRequest commonRequest = new CommonRequest<TimelyMessageDetailsRequest>(requestMeta, messageDetailsRequest, null, 4, null);
        // queryPushMessageById replies with one TimelyMessageDetailsResponse, not a list, so the
        // adapter's type differs from the list query's.
        Observable<CommonResponse<TimelyMessageDetailsResponse>> observable = HttpRxObservable.getObservable(ApiClient.INSTANCE.getApiService().queryPushMessageById(commonRequest), lifecycleProvider);
        Intrinsics.checkExpressionValueIsNotNull(observable, "HttpRxObservable.getObse…(req), lifecycleProvider)");
        CallbackAdapter<CommonResponse<TimelyMessageDetailsResponse>> callback = new CallbackAdapter<>();
        // Handing the adapter out before execute lets the caller register its handlers before the
        // lookup starts.
        response.invoke(callback);
        ApiSubscriber subscriber = new ApiSubscriber(new ResultSubscriber("timelyMessageDetails", callback), observable);
        RequestExecutor.INSTANCE.execute(subscriber);
    }

    /**
     * 获取官方公告
     *
     * @param odName code
     * @param userId id
     * @param page   page
     * @param count  count
     */
    @Override
    public void queryOfficialMessages(@NotNull String odName, @NotNull String userId, int page, int count, @NotNull Function1<? super CallbackAdapter<CommonResponse<List<OfficialMessageResponse>>>, Unit> response) {
        // odName, userId and response must all be non-null; page and count are not range-checked.
        Intrinsics.checkParameterIsNotNull(odName, "odName");
        Intrinsics.checkParameterIsNotNull(userId, "userId");
        Intrinsics.checkParameterIsNotNull(response, "response");
        RequestMeta requestMeta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        // Unlike the timely list, the body carries two values, odName and userId.
        OfficialMessageRequest messageRequest = new OfficialMessageRequest(odName, userId);
        // Example: page 1 and count 20 become RequestPage(1, 20) alongside that body.
        RequestPage requestPage = new RequestPage(page, count);
        CommonRequest<OfficialMessageRequest> commonRequest = new CommonRequest<>(requestMeta, messageRequest, requestPage);
        // Official messages come from the queryOfficialList call, and each item is an
        // OfficialMessageResponse.
        Observable observable = HttpRxObservable.getObservable(ApiClient.INSTANCE.getApiService().queryOfficialList(commonRequest), lifecycleProvider);
        Intrinsics.checkExpressionValueIsNotNull(observable, "HttpRxObservable.getObse…(req), lifecycleProvider)");
        CallbackAdapter<CommonResponse<List<OfficialMessageResponse>>> callback = new CallbackAdapter<>();
        // The adapter goes to the caller first, as in every method of this class.
        response.invoke(callback);
        ApiSubscriber subscriber = new ApiSubscriber(new ResultSubscriber("officialMessage", callback), observable);
        RequestExecutor.INSTANCE.execute(subscriber);
    }

    /**
     * 官方公告详情
     *
     * @param msgId id
     */
    @Override
    public void queryOfficialMessageDetails(@NotNull String msgId, @NotNull Function1<? super CallbackAdapter<CommonResponse<OfficialMessageDetailsResponse>>, Unit> response) {
        // Fetches one official message by msgId; a null msgId or response throws here.
        Intrinsics.checkParameterIsNotNull(msgId, "msgId");
        Intrinsics.checkParameterIsNotNull(response, "response");
        RequestMeta requestMeta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        OfficialMessageDetailsRequest messageDetailsRequest = new OfficialMessageDetailsRequest(msgId);
        // No paging for a single message, so the page slot is null.
        CommonRequest commonRequest = new CommonRequest<OfficialMessageDetailsRequest>(requestMeta, messageDetailsRequest, null, 4, null);
        // queryOfficialMessageDetails replies with a single OfficialMessageDetailsResponse.
        Observable<CommonResponse<OfficialMessageDetailsResponse>> observable = HttpRxObservable.getObservable(ApiClient.INSTANCE.getApiService().queryOfficialMessageDetails(commonRequest), lifecycleProvider);
        Intrinsics.checkExpressionValueIsNotNull(observable, "HttpRxObservable.getObse…(req), lifecycleProvider)");
        CallbackAdapter<CommonResponse<OfficialMessageDetailsResponse>> callback = new CallbackAdapter<>();
        response.invoke(callback);
        ApiSubscriber subscriber = new ApiSubscriber(new ResultSubscriber("officialMessageDetails", callback), observable);
        RequestExecutor.INSTANCE.execute(subscriber);
    }

    /**
     * 未读消息已读
     *
     * @param msgId  id
     * @param userId id
     */
    @Override
    public void insertReadLog(@NotNull String msgId, @NotNull String userId, @NotNull Function1<? super CallbackAdapter<CommonResponse<InsertReadLogResponse>>, Unit> response) {
        // Sends msgId and userId to the insertOfficialReadLog call; all three arguments must be
        // non-null.
        Intrinsics.checkParameterIsNotNull(msgId, "msgId");
        Intrinsics.checkParameterIsNotNull(userId, "userId");
        Intrinsics.checkParameterIsNotNull(response, "response");
        RequestMeta requestMeta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        InsertReadLogRequest readLogRequest = new InsertReadLogRequest(msgId, userId);
        // A single write needs no page, so the page slot stays null even though the generic type
        // is declared here.
        CommonRequest<InsertReadLogRequest> commonRequest = new CommonRequest<>(requestMeta, readLogRequest, null, 4, null);
        // The reply is expected as CommonResponse<InsertReadLogResponse>, matching the adapter
        // built below.
        Observable observable = HttpRxObservable.getObservable(ApiClient.INSTANCE.getApiService().insertOfficialReadLog(commonRequest), lifecycleProvider);
        Intrinsics.checkExpressionValueIsNotNull(observable, "HttpRxObservable.getObse…(req), lifecycleProvider)");
        CallbackAdapter<CommonResponse<InsertReadLogResponse>> callback = new CallbackAdapter<>();
        // The caller attaches its handlers before the write is started.
        response.invoke(callback);
        ApiSubscriber subscriber = new ApiSubscriber(new ResultSubscriber("insertReadLog", callback), observable);
        RequestExecutor.INSTANCE.execute(subscriber);
    }

    /**
     * 推送查询
     *
     * @param agentRegisterUserId    id
     * @param page   page
     * @param count  count
     */
    @Override
    public void queryPushMessages(@NotNull String agentRegisterUserId, int page, int count, @NotNull Function1<? super CallbackAdapter<CommonResponse<List<PushQueryResponse>>>, Unit> response) {
        // Lists push messages for one agentRegisterUserId, with page and count passed through
        // unchecked.
        Intrinsics.checkParameterIsNotNull(agentRegisterUserId, "agentRegisterUserId");
        Intrinsics.checkParameterIsNotNull(response, "response");
        RequestMeta requestMeta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        PushQueryRequest pushQueryRequest = new PushQueryRequest(agentRegisterUserId);
        // Example: page 3 and count 15 give RequestPage(3, 15).
        RequestPage requestPage = new RequestPage(page, count);
        CommonRequest<PushQueryRequest> commonRequest = new CommonRequest<>(requestMeta, pushQueryRequest, requestPage);
        // Goes through selectPushMessageManagerList; the adapter expects each item as a
        // PushQueryResponse.
        Observable observable = HttpRxObservable.getObservable(ApiClient.INSTANCE.getApiService().selectPushMessageManagerList(commonRequest), lifecycleProvider);
        Intrinsics.checkExpressionValueIsNotNull(observable, "HttpRxObservable.getObse…(req), lifecycleProvider)");
        CallbackAdapter<CommonResponse<List<PushQueryResponse>>> callback = new CallbackAdapter<>();
        // As elsewhere, the adapter reaches the caller before the subscriber runs.
        response.invoke(callback);
        ApiSubscriber subscriber = new ApiSubscriber(new ResultSubscriber("pushQuery", callback), observable);
        RequestExecutor.INSTANCE.execute(subscriber);
    }

    /**
     * 更新推送状态
     *
     * @param pushMessageManagerId id
     */
    @Override
    public void updateMessageStatus(@NotNull String pushMessageManagerId, @NotNull String pushStatus, @NotNull Function1<? super CallbackAdapter<CommonResponse<Object>>, Unit> response) {
        // pushStatus is a String and is sent exactly as passed; no set of allowed values is
        // checked here.
        Intrinsics.checkParameterIsNotNull(pushMessageManagerId, "pushMessageManagerId");
        Intrinsics.checkParameterIsNotNull(pushStatus, "pushStatus");
        Intrinsics.checkParameterIsNotNull(response, "response");
        RequestMeta requestMeta = RequestMetaFactory.INSTANCE.createRequestMeta("");
        UpdatePushStatusRequest pushStatusRequest = new UpdatePushStatusRequest(pushMessageManagerId, pushStatus);
        // An update of one record, so the page slot is null.
        CommonRequest commonRequest = new CommonRequest<UpdatePushStatusRequest>(requestMeta, pushStatusRequest, null, 4, null);
        // The reply is typed CommonResponse<Object>, so the caller gets the common response with
        // an untyped payload.
        Observable<CommonResponse<Object>> observable = HttpRxObservable.getObservable(ApiClient.INSTANCE.getApiService().updatePushStatus(commonRequest), lifecycleProvider);
        Intrinsics.checkExpressionValueIsNotNull(observable, "HttpRxObservable.getObse…(req), lifecycleProvider)");
        CallbackAdapter<CommonResponse<Object>> callback = new CallbackAdapter<>();
        // Caller handlers are attached before the update request is started below.
        response.invoke(callback);
        ApiSubscriber subscriber = new ApiSubscriber(new ResultSubscriber("updatePushStatus", callback), observable);
        RequestExecutor.INSTANCE.execute(subscriber);
    }
}
