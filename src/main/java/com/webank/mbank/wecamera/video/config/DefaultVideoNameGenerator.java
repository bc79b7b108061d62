/*
 * Names each recording "we_camera_" plus the current epoch milliseconds and ".mp4", ignoring the
 * config.
 */
package com.webank.mbank.wecamera.video.config;

public class DefaultVideoNameGenerator implements VideoNameGenerator {

    @Override
    public String getName(RecordConfig config) {
        return "we_camera_" + System.currentTimeMillis() + ".mp4";
    }
}
