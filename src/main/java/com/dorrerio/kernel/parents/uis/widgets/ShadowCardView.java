/*
 * Draws a filled rounded rectangle with a paint shadow layer in onDraw, before the children, so
 * the card lies beneath them. The constructor derives corner, blur and offset from screen density,
 * enables drawing and reserves padding for the shadow. The colour setters rebuild the paint
 * through updatePaint and then redraw.
 */
package com.dorrerio.kernel.parents.uis.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Rounded card drawn behind its children with a soft coloured shadow around it. The padding keeps
 * the children inside the card, clear of the shadow.
 */
public class ShadowCardView extends FrameLayout {
    private final Paint cardPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF cardRect = new RectF();
    private int cardColor = Color.WHITE;
    private int shadowColor = 0x33000000;
    private float cornerRadius;
    private float shadowRadius;
    private float shadowOffsetY;

    public ShadowCardView(Context context) {
        this(context, null);
    }

    public ShadowCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        cornerRadius = 8 * density;
        shadowRadius = 6 * density;
        shadowOffsetY = 2 * density;
        // Shadow layers on shapes need software drawing.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        // A FrameLayout skips onDraw by default, and the card would never be painted without this.
        setWillNotDraw(false);
        // The padding is the blur plus the downward offset, truncated after adding 0.5. At density
        // 2 this is 12 + 4 = 16.5, which gives 16 px on every side.
        int pad = (int) (shadowRadius + shadowOffsetY + 0.5f);
        // Padding set in the layout is kept, and the default applies only when all four sides are
        // zero.
        if (getPaddingLeft() == 0 && getPaddingTop() == 0 && getPaddingRight() == 0 && getPaddingBottom() == 0) {
            setPadding(pad, pad, pad, pad);
        }
        cardPaint.setStyle(Paint.Style.FILL);
        updatePaint();
    }

    public void setCardColor(int cardColor) {
        this.cardColor = cardColor;
        updatePaint();
        invalidate();
    }

    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
        updatePaint();
        invalidate();
    }

    private void updatePaint() {
        cardPaint.setColor(cardColor);
        cardPaint.setShadowLayer(shadowRadius, 0, shadowOffsetY, shadowColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = shadowRadius;
        // The card is inset by the blur on the left, right and bottom, but by blur minus offset at
        // the top (never below 0), because the shadow is shifted downwards. At density 2 that is 8
        // px at the top and 12 px elsewhere.
        cardRect.set(inset, inset - shadowOffsetY > 0 ? inset - shadowOffsetY : 0,
                getWidth() - inset, getHeight() - inset);
        canvas.drawRoundRect(cardRect, cornerRadius, cornerRadius, cardPaint);
        super.onDraw(canvas);
    }
}
