/*
 * Runs a stepwise assessment: for each review type in Constants.ReviewState order it asks the
 * server for a question at a month age, and yes/no taps move that month up or down until a result
 * month is fixed for the type. getTitleText reads the intent extras and sets babyMonth,
 * currentMonth, numberType and minTestMoth, which the other methods read. loadData shows the
 * returned question, or closes the type when the reply carries month 36 with question id 0.
 * onViewClicked updates index, currentMonth and the flags down, firstTest, isFirst and isOna, then
 * calls loadData or kernelUpload. A type that closes adds an entry to resultlist, and after the
 * last of the numberType types kernelUpload sends the list.
 */
package com.dorrerio.kernel.parents.uis.activities.matron.baby;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.constants.Constants;
import com.dorrerio.kernel.parents.entities.KernelQuestionesEntity;
import com.dorrerio.kernel.parents.entities.ResultIdEntity;
import com.dorrerio.kernel.parents.entities.UploadReviewResultEntity;
import com.dorrerio.kernel.parents.nets.CustomApiCallback;
import com.dorrerio.kernel.parents.nets.NetService;
import com.dorrerio.kernel.parents.utils.CommonUtil;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseStateLoadingActivity;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.GlideUtils;
import com.leo.afbaselibrary.utils.statusbar.Eyes;

import java.util.ArrayList;
import java.util.List;

public class CoreReviewActivity extends BaseStateLoadingActivity {
    /**
     * Assigned by CoreReviewActivity_ViewBinding, which is why these view fields are
     * package-private rather than private.
     */
    ImageView img;
    TextView tvDescription;
    TextView tvExplain;
    TextView tvTitle;
    TextView tvTopicAge;
    TextView tvTestTitle;

    /**
     * Left empty: the views are assigned by CoreReviewActivity_ViewBinding and filled in by
     * loadData once a question arrives.
     */
    protected void initViews(Bundle savedInstanceState) {

    }

    /**
     * Taken from the extra value_1 and sent only with the upload.
     */
    private String babyCode;
    /**
     * Position in reviewStateList of the type being tested; reaching numberType ends the
     * assessment.
     */
    private int index;
    /**
     * Passed to kernelQuestiones with each request; true after a no that steps the month down,
     * false after a yes or an upward step.
     */
    private boolean down = true;
    /**
     * Age from the intent; each new type restarts currentMonth from it, and it is the month sent
     * with the upload.
     */
    private int babyMonth;
    /**
     * Month of the question being asked; set from each reply and changed by taps.
     */
    private int currentMonth;
    /**
     * The first numberType entries are tested in this order; each name is sent to the server and
     * each alias goes into the title.
     */
    private Constants.ReviewState[] reviewStateList = Constants.ReviewState.values();
    private int numberType;
    /**
     * Lowest month a no can step down to.
     */
    private int minTestMoth;

    /**
     * While false a no steps the month down by 2; while true a no either steps up once or closes
     * the type, depending on isOna.
     */
    private boolean isFirst;
    /**
     * True until the first answer of a type; a first no then clears isFirst so the downward search
     * starts.
     */
    private boolean firstTest = true;
    /**
     * Only read when isFirst is true: if set, the next no steps the month up by one; if clear, the
     * next no closes the type at currentMonth - 1.
     */
    private boolean isOna;

    /**
     * One entry per closed type with its name and result month; serialized with Gson for the
     * upload and kept when the upload fails.
     */
    private List<UploadReviewResultEntity> resultlist = new ArrayList<UploadReviewResultEntity>();

    @Override
    public int getContentViewId() {
        return R.layout.activity_core_review;
    }

    @Override
    protected String getTitleText() {
        babyCode = getIntent().getStringExtra("value_1");
        babyMonth = getIntent().getIntExtra("value_2", 1);
        currentMonth = babyMonth;
        // babyMonth defaults to 1 without value_2; e.g. 10 gives numberType 7 and minTestMoth 7,
        // while 4 gives 6 and 1.
        if (currentMonth > 6) {
            numberType = 7;
        } else {
            numberType = 6;
        }
        minTestMoth = numberType == 6 ? 1 : 7;//两个阶段的最小值

        return "";
    }


    @Override
    protected void loadData() {
        // Requests a question for the current type at currentMonth in the direction given by down;
        // the handler either shows it or moves on.
        NetService.getInstance().kernelQuestiones(down, currentMonth, reviewStateList[index].name()).compose(this.<KernelQuestionesEntity>bindLifeCycle())
                .subscribe(new CustomApiCallback<KernelQuestionesEntity>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        showToast(ex.getDisplayMessage());
                        loadingComplete(3);
                    }

                    @Override
                    protected void onResultNext(KernelQuestionesEntity entity) {
                        // Month 36 with question id 0 closes the type at 36; on the last type
                        // (index numberType - 1) that also ends the assessment.
                        if (index >= numberType - 1 && entity.getMonthAge() == 36 && entity.getQuestionId() == 0) {
                            resultlist.add(new UploadReviewResultEntity(reviewStateList[index].name(), 36));
                            kernelUpload();
                        } else {
                            if (entity.getMonthAge() == 36 && entity.getQuestionId() == 0) {
                                resultlist.add(new UploadReviewResultEntity(reviewStateList[index].name(), 36));
                                index++;
                                // Resets state for the next type: month back to babyMonth and
                                // flags as at a fresh start, except down, which is false.
                                currentMonth = babyMonth;
                                firstTest = true;
                                isFirst = false;
                                isOna = false;
                                down = false;
                                loadData();
                            } else {
                                // The month comes from the reply, so later steps count from what
                                // was shown: asked for 8 and given 9, a yes next asks for 10.
                                currentMonth = entity.getMonthAge();
                                tvTitle.setText(String.format("测评类型-%s", reviewStateList[index].getAlias()));
                                tvTestTitle.setText(CommonUtil.getNoneNullStr(entity.getDescription()));
                                tvTestTitle.setVisibility(TextUtils.isEmpty(entity.getDescription()) ? View.GONE : View.VISIBLE);
                                GlideUtils.loadRoundImage(CoreReviewActivity.this, entity.getImage(), true, img, 20);
                                img.setVisibility(TextUtils.isEmpty(entity.getImage()) ? View.GONE : View.VISIBLE);
                                tvExplain.setText(CommonUtil.getNoneNullStr(entity.getExplain()));
                                tvExplain.setVisibility(TextUtils.isEmpty(entity.getExplain()) ? View.GONE : View.VISIBLE);
                                // 0 is passed when a question is shown and 3 on each error path of
                                // this screen.
                                loadingComplete(0);
                            }
                        }
                    }
                });
    }

    /**
     * On success opens CoreResultActivity with the returned kernelId and closes this screen. On
     * failure a toast and the error view are shown, resultlist is kept, and tapping the error view
     * sends it again.
     */
    private void kernelUpload() {
        showProgressDialog(getString(R.string.wait));
        Gson gson = new Gson();
        // Sends babyCode, the starting babyMonth rather than currentMonth, and resultlist as a
        // JSON string.
        NetService.getInstance().kernelUpload(babyCode, babyMonth, gson.toJson(resultlist)).compose(this.<ResultIdEntity>bindLifeCycle())
                .subscribe(new CustomApiCallback<ResultIdEntity>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        hideProgress();
                        showToast(ex.getDisplayMessage());
                        stateLayout.setErrorAndEmptyAction(v -> kernelUpload());
                        loadingComplete(3);
                    }

                    @Override
                    protected void onResultNext(ResultIdEntity entity) {
                        hideProgress();
                        Bundle bundle = new Bundle();
                        bundle.putLong("value_1", entity.getKernelId());
                        startActivity(CoreResultActivity.class, bundle);
                        finish();
                    }
                });
    }

    public void onViewClicked(View view) {
        // Rapid repeat taps are dropped before any state changes.
        if (beFastClick()) {
            return;
        }
        // The progress view is shown for every tap, before either branch decides between loadData
        // and kernelUpload.
        stateLayout.showProgressView(getString(R.string.loading));
        switch (view.getId()) {
            case R.id.tv_yes:
                // Yes steps the month up by one and sets isFirst and isOna, so a following no on
                // the same type steps up once more before a second no can close it.
                down = false;
                firstTest = false;
                isFirst = true;
                isOna = true;
                currentMonth++;

                // Passing 36 closes the type at 36 and starts the next one from babyMonth, e.g. a
                // yes at 36 on index 2 records 36 for type 2 and moves to index 3.
                if (currentMonth > 36) {
                    resultlist.add(new UploadReviewResultEntity(reviewStateList[index].name(), 36));
                    firstTest = true;
                    index++;
                    currentMonth = babyMonth;
                }
                // On the last type, reaching 36 uploads instead of fetching another question. The
                // type is recorded as passing the cap is, unless the cap just recorded it.
                if (index >= numberType || (index >= numberType - 1 && currentMonth >= 36)) {
                    if (index == numberType - 1) {
                        resultlist.add(new UploadReviewResultEntity(reviewStateList[index].name(), 36));
                    }
                    kernelUpload();
                    break;
                }
                loadData();
                break;
            case R.id.tv_no:
                // On the first answer of a type, a no clears isFirst so the downward search
                // starts.
                if (firstTest) {
                    isFirst = false;
                }
                firstTest = false;
                if (!isFirst) {
                    down = true;
                    isOna = false;
                    // Capped first so the step starts from at most 36: 37 becomes 36 and then 34.
                    if (currentMonth > 36) {
                        currentMonth = 36;
                    }
                    // Down by 2 per no; e.g. babyMonth 10 goes 10, 8, then 6, which is clamped to
                    // minTestMoth 7 and sets isFirst and isOna, so the next no steps up instead.
                    currentMonth -= 2;
                    if (currentMonth <= minTestMoth
                    ) {
                        currentMonth = minTestMoth;
                        isFirst = true;
                        isOna = true;
                    }
                } else {
                    // A second no in a row in the upward phase closes the type at one below the
                    // month shown, e.g. 9 records 8, and the next type starts.
                    if (!isOna) {
                        down = true;
                        resultlist.add(new UploadReviewResultEntity(reviewStateList[index].name(), currentMonth - 1));
                        firstTest = true;
                        index++;
                        currentMonth = babyMonth;
                        // After the last type this uploads instead of loading another question.
                        if (index >= numberType) {
                            kernelUpload();
                            break;
                        }
                        isOna = false;
                    } else {
                        // First no after a yes or after reaching minTestMoth steps up one more
                        // month; isOna is cleared below so a second no closes the type.
                        down = false;
                        currentMonth++;

                        // Same cap as the yes branch, but the type is recorded at 35.
                        if (currentMonth > 36) {
                            resultlist.add(new UploadReviewResultEntity(reviewStateList[index].name(), 35));
                            firstTest = true;
                            index++;
                            currentMonth = babyMonth;
                        }
                        // On the last type, reaching 36 uploads with 35 recorded, unless the cap
                        // above already recorded it.
                        if (index >= numberType || (index >= numberType - 1 && currentMonth >= 36)) {
                            if (index == numberType - 1) {
                                resultlist.add(new UploadReviewResultEntity(reviewStateList[index].name(), 35));
                            }
                            kernelUpload();
                            break;
                        }
                        isOna = false;
                    }
                }


                loadData();
                break;
        }
    }

    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.colorPrimary));
        BarUtils.setStatusBarLightMode(this, true);
    }
}
