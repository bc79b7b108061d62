package com.webank.mbank.wecamera.view;

import android.graphics.Matrix;
import android.graphics.Rect;

/**
 * Gives the preview rectangle and the matrix used to map face data.
 */
public interface CameraMatrix {

    /**
     * @return preview rect
     */
    Rect getPreviewRect();

    /**
     * @return Matrix of face data
     */
    Matrix getFaceMatrix();
}
