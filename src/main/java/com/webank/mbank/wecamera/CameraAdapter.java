/*
 * Supplies an empty body for each of the six CameraListener callbacks, so a subclass overrides
 * only the camera events it needs; being abstract, it is used only through a subclass.
 */
package com.webank.mbank.wecamera;

import com.webank.mbank.wecamera.config.CameraConfig;
import com.webank.mbank.wecamera.hardware.CameraDevice;
import com.webank.mbank.wecamera.hardware.CameraV;
import com.webank.mbank.wecamera.preview.PreviewParameter;
import com.webank.mbank.wecamera.view.CameraView;

/**
 * Simple implement of {@link CameraListener}
 */

public abstract class CameraAdapter implements CameraListener {
    /**
     * Does nothing by default; an override receives the opened device, its camera info and config.
     */
    @Override
    public void cameraOpened(CameraDevice device, CameraV camera, CameraConfig config) {

    }

    @Override
    public void cameraConfigChanged(PreviewParameter parameter, CameraV camera, CameraConfig config) {
    }

    @Override
    public void previewBeforeStart(CameraView cameraView, CameraConfig config, PreviewParameter parameter, CameraV camera) {
    }

    @Override
    public void previewAfterStart(CameraDevice camera) {
    }

    @Override
    public void previewBeforeStop(CameraDevice camera) {
    }

    /**
     * The close callback carries no arguments, so an override gets no device or config.
     */
    @Override
    public void cameraClosed() {

    }
}
