// Stand-in for WeBank's HTTP library (can't be had here): builds requests on an OkHttp client.
package com.webank.mbank.wehttp2;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class WeOkHttp {
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();

    public WeReq post(String url) {
        return new WeReq(client, url);
    }
}
