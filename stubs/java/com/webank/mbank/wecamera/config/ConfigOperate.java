// Stand-in for the WeBank camera library (can't be had here): an extra operation applied to the camera settings.
package com.webank.mbank.wecamera.config;

public interface ConfigOperate {
}
