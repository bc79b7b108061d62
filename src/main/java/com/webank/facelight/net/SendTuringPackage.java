/*
 * Builds and posts a request carrying a Turing package string. requestExec appends the version,
 * user id and order number from Param to the given URL, wraps the package in a TuringRequestParam,
 * turns it into JSON and passes that through c.a().a. The result goes into an EnRequestParam,
 * whose key field is read from Param when it is built. That object is posted as a JSON body, and
 * the response, holding code and msg, goes to the caller's callback.
 */
package com.webank.facelight.net;

import com.webank.facelight.b.c.c;
import com.webank.facelight.net.model.Param;
import com.webank.facelight.net.model.request.TuringRequestParam;
import com.webank.mbank.wehttp2.WeOkHttp;
import com.webank.mbank.wehttp2.WeReq;
import com.webank.normal.net.BaseParam;
import com.webank.normal.tools.WLogger;
import com.webank.simple.wbanalytics.WBSimpleAnalyticsService;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SendTuringPackage {

    public static void requestExec(WeOkHttp weokhttp, String urlId, String turingPackage, WeReq.Callback<GetFaceCompareTypeResponse> callback) {

        // Parameters are joined with "&" rather than "?", so urlId is expected to already carry a
        // query part.
        String url = urlId + "&version=" + Param.getVersion() + "&user_id=" + Param.getUserId() +
                "&order_no=" + Param.getOrderNo();
        EnRequestParam mParam = new EnRequestParam();

        TuringRequestParam reqParam = new TuringRequestParam();
        reqParam.turingPackage = turingPackage;

        String reStr = null;
        // If this step throws, the failure is logged and tracked, but reStr stays null and the
        // request is still posted with a null requestBody.
        try {
            reStr = c.a().a(reqParam.toJson());
        } catch (Exception e) {
            e.printStackTrace();
            WLogger.e("SendTuringPackageRquest", "encry request failed:" + e.getMessage());
            WBSimpleAnalyticsService.trackCustomKVEvent(null,"faceservice_data_serialize_fail","encry SendTuringPackageRquest failed!" + e.getMessage(), null);

        }
        mParam.requestBody = reStr;

        weokhttp.post(url).bodyJson(mParam).execute(callback);
    }

    public static class EnRequestParam extends BaseParam {
        public String encryptedAESKey;
        public String requestBody;

        public EnRequestParam() {
            // The key is read from Param at construction, so it reflects Param's state when
            // requestExec runs.
            encryptedAESKey = Param.getEnKey();
        }

        @Override
        public String toJson() {
            Map<String, String> map = new HashMap<>();
            map.put("encryptedAESKey", encryptedAESKey);
            map.put("requestBody", requestBody);
            // Only the two string fields are serialized, overriding whatever BaseParam would
            // produce.
            JSONObject jsonObject = new JSONObject(map);
            return jsonObject.toString();
        }
    }

    public static class GetFaceCompareTypeResponse implements Serializable {
        public String code;
        public String msg;
    }
}
