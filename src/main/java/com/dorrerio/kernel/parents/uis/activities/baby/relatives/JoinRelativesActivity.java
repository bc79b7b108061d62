/*
 * Lets the user join a relatives group by entering an invitation code and their relationship to
 * the baby. The commit button starts disabled, and two text watchers enable it only while both
 * fields hold text. onViewClicked checks the fields again and calls joinrelatives, which sends
 * both values through addFriends; on success it returns RESULT_OK to the caller and closes. The
 * tv_clear button only closes the screen.
 */
package com.dorrerio.kernel.parents.uis.activities.baby.relatives;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.nets.CustomApiCallback;
import com.dorrerio.kernel.parents.nets.NetService;
import com.dorrerio.kernel.parents.utils.CommonUtil;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseSwipeBackActivity;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.statusbar.Eyes;

public class JoinRelativesActivity extends BaseSwipeBackActivity {
    /**
     * Invitation code input; sent as the first argument to addFriends.
     */
    EditText etContent;
    /**
     * Relationship input; sent as the second argument to addFriends.
     */
    EditText etBetween;
    TextView scCommit;

    @Override
    protected void initViews(Bundle savedInstanceState) {

        // Stays disabled until the watchers see text in both fields.
        scCommit.setEnabled(false);
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Checks both fields, not only the one that changed, so clearing either disables
                // the button again.
                scCommit.setEnabled(!CommonUtil.editTextIsEmpty(etContent) &&
                !CommonUtil.editTextIsEmpty(etBetween));
            }
        });
        etBetween.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule as the first watcher, so typing in either field updates the button.
                scCommit.setEnabled(!CommonUtil.editTextIsEmpty(etContent) &&
                        !CommonUtil.editTextIsEmpty(etBetween));
            }
        });
    }

    @Override
    protected String getTitleText() {
        return "加入亲友团";
    }

    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.background));
        BarUtils.setStatusBarLightMode(this, true);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_join_relatives;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sc_commit:
                // Repeats the watcher checks, so a commit with an empty field shows a prompt to
                // enter the code or the relationship instead of sending.
                if (CommonUtil.editTextIsEmpty(etContent)){
                    showToast("请输入邀请码");
                    return;
                }
                if (CommonUtil.editTextIsEmpty(etBetween)){
                    showToast("请输入与宝宝的关系");
                    return;
                }
                joinrelatives();
                break;
            case R.id.tv_clear:
                // Closes without setting a result.
                finish();
                 break;
        }
    }

    private void joinrelatives() {
        showProgressDialog(getString(R.string.wait));
        NetService.getInstance().addFriends(CommonUtil.getEditText(etContent), CommonUtil.getEditText(etBetween))
                .compose(this.bindLifeCycle())
                .subscribe(new CustomApiCallback<JsonElement>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        // On error the progress is hidden and the screen stays open, so the user
                        // can edit and retry.
                        hideProgress();
                        showToast(ex.getDisplayMessage());
                    }

                    @Override
                    protected void onResultNext(JsonElement data) {
                        hideProgress();
                        showToast("已加入亲友团");
                        // RESULT_OK is set only here, so the caller can tell a successful join
                        // from a plain close.
                        setResult(RESULT_OK);
                        finish();
                    }
                });

    }
}
