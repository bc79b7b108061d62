// Stand-in for the base library com.leo.afbaselibrary (not served): the error every API callback receives (code + text to show).
package com.leo.afbaselibrary.nets.exceptions;

public class ApiException extends Exception {

    /** Codes for failures that did not come from the server's envelope (HTTP errors use the HTTP status). */
    public static final int ERROR_NETWORK = -1;
    public static final int ERROR_TIMEOUT = -2;
    public static final int ERROR_PARSE = -3;
    public static final int ERROR_UNKNOWN = -4;

    private final int code;
    private final String displayMessage;

    public ApiException(Throwable cause, int code, String displayMessage) {
        super(displayMessage, cause);
        this.code = code;
        this.displayMessage = displayMessage;
    }

    public int getCode() {
        return code;
    }

    public String getDisplayMessage() {
        return displayMessage;
    }
}
