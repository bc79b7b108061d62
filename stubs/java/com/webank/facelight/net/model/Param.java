// Stand-in for WeBank face SDK's request parameters (can't be had here): the ids of the current verification, set by the verification entry.
package com.webank.facelight.net.model;

import com.webank.facelight.b.c.c;

public class Param {
    private static final String VERSION = "stand-in";
    private static String userId = "";
    private static String orderNo = "";

    public static void setUserId(String userId) {
        Param.userId = userId == null ? "" : userId;
    }

    public static void setOrderNo(String orderNo) {
        Param.orderNo = orderNo == null ? "" : orderNo;
    }

    public static String getVersion() {
        return VERSION;
    }

    public static String getUserId() {
        return userId;
    }

    public static String getOrderNo() {
        return orderNo;
    }

    public static String getEnKey() {
        return c.a().b();
    }
}
