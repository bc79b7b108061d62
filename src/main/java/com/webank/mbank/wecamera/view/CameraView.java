package com.webank.mbank.wecamera.view;

import com.webank.mbank.wecamera.WeCamera;
import com.webank.mbank.wecamera.config.feature.ScaleType;
import com.webank.mbank.wecamera.hardware.CameraDevice;

/**
 * View that shows the camera preview to the user.
 */
public interface CameraView {

    /**
     * attach WeCamera instance to CameraView
     * @param camera
     */
    void attachWeCamera(WeCamera camera);

    /**
     * Attach an opened camera to the view.
     *
     * @param cameraDevice an opened camera device
     * @return whether the camera was attached
     */
    boolean attachCameraView(CameraDevice cameraDevice);

    /**
     * set how to fill preview to CameraView.
     *
     * @param scaleType
     */
    void setScaleType(ScaleType scaleType);
}
