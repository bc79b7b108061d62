// Stand-in for the WeBank camera library (can't be had here): the parameters a preview runs with.
package com.webank.mbank.wecamera.preview;

public class PreviewParameter {
}
