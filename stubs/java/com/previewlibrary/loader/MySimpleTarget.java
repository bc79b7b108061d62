// Stand-in for ZoomPreviewPicture (com.previewlibrary, not served): how an image loader reports back to the viewer page.
package com.previewlibrary.loader;

import android.graphics.drawable.Drawable;

public interface MySimpleTarget {
    void onResourceReady();

    void onLoadFailed(Drawable errorDrawable);
}
