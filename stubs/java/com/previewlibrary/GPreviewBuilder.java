// Stand-in for ZoomPreviewPicture (com.previewlibrary, not served): collects the images and options and starts the viewer activity.
package com.previewlibrary;

import android.app.Activity;
import android.content.Intent;

import com.previewlibrary.enitity.IThumbViewInfo;
import com.previewlibrary.view.BasePhotoFragment;

import java.util.ArrayList;
import java.util.List;

public class GPreviewBuilder {
    static final String KEY_DATA = "imagePaths";
    static final String KEY_POSITION = "position";
    static final String KEY_TYPE = "type";
    static final String KEY_FRAGMENT = "className";
    static final String KEY_SINGLE_FLING = "isSingleFling";
    static final String KEY_SHOW = "isShow";
    static final String KEY_FULLSCREEN = "isFullscreen";

    private final Activity mContext;
    private final Intent intent = new Intent();
    private Class<?> className;

    private GPreviewBuilder(Activity activity) {
        mContext = activity;
    }

    public static GPreviewBuilder from(Activity activity) {
        return new GPreviewBuilder(activity);
    }

    /**
     * The viewer activity to start: GPreviewActivity or a subclass of it.
     */
    public GPreviewBuilder to(Class<?> className) {
        this.className = className;
        return this;
    }

    public <E extends IThumbViewInfo> GPreviewBuilder setData(List<E> imgUrls) {
        intent.putParcelableArrayListExtra(KEY_DATA, new ArrayList<>(imgUrls));
        return this;
    }

    public <E extends IThumbViewInfo> GPreviewBuilder setSingleData(E imgUrl) {
        ArrayList<E> list = new ArrayList<>();
        list.add(imgUrl);
        intent.putParcelableArrayListExtra(KEY_DATA, list);
        return this;
    }

    public GPreviewBuilder setUserFragment(Class<? extends BasePhotoFragment> className) {
        intent.putExtra(KEY_FRAGMENT, className);
        return this;
    }

    public GPreviewBuilder setCurrentIndex(int currentIndex) {
        intent.putExtra(KEY_POSITION, currentIndex);
        return this;
    }

    public GPreviewBuilder setType(IndicatorType type) {
        intent.putExtra(KEY_TYPE, type);
        return this;
    }

    public GPreviewBuilder setSingleFling(boolean isSingleFling) {
        intent.putExtra(KEY_SINGLE_FLING, isSingleFling);
        return this;
    }

    /**
     * Whether the indicator is shown when there is a single image.
     */
    public GPreviewBuilder setSingleShowType(boolean isShow) {
        intent.putExtra(KEY_SHOW, isShow);
        return this;
    }

    public GPreviewBuilder setFullscreen(boolean isFullscreen) {
        intent.putExtra(KEY_FULLSCREEN, isFullscreen);
        return this;
    }

    public void start() {
        intent.setClass(mContext, className != null ? className : GPreviewActivity.class);
        mContext.startActivity(intent);
        mContext.overridePendingTransition(0, 0);
    }

    public enum IndicatorType {
        Dot, Number
    }
}
