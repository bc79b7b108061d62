/*
 * Draws an image inline in text. It keeps the framework's bottom and baseline alignments and adds
 * a font-centre mode, under the value 2, that centres the drawable on the text's ascent-to-descent
 * span. getSize reports the drawable's right bound as the span width and rewrites the line's font
 * metrics to fit the image.
 */
package com.dorrerio.kernel.parents.uis.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class CustomImageSpan extends ImageSpan {

    private static final int ALIGN_FONTCENTER = 2;

    public CustomImageSpan(Drawable d, int verticalAlignment) {
        super(d, verticalAlignment);
    }

    public CustomImageSpan(Context context, int resourceId) {
        super(context, resourceId);
    }

    public CustomImageSpan(Context context, int resourceId, int verticalAlignment) {
        super(context, resourceId, verticalAlignment);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        canvas.save();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        int transY = bottom - drawable.getBounds().bottom;
        if (mVerticalAlignment == ALIGN_BASELINE) {
            transY -= fm.descent;
        } else if (mVerticalAlignment == ALIGN_FONTCENTER) {
            // Centres the image on the midpoint of y + ascent and y + descent. With y 40, ascent
            // -30 and descent 8 that midpoint is 29, so a drawable whose bounds end at 20 is
            // shifted down to 19.
            transY = (fm.descent + y + y + fm.ascent) / 2 - drawable.getBounds().bottom / 2;
        }
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        Rect bounds = d.getBounds();

        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int drHeight = bounds.bottom - bounds.top;

            int centerY = drHeight / 2;
            int halfFontHeight = fontHeight / 4;

            // The line becomes as tall as the drawable, centred on the baseline and raised by a
            // quarter of the font height. A 40 px image with a 20 px font gives ascent -25 and
            // descent 15.
            fm.ascent = -centerY - halfFontHeight;
            fm.top = fm.ascent;
            fm.bottom = centerY - halfFontHeight;
            fm.descent = fm.bottom;
        }
        return bounds.right;
    }
}
