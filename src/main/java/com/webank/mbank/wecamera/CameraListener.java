package com.webank.mbank.wecamera;

import com.webank.mbank.wecamera.config.CameraConfig;
import com.webank.mbank.wecamera.hardware.CameraDevice;
import com.webank.mbank.wecamera.hardware.CameraV;
import com.webank.mbank.wecamera.preview.PreviewParameter;
import com.webank.mbank.wecamera.view.CameraView;

/**
 * A listener that listen camera events.
 */
public interface CameraListener {
    /**
     * Invoke after {@link CameraDevice} is opened.
     *
     * @param camera Opened camera.
     * @param cameraV  Stateless info of camera.
     * @param cameraConfig Current camera configuration.
     */
    void cameraOpened(CameraDevice camera, CameraV cameraV, CameraConfig cameraConfig);

    /**
     * Called when camera closed.
     */
    void cameraClosed();

    /**
     * Invoke when camera's configuration has been changed.
     * @param targetPreviewParameter target preview parameter.
     * @param cameraV stateless camera info.
     * @param cameraConfig new camera config after updating.
     */
    void cameraConfigChanged(PreviewParameter targetPreviewParameter,CameraV cameraV,
        CameraConfig cameraConfig);

    /**
     * Called before the preview is started.
     *
     * @param cameraView Current camera view.
     * @param cameraConfig Current camera config.
     * @param previewParameter target preview parameter.
     * @param cameraV stateless camera info.
     */
    void previewBeforeStart(CameraView cameraView, CameraConfig cameraConfig,
        PreviewParameter previewParameter,CameraV cameraV);

    /**
     * Called after the preview is started.
     *
     * @param cameraDevice  The camera device which preview is started.
     */
    void previewAfterStart(CameraDevice cameraDevice);

    /**
     * Called before the preview is stopped.
     *
     * @param cameraDevice  The camera device which preview is started.
     */
    void previewBeforeStop(CameraDevice cameraDevice);

}
