/*
 * Declares a single asynchronous banner query by position string; results arrive as a
 * CommonResponse list through a CallbackAdapter the caller configures.
 */
package com.talnevel.dgj.service.api;

import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.response.BannerAdvertisingResponse;
import com.talnevel.dgj.core.callback.CallbackAdapter;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface BannerService {
    void queryBanners(String position,
                     Function1<? super CallbackAdapter<CommonResponse<List<BannerAdvertisingResponse>>>, Unit> callback);
}
