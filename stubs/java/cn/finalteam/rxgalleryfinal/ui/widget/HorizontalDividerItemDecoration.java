// Stand-in for RxGalleryFinal's own divider (cn.finalteam.rxgalleryfinal) (not served): the FlexibleDivider stand-in's horizontal divider under this library's name.
package cn.finalteam.rxgalleryfinal.ui.widget;

import android.content.Context;

public class HorizontalDividerItemDecoration {

    public static class Builder extends com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder {
        public Builder(Context context) {
            super(context);
        }
    }
}
