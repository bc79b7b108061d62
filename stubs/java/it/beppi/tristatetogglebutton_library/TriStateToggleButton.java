// Stand-in for TriStateToggleButton (it.beppi.tristatetogglebutton_library, not served): a switch a tap flips between off and on, reporting each change.
package it.beppi.tristatetogglebutton_library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class TriStateToggleButton extends View {
    public enum ToggleStatus {off, mid, on}

    private ToggleStatus mStatus = ToggleStatus.off;
    private OnToggleChanged mListener;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    public TriStateToggleButton(Context context) {
        this(context, null);
    }

    public TriStateToggleButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TriStateToggleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        setOnClickListener(v -> toggle());
    }

    public void setOnToggleChanged(OnToggleChanged listener) {
        mListener = listener;
    }

    /**
     * off and mid go to on, on goes to off.
     */
    private void toggle() {
        mStatus = mStatus == ToggleStatus.on ? ToggleStatus.off : ToggleStatus.on;
        invalidate();
        if (mListener != null) {
            mListener.onToggle(mStatus, mStatus == ToggleStatus.on, mStatus.ordinal());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float d = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (50 * d), widthMeasureSpec), resolveSize((int) (30 * d), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float r = h / 2f;
        mRect.set(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + w, getPaddingTop() + h);
        mPaint.setColor(mStatus == ToggleStatus.on ? 0xFF46B456 : mStatus == ToggleStatus.mid ? 0xFFBBBBBB : 0xFFDDDDDD);
        canvas.drawRoundRect(mRect, r, r, mPaint);
        // The knob is drawn straight at its end position, while the library animates its move
        // between states.
        float cx = mStatus == ToggleStatus.on ? mRect.right - r : mStatus == ToggleStatus.mid ? mRect.centerX() : mRect.left + r;
        mPaint.setColor(0xFFFFFFFF);
        canvas.drawCircle(cx, mRect.centerY(), r - 2 * getResources().getDisplayMetrics().density, mPaint);
    }

    public interface OnToggleChanged {
        void onToggle(ToggleStatus toggleStatus, boolean booleanToggleStatus, int toggleIntValue);
    }
}
