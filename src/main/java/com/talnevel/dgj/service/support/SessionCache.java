/*
 * Keeps the current user-info and login responses in static fields backed by a persistent
 * CacheManager store, reached through the single INSTANCE. Getters load a value from the store
 * only while the field is null, setters write to both the field and the store with the configured
 * expiry, and clear empties both, so after clear the next getter call reads the store again and
 * finds nothing.
 */
package com.talnevel.dgj.service.support;

import com.talnevel.dgj.App;
import com.talnevel.dgj.constant.CacheConfig;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.request.UserInfo;
import com.talnevel.dgj.entity.response.LoginResponse;
import com.talnevel.dgj.util.common.CacheManager;

import java.io.Serializable;

public final class SessionCache {

    public static final SessionCache INSTANCE = new SessionCache();
    private SessionCache() {}

    private static CommonResponse<UserInfo> userInfoResponse;
    /**
     * Returns null when the store has no entry or holds something other than a CommonResponse; the
     * field then stays null, so the next call reads the store again.
     */
    public CommonResponse<UserInfo> getUserInfo() {
        if (userInfoResponse == null) {
            Object object = CacheManager.get(App.Companion.getInstance()).getAsObject(CacheConfig.INSTANCE.getUserInfoKey());
            userInfoResponse = object instanceof CommonResponse ? (CommonResponse<UserInfo>) object : null;
        }
        return userInfoResponse;
    }

    public void setUserInfo(CommonResponse<UserInfo> userInfo) {
        // A null argument leaves both the field and the stored value unchanged, so clear is the
        // only way to drop them.
        if (userInfo == null) return;
        userInfoResponse = userInfo;
        CacheManager.get(App.Companion.getInstance()).put(CacheConfig.INSTANCE.getUserInfoKey(), (Serializable) userInfo, CacheConfig.INSTANCE.getCacheExpireSeconds());
    }

    private static CommonResponse<LoginResponse> loginResponse;
    public CommonResponse<LoginResponse> getLoginResponse() {
        if (loginResponse == null) {
            Object object = CacheManager.get(App.Companion.getInstance()).getAsObject(CacheConfig.INSTANCE.getLoginUserInfoKey());
            loginResponse = object instanceof CommonResponse ? (CommonResponse<LoginResponse>) object : null;
        }
        return loginResponse;
    }

    public void setLoginResponse(CommonResponse<LoginResponse> response) {
        if (response == null) return;
        loginResponse = response;
        CacheManager.get(App.Companion.getInstance()).put(CacheConfig.INSTANCE.getLoginUserInfoKey(), (Serializable) response, CacheConfig.INSTANCE.getCacheExpireSeconds());
    }

    public void clear() {
        userInfoResponse = null;
        CacheManager.get(App.Companion.getInstance()).remove(CacheConfig.INSTANCE.getUserInfoKey());
        loginResponse = null;
        CacheManager.get(App.Companion.getInstance()).remove(CacheConfig.INSTANCE.getLoginUserInfoKey());
    }
}
