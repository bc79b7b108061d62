/*
 * Collects a child health review across three tabbed fragments and submits it. initViews reads the
 * baby code, month age and name from the intent and builds three tabs. getContent gives every
 * fragment the same BabyHealthRecordEntity, so all tabs fill one shared object. onViewClicked
 * validates that entity, converts it to a string map, strips fields whose controlling flags are
 * off, adds monthAge and posts the result. On success it opens BabyHealthAppraisalActivity with
 * the baby code and finishes.
 */
package com.dorrerio.kernel.parents.uis.activities.matron.baby;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.constants.Constants;
import com.dorrerio.kernel.parents.entities.BabyHealthRecordEntity;
import com.dorrerio.kernel.parents.entities.TabPagerEntity;
import com.dorrerio.kernel.parents.nets.CustomApiCallback;
import com.dorrerio.kernel.parents.nets.NetService;
import com.dorrerio.kernel.parents.uis.activities.baby.health.BabyHealthAppraisalActivity;
import com.dorrerio.kernel.parents.uis.fragments.matron.BabyHealthRecordFirstFragment;
import com.dorrerio.kernel.parents.uis.fragments.matron.BabyHealthRecordLastFragment;
import com.dorrerio.kernel.parents.uis.fragments.matron.BabyHealthRecordSecondFragment;
import com.dorrerio.kernel.parents.utils.CommonUtil;
import com.dorrerio.kernel.parents.utils.FormatUtils;
import com.dorrerio.kernel.parents.utils.StatusBarUtil;
import com.leo.afbaselibrary.listeners.ITabContent;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseSwipeBackActivity;
import com.leo.afbaselibrary.uis.adapters.TabPagerAdapter;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.ScreenUtil;
import com.leo.afbaselibrary.utils.statusbar.Eyes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BabyHealthRecordNewActivity extends BaseSwipeBackActivity implements ViewPager.OnPageChangeListener, ITabContent {
    LinearLayout rlRoot;
    TextView preVRight;
    ViewPager preViewpager;
    TextView tvBabyName;
    TextView tvBabyAge;
    /**
     * Read from "value_2" with a default of 0 when absent. It is shown in the header and also sent
     * as monthAge.
     */
    private int monthAge;
    protected PagerAdapter mAdapter;
    /**
     * Each entry's type string ("0", "1" or "2") chooses the fragment in getContent; the position
     * does not.
     */
    protected List<TabPagerEntity> mItems = new ArrayList<>();
    private String babyCode;
    private BabyHealthRecordEntity entity;

    @Override
    protected String getTitleText() {
        // Created once per activity instance. Every fragment from getContent receives this same
        // instance, and onViewClicked submits it.
        entity = new BabyHealthRecordEntity();
        return "儿保测评";
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        preVRight.setVisibility(View.VISIBLE);
        preVRight.setText("保存");
        babyCode = getIntent().getStringExtra("value_1");
        monthAge = getIntent().getIntExtra("value_2", 0);
        tvBabyName.setText(getIntent().getStringExtra("value_3"));
        tvBabyAge.setText(String.format("%s个月", monthAge));
        mItems.add(new TabPagerEntity("体格检查", "0"));
        mItems.add(new TabPagerEntity("体征检查", "1"));
        mItems.add(new TabPagerEntity("疾病检查", "2"));
        // The activity passes itself as the ITabContent, so the adapter asks getContent for each
        // page's fragment.
        mAdapter = new TabPagerAdapter<>(this.getSupportFragmentManager(), mItems, this);
        preViewpager.setAdapter(mAdapter);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_baby_health_record_new;
    }

    /**
     * While shown with no padding yet, this sets the bottom padding to contentHeight plus the
     * status bar height minus 80dp, floored at 0. For example, 600 + 60 − 240 (80dp at 3x density)
     * gives 420. While hidden, it resets the padding to 0. Checking the current padding avoids
     * setting it again on repeated calls.
     */
    private synchronized void updateTargetPadding(boolean isShow, int contentHeight, int rootHeight) {
        if (isShow && preViewpager.getPaddingBottom() == 0) {
            int padding = Math.max(0, contentHeight + StatusBarUtil.getStatusBarHeight(this) - ScreenUtil.dp2px(80));
            preViewpager.setPadding(0, 0, 0, padding);
        }

        if (!isShow && preViewpager.getPaddingBottom() != 0) {
            preViewpager.setPadding(0, 0, 0, 0);
        }
    }

    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.white_normal));
        BarUtils.setStatusBarLightMode(this, true);
    }

    public void onViewClicked() {
        if (beFastClick()) {
            return;
        }
        // The checks run in order and stop at the first failure. For example, a head girth of 30
        // with a weight of 1.5 passes the head check and shows the weight toast.
        if (!entity.beFinishedAll()) {
            showToast("请完成必选项");
            return;
        }
        // CommonUtil.parseFloat turns the entity's stored text into a number. The thresholds are
        // 28 for head girth, 2 for weight and 40 for height.
        if (CommonUtil.parseFloat(entity.getHeadGirth()) < 28) {
            showToast("头围输入值过小");
            return;
        }
        if (CommonUtil.parseFloat(entity.getWeight()) < 2) {
            showToast("体重输入值过小");
            return;
        }
        if (CommonUtil.parseFloat(entity.getHeight()) < 40) {
            showToast("身高输入值过小");
            return;
        }
        // Disabled to block a second submit. Only the error path re-enables it; the success path
        // finishes the activity.
        preVRight.setEnabled(false);
        showProgressDialog(R.string.wait);
        Map<String, String> datas = FormatUtils.getInstance().objectToHashMap(entity);
        // Dependent fields are removed before monthAge is added, so monthAge is always sent.
        datas = handleResultMap(datas);
        datas.put("monthAge", String.valueOf(monthAge));
        NetService.getInstance().healthAppraisal(babyCode, datas)
                .compose(this.<JsonElement>bindLifeCycle())
                .subscribe(new CustomApiCallback<JsonElement>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        hideProgress();
                        showToast(ex.getDisplayMessage());
                        preVRight.setEnabled(true);
                    }

                    @Override
                    protected void onResultNext(JsonElement data) {
                        hideProgress();
                        showToast(R.string.doSuccess);
                        Bundle bundle = new Bundle();
                        // The next screen receives the baby code under "value_2", not "value_1".
                        bundle.putString("value_2", babyCode);
                        startActivity(BabyHealthAppraisalActivity.class, bundle);
                        finish();
                    }
                });
    }

    /**
     * Edits and returns the same map. The four illness fields go when illState is false, and the
     * two treatment fields go when treatmentSuggest is false. otherGuide goes when the guide
     * string, split by splitToImages, lacks the OTHER guide name.
     */
    private Map<String, String> handleResultMap(Map<String, String> data) {
        if (!entity.isIllState()) {
            data.remove("pneumoniaNum");
            data.remove("diarrheaNum");
            data.remove("traumaNum");
            data.remove("otherIll");
        }
        if (!entity.isTreatmentSuggest()) {
            data.remove("treatmentReason");
            data.remove("treatmentDepartment");
        }
        if (!CommonUtil.splitToImages(entity.getGuide()).contains(Constants.BabyGuideType.OTHER.name())) {
            data.remove("otherGuide");
        }
        return data;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public Fragment getContent(int position) {
        // getNoneNullStr keeps a null type from breaking the switch. "0" and any unknown type fall
        // to the first fragment.
        switch (CommonUtil.getNoneNullStr(mItems.get(position).getType())) {
            case "1":
                return BabyHealthRecordSecondFragment.newInstance(entity);
            case "2":
                return BabyHealthRecordLastFragment.newInstance(entity);
            default:
                return BabyHealthRecordFirstFragment.newInstance(entity);
        }
    }

    /**
     * Moves the pager to pageIndex; the three tabs give valid indexes 0 to 2.
     */
    public void jumpToPage(int pageIndex) {
        preViewpager.setCurrentItem(pageIndex);
    }
}
