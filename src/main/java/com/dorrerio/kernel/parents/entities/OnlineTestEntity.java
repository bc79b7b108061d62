package com.dorrerio.kernel.parents.entities;

import com.dorrerio.kernel.parents.constants.Constants;

/**
 * The page url of an online test. type is not sent by the server; the client sets it to the type
 * that was requested.
 */
public class OnlineTestEntity {
    private String url;
    private Constants.OnlineTestType type;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Constants.OnlineTestType getType() {
        return type;
    }

    public void setType(Constants.OnlineTestType type) {
        this.type = type;
    }
}
