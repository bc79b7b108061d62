// Stand-in for the WeBank face verification SDK (can't be had here): the key under which initSdk's Bundle carries the InputData.
package com.webank.facelight.api;

public class WbCloudFaceContant {
    public static final String INPUT_DATA = "inputData";
}
