// Stand-in for the WeBank camera library (can't be had here): an opened camera.
package com.webank.mbank.wecamera.hardware;

public interface CameraDevice {
}
