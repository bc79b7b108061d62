// Stand-in for the base library com.leo.afbaselibrary (not served): activity with the title bar (pre_tv_title, pre_v_back) and swipe-from-the-left-edge to go back.
package com.leo.afbaselibrary.uis.activities;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import com.leo.afbaselibrary.R;

public abstract class BaseSwipeBackActivity extends BaseActivity {

    protected TextView tvTitle;
    protected View vBack;

    private boolean swipeBackEnable = true;
    private boolean edgeTouch;
    private boolean dragging;
    private float downX;
    private float downY;

    /**
     * Finds the title bar, shows getTitleText() (always called, also without a title view), wires
     * the back view to onBackPressed() unless the subclass binding already handles its clicks,
     * then calls initViews.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        View title = findViewById(R.id.pre_tv_title);
        tvTitle = title instanceof TextView ? (TextView) title : null;
        vBack = findViewById(R.id.pre_v_back);
        String titleText = getTitleText();
        if (tvTitle != null) {
            tvTitle.setText(titleText);
        }
        if (vBack != null && !vBack.hasOnClickListeners()) {
            vBack.setOnClickListener(v -> onBackPressed());
        }
        initViews(savedInstanceState);
    }

    protected abstract String getTitleText();

    protected abstract void initViews(Bundle savedInstanceState);

    protected void setSwipeBackEnable(boolean enable) {
        this.swipeBackEnable = enable;
    }

    /**
     * A drag that starts at the left edge moves the screen with the finger; released past a third
     * of the width, the activity finishes.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!swipeBackEnable) {
            return super.dispatchTouchEvent(ev);
        }
        View content = getWindow().getDecorView();
        float density = getResources().getDisplayMetrics().density;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getRawX();
                downY = ev.getRawY();
                edgeTouch = downX <= 20 * density;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (edgeTouch) {
                    float dx = ev.getRawX() - downX;
                    float dy = ev.getRawY() - downY;
                    if (!dragging && dx > ViewConfiguration.get(this).getScaledTouchSlop() && dx > 2 * Math.abs(dy)) {
                        dragging = true;
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                    if (dragging) {
                        content.setTranslationX(Math.max(0f, dx));
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    edgeTouch = false;
                    float dx = ev.getRawX() - downX;
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && dx > content.getWidth() / 3f) {
                        content.animate().translationX(content.getWidth()).setDuration(150)
                                .withEndAction(() -> {
                                    finish();
                                    overridePendingTransition(0, 0);
                                }).start();
                    } else {
                        content.animate().translationX(0f).setDuration(150).start();
                    }
                    return true;
                }
                edgeTouch = false;
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
