// Stand-in for the WeBank camera library (can't be had here): how the preview fills its view.
package com.webank.mbank.wecamera.config.feature;

public enum ScaleType {
    CROP_CENTER, FIT_CENTER
}
