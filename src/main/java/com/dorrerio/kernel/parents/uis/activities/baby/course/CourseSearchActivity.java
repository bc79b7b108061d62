/*
 * Lets the user search courses by keyword, then choose several of the results and book them in one
 * request. The keyboard action of the search field starts a search. loadData sends the page number
 * and keyword to the course list service and fills mItems, which the adapter draws. Tapping the
 * reservation view turns on selection mode. In that mode each row shows a check mark and the
 * cancel/submit bar appears, and item taps toggle a course's choice. Submitting joins the chosen
 * course IDs, books them and reloads the list. Deleting all text empties the list and hides both
 * the reservation view and the bar.
 */
package com.dorrerio.kernel.parents.uis.activities.baby.course;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.constants.Constants;
import com.dorrerio.kernel.parents.entities.InterestCourseEntity;
import com.dorrerio.kernel.parents.nets.CustomApiCallback;
import com.dorrerio.kernel.parents.nets.NetService;
import com.dorrerio.kernel.parents.utils.CommonUtil;
import com.dorrerio.kernel.parents.utils.KeyBoardUtils;
import com.leo.afbaselibrary.nets.entities.PageListEntity;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseStateRefreshingLoadingActivity;
import com.leo.afbaselibrary.uis.adapters.BaseAdapter;
import com.leo.afbaselibrary.uis.adapters.MultiItemTypeAdapter;
import com.leo.afbaselibrary.uis.adapters.holders.CommonHolder;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.TimeUtil;
import com.leo.afbaselibrary.utils.statusbar.Eyes;

import java.util.HashMap;
import java.util.Map;

/**
 * 课程搜索
 *
 */
public class CourseSearchActivity extends BaseStateRefreshingLoadingActivity<InterestCourseEntity> {

    EditText etSearch;
    TextView tvReservation;
    LinearLayout llEditor;

    /**
     * True only while in selection mode: the adapter shows the fl_close mark only then, and
     * onItemClick ignores taps otherwise. Every successful page load and every successful booking
     * sets it back to false.
     */
    private boolean editor;
    /**
     * Request parameters reused across loads; each call overwrites both "page" and "keyWord", so
     * the keyword sent is always the field's current text.
     */
    private Map<String, Object> map = new HashMap<>();
    /**
     * Set by the first loadData call, which shows the content view and sends no request; only
     * calls after that reach the network.
     */
    private boolean contentShown;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        etSearch.setHint("点击搜索课程");
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // With an empty field the user is warned and false is returned, so the action is
                // not consumed and no search starts.
                if (CommonUtil.editTextIsEmpty(etSearch)) {
                    showToast("请输入搜索内容");
                    return false;
                }
                KeyBoardUtils.closeKeybord(CourseSearchActivity.this);

                stateLayout.showProgressView("数据加载中");

                etSearch.setSelection(etSearch.getText().toString().length());//将光标移至文字末尾

                loadData(mCurrPage);
                return true;
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs once the text is fully deleted, including when onBackPressed clears it: old
                // results are dropped and both the reservation view and the editor bar are hidden.
                if (CommonUtil.getEditText(etSearch).length() <= 0) {
                    showview(false, false);
                    mItems.clear();
                    loadingComplete(true, 1);
                    showState(0);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The keyboard is opened on every resume so the user can type at once.
        CommonUtil.openKeyBoard(this, etSearch);
    }

    @Override
    protected MultiItemTypeAdapter<InterestCourseEntity> getAdapter() {
        return new BaseAdapter<InterestCourseEntity>(this, R.layout.activity_baby_interestcourse_item, mItems) {

            @Override
            protected void convert(CommonHolder holder, InterestCourseEntity item, int position) {
                holder.setRoundImage(R.id.img_cover, item.getCover(), 6, true);
                holder.setTextNotHide(R.id.tv_type, Constants.BabyCourseWay.getAliasByValue(item.getCourseWay()));
                holder.setTextNotHide(R.id.tv_state, Constants.CourseState.getItemStateName(item.getState()));
                holder.setTextNotHide(R.id.tv_name, item.getCourseName());
                holder.setTextNotHide(R.id.tv_course_number, item.getClassifyName());
                holder.setText(R.id.tv_course_number, String.format("预定%s/%s", item.getBookNumber(), item.getTotalNumber()));
                holder.setText(R.id.tv_classroom, CommonUtil.getNoneNullStr(item.getClassName()));
                holder.setText(R.id.tv_classify, Constants.BabyCourseClassify.getAliasByValue(item.getCourseCourseClassify()));
                // tv_classify is selected only for courses whose classify value is INTEREST.
                holder.setSelected(R.id.tv_classify, Constants.BabyCourseClassify.INTEREST.name().equals(item.getCourseCourseClassify()));
                holder.setTextNotHide(R.id.tv_duration, String.format("%s-%s", TimeUtil.getHmTime(item.getTimeStart()), TimeUtil.getHmTime(item.getTimeEnd())));
                holder.setVisible(R.id.iv_bebook, item.isBeBook());
                holder.setVisibleFake(R.id.tv_bebook, item.isBeBook());

                // The check mark is visible only in selection mode; its selected state mirrors
                // isChoose, which onItemClick toggles.
                holder.setVisible(R.id.fl_close, editor);
                holder.setSelected(R.id.fl_close, item.isChoose());
            }
        };
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, InterestCourseEntity item, int position) {
        super.onItemClick(view, holder, item, position);
        if (!editor) {
            return;
        }

        // Full courses are refused: 20 booked of 20 total is blocked, 19 of 20 passes on to the
        // next check.
        if (item.getBookNumber() >= item.getTotalNumber()) {
            showToast("人数已满不可预定");
            return;
        }

        // The start time is compared with the current epoch milliseconds, so a course that has
        // already begun cannot be chosen.
        if (System.currentTimeMillis() > item.getTimeStart()) {
            showToast("上课时间已过不可预定");
            return;
        }

        if (item.isBeBook()) {
            showToast("你已经预定了该课程");
            return;
        }

        // The choice is flipped, then every row is redrawn so its check mark matches.
        item.setChoose(!item.isChoose());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected String getTitleText() {
        return "课程搜索";
    }

    @Override
    protected void loadData(final int page) {
        // First call only: shows the content view, stops the refresh indicator and returns without
        // a request.
        if (!contentShown) {
            stateLayout.showContentView();
            mLayoutRefresh.setRefreshing(false);
            contentShown = true;
            return;
        }
        map.put("page", page);
        map.put("keyWord", CommonUtil.getEditText(etSearch));
        NetService.getInstance().interestCourseList(map)
                .compose(this.<PageListEntity<InterestCourseEntity>>bindLifeCycle())
                .subscribe(new CustomApiCallback<PageListEntity<InterestCourseEntity>>() {
                    @Override
                    protected void onResultError(ApiException e) {
                        showToast(e.getDisplayMessage());
                        loadingComplete(false, 100000);
                    }

                    @Override
                    protected void onResultNext(PageListEntity<InterestCourseEntity> entity) {
                        // Page 1 replaces the list; later pages append, e.g. page 2 adds its items
                        // after those of page 1.
                        if (1 == page) {
                            mItems.clear();
                        }
                        mItems.addAll(entity.getContent());

                        // The reservation entry is offered only when there is at least one result.
                        if (mItems.size() != 0) {
                            tvReservation.setVisibility(View.VISIBLE);
                        } else {
                            tvReservation.setVisibility(View.GONE);
                        }
                        // Any completed load leaves selection mode and hides the editor bar, even
                        // if the user was choosing courses.
                        editor = false;
                        llEditor.setVisibility(View.GONE);
                        loadingComplete(true, entity.getTotalPages());
                    }
                });
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_course_search;
    }

    /**
     * Receives clicks from three views wired by the binding class. Reservation enters selection
     * mode and shows the editor bar. Cancel leaves that mode and shows the reservation entry
     * again. Submit books the chosen courses.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_reservation:
                editor = true;
                showview(false, true);
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_cancel:
                editor = false;
                showview(true, false);
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_submit:
                // Joins the chosen course IDs with commas and no trailing separator: chosen IDs 12
                // and 15 give "12,15".
                StringBuffer sb = new StringBuffer();
                for (InterestCourseEntity interestCourseEntity : mItems) {
                    if (interestCourseEntity.isChoose()) {
                        if (sb.length() > 0) {
                            sb.append(",");
                        }
                        sb.append(interestCourseEntity.getCourseId());
                    }
                }
                // When nothing is chosen, the user is warned and no request is sent.
                if (sb.length() == 0) {
                    showToast("请选择需要预定的课程");
                    return;
                }
                bulkBooking(sb.toString());
                break;
        }
    }

    /**
     * Sends every chosen ID in a single call behind a progress dialog, which is hidden on both
     * outcomes. Success leaves selection mode, hides both the reservation view and the bar, and
     * reloads the list.
     */
    private void bulkBooking(String courseIds) {
        showProgressDialog(getString(R.string.wait));
        NetService.getInstance().bulkBooking(courseIds)
                .compose(this.<JsonElement>bindLifeCycle())
                .subscribe(new CustomApiCallback<JsonElement>() {
                    @Override
                    protected void onResultError(ApiException e) {
                        hideProgress();
                        showToast(e.getDisplayMessage());
                    }

                    @Override
                    protected void onResultNext(JsonElement data) {
                        hideProgress();
                        showToast("已预定");
                        editor = false;
                        showview(false, false);
                        autoRefresh();
                    }
                });
    }

    /**
     * The first flag controls tvReservation and the second controls llEditor: (false, true) hides
     * the reservation entry and shows the cancel/submit bar.
     */
    private void showview(boolean show, boolean show1) {
        if (show) {
            tvReservation.setVisibility(View.VISIBLE);
        } else {
            tvReservation.setVisibility(View.GONE);
        }

        if (show1) {
            llEditor.setVisibility(View.VISIBLE);
        } else {
            llEditor.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // A back press with text in the field only clears it, which triggers the empty branch of
        // afterTextChanged; a back press with an empty field leaves the screen.
        if (!CommonUtil.editTextIsEmpty(etSearch)) {
            etSearch.setText("");
            etSearch.setSelection(etSearch.getText().length());//将光标移至文字末尾
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void statusbarLightMode() {
        // Sets a white, light-mode status bar so dark icons stay readable on it.
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.white_normal));
        BarUtils.setStatusBarLightMode(this, true);
    }
}
