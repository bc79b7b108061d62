/*
 * Builds a counter in code from a minus button, a numeric EditText and a plus button, and keeps
 * one int, currentCount, within [minCount, maxCount]. Button clicks and typed text both go through
 * changeCount. changeCount clamps the value, refreshes either the field or just the buttons, and
 * calls the listener with the stored position only when the count actually changed. showCount
 * writes the count into the field under the updatingText flag so the text watcher ignores that
 * write. The bound setters and setCurrentCount adjust and show the count but never call the
 * listener.
 */
package com.dorrerio.kernel.parents.uis.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Counter: a minus button, an editable number and a plus button. The number stays within
 * [minCount, maxCount]; every change is reported with the position given to setOnNumberChange.
 */
public class EditCountViewIntUpDown extends LinearLayout {
    private int minCount = 0;
    private int maxCount = Integer.MAX_VALUE;
    private int currentCount;
    private OnNumberChange onNumberChange;
    /**
     * Passed back unchanged in every callback so one shared listener can tell which item's counter
     * changed.
     */
    private int position;

    private TextView tvDown;
    private EditText etCount;
    private TextView tvUp;
    /**
     * True only while showCount sets the text, so afterTextChanged skips the change it caused
     * itself.
     */
    private boolean updatingText;

    public EditCountViewIntUpDown(Context context) {
        this(context, null);
    }

    public EditCountViewIntUpDown(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditCountViewIntUpDown(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int side = dp(28);
        tvDown = createButton("-");
        tvUp = createButton("+");
        etCount = new EditText(context);
        etCount.setBackground(null);
        etCount.setPadding(dp(4), 0, dp(4), 0);
        etCount.setGravity(Gravity.CENTER);
        etCount.setSingleLine();
        etCount.setMinWidth(dp(40));
        etCount.setInputType(InputType.TYPE_CLASS_NUMBER);
        etCount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        etCount.setTextColor(Color.parseColor("#333333"));
        addView(tvDown, new LayoutParams(side, side));
        addView(etCount, new LayoutParams(LayoutParams.WRAP_CONTENT, side));
        addView(tvUp, new LayoutParams(side, side));

        // updateButtons disables the buttons at the bounds and changeCount clamps anyway, so a
        // click at a limit reports nothing.
        tvDown.setOnClickListener(v -> changeCount(currentCount - 1, true));
        tvUp.setOnClickListener(v -> changeCount(currentCount + 1, true));
        etCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (updatingText) {
                    return;
                }
                // An empty field is left empty while typing; it counts as the minimum.
                if (TextUtils.isEmpty(s)) {
                    changeCount(minCount, false);
                    return;
                }
                int typed;
                try {
                    typed = Integer.parseInt(s.toString());
                } catch (NumberFormatException e) {
                    // Digits that do not fit in an int throw here; the value is treated as the
                    // maximum and the field is rewritten.
                    changeCount(maxCount, true);
                    return;
                }
                // The text is rewritten only when the typed number is out of range, so typing
                // inside the range leaves the cursor where the user put it. Example: with range
                // 1..10, typing 15 sets the count to 10 and the field shows 10, while typing 7
                // leaves the text alone.
                changeCount(typed, typed < minCount || typed > maxCount);
            }
        });
        // Starts at the minimum; no listener is attached yet, so nothing is reported.
        currentCount = minCount;
        showCount();
    }

    private TextView createButton(String text) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setTextColor(Color.parseColor("#333333"));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#F5F5F5"));
        bg.setCornerRadius(dp(4));
        button.setBackground(bg);
        return button;
    }

    private int dp(float dp) {
        // Rounds to the nearest pixel: 4dp at density 2.625 is 10.5, plus 0.5 gives 11.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Raising the minimum above the count pulls the count up without calling the listener. The two
     * bounds are not checked against each other; if the minimum exceeds the maximum, clamp always
     * returns the minimum.
     */
    public void setMinCount(int minCount) {
        this.minCount = minCount;
        if (currentCount < minCount) {
            currentCount = minCount;
            showCount();
        }
        updateButtons();
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        if (currentCount > maxCount) {
            currentCount = maxCount;
            showCount();
        }
        updateButtons();
    }

    /**
     * Shows the count (clamped to the range) without reporting it.
     */
    public void setCurrentCount(int count) {
        currentCount = clamp(count);
        showCount();
    }

    public int getCurrentCount() {
        return currentCount;
    }

    public void setOnNumberChange(OnNumberChange onNumberChange, int position) {
        this.onNumberChange = onNumberChange;
        this.position = position;
    }

    private int clamp(int count) {
        return Math.max(minCount, Math.min(maxCount, count));
    }

    /**
     * When rewriteText is false the field keeps what was typed (for example empty text) and only
     * the buttons are refreshed.
     */
    private void changeCount(int count, boolean rewriteText) {
        int newCount = clamp(count);
        boolean changed = newCount != currentCount;
        currentCount = newCount;
        if (rewriteText) {
            showCount();
        } else {
            updateButtons();
        }
        if (changed && onNumberChange != null) {
            onNumberChange.onChange(currentCount, position, etCount);
        }
    }

    private void showCount() {
        updatingText = true;
        String text = String.valueOf(currentCount);
        etCount.setText(text);
        // Puts the cursor at the end of the new text.
        etCount.setSelection(text.length());
        updatingText = false;
        updateButtons();
    }

    private void updateButtons() {
        // Disabled buttons are also dimmed to 40% opacity.
        tvDown.setEnabled(currentCount > minCount);
        tvDown.setAlpha(currentCount > minCount ? 1f : 0.4f);
        tvUp.setEnabled(currentCount < maxCount);
        tvUp.setAlpha(currentCount < maxCount ? 1f : 0.4f);
    }

    public interface OnNumberChange {
        /**
         * @param number   the new count
         * @param position the position given with the listener
         * @param editText the number field
         */
        void onChange(int number, int position, EditText editText);
    }
}
