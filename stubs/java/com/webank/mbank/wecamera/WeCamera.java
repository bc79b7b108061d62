// Stand-in for the WeBank camera library (can't be had here): the camera session a CameraView is attached to; no camera is driven here.
package com.webank.mbank.wecamera;

public class WeCamera {
}
