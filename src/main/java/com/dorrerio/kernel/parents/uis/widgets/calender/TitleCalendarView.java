package com.dorrerio.kernel.parents.uis.widgets.calender;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * Calendar whose month/week mode indicator sits in the screen's title bar instead of in the
 * calendar header. The title-bar view handed to setModeView shows the same selected state as the
 * header's own mode button (selected = month view expanded), which is then hidden; the screen
 * routes the title-bar click to toggleExpand().
 */
public class TitleCalendarView extends NormalCalendarView {
    /**
     * Set from initHolder, which runs inside the super constructor, so no initializer here.
     */
    private ViewHolder titleHolder;
    private ImageView modeView;

    public TitleCalendarView(Context context) {
        super(context);
    }

    public TitleCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TitleCalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public ViewHolder initHolder(View view) {
        titleHolder = super.initHolder(view);
        return titleHolder;
    }

    public void setModeView(ImageView modeView) {
        this.modeView = modeView;
        if (titleHolder != null && titleHolder.imgMode != null) {
            titleHolder.imgMode.setVisibility(View.GONE);
        }
        syncModeView();
    }

    @Override
    public void toggleExpand() {
        super.toggleExpand();
        syncModeView();
    }

    @Override
    public void restoreExpand() {
        super.restoreExpand();
        syncModeView();
    }

    private void syncModeView() {
        if (modeView == null || titleHolder == null) {
            return;
        }
        // The header's mode button holds the state toggleExpand settled on; without it the layout
        // itself is asked.
        boolean expanded = titleHolder.imgMode != null ? titleHolder.imgMode.isSelected()
                : titleHolder.calendarLayout != null && titleHolder.calendarLayout.isExpand();
        modeView.setSelected(expanded);
    }
}
