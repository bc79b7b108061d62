// Stand-in for the WeBank face verification SDK (can't be had here): the verification entry; WeBank's service can't be reached here, so nobody is verified.
package com.webank.facelight.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.webank.facelight.api.listeners.WbCloudFaceVerifyLoginListener;
import com.webank.facelight.api.listeners.WbCloudFaceVerifyResultListener;
import com.webank.facelight.api.result.WbFaceError;
import com.webank.facelight.api.result.WbFaceVerifyResult;
import com.webank.facelight.net.model.Param;

import java.io.Serializable;

/**
 * Use: initSdk(context, bundle with WbCloudFaceContant.INPUT_DATA -> InputData, loginListener);
 * after onLoginSuccess, startWbFaceVerifySdk(context, resultListener). Here the login always
 * fails (bad parameters, or the service can't be reached), and a verification started anyway
 * finishes not verified.
 */
public class WbCloudFaceVerifySdk {
    private static final WbCloudFaceVerifySdk instance = new WbCloudFaceVerifySdk();

    private WbCloudFaceVerifySdk() {
    }

    public static WbCloudFaceVerifySdk getInstance() {
        return instance;
    }

    /**
     * Unlike WeBank's SDK, which logs in to its server and can then call onLoginSuccess, this stub
     * always reports a login failure: a parameter error for missing or incomplete InputData,
     * otherwise a network error.
     */
    public void initSdk(Context context, Bundle data, final WbCloudFaceVerifyLoginListener listener) {
        Serializable input = data == null ? null : data.getSerializable(WbCloudFaceContant.INPUT_DATA);
        final WbFaceError error;
        if (!(input instanceof InputData) || !((InputData) input).isComplete()) {
            error = new WbFaceError(WbFaceError.DOMAIN_PARAMS, "11000", "传入参数有误",
                    "InputData missing or incomplete");
        } else {
            InputData inputData = (InputData) input;
            Param.setUserId(inputData.userId);
            Param.setOrderNo(inputData.agreementNo);
            error = new WbFaceError(WbFaceError.DOMAIN_LOGIN_NETWORK, "21100", "网络异常",
                    "the WeBank face verification service can't be reached here");
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onLoginFailed(error);
            }
        });
    }

    /**
     * Opens no face capture screen as the real SDK does; it only posts a not-verified result to
     * the main thread.
     */
    public void startWbFaceVerifySdk(Context context, final WbCloudFaceVerifyResultListener listener) {
        final WbFaceError error = new WbFaceError(WbFaceError.DOMAIN_NATIVE_PROCESS, "41000", "未登录，无法核身",
                "no login succeeded, so nobody is verified");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onFinish(new WbFaceVerifyResult(false, error));
            }
        });
    }

    public static class InputData implements Serializable {
        public final String faceId;
        public final String agreementNo;
        public final String openApiAppId;
        public final String openApiAppVersion;
        public final String openApiNonce;
        public final String userId;
        public final String userSign;
        public final String keyLicence;

        public InputData(String faceId, String agreementNo, String openApiAppId, String openApiAppVersion,
                         String openApiNonce, String userId, String userSign, String keyLicence) {
            this.faceId = faceId;
            this.agreementNo = agreementNo;
            this.openApiAppId = openApiAppId;
            this.openApiAppVersion = openApiAppVersion;
            this.openApiNonce = openApiNonce;
            this.userId = userId;
            this.userSign = userSign;
            this.keyLicence = keyLicence;
        }

        boolean isComplete() {
            return !TextUtils.isEmpty(faceId) && !TextUtils.isEmpty(agreementNo) && !TextUtils.isEmpty(openApiAppId)
                    && !TextUtils.isEmpty(openApiNonce) && !TextUtils.isEmpty(userId)
                    && !TextUtils.isEmpty(userSign) && !TextUtils.isEmpty(keyLicence);
        }
    }
}
