// Stand-in for WeBank face SDK's request parameters (can't be had here): the device-risk package sent for a verification.
package com.webank.facelight.net.model.request;

import com.webank.normal.net.BaseParam;

public class TuringRequestParam extends BaseParam {
    public String turingPackage;
}
