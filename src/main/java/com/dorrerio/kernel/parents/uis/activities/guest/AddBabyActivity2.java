/*
 * Second step of adding a baby. It takes the avatar path, name, birthday, relationship and gender
 * passed from AddBabyActivity, adds optional clothing and shoe sizes typed here, and submits
 * everything. Submission has two stages: the avatar file is uploaded first, then uploadSuccess
 * passes the first returned URL to publishRequest, which sends babyAdd. tvEnsure is disabled while
 * either stage runs and re-enabled on failure. On success both this screen and the first step are
 * closed.
 */
package com.dorrerio.kernel.parents.uis.activities.guest;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.nets.AliUpload;
import com.dorrerio.kernel.parents.nets.CustomApiCallback;
import com.dorrerio.kernel.parents.nets.NetService;
import com.dorrerio.kernel.parents.utils.CommonUtil;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseSwipeBackActivity;
import com.leo.afbaselibrary.utils.ActivityUtil;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.statusbar.Eyes;

import java.io.File;
import java.util.List;

public class AddBabyActivity2 extends BaseSwipeBackActivity implements AliUpload.OnUploadCompletedListener {

    EditText tvDressSize;
    EditText tvTrousersSize;
    EditText tvShoesSize;
    TextView tvEnsure;

    private String imgPath;
    private String babyName;
    private long bTime;
    private String relationship;
    private boolean beMan;

    @Override
    protected String getTitleText() {
        // These must match the keys AddBabyActivity puts. If an extra is missing, bTime defaults
        // to 0 and beMan to false.
        imgPath = getIntent().getStringExtra("value_1");
        babyName = getIntent().getStringExtra("value_2");
        bTime = getIntent().getLongExtra("value_3", 0);
        relationship = getIntent().getStringExtra("value_4");
        beMan = getIntent().getBooleanExtra("value_5", false);
        return "";
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.white_normal));
        BarUtils.setStatusBarLightMode(this, true);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_add_baby2;
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_ensure) {
            // Each size is optional: an empty field skips its check, and only a non-empty value is
            // parsed and compared. For example, a dress size "35" is below 40, so a toast shows
            // and saving stops; "40" passes. The shoe size limit is 8.
            if (!CommonUtil.editTextIsEmpty(tvDressSize) && Integer.parseInt(CommonUtil.getEditText(tvDressSize)) < 40) {
                showToast("衣服尺码应该大于40");
                return;
            }
            if (!CommonUtil.editTextIsEmpty(tvTrousersSize) && Integer.parseInt(CommonUtil.getEditText(tvTrousersSize)) < 40) {
                showToast("裤子尺码应该大于40");
                return;
            }
            if (!CommonUtil.editTextIsEmpty(tvShoesSize) && Integer.parseInt(CommonUtil.getEditText(tvShoesSize)) < 8) {
                showToast("鞋子尺码应该大于8");
                return;
            }
            save();
        }
    }


    /**
     * This activity is its own upload listener, so the result comes back through uploadSuccess or
     * uploadFailed.
     */
    private void save() {
        showProgressDialog(R.string.wait);
        tvEnsure.setEnabled(false);
        NetService.getInstance().uploadFileByAli(this, new File(imgPath), this);
    }

    private void publishRequest(String url) {
        // The dialog and button state are set again here, so this stage starts in the same state
        // whatever came before it.
        showProgressDialog(R.string.wait);
        tvEnsure.setEnabled(false);
        // Gender is sent as "M" when beMan is true, otherwise "F". The sizes are sent as the typed
        // text, which may be empty.
        NetService.getInstance().babyAdd(url, babyName, beMan ? "M" : "F", bTime, CommonUtil.getEditText(tvDressSize), CommonUtil.getEditText(tvTrousersSize), CommonUtil.getEditText(tvShoesSize), relationship)
                .compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<JsonElement>() {

                    @Override
                    protected void onResultError(ApiException ex) {
                        AddBabyActivity2.this.showToast(ex.getDisplayMessage());
                        hideProgress();
                        tvEnsure.setEnabled(true);
                    }

                    @Override
                    protected void onResultNext(JsonElement data) {
                        AddBabyActivity2.this.showToast("保存成功");
                        hideProgress();
                        // The first step is closed by name before this screen sets RESULT_OK and
                        // finishes, so the user returns past both screens.
                        ActivityUtil.finishThis("AddBabyActivity");
                        tvEnsure.setEnabled(true);
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }

    @Override
    public void uploadSuccess(List<String> value) {
        // One file was uploaded, so only the first URL is passed on.
        publishRequest(value.get(0));
    }

    @Override
    public void uploadFailed(ApiException exception) {
        hideProgress();
        showToast(exception.getDisplayMessage());
        tvEnsure.setEnabled(true);
    }
}
