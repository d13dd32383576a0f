/*
 * Holds one Retrofit service built over a single shared OkHttpClient. The service is rebuilt
 * whenever the host in RequestExecutor's HttpConfig changes. A service fetched before a domain
 * switch keeps using the old host.
 */
package com.talnevel.dgj.api;

import com.talnevel.dgj.constant.ApiConfig;
import com.talnevel.dgj.net.api.RequestExecutor;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The API service at the current domain; built again when the domain changes.
 */
public final class ApiClient {
    public static final ApiClient INSTANCE = new ApiClient();
    private final OkHttpClient client = new OkHttpClient();
    private String baseUrl;
    private DgjApiService service;

    private ApiClient() {
    }

    public synchronized DgjApiService getApiService() {
        String url = ApiConfig.getScheme() + "://" + RequestExecutor.INSTANCE.getHttpConfig().getHost() + "/dgjs-api/";
        if (service == null || !url.equals(baseUrl)) {
            baseUrl = url;
            service = new Retrofit.Builder().baseUrl(url).client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build().create(DgjApiService.class);
        }
        return service;
    }
}
