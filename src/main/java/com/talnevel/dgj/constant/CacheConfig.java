/*
 * Groups cache constants behind the single INSTANCE: an expiry span and string keys for user,
 * login-user and device entries, each returned by a getter.
 */
package com.talnevel.dgj.constant;

public final class CacheConfig {

    /**
     * 2 * 24 * 3600 = 172800 seconds, which is two days.
     */
    private static final int cacheExpireSeconds = 2 * 24 * 3600;

    private static final String userInfoKey = "user_info";

    private static final String loginUserInfoKey = "login_user_info";

    private static final String deviceKey = "dev_device";

    private static final String debugHostKey = "debug_host";

    public static final CacheConfig INSTANCE = new CacheConfig();

    private CacheConfig() {

    }

    public final int getCacheExpireSeconds() {
        return cacheExpireSeconds;
    }

    public final String getUserInfoKey() {
        return userInfoKey;
    }

    public final String getLoginUserInfoKey() {
        return loginUserInfoKey;
    }

    public final String getDeviceKey() {
        return deviceKey;
    }
}
