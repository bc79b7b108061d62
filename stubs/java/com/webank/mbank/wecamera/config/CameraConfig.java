// Stand-in for the WeBank camera library (can't be had here): the settings a camera was opened with.
package com.webank.mbank.wecamera.config;

public class CameraConfig {
}
