/*
 * Runs a search over posts, swapping two fragments in fl_content: DynamicSearchFragment for
 * choosing criteria and SeacherDynamicListFragment for results. searchEntity holds the criteria
 * map and the beSearch flag and is shared with the list fragment. The type field picks the input
 * mode: 0 keyword, 1 time range, 2 publisher name, 3 single date, 4 post type. setType switches
 * the widgets for a mode, and refreshMapEntity and onKeyChange write criteria before
 * updateFragmentShow decides which fragment to show.
 */
package com.dorrerio.kernel.parents.uis.activities.dynamic;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.entities.SearchMapEntity;
import com.dorrerio.kernel.parents.uis.fragments.dynamic.DynamicSearchFragment;
import com.dorrerio.kernel.parents.uis.fragments.dynamic.SeacherDynamicListFragment;
import com.dorrerio.kernel.parents.utils.CommonUtil;
import com.dorrerio.kernel.parents.utils.KeyBoardUtils;
import com.dorrerio.kernel.parents.utils.KeyboardChangeListener;
import com.leo.afbaselibrary.uis.activities.BaseSwipeBackActivity;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.statusbar.Eyes;

import java.util.HashMap;
import java.util.Map;

public class DynamicSearchActivty extends BaseSwipeBackActivity {

    @BindView(R.id.ed_content)
    EditText etSearch;
    @BindView(R.id.iv_img_type)
    ImageView ivImgType;
    @BindView(R.id.all_select)
    LinearLayout allSelect;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_to)
    TextView tvTo;
    @BindView(R.id.tv_search_tips)
    TextView tvSearchTips;

    /**
     * Input mode 0 to 4, read by the search action, the click handler and showTips; starts at 0.
     */
    private int type;
    /**
     * Read from the intent's "value_1" extra in getTitleText and exposed through getBabyNo.
     */
    private String babyNo;
    private String babyCode;
    /**
     * Destroyed in onDestroy.
     */
    private KeyboardChangeListener keyboardChangeListener;

    /**
     * One instance for the whole screen; the list fragment receives it at creation and again on
     * every later update.
     */
    private SearchMapEntity searchEntity;
    private SeacherDynamicListFragment listFragment;
    private DynamicSearchFragment searchFragment;

    public int getType() {
        return type;
    }

    /**
     * Clears both time labels and restores their hints.
     */
    public void setStartEndTimeNull() {
        tvSearchTips.setText("");
        tvSearchTips.setHint("选择开始时间");

        tvEndTime.setText("");
        tvEndTime.setHint("选择结束时间");

    }

    /**
     * In time-range mode both labels are filled, in other modes only the first; an empty argument
     * keeps the label's current text.
     */
    public void showTips(String showTips, String endTime) {
        switch (type) {
            case 1:
                if (!TextUtils.isEmpty(showTips)) {
                    tvSearchTips.setText(showTips);
                }

                if (!TextUtils.isEmpty(endTime)) {
                    tvEndTime.setText(endTime);
                }
                break;
            default:
                if (!TextUtils.isEmpty(showTips)) {
                    tvSearchTips.setText(showTips);
                }
                break;
        }
    }

    /**
     * Shows the widgets for the given mode and resets their texts; a value outside 0 to 4 changes
     * only the field. Mode 3 changes only the hint and keeps any text already shown in the first
     * label.
     */
    public void setType(int type) {
        this.type = type;
        switch (type) {
            case 1://时间段
                allSelect.setVisibility(View.VISIBLE);

                tvSearchTips.setVisibility(View.VISIBLE);
                tvTo.setVisibility(View.VISIBLE);
                tvEndTime.setVisibility(View.VISIBLE);
                etSearch.setVisibility(View.GONE);

                tvSearchTips.setText("");
                tvSearchTips.setHint("选择开始时间");

                tvEndTime.setText("");
                ivImgType.setImageResource(R.drawable.ic_start_end_time);


                break;
            case 2://发布人姓名
                allSelect.setVisibility(View.GONE);
                etSearch.setVisibility(View.VISIBLE);
                etSearch.setText("");
                etSearch.setHint("请输入发布人姓名");
                ivImgType.setImageResource(R.drawable.ic_rele_ren);

                break;
            case 3://年月日
                allSelect.setVisibility(View.VISIBLE);
                tvSearchTips.setVisibility(View.VISIBLE);
                tvTo.setVisibility(View.GONE);
                tvEndTime.setVisibility(View.GONE);
                etSearch.setVisibility(View.GONE);

                tvSearchTips.setHint("选择时间");
                ivImgType.setImageResource(R.drawable.ic_select_time);

                break;
            case 4://动态类型
                allSelect.setVisibility(View.VISIBLE);
                tvSearchTips.setVisibility(View.VISIBLE);
                tvTo.setVisibility(View.GONE);
                tvEndTime.setVisibility(View.GONE);
                etSearch.setVisibility(View.GONE);

                tvSearchTips.setText("");
                tvSearchTips.setHint("选择动态类型");
                ivImgType.setImageResource(R.drawable.ic_dymic_type);
                break;
            case 0:

                allSelect.setVisibility(View.GONE);
                etSearch.setVisibility(View.VISIBLE);
                etSearch.setText("");
                tvSearchTips.setText("");
                etSearch.setHint("搜索你想要的内容");
                ivImgType.setImageResource(R.drawable.icon_shop_search);

                break;
        }
    }

    @Override
    protected String getTitleText() {
        // Read while building the title and returned later by getBabyNo.
        babyNo = getIntent().getStringExtra("value_1");
        return "动态搜索";
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        searchEntity = new SearchMapEntity();


        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // On the keyboard's search key: in mode 0 the text is added as "keyWord" and the fragment
        // choice is made with that text; in other modes the whole criteria map is replaced by a
        // "userName" entry. Returning true marks the action as handled.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                KeyBoardUtils.closeKeybord(this);
                final String content = CommonUtil.getEditText(etSearch);
                if (type == 0) {//关键词查询
                    onKeyChange(content);
                    updateFragmentShow(content);
                } else {
                    Map<String, Object> elments = new HashMap<>();
                    elments.clear();
                    elments.put("userName", content);
                    refreshMapEntity(elments);
                }

                return true;
            }
            return false;
        });

        keyboardChangeListener = new KeyboardChangeListener(this);
        // When the keyboard hides, the fragment choice is made again with the current text, so an
        // empty box with beSearch set brings back the criteria fragment.
        keyboardChangeListener.setKeyBoardListener((isShow, keyboardHeight) -> {
            if (!isShow) {
                updateFragmentShow(CommonUtil.getEditText(etSearch));
            }
        });
        // Shows the first fragment from the fresh entity's beSearch flag with no text.
        updateFragmentShow(null);

        etSearch.postDelayed(() -> etSearch.requestFocus(), 20);
    }


    /**
     * Hides both fragments and then shows or adds one, so only one is ever visible. Example:
     * beSearch true and text "" shows the criteria fragment; text "abc" shows the list fragment
     * and hands it the criteria. commitAllowingStateLoss lets this run from keyboard callbacks
     * after state is saved without throwing.
     */
    private void updateFragmentShow(String contentText) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Fragments restored with the activity are found by their tags and reused.
        if (searchFragment == null) searchFragment = (DynamicSearchFragment) getSupportFragmentManager().findFragmentByTag("search");
        if (listFragment == null) listFragment = (SeacherDynamicListFragment) getSupportFragmentManager().findFragmentByTag("list");
        if (searchFragment != null) {
            transaction.hide(searchFragment);
        }
        if (listFragment != null) {
            transaction.hide(listFragment);
        }
        if (searchEntity.isBeSearch() && TextUtils.isEmpty(contentText)) {
            if (searchFragment == null) {
                searchFragment = DynamicSearchFragment.newInstance();
                transaction.add(R.id.fl_content, searchFragment, "search");
            } else {
                transaction.show(searchFragment);
            }
        } else {
            if (listFragment == null) {
                listFragment = SeacherDynamicListFragment.newInstance(searchEntity);
                transaction.add(R.id.fl_content, listFragment, "list");
            } else {
                transaction.show(listFragment);
                // An existing list gets the criteria again so it can reload; a new list receives
                // them through newInstance.
                listFragment.onParamsChange(searchEntity);
            }
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Adds the keyword to the existing map, keeping other keys; a null map is replaced by a new
     * empty one first.
     */
    private void onKeyChange(String keyword) {
        if (searchEntity.getContent() == null) {
            searchEntity.setContent(new HashMap<>());
        }
        searchEntity.getContent().put("keyWord", keyword);
    }

    /**
     * 跟新实体
     */
    public void refreshMapEntity(Map<String, Object> elements) {
        // Replaces all criteria and clears beSearch, so the call below always picks the list
        // fragment.
        searchEntity.setContent(elements);
        searchEntity.setBeSearch(false);
        StringBuilder builder = new StringBuilder();

        updateFragmentShow(null);
    }

    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.colorPrimary));
        BarUtils.setStatusBarLightMode(this, true);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_dynamic_search;
    }


    @OnClick({R.id.tv_cancel_search, R.id.tv_end_time, R.id.tv_search_tips})
    public void onViewClicked(View view) {
        // Drops rapid repeated taps before any picker opens.
        if (beFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_cancel_search:
                // With nothing entered in keyword mode the screen closes; otherwise criteria are
                // emptied, beSearch is set, the mode returns to 0 (which empties the text box) and
                // the criteria fragment comes back.
                if (CommonUtil.editTextIsEmpty(tvSearchTips) && CommonUtil.editTextIsEmpty(etSearch) && type == 0) {
                    finish();
                } else {
                    searchEntity.setContent(new HashMap<>());
                    searchEntity.setBeSearch(true);
                    setType(0);
                    updateFragmentShow(CommonUtil.getEditText(etSearch));
                }
                break;
            case R.id.tv_end_time://结束时间
                // Passes 1 for the end-time field; the start field in mode 1 passes 0 and the
                // single date in mode 3 passes 2.
                searchFragment.showStartEndTime(1);
                break;
            case R.id.tv_search_tips:

                // The keyboard closes before a picker opens; modes 0 and 2 have no picker, so a
                // tap only closes it.
                KeyBoardUtils.closeKeybord(this);
                switch (type) {
                    case 1://时间段
                        searchFragment.showStartEndTime(0);
                        break;
                    case 4:
                        searchFragment.showDynamicType();
                        break;
                    case 3:
                        searchFragment.showStartEndTime(2);
                        break;
                }
                break;
        }
    }

    public String getBabyNo() {
        return babyNo;
    }


    @Override
    public void onBackPressed() {
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        Jzvd.releaseAllVideos();
        // The listener is released only if it was created.
        if (null != keyboardChangeListener) {
            keyboardChangeListener.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Video playback resumes and pauses with the activity, and players are released on
        // destroy.
        Jzvd.goOnPlayOnResume();
    }

    @Override
    protected void onPause() {
        JzvdStd.goOnPlayOnPause();
        super.onPause();
    }


}
