/*
 * Builds a list-row counter from a minus button, a numeric EditText and a plus button, and keeps
 * currentCount within [minCount, maxCount]. Button clicks go straight to changeCount. Typed text
 * is only capped at maxCount while typing, and it reaches changeCount through commitTyped.
 * changeCount clamps the value, shows it, and passes the new and old counts to the listener when
 * they differ. showCount rewrites the field only when its text differs, and the buttons always
 * follow currentCount rather than the text.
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
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Counter for list rows: minus, number, plus. Changes are reported as (new count, old count,
 * field). With setCanEdit(false) only the buttons change the number. A typed number is taken when
 * editing finishes (done key or focus loss), so a recycled row is not reported while typing.
 * removeOnNumberChange must be called before rebinding a recycled row.
 */
public class EditCountViewIntUpDownInList extends LinearLayout {
    private int minCount = 0;
    private int maxCount = Integer.MAX_VALUE;
    private int currentCount;
    /**
     * Set to null by removeOnNumberChange; while it is null, changes are still applied but not
     * reported.
     */
    private OnNumberChange onNumberChange;

    private TextView tvDown;
    private EditText etCount;
    private TextView tvUp;

    public EditCountViewIntUpDownInList(Context context) {
        this(context, null);
    }

    public EditCountViewIntUpDownInList(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditCountViewIntUpDownInList(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int side = dp(26);
        tvDown = createButton("-");
        tvUp = createButton("+");
        etCount = new EditText(context);
        etCount.setBackground(null);
        etCount.setPadding(dp(4), 0, dp(4), 0);
        etCount.setGravity(Gravity.CENTER);
        etCount.setSingleLine();
        etCount.setMinWidth(dp(36));
        etCount.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The done key is one of the two triggers for commitTyped; losing focus is the other.
        etCount.setImeOptions(EditorInfo.IME_ACTION_DONE);
        etCount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        etCount.setTextColor(Color.parseColor("#333333"));
        addView(tvDown, new LayoutParams(side, side));
        addView(etCount, new LayoutParams(LayoutParams.WRAP_CONTENT, side));
        addView(tvUp, new LayoutParams(side, side));

        tvDown.setOnClickListener(v -> changeCount(currentCount - 1));
        tvUp.setOnClickListener(v -> changeCount(currentCount + 1));
        etCount.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                commitTyped();
            }
            // Returning false leaves the done action to the field's default handling as well.
            return false;
        });
        etCount.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                // This also runs when setCanEdit(false) clears the focus of a field being edited,
                // so its text is committed at that point.
                commitTyped();
            }
        });
        etCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the typed text from leaving the range while typing.
                if (!TextUtils.isEmpty(s)) {
                    try {
                        // The text is parsed as a long so a number just beyond int range is still
                        // compared instead of throwing. Only the upper bound is enforced here;
                        // values below minCount wait for commitTyped to clamp them.
                        long typed = Long.parseLong(s.toString());
                        if (typed > maxCount) {
                            // showCount writes the text without changing currentCount. The rewrite
                            // re-enters this watcher, which then finds maxCount within range and
                            // stops. Example: with maxCount 99, typing 150 makes the field show
                            // 99, and currentCount changes only at commit.
                            showCount(maxCount);
                        }
                    } catch (NumberFormatException e) {
                        showCount(maxCount);
                    }
                }
            }
        });
        // Starts at the minimum with no listener attached, so nothing is reported.
        currentCount = minCount;
        showCount(currentCount);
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
     * false: the number is shown but cannot be typed, only changed with the buttons.
     */
    public void setCanEdit(boolean canEdit) {
        // A non-focusable field cannot take typing from a tap, while the buttons still change the
        // count through changeCount.
        etCount.setFocusable(canEdit);
        etCount.setFocusableInTouchMode(canEdit);
        etCount.setCursorVisible(canEdit);
        etCount.setLongClickable(canEdit);
        if (!canEdit) {
            etCount.clearFocus();
        }
    }

    public void setMinCount(int minCount) {
        this.minCount = minCount;
        // A count moved to a new bound is shown but not reported.
        if (currentCount < minCount) {
            currentCount = minCount;
            showCount(currentCount);
        }
        updateButtons();
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        if (currentCount > maxCount) {
            currentCount = maxCount;
            showCount(currentCount);
        }
        updateButtons();
    }

    /**
     * Shows the count (clamped to the range) without reporting it.
     */
    public void setCurrentCount(int count) {
        currentCount = clamp(count);
        showCount(currentCount);
    }

    public int getCurrentCount() {
        return currentCount;
    }

    public void setOnNumberChange(OnNumberChange onNumberChange) {
        this.onNumberChange = onNumberChange;
    }

    public void removeOnNumberChange() {
        this.onNumberChange = null;
    }

    private int clamp(int count) {
        return Math.max(minCount, Math.min(maxCount, count));
    }

    private void commitTyped() {
        String text = etCount.getText().toString();
        int typed;
        // Empty text keeps the current count, and changeCount then writes that count back into the
        // field because the text differs.
        if (TextUtils.isEmpty(text)) {
            typed = currentCount;
        } else {
            try {
                typed = Integer.parseInt(text);
            } catch (NumberFormatException e) {
                // Given the watcher's cap, only text too long for a long reaches this point; it is
                // committed as the maximum.
                typed = maxCount;
            }
        }
        changeCount(typed);
    }

    private void changeCount(int count) {
        int oldCount = currentCount;
        int newCount = clamp(count);
        currentCount = newCount;
        showCount(newCount);
        // Comparing with the old count means that committing unchanged text, or a clamped click at
        // a bound, reports nothing.
        if (newCount != oldCount && onNumberChange != null) {
            onNumberChange.onChange(newCount, oldCount, etCount);
        }
    }

    private void showCount(int count) {
        String text = String.valueOf(count);
        // Skipping setText when the text already matches avoids re-entering the watcher and moving
        // the cursor in a field that is being typed in.
        if (!TextUtils.equals(text, etCount.getText())) {
            etCount.setText(text);
            etCount.setSelection(text.length());
        }
        updateButtons();
    }

    private void updateButtons() {
        // The buttons follow currentCount, not the text, so while typing they reflect the last
        // committed value.
        tvDown.setEnabled(currentCount > minCount);
        tvDown.setAlpha(currentCount > minCount ? 1f : 0.4f);
        tvUp.setEnabled(currentCount < maxCount);
        tvUp.setAlpha(currentCount < maxCount ? 1f : 0.4f);
    }

    public interface OnNumberChange {
        /**
         * @param number    the new count
         * @param oldNumber the count before the change
         * @param editText  the number field
         */
        void onChange(int number, int oldNumber, EditText editText);
    }
}
