package com.dorrerio.kernel.parents.cloceface;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.application.AppContent;
import com.dorrerio.kernel.parents.uis.activities.password.MatronAuthActivity;
import com.leo.afbaselibrary.uis.activities.BaseSwipeBackActivity;
import com.webank.facelight.api.WbCloudFaceContant;
import com.webank.facelight.api.WbCloudFaceVerifySdk;
import com.webank.facelight.api.listeners.WbCloudFaceVerifyLoginListener;
import com.webank.facelight.api.result.WbFaceError;
import com.webank.facelight.api.result.WbFaceVerifyResult;

import java.util.UUID;

/**
 * 实名认证 for a matron who still needs approval: first WeBank's face check of the signed-in user,
 * then, once it passed, MatronAuthActivity (name, ID number and ID photos → account/matron/auth).
 * When that returns RESULT_OK the matron is approved and this screen closes with RESULT_OK.
 */
public class FaceVerifyDemoActivity extends BaseSwipeBackActivity {

    /**
     * Assigned by FaceVerifyDemoActivity_ViewBinding.
     */
    TextView tvStart;

    private static final int REQUEST_AUTH = 4001;
    private static final String APP_VERSION = "1.0.0";

    private boolean verifying;

    @Override
    public int getContentViewId() {
        return R.layout.activity_face_verify;
    }

    @Override
    protected String getTitleText() {
        return "实名认证";
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
    }

    public void onViewClicked(View view) {
        if (beFastClick()) {
            return;
        }
        if (view.getId() == R.id.tv_start) {
            startVerify();
        }
    }

    /**
     * Logs in to the face SDK with this verification's order and user, then runs the check. The
     * backend issues no face id, app id, sign or licence for WeBank, so those stay empty and the
     * SDK refuses; only a passed check goes on to MatronAuthActivity.
     */
    private void startVerify() {
        if (verifying) {
            return;
        }
        verifying = true;
        tvStart.setEnabled(false);
        showProgressDialog(R.string.wait);
        String userId = String.valueOf(AppContent.getInstance().getSelfId());
        String orderNo = "matron" + userId + System.currentTimeMillis();
        String nonce = UUID.randomUUID().toString().replace("-", "");
        WbCloudFaceVerifySdk.InputData inputData = new WbCloudFaceVerifySdk.InputData(null, orderNo, null,
                APP_VERSION, nonce, userId, null, null);
        Bundle data = new Bundle();
        data.putSerializable(WbCloudFaceContant.INPUT_DATA, inputData);
        WbCloudFaceVerifySdk.getInstance().initSdk(this, data, new WbCloudFaceVerifyLoginListener() {
            @Override
            public void onLoginSuccess() {
                WbCloudFaceVerifySdk.getInstance().startWbFaceVerifySdk(FaceVerifyDemoActivity.this,
                        result -> onVerifyFinish(result));
            }

            @Override
            public void onLoginFailed(WbFaceError error) {
                verifyFailed(error);
            }
        });
    }

    private void onVerifyFinish(WbFaceVerifyResult result) {
        if (result == null || !result.isSuccess()) {
            verifyFailed(result == null ? null : result.getError());
            return;
        }
        verifying = false;
        hideProgress();
        tvStart.setEnabled(true);
        showToast("人脸核身通过");
        startActivityForResult(MatronAuthActivity.class, REQUEST_AUTH);
    }

    private void verifyFailed(WbFaceError error) {
        verifying = false;
        hideProgress();
        if (tvStart != null) {
            tvStart.setEnabled(true);
        }
        showToast(error == null ? "人脸核身未通过" : String.format("人脸核身未通过：%s", error.getDesc()));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_AUTH && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
