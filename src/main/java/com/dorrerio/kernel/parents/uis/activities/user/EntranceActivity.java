/*
 * Shows a questionnaire fetched from the server as a vertical list of questions and sends the
 * user's answers back. loadData fills the shared mItems list that the adapter displays.
 * onItemClick and onAreaSelect change the selected flags and titles of options inside those
 * questions, and onViewClicked later reads the same flags to build the upload. Region questions go
 * through AddressPickerUtil, which hands the tapped option back to onAreaSelect. The swipe-back
 * gesture is turned off in onCreate.
 */
package com.dorrerio.kernel.parents.uis.activities.user;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.constants.Constants;
import com.dorrerio.kernel.parents.entities.AliCityEntity;
import com.dorrerio.kernel.parents.entities.EntranceEchoEntity;
import com.dorrerio.kernel.parents.entities.EntranceEntity;
import com.dorrerio.kernel.parents.entities.MpaEntity;
import com.dorrerio.kernel.parents.nets.CustomApiCallback;
import com.dorrerio.kernel.parents.nets.NetService;
import com.dorrerio.kernel.parents.uis.adapters.EntranceItemAdapter;
import com.dorrerio.kernel.parents.utils.AddressPickerUtil;
import com.dorrerio.kernel.parents.utils.CommonUtil;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseStateLoadingActivity;
import com.leo.afbaselibrary.uis.adapters.MultiItemTypeAdapter;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.statusbar.Eyes;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class EntranceActivity extends BaseStateLoadingActivity implements MultiItemTypeAdapter.OnItemClickListener<EntranceEntity.QuestionBean.OptionBean>, AddressPickerUtil.OnAreaSelectedListener {

    @BindView(R.id.rl_content)
    RecyclerView rlContent;
    @BindView(R.id.tv_commit)
    TextView tvCommit;

    /**
     * Questions shown by mAdapter. The adapter gets this same list instance, so loadData refills
     * it in place rather than replacing it, and each option's selection state lives on these
     * elements.
     */
    private List<EntranceEntity.QuestionBean> mItems;
    private EntranceItemAdapter mAdapter;

    private MultiItemTypeAdapter.OnItemClickListener<EntranceEntity.QuestionBean.OptionBean> clickListener;

    private List<MpaEntity> locations = new ArrayList<>();
    private AddressPickerUtil addressUtil;

    {
        // An instance initializer runs before the constructor body, so clickListener already
        // refers to this activity when initViews hands it to the adapter.
        clickListener = this;
    }

    @Override
    protected String getTitleText() {
        return "调查问卷";
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_entrance;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mItems = new ArrayList<>();
        mAdapter = new EntranceItemAdapter(this, mItems, clickListener);
        mAdapter.setOnItemClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rlContent.setLayoutManager(linearLayoutManager);
        rlContent.setAdapter(mAdapter);

        // The picker loads its district data from the named asset file, and the listener set next
        // receives each completed pick in onAreaSelect.
        addressUtil = new AddressPickerUtil(this,true, true, true,"gd_district_v20200509.json");
        addressUtil.setSelectListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setSwipeBackEnable(false);
    }

    @Override
    protected void loadData() {
            NetService.getInstance().getEntrance()
                    .compose(bindLifeCycle())
                    .subscribe(new CustomApiCallback<EntranceEntity>() {
                        @Override
                        protected void onResultError(ApiException ex) {
                            showToast(ex.getDisplayMessage());
                            // Ends the loading state with code 3 on error; the success path below
                            // uses 0.
                            loadingComplete(3);
                        }
                        @Override
                        protected void onResultNext(EntranceEntity data) {
                            // Cleared first so a reload does not append duplicates; when the
                            // response has no questions the list is left empty.
                            mItems.clear();
                            if(CommonUtil.isNotEmpty(data.getQuestion())){
                                mItems.addAll(data.getQuestion());
                                mAdapter.notifyDataSetChanged();
                            }
                            loadingComplete(0);
                        }
                    });
    }

    @OnClick(R.id.tv_commit)
    public void onViewClicked() {
        // A repeated tap is ignored. The button then stays disabled until the request ends or
        // validation fails, so only one upload runs at a time.
        if (beFastClick()) {
            return;
        }
        showProgressDialog(R.string.wait);
        tvCommit.setEnabled(false);
        EntranceEchoEntity echoEntity = new EntranceEchoEntity();
        List<EntranceEchoEntity.ItemBean> list = new ArrayList<>();
        // 1-based question number, used only in the toast for an unanswered question.
        int count = 1;
        for (EntranceEntity.QuestionBean bean : mItems) {
            StringBuilder sb = new StringBuilder();
            EntranceEchoEntity.ItemBean itemBean = new EntranceEchoEntity.ItemBean();
            // Joins the ids of all selected options with commas; for example, options 2 and 5
            // selected gives sb "2,5,". setAnswer here leaves the id of the last selected option.
            for (EntranceEntity.QuestionBean.OptionBean optionBean : bean.getOption()) {
                if (optionBean.isBeSelected()) {
                    sb.append(optionBean.getOptionId()).append(",");
                    itemBean.setAnswer(String.valueOf(optionBean.getOptionId()));
                }
            }
            // With no option selected, the typed text is the answer. If that is empty too, the
            // toast names the question by position (the third question gives 3), the dialog and
            // button are restored, and nothing is sent.
            if (TextUtils.isEmpty(sb)) {
                if (TextUtils.isEmpty(bean.getEditContent())) {
                    showToast(String.format("第%d题未作答", count));
                    hideProgress();
                    tvCommit.setEnabled(true);
                    return;
                } else {
                    itemBean.setText(bean.getEditContent());
                }
            }else {
                // A region question carries the picked area in its first option's title, written
                // by onAreaSelect; its answer keeps the last selected id set above.
                if(TextUtils.equals(Constants.QuestionType.REGION.name(),bean.getOptionType())){
                    itemBean.setRegion(bean.getOption().get(0).getOptionTitle());
                } else {
                    // Drops the trailing comma, so "2,5," becomes "2,5"; sb is non-empty on this
                    // branch, so the end index is never negative.
                    itemBean.setAnswer(sb.toString().substring(0, sb.length() - 1));
                }
            }
            list.add(itemBean);
            count++;
        }
        echoEntity.setItem(list);
        // The server receives a JSON array holding one echo entity, whose item list has one entry
        // per question in display order.
        List<EntranceEchoEntity> l = new ArrayList<>();
        l.add(echoEntity);
        NetService.getInstance().uploadEntrance(new Gson().toJson(l))
                .compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<JsonElement>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        hideProgress();
                        tvCommit.setEnabled(true);
                        showToast(ex.getDisplayMessage());
                    }

                    @Override
                    protected void onResultNext(JsonElement data) {
                        hideProgress();
                        tvCommit.setEnabled(true);
                        showToast("提交成功");
                        finish();
                    }
                });
    }

    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.colorPrimary));
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.colorPrimary));
        BarUtils.setStatusBarLightMode(this, true);
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, EntranceEntity.QuestionBean.OptionBean item, int position) {
        if (beFastClick()) {
            return;
        }
        // getParentPosition indexes mItems to find the question the tapped option belongs to.
        // RADIO and TEXT clear every option of that question before selecting the tapped one, so
        // exactly one stays selected.
        if (TextUtils.equals(Constants.QuestionType.RADIO.name(), mItems.get(item.getParentPosition()).getOptionType()) ||
                TextUtils.equals(Constants.QuestionType.TEXT.name(), mItems.get(item.getParentPosition()).getOptionType())) {
            for (EntranceEntity.QuestionBean.OptionBean optionBean : mItems.get(item.getParentPosition()).getOption()) {
                optionBean.setBeSelected(false);
            }
            item.setBeSelected(true);
        } else if (TextUtils.equals(Constants.QuestionType.CHECKBOX.name(), mItems.get(item.getParentPosition()).getOptionType())) {
            // Checkbox options toggle independently of the others.
            item.setBeSelected(!item.isBeSelected());
        }else if (TextUtils.equals(Constants.QuestionType.REGION.name(), mItems.get(item.getParentPosition()).getOptionType())) {
            // The tapped option is handed to the picker and comes back as the object argument of
            // onAreaSelect.
            addressUtil.setPointer(item).showPicker();
        }
        // Redraws the whole list because several options of the question may have changed.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onAreaSelect(AliCityEntity selectProvince, AliCityEntity selectCity, AliCityEntity selectDistrict, int provincePosition, int cityPosition, int districtPosition, View view, Object object) {
        // Only picks started from a region option carry an OptionBean; any other object is
        // ignored.
        if(object instanceof EntranceEntity.QuestionBean.OptionBean){
            EntranceEntity.QuestionBean.OptionBean optionBean = (EntranceEntity.QuestionBean.OptionBean) object;
            // The three names are joined with no separator. Marking the option selected makes
            // onViewClicked treat the question as answered and send this title as its region.
            optionBean.setOptionTitle(selectProvince.getName()+selectCity.getName()+selectDistrict.getName());
            optionBean.setBeSelected(true);
            mAdapter.notifyDataSetChanged();
        }
    }

}
