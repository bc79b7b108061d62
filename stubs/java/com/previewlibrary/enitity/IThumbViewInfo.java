// Stand-in for ZoomPreviewPicture (com.previewlibrary, not served): one image handed to the viewer (url and the thumbnail's screen bounds).
package com.previewlibrary.enitity;

import android.graphics.Rect;
import android.os.Parcelable;

public interface IThumbViewInfo extends Parcelable {
    String getUrl();

    Rect getBounds();

    default String getVideoUrl() {
        return null;
    }
}
