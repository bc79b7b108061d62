// Stand-in for WeBank's HTTP library (can't be had here): a POST request with a JSON body, answered through a Callback.
package com.webank.mbank.wehttp2;

import com.google.gson.Gson;
import com.webank.normal.net.BaseParam;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class WeReq {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final OkHttpClient client;
    private final String url;
    private String body = "{}";

    WeReq(OkHttpClient client, String url) {
        this.client = client;
        this.url = url;
    }

    /**
     * The body: a BaseParam writes itself, anything else goes through Gson.
     */
    public WeReq bodyJson(Object object) {
        body = object instanceof BaseParam ? ((BaseParam) object).toJson() : new Gson().toJson(object);
        return this;
    }

    /**
     * Sends the request; the JSON answer is read as the callback's type argument.
     */
    public <T> void execute(final Callback<T> callback) {
        Call call = client.newCall(new Request.Builder().url(url).post(RequestBody.create(JSON, body)).build());
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                callback.onFailed(WeReq.this, -1, e.getMessage(), e);
            }

            @Override
            public void onResponse(Call c, Response response) throws IOException {
                String text = response.body() == null ? "" : response.body().string();
                if (!response.isSuccessful()) {
                    callback.onFailed(WeReq.this, response.code(), response.message(), null);
                    return;
                }
                try {
                    T result = new Gson().fromJson(text, resultType(callback));
                    callback.onSuccess(WeReq.this, result);
                } catch (RuntimeException e) {
                    callback.onFailed(WeReq.this, -2, "bad answer: " + e.getMessage(), null);
                }
            }
        });
    }

    private static Type resultType(Callback<?> callback) {
        for (Type type : callback.getClass().getGenericInterfaces()) {
            if (type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == Callback.class) {
                return ((ParameterizedType) type).getActualTypeArguments()[0];
            }
        }
        return Object.class;
    }

    public interface Callback<T> {
        void onSuccess(WeReq req, T result);

        /**
         * code: the HTTP status, -1 for a network failure, -2 for an unreadable answer.
         */
        void onFailed(WeReq req, int code, String msg, IOException e);
    }
}
