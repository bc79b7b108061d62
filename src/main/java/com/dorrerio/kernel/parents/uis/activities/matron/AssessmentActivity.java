/*
 * Edits the user's self-evaluation text. loadData fetches any existing entry into the edit box and
 * keeps it in bean. Saving sends the text with the entry's id, or 0 when none was loaded, and
 * finishes with RESULT_OK. A watcher keeps the character counter in step with the text.
 */
package com.dorrerio.kernel.parents.uis.activities.matron;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.entities.SelfEvaluationEntity;
import com.dorrerio.kernel.parents.nets.CustomApiCallback;
import com.dorrerio.kernel.parents.nets.NetService;
import com.dorrerio.kernel.parents.utils.CommonUtil;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseStateLoadingActivity;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.statusbar.Eyes;

public class AssessmentActivity extends BaseStateLoadingActivity {

    EditText etTitle;
    TextView tvLength;

    /**
     * Holds the last loaded entry; it stays null if loading failed or returned nothing.
     */
    private SelfEvaluationEntity bean;

    @Override
    public int getContentViewId() {
        return R.layout.activity_assessment;
    }

    @Override
    protected String getTitleText() {
        return "自我评价";
    }

    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.white_normal));
        BarUtils.setStatusBarLightMode(this, true);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        etTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter only shows the current length, e.g. "12/500"; it does not limit
                // input.
                tvLength.setText(String.format("%s/500", s.length()));
            }
        });
    }

    public void onViewClicked() {
        if (beFastClick()) {
            return;
        }
        // An empty text stops the save with a toast, so no request is sent for it.
        if (TextUtils.isEmpty(CommonUtil.getEditText(etTitle))) {
            showToast("请输入评价内容");
            return;
        }
        save();
    }

    private void save() {
        showProgressDialog(getString(R.string.wait));
        // bean comes from the last successful loadData; without it the id is 0, as for no entry.
        NetService.getInstance().saveEvaluation(etTitle.getText().toString(), null == bean ? 0 : bean.getId())
                .compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<JsonElement>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        hideProgress();
                        showToast(ex.getDisplayMessage());
                    }

                    @Override
                    public void onResultNext(JsonElement data) {
                        showToast("保存成功");
                        hideProgress();
                        // RESULT_OK tells the caller that the evaluation changed.
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }

    @Override
    protected void loadData() {
        NetService.getInstance().selfEvaluation()
                .compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<SelfEvaluationEntity>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        showToast(ex.getDisplayMessage());
                        // 3: error state
                        loadingComplete(3);
                    }

                    @Override
                    protected void onResultNext(SelfEvaluationEntity data) {
                        bean = data;
                        // Setting the text also fires the watcher, so the counter shows the loaded
                        // length at once.
                        etTitle.setText(CommonUtil.getNoneNullStr(null != data ? data.getEvaluation() : null));
                        if (null != data && null != data.getEvaluation()) {
                            // Puts the cursor after the loaded text. The null check prevents
                            // calling length() on a missing evaluation.
                            etTitle.setSelection(data.getEvaluation().length());
                        }
                        // 0: success state
                        loadingComplete(0);
                    }
                });
    }
}
