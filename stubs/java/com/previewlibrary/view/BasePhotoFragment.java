// Stand-in for ZoomPreviewPicture (com.previewlibrary, not served): one viewer page; shows its image through the app's IZoomMediaLoader (Glide when none is set); a tap closes the viewer.
package com.previewlibrary.view;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.previewlibrary.ZoomMediaLoader;
import com.previewlibrary.enitity.IThumbViewInfo;
import com.previewlibrary.loader.IZoomMediaLoader;
import com.previewlibrary.loader.MySimpleTarget;

public class BasePhotoFragment extends Fragment {
    private static final String KEY_ITEM = "key_item";
    private IThumbViewInfo beanViewInfo;
    protected ImageView photoView;
    protected View loading;

    public static BasePhotoFragment getInstance(Class<? extends BasePhotoFragment> fragmentClass, IThumbViewInfo item) {
        BasePhotoFragment fragment;
        try {
            fragment = fragmentClass.newInstance();
        } catch (Exception e) {
            fragment = new BasePhotoFragment();
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_ITEM, item);
        fragment.setArguments(bundle);
        return fragment;
    }

    public IThumbViewInfo getBeanViewInfo() {
        if (beanViewInfo == null && getArguments() != null) {
            beanViewInfo = getArguments().getParcelable(KEY_ITEM);
        }
        return beanViewInfo;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.setBackgroundColor(Color.BLACK);
        return root;
    }

    /**
     * Uses the view with id "photoView" (or "loading" for the progress view) when the page layout
     * has one, otherwise adds its own behind the layout's other views.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View found = findByName(view, "photoView");
        if (found instanceof ImageView) {
            photoView = (ImageView) found;
        } else {
            photoView = new ImageView(view.getContext());
            photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            if (view instanceof ViewGroup) {
                ((ViewGroup) view).addView(photoView, 0, new ViewGroup.LayoutParams(-1, -1));
            }
        }
        loading = findByName(view, "loading");
        if (loading == null && view instanceof FrameLayout) {
            loading = new ProgressBar(view.getContext());
            ((FrameLayout) view).addView(loading, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        }
        photoView.setOnClickListener(v -> {
            if (getActivity() != null) {
                getActivity().finish();
            }
        });
        IThumbViewInfo info = getBeanViewInfo();
        String url = info != null ? info.getUrl() : null;
        if (url == null) {
            hideLoading();
            return;
        }
        MySimpleTarget target = new MySimpleTarget() {
            @Override
            public void onResourceReady() {
                hideLoading();
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                hideLoading();
                if (errorDrawable != null && photoView != null) {
                    photoView.setImageDrawable(errorDrawable);
                }
            }
        };
        IZoomMediaLoader loader = ZoomMediaLoader.getInstance().getLoader();
        if (loader == null) {
            Glide.with(this).load(url).into(photoView);
            hideLoading();
        } else if (url.toLowerCase().endsWith(".gif")) {
            loader.displayGifImage(this, url, photoView, target);
        } else {
            loader.displayImage(this, url, photoView, target);
        }
    }

    private void hideLoading() {
        if (loading != null) {
            loading.setVisibility(View.GONE);
        }
    }

    private View findByName(View root, String name) {
        int id = root.getResources().getIdentifier(name, "id", root.getContext().getPackageName());
        return id != 0 ? root.findViewById(id) : null;
    }

    @Override
    public void onStop() {
        IZoomMediaLoader loader = ZoomMediaLoader.getInstance().getLoader();
        if (loader != null) {
            loader.onStop(this);
        }
        super.onStop();
    }
}
