// Stand-in for the base library com.leo.afbaselibrary (not served): unchecked error carrying a server (or app) result code and its message.
package com.leo.afbaselibrary.nets.exceptions;

public class ResultException extends RuntimeException {

    private final int errCode;

    public ResultException(int errCode, String message) {
        super(message);
        this.errCode = errCode;
    }

    public int getErrCode() {
        return errCode;
    }
}
