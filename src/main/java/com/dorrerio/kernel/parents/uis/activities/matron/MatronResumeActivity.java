/*
 * Shows the status of the user's resume and opens the screens that edit or display each part.
 * onRefresh() fetches the resume through NetService, caches it in myResumeEntitys and updates the
 * photo and letter status labels. It runs each time the activity resumes, and again when an
 * editing screen opened with request code 4001 returns RESULT_OK. onViewClicked, wired by the
 * companion view binding, routes taps by view id, and the preview button depends on the cached
 * resume.
 */
package com.dorrerio.kernel.parents.uis.activities.matron;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.entities.MyResumeEntity;
import com.dorrerio.kernel.parents.nets.CustomApiCallback;
import com.dorrerio.kernel.parents.nets.NetService;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseStateRefreshingActivity;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.statusbar.Eyes;

public class MatronResumeActivity extends BaseStateRefreshingActivity {
    TextView tvFill;
    TextView tvPhoto;
    TextView tvLetters;
    /**
     * Last resume loaded by onRefresh. It stays null until the first request succeeds, and while
     * null it blocks preview.
     */
    private MyResumeEntity myResumeEntitys;

    @Override
    public int getContentViewId() {
        return R.layout.activity_matron_resume;
    }

    @Override
    protected String getTitleText() {
        return "我的简历";
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume keeps the labels current after returning from any other
        // screen.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        NetService.getInstance().myResume()
                .compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<MyResumeEntity>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        showToast(ex.getDisplayMessage());
                        // loadingComplete receives 3 on failure and 0 on success; on error the
                        // cached resume is left unchanged.
                        loadingComplete(3);
                    }

                    @Override
                    protected void onResultNext(MyResumeEntity data) {
                        myResumeEntitys = data;
                        // Selected state marks a missing item. For example, isLoadImages() false
                        // gives the text 未上传 (not uploaded) with selected true, while true gives
                        // 已上传 (uploaded) with selected false. The letters label below follows the
                        // same mapping, with its condition written the other way round.
                        tvPhoto.setText(data.isLoadImages() ? "已上传" : "未上传");
                        tvPhoto.setSelected(!data.isLoadImages());
                        tvLetters.setText(!data.isLoadRecommendation() ? "未上传" : "已上传");
                        tvLetters.setSelected(!data.isLoadRecommendation());
                        loadingComplete(0);
                    }
                });
    }

    public void onViewClicked(View view) {
        // Returns at once when beFastClick() reports true, so that click is ignored.
        if (beFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_info:
                // The three editing screens share request code 4001, which onActivityResult checks
                // before refreshing.
                startActivityForResult(MatronBasicActivity.class, 4001);
                break;
            case R.id.ll_photo:
                startActivityForResult(MinePhotoActivity.class, 4001);
                break;
            case R.id.ll_letters:
                startActivityForResult(LetterActivity.class, 4001);
                break;
            case R.id.tv_preview:
                // Preview needs both a loaded resume and isShowResume(). Otherwise a toast asks
                // the user to fill in the basic information first.
                if (null != myResumeEntitys && myResumeEntitys.isShowResume()) {
                    ResumeActivity.start(this, "预览简历", myResumeEntitys.getShareInfo().getAppLink(),
                            myResumeEntitys.getShareInfo().getShareTitle(), myResumeEntitys.getShareInfo().getShareContent(), myResumeEntitys.getShareInfo().getShareLink());
                } else {
                    showToast("请先填写基本信息");
                }
                break;
            case R.id.ll_evaluation:
                // Evaluation and work screens are opened without a request code, so returning from
                // them only refreshes through onResume.
                startActivity(AssessmentActivity.class);
                break;
            case R.id.ll_work:
                startActivity(WorkListActivity.class);
                break;
        }
    }

    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.colorPrimary));
        BarUtils.setStatusBarLightMode(this, true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return with code 4001 triggers this extra reload.
        if (Activity.RESULT_OK == resultCode && 4001 == requestCode) {
            onRefresh();
        }
    }
}
