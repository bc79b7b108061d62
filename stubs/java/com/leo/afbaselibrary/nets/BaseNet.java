// Stand-in for the base library com.leo.afbaselibrary (not served): Retrofit/OkHttp setup for the app's API interface (envelope, headers, kernel.server).
package com.leo.afbaselibrary.nets;

import android.content.Context;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * T is the Retrofit service interface, taken from the subclass's generic superclass. Each api is built
 * lazily over one OkHttp client whose interceptors, in order: add the default headers the request does not
 * already carry, pass the request through {@link #dealRequest}, and finally send it to the server named by
 * the system property {@value #SERVER_PROPERTY} (scheme, host and port replaced, path and query kept) when
 * that property is set.
 */
public abstract class BaseNet<T> {

    /** e.g. http://127.0.0.1:8080 ; read on every request. */
    public static final String SERVER_PROPERTY = "kernel.server";

    private final Class<T> apiClass;
    private final Gson gson = new Gson();
    private OkHttpClient client;
    private T api;
    private T customApi;
    private T yApi;
    private T healthAppraisalApi;

    protected BaseNet() {
        apiClass = resolveApiClass();
    }

    protected abstract Context getContext();

    protected Request dealRequest(Request oldRequest) {
        return oldRequest;
    }

    protected abstract String[] getCertificateNames();

    public abstract String getToken();

    public abstract String getBabyCode();

    public abstract String getUserRole();

    public abstract String getDeviceId();

    protected abstract String getBaseUrl();

    protected abstract String getCustomUrl();

    public abstract String getHealthAppraisalApiUrl();

    public abstract String getYApiUrl();

    protected abstract boolean isNeedHttps();

    public synchronized T getApi() {
        if (api == null) {
            api = createApi(getBaseUrl());
        }
        return api;
    }

    public synchronized T getCustomApi() {
        if (customApi == null) {
            customApi = createApi(getCustomUrl());
        }
        return customApi;
    }

    public synchronized T getYApi() {
        if (yApi == null) {
            yApi = createApi(getYApiUrl());
        }
        return yApi;
    }

    public synchronized T getHealthAppraisalApi() {
        if (healthAppraisalApi == null) {
            healthAppraisalApi = createApi(getHealthAppraisalApiUrl());
        }
        return healthAppraisalApi;
    }

    /**
     * Drops the built clients and their pooled connections; the next api call rebuilds them. Header values are
     * read per request, so the new session's token is used from then on.
     */
    public synchronized void clear() {
        if (client != null) {
            client.connectionPool().evictAll();
        }
        client = null;
        api = null;
        customApi = null;
        yApi = null;
        healthAppraisalApi = null;
    }

    private T createApi(String baseUrl) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(getClient())
                .addConverterFactory(new ResultConverterFactory(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        return retrofit.create(apiClass);
    }

    private OkHttpClient getClient() {
        if (client == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(this::interceptRequest)
                    .addInterceptor(BaseNet::redirectToServer);
            if (isNeedHttps()) {
                X509TrustManager trustManager = certificateTrustManager();
                if (trustManager != null) {
                    try {
                        SSLContext sslContext = SSLContext.getInstance("TLS");
                        sslContext.init(null, new TrustManager[]{trustManager}, null);
                        builder.sslSocketFactory(sslContext.getSocketFactory(), trustManager);
                    } catch (GeneralSecurityException e) {
                        throw new IllegalStateException("cannot set up https with the app certificates", e);
                    }
                }
            }
            client = builder.build();
        }
        return client;
    }

    private Response interceptRequest(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        addHeaderIfAbsent(request, builder, "token", getToken());
        addHeaderIfAbsent(request, builder, "babyCode", getBabyCode());
        addHeaderIfAbsent(request, builder, "userRole", getUserRole());
        addHeaderIfAbsent(request, builder, "AndroidDeviceId", getDeviceId());
        addHeaderIfAbsent(request, builder, "deviceType", "Android");
        addHeaderIfAbsent(request, builder, "clientType", "USER");
        addHeaderIfAbsent(request, builder, "ApiVersion", "1");
        Request dealt = dealRequest(builder.build());
        return chain.proceed(dealt);
    }

    private static void addHeaderIfAbsent(Request request, Request.Builder builder, String name, String value) {
        if (value != null && request.header(name) == null) {
            builder.header(name, value);
        }
    }

    /**
     * The one place where the kernel.server setting is applied, so absolute @Url requests follow it too, and so
     * do Glide's image loads (com.bumptech.glide.GeneratedAppGlideModuleImpl).
     */
    public static Response redirectToServer(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        String server = System.getProperty(SERVER_PROPERTY);
        if (server != null && !server.trim().isEmpty()) {
            HttpUrl target = HttpUrl.parse(server.trim());
            if (target == null) {
                throw new IOException(SERVER_PROPERTY + " is not an http(s) URL: " + server);
            }
            HttpUrl url = request.url().newBuilder()
                    .scheme(target.scheme())
                    .host(target.host())
                    .port(target.port())
                    .build();
            request = request.newBuilder().url(url).build();
        }
        return chain.proceed(request);
    }

    /** Trust manager over the certificate assets, or null when any of them is missing (plain client then). */
    private X509TrustManager certificateTrustManager() {
        String[] names = getCertificateNames();
        Context context = getContext();
        if (names == null || names.length == 0 || context == null) {
            return null;
        }
        try {
            CertificateFactory factory = CertificateFactory.getInstance("X.509");
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            keyStore.load(null, null);
            for (int i = 0; i < names.length; i++) {
                InputStream in;
                try {
                    in = context.getAssets().open(names[i]);
                } catch (IOException e) {
                    return null;
                }
                try {
                    Certificate certificate = factory.generateCertificate(in);
                    keyStore.setCertificateEntry("cert" + i, certificate);
                } finally {
                    in.close();
                }
            }
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(keyStore);
            for (TrustManager tm : tmf.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    return (X509TrustManager) tm;
                }
            }
            return null;
        } catch (GeneralSecurityException | IOException e) {
            throw new IllegalStateException("cannot read the app certificates", e);
        }
    }

    @SuppressWarnings("unchecked")
    private Class<T> resolveApiClass() {
        Class<?> cls = getClass();
        while (cls != null && cls.getSuperclass() != BaseNet.class) {
            cls = cls.getSuperclass();
        }
        if (cls != null) {
            Type superType = cls.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                Type arg = ((ParameterizedType) superType).getActualTypeArguments()[0];
                if (arg instanceof Class) {
                    return (Class<T>) arg;
                }
            }
        }
        throw new IllegalStateException(getClass().getName() + " must extend BaseNet<ApiInterface>");
    }
}
