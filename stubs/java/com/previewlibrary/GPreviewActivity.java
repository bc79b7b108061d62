// Stand-in for ZoomPreviewPicture (com.previewlibrary, not served): full-screen pager over the images, one BasePhotoFragment (or the app's subclass) per image, with a number/dot indicator.
package com.previewlibrary;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.previewlibrary.enitity.IThumbViewInfo;
import com.previewlibrary.view.BasePhotoFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GPreviewActivity extends FragmentActivity {
    private List<IThumbViewInfo> imgUrls;
    private int currentIndex;
    private GPreviewBuilder.IndicatorType type;
    private boolean showSingle;
    private ViewPager viewPager;
    private TextView indicator;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getBooleanExtra(GPreviewBuilder.KEY_FULLSCREEN, false)) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        ArrayList<IThumbViewInfo> data = getIntent().getParcelableArrayListExtra(GPreviewBuilder.KEY_DATA);
        imgUrls = data != null ? data : new ArrayList<IThumbViewInfo>();
        currentIndex = Math.max(0, Math.min(getIntent().getIntExtra(GPreviewBuilder.KEY_POSITION, 0), imgUrls.size() - 1));
        Serializable t = getIntent().getSerializableExtra(GPreviewBuilder.KEY_TYPE);
        type = t instanceof GPreviewBuilder.IndicatorType ? (GPreviewBuilder.IndicatorType) t : GPreviewBuilder.IndicatorType.Number;
        showSingle = getIntent().getBooleanExtra(GPreviewBuilder.KEY_SHOW, true);
        Serializable fragmentClass = getIntent().getSerializableExtra(GPreviewBuilder.KEY_FRAGMENT);
        final Class<? extends BasePhotoFragment> pageClass = fragmentClass instanceof Class
                ? (Class<? extends BasePhotoFragment>) fragmentClass : BasePhotoFragment.class;

        int layout = setContentLayout();
        ViewGroup content;
        if (layout != 0) {
            setContentView(layout);
            content = findViewById(android.R.id.content);
        } else {
            content = new FrameLayout(this);
            content.setBackgroundColor(Color.BLACK);
            setContentView(content);
        }
        View pager = findByName("viewPager");
        viewPager = pager instanceof ViewPager ? (ViewPager) pager : findPager(content);
        if (viewPager == null) {
            viewPager = new ViewPager(this);
            content.addView(viewPager, 0, new FrameLayout.LayoutParams(-1, -1));
        }
        if (viewPager.getId() == View.NO_ID) {
            viewPager.setId(View.generateViewId());
        }
        View dot = findByName("ltAddDot");
        if (dot instanceof TextView) {
            indicator = (TextView) dot;
        } else {
            indicator = new TextView(this);
            indicator.setTextColor(Color.WHITE);
            indicator.setTextSize(16);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            lp.bottomMargin = (int) (24 * getResources().getDisplayMetrics().density);
            content.addView(indicator, lp);
        }
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return BasePhotoFragment.getInstance(pageClass, imgUrls.get(position));
            }

            @Override
            public int getCount() {
                return imgUrls.size();
            }
        });
        viewPager.setCurrentItem(currentIndex);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentIndex = position;
                updateIndicator();
            }
        });
        updateIndicator();
    }

    /**
     * 0 builds the viewer in code; an app layout may hold a ViewPager "viewPager" and a TextView
     * "ltAddDot", which are used when present.
     */
    public int setContentLayout() {
        return 0;
    }

    private View findByName(String name) {
        int id = getResources().getIdentifier(name, "id", getPackageName());
        return id != 0 ? findViewById(id) : null;
    }

    private static ViewPager findPager(View view) {
        if (view instanceof ViewPager) {
            return (ViewPager) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ViewPager found = findPager(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void updateIndicator() {
        int count = imgUrls.size();
        if (count == 0 || (count == 1 && !showSingle)) {
            indicator.setVisibility(View.GONE);
            return;
        }
        indicator.setVisibility(View.VISIBLE);
        if (type == GPreviewBuilder.IndicatorType.Dot) {
            StringBuilder dots = new StringBuilder();
            for (int i = 0; i < count; i++) {
                dots.append(i == currentIndex ? '\u25CF' : '\u25CB');
                if (i < count - 1) {
                    dots.append(' ');
                }
            }
            indicator.setText(dots);
        } else {
            indicator.setText((currentIndex + 1) + "/" + count);
        }
    }

    @Override
    protected void onDestroy() {
        if (ZoomMediaLoader.getInstance().getLoader() != null) {
            ZoomMediaLoader.getInstance().getLoader().clearMemory(this);
        }
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }
}
