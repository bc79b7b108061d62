/*
 * Shows a questionnaire as a list and uploads the answers. loadData fetches the survey questions
 * into mItems, which SurveyAdapter renders. Pull-to-refresh is turned off, so questions load only
 * when the base class calls loadData. Tapping commit runs onViewClicked, which checks the
 * questions in order. It either scrolls to the first unanswered one, or posts all answers as one
 * JSON string and closes the activity on success.
 */
package com.dorrerio.kernel.parents.uis.activities.user;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.application.AppContent;
import com.dorrerio.kernel.parents.constants.Constants;
import com.dorrerio.kernel.parents.entities.SurveyEntity;
import com.dorrerio.kernel.parents.entities.SurveyResultInfo;
import com.dorrerio.kernel.parents.nets.CustomApiCallback;
import com.dorrerio.kernel.parents.nets.NetService;
import com.dorrerio.kernel.parents.uis.adapters.SurveyAdapter;
import com.dorrerio.kernel.parents.utils.CommonUtil;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseStateRefreshingLoadingActivity;
import com.leo.afbaselibrary.uis.adapters.MultiItemTypeAdapter;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.statusbar.Eyes;

import java.util.ArrayList;
import java.util.List;

public class SurveyActivity extends BaseStateRefreshingLoadingActivity<SurveyEntity.QuestionBean> {


    /**
     * Holds the tv_commit view. It is disabled while an upload runs, so a second submit cannot
     * start.
     */
    TextView tvCommit;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mLayoutRefresh.setEnabled(false);
    }

    @Override
    protected MultiItemTypeAdapter<SurveyEntity.QuestionBean> getAdapter() {
        return new SurveyAdapter(this, mItems);
    }

    @Override
    protected void loadData(int page) {
        // The page argument is ignored: the whole survey comes in one request, and completion is
        // always reported as page 1.
        NetService.getInstance().getSurvey(Constants.EntranceType.QUESTION.name())
                .compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<SurveyEntity>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        showToast(ex.getDisplayMessage());
                        loadingComplete(false, 1);
                    }

                    @Override
                    protected void onResultNext(SurveyEntity entity) {
                        mItems.clear();
                        // When the response has no questions, mItems stays empty after the clear
                        // rather than keeping old questions.
                        if (CommonUtil.isNotEmpty(entity.getQuestion())) {
                            mItems.addAll(entity.getQuestion());
                        }
                        loadingComplete(true, 1);
                    }
                });
    }


    public void onViewClicked() {
        if (beFastClick()) {
            return;
        }
        SurveyEntity.QuestionBean firstNotOver = null;
        List<SurveyResultInfo> resultInfos = new ArrayList<>();
        // Answers are collected only up to the first question without a response. The loop stops
        // there, and the method returns before uploading a partly built list.
        for (SurveyEntity.QuestionBean item : mItems) {
            if (!item.hasResponse()) {
                firstNotOver = item;
                break;
            }
            resultInfos.add(new SurveyResultInfo(item));
        }
        if (firstNotOver != null) {
            // position is zero-based, so the toast counts from one: an unanswered third question
            // has index 2 and shows 第3项未完成 ("item 3 not completed").
            int position = mItems.indexOf(firstNotOver);
            showToast(String.format("第%s项未完成", position + 1));
            scrollToNotOver(position);
            return;
        }
        // Reached only when every question has a response, which includes an empty survey. The
        // collected list is turned into a JSON array and sent in one call.
        showProgressDialog(R.string.wait);
        tvCommit.setEnabled(false);
        NetService.getInstance().uploadEntrance(AppContent.getInstance().getGson().toJson(resultInfos))
                .compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<JsonElement>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        // The button is enabled again on both outcomes, so a failed upload can be
                        // retried.
                        tvCommit.setEnabled(true);
                        showToast(ex.getDisplayMessage());
                        hideProgress();
                    }

                    @Override
                    protected void onResultNext(JsonElement data) {
                        tvCommit.setEnabled(true);
                        hideProgress();
                        showToast("提交成功");
                        finish();
                    }
                });
    }

    /**
     * 滚动到未完成
     *
     * @param position
     */
    private void scrollToNotOver(final int position) {
        // The scroll is skipped while the list is still moving, so the user stays wherever the
        // current fling or drag ends.
        if (mRecyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        //防止崩溃
        try {
            if (mLayoutManager != null) {
                mLayoutManager.scrollToPosition(position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected String getTitleText() {
        return "问卷调查";
    }

    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.colorPrimary));
        BarUtils.setStatusBarLightMode(this, true);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_survey;
    }

    @Override
    protected RecyclerView.Adapter dealAnimationAdapter(RecyclerView.Adapter adapter) {
        return adapter;
    }

    @Override
    protected boolean isShowDivider() {
        return false;
    }

}
