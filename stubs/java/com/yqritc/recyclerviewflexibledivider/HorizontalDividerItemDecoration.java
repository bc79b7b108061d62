// Stand-in for FlexibleDivider (com.yqritc.recyclerviewflexibledivider) (not served): draws a horizontal line (colour or drawable) under every list item but the last.
package com.yqritc.recyclerviewflexibledivider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class HorizontalDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final int mSize;
    private final int mMarginLeft;
    private final int mMarginRight;
    private final Drawable mDrawable;
    private final Paint mPaint = new Paint();

    private HorizontalDividerItemDecoration(Builder builder) {
        mDrawable = builder.mDrawable;
        mPaint.setColor(builder.mColor);
        int size = builder.mSize;
        if (size < 0) {
            size = mDrawable != null && mDrawable.getIntrinsicHeight() > 0 ? mDrawable.getIntrinsicHeight() : 2;
        }
        mSize = size;
        mMarginLeft = builder.mMarginLeft;
        mMarginRight = builder.mMarginRight;
    }

    private static boolean isLast(View view, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter adapter = parent.getAdapter();
        // The library puts a divider under the last item when showLastDivider() is called; this
        // stub has no such option, so the last item never gets one.
        return position == RecyclerView.NO_POSITION || adapter == null || position >= adapter.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, isLast(view, parent) ? 0 : mSize);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft() + mMarginLeft;
        int right = parent.getWidth() - parent.getPaddingRight() - mMarginRight;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int top = child.getBottom() + params.bottomMargin + (int) child.getTranslationY();
            int bottom = top + mSize;
            if (mDrawable != null) {
                mDrawable.setBounds(left, top, right, bottom);
                mDrawable.draw(c);
            } else {
                c.drawRect(left, top, right, bottom, mPaint);
            }
        }
    }

    public static class Builder {
        private final Context mContext;
        private int mSize = -1;
        /**
         * Used whenever neither color nor drawable is called: this stub then paints a rectangle in
         * this color, while the library draws the theme's android:listDivider drawable.
         */
        private int mColor = 0x1F000000;
        private Drawable mDrawable;
        private int mMarginLeft;
        private int mMarginRight;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder color(int color) {
            mColor = color;
            mDrawable = null;
            return this;
        }

        public Builder colorResId(int colorId) {
            return color(ContextCompat.getColor(mContext, colorId));
        }

        public Builder drawable(int drawableId) {
            mDrawable = ContextCompat.getDrawable(mContext, drawableId);
            return this;
        }

        public Builder size(int size) {
            mSize = size;
            return this;
        }

        public Builder sizeResId(int sizeId) {
            return size(mContext.getResources().getDimensionPixelSize(sizeId));
        }

        public Builder margin(int leftMargin, int rightMargin) {
            mMarginLeft = leftMargin;
            mMarginRight = rightMargin;
            return this;
        }

        public Builder margin(int horizontalMargin) {
            return margin(horizontalMargin, horizontalMargin);
        }

        public Builder marginResId(int horizontalMarginId) {
            return margin(mContext.getResources().getDimensionPixelSize(horizontalMarginId));
        }

        public HorizontalDividerItemDecoration build() {
            return new HorizontalDividerItemDecoration(this);
        }
    }
}
