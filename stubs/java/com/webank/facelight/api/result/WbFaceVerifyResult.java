// Stand-in for the WeBank face verification SDK (can't be had here): the outcome of a verification.
package com.webank.facelight.api.result;

public class WbFaceVerifyResult {
    private final boolean success;
    private final WbFaceError error;

    public WbFaceVerifyResult(boolean success, WbFaceError error) {
        this.success = success;
        this.error = error;
    }

    public boolean isSuccess() {
        return success;
    }

    /**
     * Why it failed; null on success.
     */
    public WbFaceError getError() {
        return error;
    }
}
