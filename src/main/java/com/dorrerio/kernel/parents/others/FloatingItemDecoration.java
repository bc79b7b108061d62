package com.dorrerio.kernel.parents.others;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

/**
 * Group headers for a vertical list: a header is drawn above the first item of each group, and
 * the current group's header stays pinned at the top while its items scroll, pushed up by the
 * next one. Items are separated by a thin divider line.
 */
public class FloatingItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Tells the decoration where groups start and what their headers say (the name on the left,
     * an optional amount on the right).
     */
    public interface GroupInfoProvier {
        boolean isGroupFirst(int position);

        /**
         * null when the position has no group.
         */
        String getGroupName(int position);

        /**
         * Right-aligned text of the header; null or "" draws nothing.
         */
        String getGroupMoney(int position);
    }

    private static final int TITLE_BACKGROUND = Color.parseColor("#F5F5F5");
    private static final int TITLE_TEXT_COLOR = Color.parseColor("#666666");
    private static final int MONEY_TEXT_COLOR = Color.parseColor("#333333");

    private final GroupInfoProvier provider;
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint moneyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int dividerWidth;
    private final int dividerHeight;
    private final int textPadding;
    private int mTitleHeight;

    /**
     * @param dividerColor    colour of the divider line
     * @param dividerWidthDp  space between items side by side, in dp
     * @param dividerHeightDp thickness of the line between items, in dp (0 draws none)
     */
    public FloatingItemDecoration(Context context, GroupInfoProvier provider, int dividerColor,
                                  float dividerWidthDp, float dividerHeightDp) {
        this.provider = provider;
        float density = context.getResources().getDisplayMetrics().density;
        this.dividerWidth = dividerWidthDp > 0 ? Math.max(1, (int) (dividerWidthDp * density + 0.5f)) : 0;
        this.dividerHeight = dividerHeightDp > 0 ? Math.max(1, (int) (dividerHeightDp * density + 0.5f)) : 0;
        this.textPadding = (int) (16 * density + 0.5f);
        this.mTitleHeight = (int) (36 * density + 0.5f);
        dividerPaint.setColor(dividerColor);
        backgroundPaint.setColor(TITLE_BACKGROUND);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics());
        textPaint.setColor(TITLE_TEXT_COLOR);
        textPaint.setTextSize(textSize);
        moneyPaint.setColor(MONEY_TEXT_COLOR);
        moneyPaint.setTextSize(textSize);
        moneyPaint.setTextAlign(Paint.Align.RIGHT);
    }

    /**
     * Height of each group header in px.
     */
    public void setmTitleHeight(int titleHeight) {
        this.mTitleHeight = titleHeight;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int top = hasHeader(position) ? mTitleHeight : 0;
        outRect.set(0, top, dividerWidth, dividerHeight);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int childTop = child.getTop() - params.topMargin + Math.round(child.getTranslationY());
            int childBottom = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            if (hasHeader(position)) {
                drawTitle(c, left, right, childTop - mTitleHeight, childTop, position);
            }
            if (dividerHeight > 0) {
                c.drawRect(left, childBottom, right, childBottom + dividerHeight, dividerPaint);
            }
        }
    }

    /**
     * Pins the header of the first visible item's group; when the next group starts right
     * below, the pinned header is pushed up with it.
     */
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildCount() == 0) {
            return;
        }
        View first = parent.getChildAt(0);
        int position = parent.getChildAdapterPosition(first);
        if (position == RecyclerView.NO_POSITION || TextUtils.isEmpty(provider.getGroupName(position))) {
            return;
        }
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int top = parent.getPaddingTop();
        int bottom = top + mTitleHeight;
        if (provider.isGroupFirst(position + 1)) {
            int nextBoundary = first.getBottom() + dividerHeight;
            if (nextBoundary < bottom) {
                bottom = nextBoundary;
                top = bottom - mTitleHeight;
            }
        }
        c.save();
        c.clipRect(left, parent.getPaddingTop(), right, parent.getPaddingTop() + mTitleHeight);
        drawTitle(c, left, right, top, bottom, position);
        c.restore();
    }

    private boolean hasHeader(int position) {
        return mTitleHeight > 0 && provider.isGroupFirst(position) && !TextUtils.isEmpty(provider.getGroupName(position));
    }

    private void drawTitle(Canvas c, int left, int right, int top, int bottom, int position) {
        c.drawRect(left, top, right, bottom, backgroundPaint);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float baseline = (top + bottom) / 2f - (metrics.ascent + metrics.descent) / 2f;
        String name = provider.getGroupName(position);
        if (!TextUtils.isEmpty(name)) {
            c.drawText(name, left + textPadding, baseline, textPaint);
        }
        String money = provider.getGroupMoney(position);
        if (!TextUtils.isEmpty(money)) {
            c.drawText(money, right - textPadding, baseline, moneyPaint);
        }
    }
}
