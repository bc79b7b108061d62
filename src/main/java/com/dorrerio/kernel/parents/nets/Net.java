/*
 * Configures the app's shared network client on top of BaseNet. It supplies the base and mock
 * URLs, the certificate file name, the HTTPS requirement, and the session values (token, baby
 * code, role, device id) read from preferences and app state. getInstance lazily creates the
 * single instance and initializes RSAEncrypt once with three values from JniProvider. The private
 * helpers can flatten a request's parameters into a sorted map with a timestamp, and rebuild a
 * request so that a single "data" parameter carries the payload.
 */
package com.dorrerio.kernel.parents.nets;

import android.content.Context;
import android.text.TextUtils;

import com.dorrerio.kernel.parents.application.App;
import com.dorrerio.kernel.parents.application.AppContent;
import com.dorrerio.kernel.parents.data.DataSharedPreferences;
import com.dorrerio.kernel.parents.utils.DeviceIdCreate;
import com.leo.afbaselibrary.nets.BaseNet;
import com.leo.afbaselibrary.nets.crypt.RSAEncrypt;
import com.leo.afbaselibrary.utils.JniProvider;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;

public class Net extends BaseNet<NetApi> {

    /**
     * Lazily created singleton; it stays null until the first getInstance call.
     */
    private static Net mNet;

    @Override
    protected Context getContext() {
        return App.getInstance().getApplicationContext();
    }

    /**
     * Returns the original request unchanged, so requests go out as built.
     */
    @Override
    protected Request dealRequest(Request oldRequest) {
        HttpUrl oldUrl = oldRequest.url();
        HttpUrl.Builder build = oldUrl.newBuilder();
        HttpUrl url = build.build();
        return oldRequest;
    }

    /**
     * Rebuilds the request around one "data" value: a form body for POST, or a query parameter
     * otherwise. The original headers are copied, and the URL comes from dealNewHttpUrlBuild, so
     * the old query string is dropped.
     */
    private Request repackageRequest(Request oldRequest, HttpUrl oldUrl, String s) {
        HttpUrl.Builder builder = dealNewHttpUrlBuild(oldUrl);
        Request request;
        if (TextUtils.equals("POST", oldRequest.method())) {
            FormBody.Builder formBuilder = new FormBody.Builder();
            formBuilder.add("data", s);
            request = new Request.Builder().url(builder.build()).headers(oldRequest.headers()).post(formBuilder.build()).build();
        } else {
            builder.addQueryParameter("data", s);
            request = new Request.Builder().url(builder.build()).headers(oldRequest.headers()).get().build();
        }
        return request;
    }

    private Map<String, Object> convertParamsToMap(Request oldRequest, HttpUrl oldUrl) {
        // Keys are kept in natural string order, so iteration always yields parameters sorted by
        // name regardless of insertion order.
        Map<String, Object> paramsMap = new TreeMap<>((o1, o2) -> o1.compareTo(o2));
        if (TextUtils.equals("POST", oldRequest.method())) {
            // Only form-encoded POST bodies are read; other body types add no parameters, leaving
            // only the timestamp.
            if (oldRequest.body() instanceof FormBody) {
                FormBody body = (FormBody) oldRequest.body();
                for (int i = 0; i < body.size(); i++) {
                    String key = body.encodedName(i);
                    String value;
                    try {
                        // Form values are stored URL-decoded as UTF-8; the fallback uses the
                        // platform default decoding.
                        value = URLDecoder.decode(body.encodedValue(i), "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        value = URLDecoder.decode(body.encodedValue(i));
                    }
                    paramsMap.put(key, value);
                }
            }
        } else {
            Set<String> keys = oldUrl.queryParameterNames();
            for (String key : keys) {
                // queryParameter returns the first value, so a repeated query name keeps only its
                // first value.
                String value = oldUrl.queryParameter(key);
                if (value != null) {
                    paramsMap.put(key, value);
                }
            }
        }
        // Added last, so it overwrites any caller-supplied "timestamp" with the current time in
        // milliseconds.
        paramsMap.put("timestamp", System.currentTimeMillis());
        return paramsMap;
    }

    private HttpUrl.Builder dealNewHttpUrlBuild(HttpUrl oldUrl) {
        HttpUrl.Builder builder = new HttpUrl.Builder().scheme(oldUrl.scheme()).encodedUsername(oldUrl.encodedUsername()).encodedPassword(oldUrl.encodedPassword()).host(oldUrl.host()).port(oldUrl.port()).encodedFragment(oldUrl.encodedFragment());
        for (String pathSegment : oldUrl.encodedPathSegments()) {
            builder.addEncodedPathSegment(pathSegment);
        }
        return builder;
    }

    private Net() {
    }

    /**
     * The first call creates the instance and initializes RSAEncrypt; later calls return the same
     * object without initializing again.
     */
    public static Net getInstance() {
        if (mNet == null) {
            mNet = new Net();
            RSAEncrypt.init(JniProvider.getParam(App.getContext(), 1), JniProvider.getParam(App.getContext(), 2), JniProvider.getParam(App.getContext(), 3));
        }
        return mNet;
    }

    /**
     * Names of actions to skip during encryption, created on the first addEncryptExcept call;
     * beEncryptExcept treats a null set as empty.
     */
    private Set<String> encryptExcept;

    private void addEncryptExcept(String action) {
        if (encryptExcept == null) {
            encryptExcept = new HashSet<>();
        }
        encryptExcept.add(action);
    }

    private boolean beEncryptExcept(String action) {
        return encryptExcept != null && encryptExcept.contains(action);
    }

    @Override
    protected String[] getCertificateNames() {
        // Certificate file name handed to BaseNet for its HTTPS setup.
        return new String[]{"net.cer"};
    }

    /**
     * Session values are read fresh on each call, so a login or role change takes effect without
     * rebuilding the client.
     */
    @Override
    public String getToken() {
        return DataSharedPreferences.getToken();
    }

    @Override
    public String getBabyCode() {
        return DataSharedPreferences.getBabyCode();
    }

    @Override
    public String getUserRole() {
        return AppContent.getInstance().getSelfRoleCode();
    }

    @Override
    public String getDeviceId() {
        return DeviceIdCreate.getSoleID();
    }

    @Override
    protected String getBaseUrl() {
        // Main API root; the credential provider posts to ossUploadParams under this same root.
        return "https://api.backend.example/zuul/app/restapi/";
    }

    @Override
    protected String getCustomUrl() {
        return "http://203.0.113.10:48080/app/mock/32/";
    }

    @Override
    public String getHealthAppraisalApiUrl() {
        return "http://203.0.113.10:48080/app/mock/33/";
    }

    @Override
    public String getYApiUrl() {
        return "http://203.0.113.10:3001/mock/15/restapi/";
    }

    @Override
    protected boolean isNeedHttps() {
        return true;
    }
}
