// Stand-in for the base library com.leo.afbaselibrary (not served): pay parameters of an order (Alipay order string or WeChat app-pay fields).
package com.leo.afbaselibrary.nets.entities;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model; the app serializes the whole entity back to JSON for WeChat pay, so the WeChat fields keep the
 * names of WeChat's app-pay request.
 */
public class PayResultEntity {

    /** "ALI_PAY" or "WECHAT_PAY". */
    private String payType;
    /** Alipay: the signed order string. WeChat: the request signature. */
    private String sign;
    private String appid;
    private String partnerid;
    private String prepayid;
    @SerializedName("package")
    private String packageValue;
    private String noncestr;
    private String timestamp;

    public String getPayType() {
        return payType;
    }

    public String getSign() {
        return sign;
    }
}
