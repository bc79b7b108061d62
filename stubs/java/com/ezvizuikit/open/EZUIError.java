// Stand-in for EZVIZ UIKit (can't be had here): why playing failed.
package com.ezvizuikit.open;

public class EZUIError {
    /**
     * Parameters missing or malformed (app key, access token or ezopen:// URL).
     */
    public static final String UE_PARAMS = "UE006";
    /**
     * The stream could not be fetched (here: the EZVIZ cloud can't be reached).
     */
    public static final String UE_STREAM = "UE102";

    private final String errorString;
    private final String description;

    public EZUIError(String errorString, String description) {
        this.errorString = errorString;
        this.description = description;
    }

    public String getErrorString() {
        return errorString;
    }

    public String getDescription() {
        return description;
    }
}
