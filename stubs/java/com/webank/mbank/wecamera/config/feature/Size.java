// Stand-in for the WeBank camera library (can't be had here): a preview or video size.
package com.webank.mbank.wecamera.config.feature;

public class Size {
    public final int width;
    public final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

}
