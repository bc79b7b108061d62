// Stand-in for the base library com.leo.afbaselibrary (not served): the server's response envelope {"status","message","content"}.
package com.leo.afbaselibrary.nets.entities;

import com.google.gson.JsonElement;

public class ResultEntity {

    /** 200 = success. */
    private int status;
    private String message;
    private JsonElement content;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public JsonElement getContent() {
        return content;
    }
}
