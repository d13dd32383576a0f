/*
 * Declares a region lookup by parent code whose list of Region results is delivered through a
 * callback adapter rather than returned.
 */
package com.talnevel.dgj.service.api;

import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.response.Region;
import com.talnevel.dgj.core.callback.CallbackAdapter;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface RegionService {
    void queryRegions(String parentCode,
                      Function1<? super CallbackAdapter<CommonResponse<List<Region>>>, Unit> callback);
}
