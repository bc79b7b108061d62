// Stand-in for the WeBank face verification SDK (can't be had here): why a login or verification did not succeed.
package com.webank.facelight.api.result;

public class WbFaceError {
    public static final String DOMAIN_PARAMS = "WBFaceErrorDomainParams";
    public static final String DOMAIN_LOGIN_NETWORK = "WBFaceErrorDomainLoginNetwork";
    public static final String DOMAIN_NATIVE_PROCESS = "WBFaceErrorDomainNativeProcess";

    private final String domain;
    private final String code;
    private final String desc;
    /**
     * Unlike the WeBank SDK, which offers getReason, this stub gives the reason out only through
     * toString.
     */
    private final String reason;

    public WbFaceError(String domain, String code, String desc, String reason) {
        this.domain = domain;
        this.code = code;
        this.desc = desc;
        this.reason = reason;
    }

    public String getDomain() {
        return domain;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    @Override
    public String toString() {
        return domain + " " + code + " " + desc + " (" + reason + ")";
    }
}
