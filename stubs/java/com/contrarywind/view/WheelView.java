// Stand-in for Android-PickerView's wheelview (com.contrarywind, not served): a vertical wheel of items; drag or tap moves it, it snaps to an item and reports it.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.interfaces.IPickerViewData;
import com.contrarywind.listener.OnItemSelectedListener;

public class WheelView extends View {
    private static final int VISIBLE_COUNT = 7;

    private WheelAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private boolean cyclic;
    private int gravity = Gravity.CENTER;
    private int dividerColor = 0xFFD5D5D5;
    private int textColorCenter = 0xFF2A2A2A;
    private int textColorOut = 0xFFA8A8A8;
    private float lineSpacingMultiplier = 1.6f;
    private String label;
    private int selectedItem;
    private float offset;
    private float lastY;
    private float downY;
    private final int touchSlop;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textPaint.setTextSize(20 * context.getResources().getDisplayMetrics().scaledDensity);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        selectedItem = Math.max(0, Math.min(selectedItem, getCount() - 1));
        offset = 0;
        requestLayout();
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
        invalidate();
    }

    /**
     * size is in dp, as in the library.
     */
    public void setTextSize(float size) {
        if (size > 0) {
            textPaint.setTextSize(getResources().getDisplayMetrics().density * size);
            requestLayout();
            invalidate();
        }
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        invalidate();
    }

    public void setTextColorCenter(int textColorCenter) {
        this.textColorCenter = textColorCenter;
        invalidate();
    }

    public void setTextColorOut(int textColorOut) {
        this.textColorOut = textColorOut;
        invalidate();
    }

    public void setLineSpacingMultiplier(float lineSpacingMultiplier) {
        if (lineSpacingMultiplier >= 1f) {
            this.lineSpacingMultiplier = lineSpacingMultiplier;
            requestLayout();
            invalidate();
        }
    }

    /**
     * Unit shown after the centre item, e.g. "年".
     */
    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    public void setCurrentItem(int currentItem) {
        selectedItem = currentItem;
        offset = 0;
        invalidate();
    }

    public int getCurrentItem() {
        int count = getCount();
        if (count == 0) {
            return 0;
        }
        return cyclic ? ((selectedItem % count) + count) % count : Math.max(0, Math.min(selectedItem, count - 1));
    }

    public int getItemsCount() {
        return getCount();
    }

    private int getCount() {
        return adapter != null ? adapter.getItemsCount() : 0;
    }

    /** The line height, at least the text size (a paint without font metrics reports none). */
    private float itemHeight() {
        return Math.max(textPaint.getTextSize(), textPaint.descent() - textPaint.ascent()) * lineSpacingMultiplier;
    }

    private String textOf(int index) {
        Object item = adapter.getItem(index);
        if (item instanceof IPickerViewData) {
            return ((IPickerViewData) item).getPickerViewText();
        }
        return item == null ? "" : item.toString();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float maxWidth = 0;
        for (int i = 0; i < getCount(); i++) {
            maxWidth = Math.max(maxWidth, textPaint.measureText(textOf(i) + (label != null ? label : "")));
        }
        int w = resolveSize((int) maxWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int h = resolveSize((int) (itemHeight() * VISIBLE_COUNT) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    /**
     * Items are drawn flat at full size, and rows away from the centre differ only by colour. The
     * library draws them on a curved wheel that shrinks and squeezes rows as they move from the
     * centre.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        int count = getCount();
        float ih = itemHeight();
        float cy = getHeight() / 2f;
        dividerPaint.setColor(dividerColor);
        canvas.drawLine(0, cy - ih / 2, getWidth(), cy - ih / 2, dividerPaint);
        canvas.drawLine(0, cy + ih / 2, getWidth(), cy + ih / 2, dividerPaint);
        if (count == 0) {
            return;
        }
        float position = selectedItem + offset / ih;
        int base = (int) Math.floor(position);
        float frac = position - base;
        int half = (int) Math.ceil(getHeight() / ih / 2) + 1;
        float x;
        if ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.LEFT || (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.START) {
            textPaint.setTextAlign(Paint.Align.LEFT);
            x = getPaddingLeft();
        } else if ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT || (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.END) {
            textPaint.setTextAlign(Paint.Align.RIGHT);
            x = getWidth() - getPaddingRight();
        } else {
            textPaint.setTextAlign(Paint.Align.CENTER);
            x = getWidth() / 2f;
        }
        float textOffset = -(textPaint.ascent() + textPaint.descent()) / 2;
        for (int k = -half; k <= half; k++) {
            int index = base + k;
            if (cyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            float y = cy + (k - frac) * ih;
            boolean center = Math.abs(y - cy) < ih / 2;
            textPaint.setColor(center ? textColorCenter : textColorOut);
            String text = textOf(index);
            if (center && label != null) {
                text = text + label;
            }
            canvas.drawText(text, x, y + textOffset, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int count = getCount();
        if (count == 0) {
            return false;
        }
        float ih = itemHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = downY = event.getY();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                offset += lastY - event.getY();
                lastY = event.getY();
                if (!cyclic) {
                    float position = selectedItem + offset / ih;
                    if (position < 0) {
                        offset = -selectedItem * ih;
                    } else if (position > count - 1) {
                        offset = (count - 1 - selectedItem) * ih;
                    }
                }
                invalidate();
                return true;
            // On release the wheel jumps straight to the nearest item, or to the tapped row when
            // the finger moved less than the touch slop. The listener is then called at once. This
            // stub has no fling or animated settle, whereas the library's WheelView flings,
            // scrolls smoothly onto the item and reports it afterwards.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int target;
                if (Math.abs(event.getY() - downY) < touchSlop) {
                    target = selectedItem + Math.round((event.getY() - getHeight() / 2f) / ih);
                } else {
                    target = Math.round(selectedItem + offset / ih);
                }
                if (cyclic) {
                    target = ((target % count) + count) % count;
                } else {
                    target = Math.max(0, Math.min(target, count - 1));
                }
                selectedItem = target;
                offset = 0;
                invalidate();
                if (onItemSelectedListener != null) {
                    onItemSelectedListener.onItemSelected(getCurrentItem());
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
