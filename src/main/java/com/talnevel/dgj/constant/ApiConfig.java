/*
 * Keeps the app-wide base addresses for the API, web pages and images in mutable static fields,
 * next to a network-state integer and a normal-status constant, all reached through static getters
 * and setters. The static initializer fills the three bases when the class loads, and the setters
 * can replace them later. The string setters reject null through Intrinsics.
 */
package com.talnevel.dgj.constant;

import kotlin.jvm.internal.Intrinsics;

public final class ApiConfig {

    /**
     * 协议头
     */
    private static final String SCHEME = "https";

    private static String apiBaseUrl;
    private static String webBaseUrl;
    private static String imageBaseUrl;

    static {
        webBaseUrl = "https://host.example/dgjs/";
        imageBaseUrl = "https://host.example/image/";
        // Only the API base is built from SCHEME. The web and image bases spell their scheme out,
        // so changing SCHEME affects this address alone.
        apiBaseUrl = SCHEME + "://host.example/dgjs-api/";
    }

    private static final int STATUS_NORMAL = 200;

    /**
     * Stays 0 until setNetworkState is called.
     */
    private static int networkState;

    public static final String getScheme() {
        return SCHEME;
    }

    public static final void setApiBaseUrl(String value) {
        Intrinsics.checkParameterIsNotNull(value, "<set-?>");
        apiBaseUrl = value;
    }

    public static final String getApiBaseUrl() {
        return apiBaseUrl;
    }

    public static final void setWebBaseUrl(String value) {
        Intrinsics.checkParameterIsNotNull(value, "<set-?>");
        webBaseUrl = value;
    }

    public static final String getWebBaseUrl() {
        return webBaseUrl;
    }

    public static final void setImageBaseUrl(String value) {
        Intrinsics.checkParameterIsNotNull(value, "<set-?>");
        imageBaseUrl = value;
    }

    public static final String getImageBaseUrl() {
        return imageBaseUrl;
    }

    public static final void setNetworkState(int value) {
        networkState = value;
    }

    public static final int getNetworkState() {
        return networkState;
    }

    public static final int getStatusNormal() {
        return STATUS_NORMAL;
    }
}
