/*
 * Shows the user's current recommendation letter or an empty state. A single button either opens
 * AddLetterActivity to upload a letter or deletes the shown one. Which action the button takes
 * depends only on whether bean is set. A successful upload result triggers a reload.
 */
package com.dorrerio.kernel.parents.uis.activities.matron;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.constants.Constants;
import com.dorrerio.kernel.parents.entities.RecommendationEntity;
import com.dorrerio.kernel.parents.nets.CustomApiCallback;
import com.dorrerio.kernel.parents.nets.NetService;
import com.dorrerio.kernel.parents.utils.CommonUtil;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseStateLoadingActivity;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.GlideUtils;
import com.leo.afbaselibrary.utils.statusbar.Eyes;

public class LetterActivity extends BaseStateLoadingActivity {

    TextView tvAddress;
    TextView tvType;
    ImageView ivImg;
    TextView tvSubmit;

    /**
     * Set only when a load returns a letter with a non-zero id, and reset to null after a delete;
     * null means the button uploads.
     */
    private RecommendationEntity bean;

    @Override
    public int getContentViewId() {
        return R.layout.activity_letter;
    }

    @Override
    protected String getTitleText() {
        return "推荐信";
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
    }

    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.colorPrimary));
        BarUtils.setStatusBarLightMode(this, true);
    }

    @Override
    protected String getEmptyTip() {
        // Shown when loadingComplete(1) puts the screen into its empty state.
        return "暂未上传推荐信，快去上传吧！";
    }

    @Override
    protected void loadData() {
        NetService.getInstance().resumerecommendation()
                .compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<RecommendationEntity>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        showToast(ex.getDisplayMessage());
                        // 3: error state
                        loadingComplete(3);
                    }

                    @Override
                    public void onResultNext(RecommendationEntity data) {
                        // The button is made visible in both branches, but only after the first
                        // successful load.
                        tvSubmit.setVisibility(View.VISIBLE);
                        // An id of 0 is treated the same as no data, so the screen shows the empty
                        // state and the upload action.
                        if (null == data || data.getId() == 0) {
                            tvSubmit.setText("上传推荐信");
                            tvSubmit.setBackgroundResource(R.drawable.btn_matron_46b456_corner_4);
                            // 1: empty state
                            loadingComplete(1);
                        } else {
                            bean = data;
                            tvAddress.setText(CommonUtil.getNoneNullStr(data.getServerAddress()));
                            tvType.setText(Constants.serveType.getAlias(data.getServerType()));
                            GlideUtils.loadImage(LetterActivity.this, data.getRecommendationUrl(), true, ivImg);
                            tvSubmit.setText("删除推荐信");
                            tvSubmit.setBackgroundResource(R.drawable.btn_matron_f89223_corner_4);
                            // 0: success state
                            loadingComplete(0);
                        }
                    }
                });
    }

    public void onViewClicked(View view) {
        if (beFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_submit:
                if (null == bean) {
                    // The request code 4001 must match the one checked in onActivityResult, or the
                    // screen will not reload after an upload.
                    startActivityForResult(AddLetterActivity.class, 4001);
                } else {
                    deleteLetter();
                }
                break;
        }
    }

    private void deleteLetter() {
        showProgressDialog(getString(R.string.wait));
        // Deletes by the loaded letter's id. On success the screen goes back to the empty upload
        // state locally, without fetching again.
        NetService.getInstance().delRecommendation(bean.getId())
                .compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<JsonElement>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        hideProgress();
                        showToast(ex.getDisplayMessage());
                    }

                    @Override
                    public void onResultNext(JsonElement data) {
                        hideProgress();
                        showToast("已删除");
                        bean = null;
                        tvSubmit.setText("上传推荐信");
                        tvSubmit.setBackgroundResource(R.drawable.btn_matron_46b456_corner_4);
                        // 1 is the same empty state that loadData uses when there is no letter.
                        loadingComplete(1);
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return for request 4001 reloads; a cancelled upload leaves the screen
        // as it was.
        if (RESULT_OK == resultCode && requestCode == 4001) {
            loadData();
        }
    }
}
