/*
 * Contract that turns a recording's RecordConfig into an output file name.
 */
package com.webank.mbank.wecamera.video.config;

public interface VideoNameGenerator {

    String getName(RecordConfig config);
}
