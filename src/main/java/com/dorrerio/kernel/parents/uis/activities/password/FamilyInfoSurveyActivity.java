/*
 * Loads a list of family-environment survey questions from the server, lets the user answer them
 * (region questions through an address picker) and submits all answers as one JSON string. Two
 * flows share this screen, chosen by whether the intent carried a LoginResultEntity. Without one,
 * a successful submit marks the stored user as no longer needing the form and returns RESULT_OK.
 * With one, the submit is followed by a TUIKit login when enabled, then the login result is stored
 * and the app restarts on MainActivity. The submiting flag stops a second upload from starting
 * while one is pending.
 */
package com.dorrerio.kernel.parents.uis.activities.password;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.JsonElement;
import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.application.AppContent;
import com.dorrerio.kernel.parents.constants.Constants;
import com.dorrerio.kernel.parents.data.DataSharedPreferences;
import com.dorrerio.kernel.parents.entities.AliCityEntity;
import com.dorrerio.kernel.parents.entities.LoginResultEntity;
import com.dorrerio.kernel.parents.entities.RegisterIdEntity;
import com.dorrerio.kernel.parents.entities.SurveyEntity;
import com.dorrerio.kernel.parents.entities.SurveyResultInfo;
import com.dorrerio.kernel.parents.entities.UserEntity;
import com.dorrerio.kernel.parents.nets.CustomApiCallback;
import com.dorrerio.kernel.parents.nets.NetService;
import com.dorrerio.kernel.parents.uis.activities.MainActivity;
import com.dorrerio.kernel.parents.uis.adapters.FamilyInfoSurveyAdapter;
import com.dorrerio.kernel.parents.utils.AddressPickerUtil;
import com.dorrerio.kernel.parents.utils.CommonUtil;
import com.dorrerio.kernel.parents.utils.StatusBarUtil;
import com.dorrerio.kernel.parents.utils.TIMClanUtils;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseStateRefreshingLoadingActivity;
import com.leo.afbaselibrary.uis.adapters.MultiItemTypeAdapter;
import com.leo.afbaselibrary.utils.ActivityUtil;
import com.orhanobut.logger.Logger;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FamilyInfoSurveyActivity extends BaseStateRefreshingLoadingActivity<SurveyEntity.QuestionBean> implements AddressPickerUtil.OnAreaSelectedListener {

    /**
     * Null unless the intent passed one under value_1; whether it is null selects the flow in
     * onCreate and requestSubmit, and it is passed to both network calls.
     */
    private LoginResultEntity loginResultEntity;
    /**
     * True hides the back button in initViews.
     */
    private boolean beLogin;
    /**
     * Set when an upload starts; cleared by the upload error handler, by the success branch when
     * no login result was passed, and by the TUIKit login callbacks.
     */
    private boolean submiting;

    @Override
    protected String getTitleText() {
        // The intent extras are read here, not in onCreate, so any code that reads
        // loginResultEntity or beLogin depends on getTitleText having run first.
        loginResultEntity = getIntent().getParcelableExtra("value_1");
        beLogin = getIntent().getBooleanExtra("value_2", false);
        return "家庭教育环境表";
    }

    @Override
    public int getContentViewId() {
        StatusBarUtil.setTransparent(this, false);
        return R.layout.activity_famity_info_survey;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        StatusBarUtil.setHeadViewPaddingNoInit(this, getView(R.id.fl_head));
        // Pull-to-refresh is turned off for this form.
        mLayoutRefresh.setEnabled(false);
        initAddressUtil();
        vBack.setVisibility(beLogin ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Swipe-back is disabled only when no login result came with the intent.
        if (loginResultEntity == null) {
            setSwipeBackEnable(false);
        }
    }

    @Override
    protected MultiItemTypeAdapter<SurveyEntity.QuestionBean> getAdapter() {
        return new FamilyInfoSurveyAdapter(this, mItems);
    }

    @Override
    protected void loadData(int page) {
        NetService.getInstance().getFamilyQuestions(loginResultEntity)
                .compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<SurveyEntity>() {
                    @Override
                    protected void onResultError(ApiException exception) {
                        showToast(exception.getDisplayMessage());
                        loadingComplete(false, 1);
                    }

                    @Override
                    protected void onResultNext(SurveyEntity data) {
                        // The list is replaced rather than appended to, and it is left empty when
                        // the server returns no questions.
                        mItems.clear();
                        if (CommonUtil.isNotEmpty(data.getQuestion())) {
                            mItems.addAll(data.getQuestion());
                        }
                        loadingComplete(true, 1);
                    }
                });
    }

    public void onViewClicked(View view) {
        // Repeated taps inside the base class's fast-click window are ignored.
        if (beFastClick())
            return;
        switch (view.getId()) {
            case R.id.tv_sure:
                onCompleted();
                break;
        }
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, SurveyEntity.QuestionBean item, int position) {
        // A REGION question's row opens the picker; onAreaSelect answers the question held in tvTitle's tag.
        if (TextUtils.equals("REGION", item.getOptionType())) {
            tvTitle.setTag(item);
            addressUtil.showPicker();
        }
    }

    private void updateTitleText(int positon) {
        if (tvTitle != null) {
            // The position is zero-based, so position 0 with 12 items shows (1/12).
            tvTitle.setText(String.format("家庭信息表(%s/%s)", positon + 1, mItems.size()));
        }
    }

    private void onCompleted() {
        // Answers are collected in list order and the scan stops at the first question without a
        // response. For example, with five questions and the third unanswered, the toast names
        // item 3, the list scrolls to index 2 and nothing is submitted.
        List<SurveyResultInfo> results = new ArrayList<>();
        SurveyEntity.QuestionBean emptyQuestion = null;
        for (SurveyEntity.QuestionBean question : mItems) {
            if (question.hasResponse()) {
                results.add(new SurveyResultInfo(question));
            } else {
                emptyQuestion = question;
                break;
            }
        }
        if (emptyQuestion != null) {
            int index = mItems.indexOf(emptyQuestion);
            showToast(String.format("第%s项未完成", index + 1));
            scrollToNotOver(index);
        } else {
            requestSubmit(results);
        }
    }

    private void requestSubmit(List<SurveyResultInfo> results) {
        // Returns at once while a previous upload is still pending.
        if (submiting)
            return;
        submiting = true;
        showProgressDialog(R.string.wait);
        NetService.getInstance()
                .uploadQuestion(loginResultEntity, AppContent.getInstance().getGson().toJson(results))
                .compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<JsonElement>() {
                    @Override
                    protected void onResultError(ApiException exception) {
                        submiting = false;
                        // Both branches hide the progress dialog and toast the message, and the
                        // flag was cleared first, so the user can press submit again.
                        if (loginResultEntity == null) {
                            hideProgress();
                            showToast(exception.getDisplayMessage());
                        } else {
                            loginFailed(exception.getDisplayMessage());
                        }
                    }

                    @Override
                    protected void onResultNext(JsonElement data) {
                        if (loginResultEntity == null) {
                            submiting = false;
                            hideProgress();
                            showToast("提交成功");
                            // The cached user's needFill is cleared and saved, so the stored user
                            // no longer asks for this form; the caller then receives RESULT_OK.
                            UserEntity userEntity = DataSharedPreferences.getUserBean();
                            if (userEntity != null) {
                                userEntity.setNeedFill(false);
                                DataSharedPreferences.saveUserBean(userEntity);
                            }
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            // Starts with 2 retries, so the TUIKit login is tried at most three
                            // times.
                            loginTIM(2, loginResultEntity);
                        }
                    }
                });
    }

    private void loginTIM(int times, final LoginResultEntity value) {
        // With OPEN_TIM off, no TUIKit login happens and loginSuccess runs straight away.
        if (Constants.OPEN_TIM) {
            final UserEntity userEntity = value.getUser();
            TUIKit.login(userEntity.getImIdentifier(), userEntity.getImUserSig(), new IUIKitCallBack() {
                @Override
                public void onSuccess(Object data) {
                    // modifySelfProfile and quitGroup run with the same user entity before the
                    // session is stored.
                    TIMClanUtils.getInstance().modifySelfProfile(userEntity);
                    TIMClanUtils.getInstance().quitGroup(userEntity);
                    submiting = false;
                    loginSuccess(value);
                }

                @Override
                public void onError(String module, int errCode, String errMsg) {
                    Logger.d(String.format("TIM login failed.\ncode: %s\nerrmsg: %s", errCode, errMsg));
                    // Retry only for error code 6208 while attempts remain
                    if (times > 0 && errCode == 6208) {
                        // times counts the remaining retries: 2, then 1, then 0, after which a
                        // further 6208 falls through to loginFailed like any other error.
                        FamilyInfoSurveyActivity.this.loginTIM(times - 1, value);
                    } else {
                        submiting = false;
                        loginFailed(errMsg);
                    }
                }
            });
        } else {
            loginSuccess(value);
        }
    }

    private void loginSuccess(LoginResultEntity value) {
        // Token, user and baby code are saved before any screen changes, so MainActivity starts
        // with a stored session. Existing main screens are closed before the new MainActivity
        // starts, and the remaining screens are closed only after it has been launched.
        DataSharedPreferences.saveToken(value.getToken());
        UserEntity userEntity = value.getUser();
        DataSharedPreferences.saveUserBean(userEntity);
        DataSharedPreferences.saveBabyCode(userEntity.getBabyCode());
        ActivityUtil.finishAllMain();
        startActivity(MainActivity.class);
        EventBus.getDefault().post(new RegisterIdEntity());
        hideProgress();
        ActivityUtil.finishAllNotMain();
    }

    private void loginFailed(String message) {
        hideProgress();
        showToast(message);
    }

    @Override
    protected void onDestroy() {
        // The picker is released before super.onDestroy and the field is nulled, so later checks
        // see no picker.
        if (addressUtil != null) {
            addressUtil.onDestroy();
            addressUtil = null;
        }
        super.onDestroy();
    }

    private AddressPickerUtil addressUtil;

    private void initAddressUtil() {
        // The picker reads its region tree from a bundled district JSON file and reports each
        // choice back through onAreaSelect.
        addressUtil = new AddressPickerUtil(this, true, true, true, "gd_district_v20200509.json");
        addressUtil.setSelectListener(this);
    }

    @Override
    public void onAreaSelect(AliCityEntity selectProvince, AliCityEntity selectCity, AliCityEntity selectDistrict, int provincePosition, int cityPosition, int districtPosition, View targetView, Object tag) {
        // If any of the three levels is missing, a toast is shown and the question is left
        // unchanged.
        if (selectProvince == null || selectCity == null || selectDistrict == null) {
            showToast("地址选择出现错误");
            return;
        }
        // The question comes from the tag that onItemClick set. Its code holds the three adcodes
        // joined by commas and its text holds the three names with no separator; for example,
        // adcodes P, C and D give the code P,C,D.
        SurveyEntity.QuestionBean questionBean = (SurveyEntity.QuestionBean) tvTitle.getTag();
        questionBean.setCode(String.format("%s,%s,%s", selectProvince.getAdcode(), selectCity.getAdcode(), selectDistrict.getAdcode()));
        questionBean.setCodeText(String.format("%s%s%s", selectProvince.getName(), selectCity.getName(), selectDistrict.getName()));
        int index = mItems.indexOf(questionBean);
        // Only the changed row is redrawn, and only if the question is still in the list.
        if (index >= 0) {
            mAdapter.notifyItemChangedHF(index);
        }
    }

    private void scrollToNotOver(int position) {
        // No scroll is attempted while the list is moving, and any exception from the layout
        // manager is printed and then ignored.
        if (mRecyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE)
            return;
        try {
            if (mLayoutManager != null)
                mLayoutManager.scrollToPosition(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void autoRefresh() {
        // Posting to the RecyclerView defers the refresh to a later turn of the view's message
        // queue instead of running it at once.
        mRecyclerView.post(() -> mSwipeRefreshHelper.autoRefresh());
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
