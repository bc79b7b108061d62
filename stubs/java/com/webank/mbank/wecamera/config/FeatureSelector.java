// Stand-in for the WeBank camera library (can't be had here): picks one of the values a camera supports.
package com.webank.mbank.wecamera.config;

import com.webank.mbank.wecamera.hardware.CameraV;

import java.util.List;

public interface FeatureSelector<T> {
    T select(List<T> input, CameraV cameraV);
}
