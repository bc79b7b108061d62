// Stand-in for the WeBank camera library (can't be had here): listener of a video recording.
package com.webank.mbank.wecamera.video;

public interface RecordListener {
}
