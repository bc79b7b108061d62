// Stand-in for the WeBank network base (can't be had here): a request body that writes itself as JSON.
package com.webank.normal.net;

import com.google.gson.Gson;

public class BaseParam {
    public String toJson() {
        return new Gson().toJson(this);
    }
}
