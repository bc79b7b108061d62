package com.dorrerio.kernel.parents.uis.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * FrameLayout whose height follows its width: height = width × proporty while proporty is above 0
 * and the height is not fixed (wrap_content). With proporty 0 it measures like a plain FrameLayout,
 * and an explicit height (for example match_parent in landscape) always wins.
 * The start value comes from the optional float attribute "proporty" (app:proporty) when the app
 * declares that attr.
 */
public class ProportionFrameLayout extends FrameLayout {
    /**
     * Standard video frame is 16:9.
     */
    private static final float STANDARD_HEIGHT_BY_WIDTH = 9f / 16f;

    private float proporty;

    public ProportionFrameLayout(Context context) {
        this(context, null);
    }

    public ProportionFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProportionFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            int attrId = context.getResources().getIdentifier("proporty", "attr", context.getPackageName());
            if (attrId != 0) {
                TypedArray a = context.obtainStyledAttributes(attrs, new int[]{attrId});
                proporty = a.getFloat(0, 0f);
                a.recycle();
            }
        }
    }

    public float getProporty() {
        return proporty;
    }

    public void setProporty(float proporty) {
        if (this.proporty != proporty) {
            this.proporty = proporty;
            requestLayout();
        }
    }

    /**
     * Restores the standard 16:9 frame for a video area that is standardWidth wide in design units
     * (e.g. 1920 → 1080 high), after the caller has put the height back to wrap_content.
     */
    public void setStandardConvertWidth(int standardWidth) {
        if (standardWidth <= 0) {
            return;
        }
        int standardHeight = Math.round(standardWidth * STANDARD_HEIGHT_BY_WIDTH);
        proporty = standardHeight / (float) standardWidth;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        boolean heightFree = lp == null || lp.height == ViewGroup.LayoutParams.WRAP_CONTENT;
        if (proporty > 0 && heightFree && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = (int) (width * proporty + 0.5f);
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
