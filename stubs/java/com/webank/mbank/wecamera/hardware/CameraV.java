// Stand-in for the WeBank camera library (can't be had here): which camera (Android camera id) is in use.
package com.webank.mbank.wecamera.hardware;

public class CameraV {
    private final int cameraId;

    public CameraV(int cameraId) {
        this.cameraId = cameraId;
    }

    public int cameraId() {
        return cameraId;
    }
}
