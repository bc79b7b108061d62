// Stand-in for the base library com.leo.afbaselibrary (not served): FrameLayout that switches between its content and built-in progress / empty / error views.
package com.leo.afbaselibrary.widgets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.leo.afbaselibrary.R;
import com.leo.afbaselibrary.widgets.emptyprovider.ViewAnimProvider;

import java.util.HashMap;
import java.util.Map;

/**
 * The children declared in the layout are the content. The progress, empty and error views are
 * built here and sit on top of them. State codes of {@link #showState(int)}: 0 content, 1 empty,
 * 2 progress, 3 error. A click on the empty or error view runs the action given to
 * {@link #setErrorAndEmptyAction(View.OnClickListener)}.
 */
public class StateLayout extends FrameLayout {

    public static final int STATE_CONTENT = 0;
    public static final int STATE_EMPTY = 1;
    public static final int STATE_PROGRESS = 2;
    public static final int STATE_ERROR = 3;

    /** Image of the empty view: placeholder art until the app sets its picture. */
    public ImageView emptyImageView;
    public ImageView errorImageView;

    private LinearLayout progressView;
    private LinearLayout emptyView;
    private LinearLayout errorView;
    private TextView progressTextView;
    private TextView emptyTextView;
    private TextView errorTextView;

    private ViewAnimProvider viewAnimProvider;
    private View.OnClickListener errorAndEmptyAction;
    private int state = STATE_CONTENT;
    /** Visibility each content child had before a state view replaced it. */
    private final Map<View, Integer> hiddenContent = new HashMap<>();

    public StateLayout(Context context) {
        this(context, null);
    }

    public StateLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        buildStateViews(context);
    }

    private void buildStateViews(Context context) {
        progressView = newStateContainer(context);
        ProgressBar progressBar = new ProgressBar(context);
        progressView.addView(progressBar, new LinearLayout.LayoutParams(dp(36), dp(36)));
        progressTextView = newTipView(context, getResources().getString(R.string.afbase_loading));
        progressView.addView(progressTextView);

        emptyView = newStateContainer(context);
        emptyImageView = new ImageView(context);
        emptyImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        emptyImageView.setImageResource(R.drawable.afbase_empty);
        emptyView.addView(emptyImageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        emptyTextView = newTipView(context, getResources().getString(R.string.afbase_empty_tip));
        emptyView.addView(emptyTextView);

        errorView = newStateContainer(context);
        errorImageView = new ImageView(context);
        errorImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        errorImageView.setImageResource(R.drawable.afbase_error);
        errorView.addView(errorImageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        errorTextView = newTipView(context, getResources().getString(R.string.afbase_error_tip));
        errorView.addView(errorTextView);

        View.OnClickListener retry = v -> {
            if (errorAndEmptyAction != null) {
                errorAndEmptyAction.onClick(v);
            }
        };
        emptyView.setOnClickListener(retry);
        errorView.setOnClickListener(retry);
        // A progress view swallows taps so the hidden content cannot be reached.
        progressView.setClickable(true);

        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(progressView, lp);
        addView(emptyView, new LayoutParams(lp));
        addView(errorView, new LayoutParams(lp));
    }

    private LinearLayout newStateContainer(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setVisibility(View.GONE);
        return layout;
    }

    private TextView newTipView(Context context, String text) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(Color.parseColor("#999999"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = dp(10);
        textView.setLayoutParams(lp);
        return textView;
    }

    private int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    private boolean isStateView(View child) {
        return child == progressView || child == emptyView || child == errorView;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Keeps the state views above the content declared in the layout.
        progressView.bringToFront();
        emptyView.bringToFront();
        errorView.bringToFront();
    }

    public void setViewSwitchAnimProvider(ViewAnimProvider provider) {
        this.viewAnimProvider = provider;
    }

    public void setErrorAndEmptyAction(View.OnClickListener action) {
        this.errorAndEmptyAction = action;
    }

    public void setEmptyViewTip(String tip) {
        emptyTextView.setText(tip);
        emptyTextView.setVisibility(tip == null || tip.length() == 0 ? View.GONE : View.VISIBLE);
    }

    public void setErrorViewTip(String tip) {
        errorTextView.setText(tip);
    }

    public int getState() {
        return state;
    }

    /** 0 content, 1 empty, 2 progress, 3 error; other codes show the content. */
    public void showState(int state) {
        switch (state) {
            case STATE_EMPTY:
                showEmptyView();
                break;
            case STATE_PROGRESS:
                showProgressView();
                break;
            case STATE_ERROR:
                showErrorView();
                break;
            default:
                showContentView();
                break;
        }
    }

    public void showContentView() {
        switchTo(STATE_CONTENT);
    }

    public void showProgressView() {
        switchTo(STATE_PROGRESS);
    }

    public void showProgressView(String tip) {
        progressTextView.setText(tip);
        progressTextView.setVisibility(tip == null || tip.length() == 0 ? View.GONE : View.VISIBLE);
        switchTo(STATE_PROGRESS);
    }

    public void showEmptyView() {
        switchTo(STATE_EMPTY);
    }

    public void showEmptyView(String tip) {
        setEmptyViewTip(tip);
        switchTo(STATE_EMPTY);
    }

    public void showErrorView() {
        switchTo(STATE_ERROR);
    }

    public void showErrorView(String tip) {
        setErrorViewTip(tip);
        switchTo(STATE_ERROR);
    }

    private View stateView(int state) {
        switch (state) {
            case STATE_EMPTY:
                return emptyView;
            case STATE_PROGRESS:
                return progressView;
            case STATE_ERROR:
                return errorView;
            default:
                return null;
        }
    }

    private void switchTo(int newState) {
        int oldState = state;
        state = newState;
        if (oldState == newState) {
            if (newState != STATE_CONTENT) {
                stateView(newState).setVisibility(View.VISIBLE);
            }
            return;
        }
        // hide the old
        if (oldState == STATE_CONTENT) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (isStateView(child) || hiddenContent.containsKey(child)) {
                    continue;
                }
                hiddenContent.put(child, child.getVisibility());
                hide(child);
            }
        } else {
            hide(stateView(oldState));
        }
        // show the new
        if (newState == STATE_CONTENT) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (isStateView(child)) {
                    continue;
                }
                Integer visibility = hiddenContent.remove(child);
                if (visibility != null) {
                    child.setVisibility(visibility);
                    if (visibility == View.VISIBLE) {
                        animate(child, true);
                    }
                }
            }
            hiddenContent.clear();
        } else {
            View view = stateView(newState);
            view.setVisibility(View.VISIBLE);
            animate(view, true);
        }
    }

    private void hide(View view) {
        if (view.getVisibility() == View.VISIBLE) {
            animate(view, false);
        }
        view.setVisibility(View.GONE);
    }

    private void animate(View view, boolean show) {
        if (viewAnimProvider == null) {
            return;
        }
        Animation animation = show ? viewAnimProvider.showAnimation() : viewAnimProvider.hideAnimation();
        if (animation != null) {
            view.startAnimation(animation);
        }
    }

    /**
     * A wrapping SwipeRefreshLayout asks its direct child whether it can scroll; the answer
     * comes from the visible content (e.g. a RecyclerView somewhere inside it).
     */
    @Override
    public boolean canScrollVertically(int direction) {
        if (state != STATE_CONTENT) {
            return false;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!isStateView(child) && canScroll(child, direction)) {
                return true;
            }
        }
        return false;
    }

    private static boolean canScroll(View view, int direction) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScroll(group.getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }
}
