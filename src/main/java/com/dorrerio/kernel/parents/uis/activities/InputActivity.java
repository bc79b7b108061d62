/*
 * Runs a single-field text editor that returns the entered text to the caller as the "value_1"
 * result extra. Callers pass an InputEntity, which holds the input type, max length, title,
 * initial text, hint and shown lines. They also pass flags: allowNone lets an empty entry be
 * confirmed, and numberLimit with min and max rejects numbers outside that range. getTitleText
 * unpacks these extras into fields that initViews and onViewClicked then rely on. The next button
 * is enabled while text is present, and the delete icon shows only while the field has text.
 */
package com.dorrerio.kernel.parents.uis.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.entities.InputEntity;
import com.dorrerio.kernel.parents.utils.CommonUtil;
import com.leo.afbaselibrary.uis.activities.BaseActivity;
import com.leo.afbaselibrary.uis.activities.BaseSwipeBackActivity;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.statusbar.Eyes;

public class InputActivity extends BaseSwipeBackActivity {

    public static void start(BaseActivity activity, int requestCode, int inputType, int maxLength, String title, String text, int showLines) {
        start(activity, requestCode, inputType, maxLength, title, text, showLines, false);
    }

    public static void start(BaseActivity activity, int requestCode, int inputType, int maxLength, String title, String text, int showLines, boolean allowNone) {
        Bundle extras = new Bundle();
        // The hint is built by formatting the title into a fixed prompt.
        InputEntity inputEntity = new InputEntity(inputType, maxLength, title, text, String.format("请输入%s", title), showLines);
        extras.putParcelable("value_1", inputEntity);
        extras.putBoolean("value_2", allowNone);
        activity.startActivityForResult(InputActivity.class, requestCode, extras);
    }

    /**
     * Adds "value_3" to "value_5" for the numeric range check. The other overloads leave them
     * unset, so the defaults in getTitleText apply.
     */
    public static void start(BaseActivity activity, int requestCode, int inputType, int maxLength, String title, String text, int showLines, boolean allowNone,
                             boolean numberLimit, long min, long max) {
        Bundle extras = new Bundle();
        InputEntity inputEntity = new InputEntity(inputType, maxLength, title, text, String.format("请输入%s", title), showLines);
        extras.putParcelable("value_1", inputEntity);
        extras.putBoolean("value_2", allowNone);
        extras.putBoolean("value_3", numberLimit);
        extras.putLong("value_4", min);
        extras.putLong("value_5", max);
        activity.startActivityForResult(InputActivity.class, requestCode, extras);
    }

    public static void start(BaseActivity activity, int requestCode, InputEntity entity, boolean allowNone) {
        // A null entity starts nothing, since getTitleText calls entity.getTitle().
        if (entity != null) {
            Bundle extras = new Bundle();
            extras.putParcelable("value_1", entity);
            extras.putBoolean("value_2", allowNone);
            activity.startActivityForResult(InputActivity.class, requestCode, extras);
        }
    }

    /**
     * Without "value_2", allowNone reads as false.
     */
    public static void start(BaseActivity activity, int requestCode, InputEntity entity) {
        if (entity != null) {
            Bundle extras = new Bundle();
            extras.putParcelable("value_1", entity);
            activity.startActivityForResult(InputActivity.class, requestCode, extras);
        }
    }

    EditText etContent;
    ImageView imgDelete;
    TextView tvNext;

    private InputEntity entity;
    private boolean allowNone;
    private boolean numberLimit;
    private long min;
    private long max;

    @Override
    protected String getTitleText() {
        // Reads all extras into fields before initViews uses them. Missing ones default to false,
        // 0 and Integer.MAX_VALUE, so without numberLimit the range is never checked.
        entity = getIntent().getParcelableExtra("value_1");
        allowNone = getIntent().getBooleanExtra("value_2", false);
        numberLimit = getIntent().getBooleanExtra("value_3", false);
        min = getIntent().getLongExtra("value_4", 0);
        max = getIntent().getLongExtra("value_5", Integer.MAX_VALUE);
        return entity.getTitle();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_input;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Starts enabled only when empty input is allowed. The watcher below is attached before
        // setText, so prefilled text also enables the button.
        tvNext.setEnabled(allowNone);
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                tvNext.setEnabled(allowNone || !TextUtils.isEmpty(s));
            }
        });
        // A max length of 0 or less means no limit; for example, 0 becomes Integer.MAX_VALUE.
        etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(entity.getMaxLength() <= 0 ? Integer.MAX_VALUE : entity.getMaxLength())});
        etContent.setHint(entity.getHint());
        etContent.setText(entity.getText() == null ? "" : entity.getText());
        // An input type equal to the bare multi-line flag is not applied, which leaves the
        // layout's own input type in place.
        if (entity.getInputType() != InputType.TYPE_TEXT_FLAG_MULTI_LINE) {
            etContent.setInputType(entity.getInputType());
        }
        // Shown lines below 2 give a minimum of one line.
        etContent.setMinLines(entity.getShowLines() > 1 ? entity.getShowLines() : 1);
        // Moves the cursor to the end of the initial text.
        etContent.setSelection(etContent.getText().length());
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                imgDelete.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
        etContent.requestFocus();
        // Places the cursor at the end again after focus is requested.
        etContent.setSelection(etContent.getText().length());
    }

    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.background));
        BarUtils.setStatusBarLightMode(this, true);
    }

    public void onViewClicked(View view) {
        // Returns early when beFastClick() reports a fast repeat click.
        if (beFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.img_delete:
                etContent.setText("");
                break;
            case R.id.tv_next:
                // Empty text passes only with allowNone. An empty field then skips both range
                // checks and returns an empty string.
                if (allowNone || !TextUtils.isEmpty(CommonUtil.getEditText(etContent))) {
                    if (numberLimit) {
                        // With numberLimit, for example min 1 and max 100, input "0" shows the
                        // too-small toast and "150" the too-large toast. In both cases the screen
                        // stays open.
                        if (!CommonUtil.editTextIsEmpty(etContent) && CommonUtil.parseLong(CommonUtil.getEditText(etContent)) < min) {
                            showToast("输入值过小");
                            return;
                        }
                        if (!CommonUtil.editTextIsEmpty(etContent) && CommonUtil.parseLong(CommonUtil.getEditText(etContent)) > max) {
                            showToast("输入值过大");
                            return;
                        }
                    }
                    Intent intent = new Intent();
                    // Returns the field text as it stands with RESULT_OK, then closes.
                    intent.putExtra("value_1", etContent.getText().toString());
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    // Reached only when the field is empty and allowNone is false.
                    showToast("还没有输入任何内容");
                }
                break;
        }
    }
}
