// Stand-in for WaveSideBar (com.gjiazhe.wavesidebar, not served): a vertical index bar; touching a letter reports it.
package com.gjiazhe.wavesidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class WaveSideBar extends View {
    private String[] mIndexItems = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private OnSelectIndexItemListener mListener;
    private int mCurrentIndex = -1;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;

    public WaveSideBar(Context context) {
        this(context, null);
    }

    public WaveSideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveSideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        // Any sidebar attributes in the layout are not read in this stub, whereas the library
        // takes text colour, text size, position and other settings from them.
        super(context, attrs, defStyleAttr);
        mDensity = context.getResources().getDisplayMetrics().density;
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setIndexItems(String... indexItems) {
        mIndexItems = indexItems != null ? indexItems : new String[0];
        mCurrentIndex = -1;
        requestLayout();
        invalidate();
    }

    public void setOnSelectIndexItemListener(OnSelectIndexItemListener listener) {
        mListener = listener;
    }

    private float itemHeight() {
        return mPaint.getFontSpacing() + 2 * mDensity;
    }

    private float top() {
        return (getHeight() - itemHeight() * mIndexItems.length) / 2f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = resolveSize((int) (24 * mDensity) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int h = resolveSize((int) (itemHeight() * mIndexItems.length) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    /**
     * Draws the letters in a plain column, with the touched letter coloured and bold; the
     * library's bulging wave effect is not drawn in this stub.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float h = itemHeight();
        float y = top();
        float x = getWidth() - getPaddingRight() - 12 * mDensity;
        for (int i = 0; i < mIndexItems.length; i++) {
            boolean selected = i == mCurrentIndex;
            mPaint.setColor(selected ? 0xFF46B456 : 0xFF666666);
            mPaint.setFakeBoldText(selected);
            canvas.drawText(mIndexItems[i], x, y + h / 2 - (mPaint.ascent() + mPaint.descent()) / 2, mPaint);
            y += h;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mIndexItems.length == 0) {
            return false;
        }
        int index = (int) ((event.getY() - top()) / itemHeight());
        index = Math.max(0, Math.min(mIndexItems.length - 1, index));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
            case MotionEvent.ACTION_MOVE:
                if (index != mCurrentIndex) {
                    mCurrentIndex = index;
                    invalidate();
                    if (mListener != null) {
                        mListener.onSelectIndexItem(mIndexItems[index]);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mCurrentIndex = -1;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    public interface OnSelectIndexItemListener {
        void onSelectIndexItem(String index);
    }
}
