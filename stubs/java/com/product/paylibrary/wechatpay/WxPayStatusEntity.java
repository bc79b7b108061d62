// Stand-in for the in-house payment library com.product.paylibrary (can't be had here): the WeChat Pay result, posted on EventBus.
package com.product.paylibrary.wechatpay;

public class WxPayStatusEntity {
    /**
     * WeChat's codes: 0 paid, -1 failed, -2 cancelled by the user.
     */
    private final int errCode;
    private final String errStr;

    public WxPayStatusEntity(int errCode, String errStr) {
        this.errCode = errCode;
        this.errStr = errStr;
    }

    public int getErrCode() {
        return errCode;
    }

    public String getErrStr() {
        return errStr;
    }
}
