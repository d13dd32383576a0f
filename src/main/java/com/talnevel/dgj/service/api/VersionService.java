package com.talnevel.dgj.service.api;

import com.talnevel.dgj.core.callback.CallbackAdapter;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.response.VersionInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 版本更新
 */
public interface VersionService {
    /**
     * 查询版本信息
     *
     * @param callback 回调
     */
    void getVersionInfo(Function1<? super CallbackAdapter<CommonResponse<VersionInfo>>, Unit> callback);

}
