/*
 * Runs a paged developmental questionnaire for one baby and uploads the answers. loadData fetches
 * the full question list into beans but shows only the first question in mItms; each answered
 * question appends the next one from beans, so the pager never shows an unanswered question ahead.
 * When babyMonth is above 12, questions are multiple choice and use the previous/next bar.
 * Otherwise they are single choice, and tapping an option moves on by itself. Answering the last
 * revealed question calls kernelUpload, which opens the result screen with the returned id and
 * finishes.
 */
package com.dorrerio.kernel.parents.uis.activities.matron.baby;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.entities.ComprehensiveEntity;
import com.dorrerio.kernel.parents.entities.ResultIdEntity;
import com.dorrerio.kernel.parents.entities.UploadComprehensiveResultEntity;
import com.dorrerio.kernel.parents.nets.CustomApiCallback;
import com.dorrerio.kernel.parents.nets.NetService;
import com.dorrerio.kernel.parents.uis.widgets.PagerLayoutManager;
import com.dorrerio.kernel.parents.utils.CommonUtil;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseStateLoadingActivity;
import com.leo.afbaselibrary.uis.adapters.BaseAdapter;
import com.leo.afbaselibrary.uis.adapters.MultiItemTypeAdapter;
import com.leo.afbaselibrary.uis.adapters.holders.CommonHolder;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.TimeUtil;
import com.leo.afbaselibrary.utils.statusbar.Eyes;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

public class ComprehensiveReviewActivity extends BaseStateLoadingActivity {

    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.ll_layout)
    LinearLayout llLayout;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.scv_last)
    TextView scvLast;
    @BindView(R.id.scv_next)
    TextView scvNext;

    /**
     * Rebuilt from scratch on each upload, so a failed upload followed by a retry sends no
     * duplicates.
     */
    private List<UploadComprehensiveResultEntity> resultlist = new ArrayList<>();
    private String babyCode;
    private long babyBirthday;
    private int babyMonth;
    private MultiItemTypeAdapter<ComprehensiveEntity.OptionsBean> monthAdapter;
    /**
     * Backs the pager adapter and holds only the questions revealed so far, in order; always a
     * prefix of beans.
     */
    private List<ComprehensiveEntity> mItms = new ArrayList<>();
    private MultiItemTypeAdapter<ComprehensiveEntity> adapter;
    private PagerLayoutManager pagerLayoutManager;
    /**
     * Set on the first page release and never reset, so every later page selection snaps the pager
     * with a smooth scroll.
     */
    private boolean isRelease;
    /**
     * The full question list from the last successful load; null until then.
     */
    private List<ComprehensiveEntity> beans;
    /**
     * Index into beans of the last question appended to mItms. It starts at 0, matching the first
     * question added in loadData.
     */
    private int index;

    @Override
    public int getContentViewId() {
        return R.layout.activity_comprehensive_review;
    }

    @Override
    protected void loadData() {
        // The month sent to the server is never 0: a result of 0 is mapped to 1. kernelUpload
        // repeats the same mapping.
        NetService.getInstance().comprehensive(TimeUtil.getMonth(babyBirthday) == 0 ? 1 : TimeUtil.getMonth(babyBirthday))
                .compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<List<ComprehensiveEntity>>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        showToast(ex.getDisplayMessage());
                        // An error ends loading with code 3; the success path below uses 0, even
                        // when the list comes back empty.
                        loadingComplete(3);
                    }

                    @Override
                    protected void onResultNext(List<ComprehensiveEntity> data) {
                        if (CommonUtil.isNotEmpty(data)) {
                            beans = data;
                            ComprehensiveReviewActivity.this.mItms.clear();
                            // Starts the pager with only the question at index, which is 0 on
                            // first load.
                            ComprehensiveReviewActivity.this.mItms.add(data.get(index));
                            adapter.notifyDataSetChanged();
                            // The bottom previous/next bar exists only for multiple-choice
                            // questions. Single-choice questions move on when an option is tapped.
                            if (babyMonth > 12) {
                                llBottom.setVisibility(View.VISIBLE);
                            } else {
                                llBottom.setVisibility(View.GONE);
                            }
                        }
                        loadingComplete(0);
                    }
                });
    }

    @Override
    protected String getTitleText() {
        // Fills babyCode, babyBirthday and babyMonth from the intent. loadData and kernelUpload
        // read these fields, so they depend on this having run first.
        babyCode = getIntent().getStringExtra("value_1");
        babyBirthday = getIntent().getLongExtra("value_2", 1L);
        babyMonth = TimeUtil.getMonthDay(babyBirthday);
        return "综合发展测评";
    }

    @OnClick({R.id.scv_last, R.id.scv_next})
    public void onViewClicked(View view) {
        // Ignores repeated rapid taps, so a double tap cannot reveal two questions or start two
        // uploads.
        if (beFastClick())
            return;
        switch (view.getId()) {
            case R.id.scv_last:
                onLastClick();
                break;
            case R.id.scv_next:
                int position = getCurrentPosition();
                // A negative position means no page is fully visible, for example while a scroll
                // is still running, so the tap is ignored.
                if (position < 0) {
                    return;
                }
                if (!mItms.get(position).isBeAnswer()) {
                    showToast("请选择");
                    return;
                }
                // Reveals the next question only when the current page is the last revealed one
                // and beans still has more. Example: with 3 questions, mItms [q0] and position 0,
                // 0 < 2 and 0 == 0, so index becomes 1 and q1 is appended. On the final question
                // nothing is appended, and onNextClick uploads.
                if (position < beans.size() - 1 && position == mItms.size() - 1) {
                    index++;
                    mItms.add(beans.get(index));
                }
                adapter.notifyDataSetChanged();
                onNextClick();
                break;
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        iniRecycler();
    }

    private void iniRecycler() {
        pagerLayoutManager = new PagerLayoutManager(this, OrientationHelper.HORIZONTAL);
        rvView.setLayoutManager(pagerLayoutManager);
        adapter = getAdapter();
        rvView.setAdapter(adapter);
        // The listener keeps the horizontal pager on whole pages by scrolling to the page it
        // reports as selected.
        pagerLayoutManager.setOnViewPagerListener(new PagerLayoutManager.OnViewPagerListener() {

            @Override
            public void onInitComplete(View itemView) {
            }

            @Override
            public void onPageRelease(boolean isNext, int position, View itemView) {
                isRelease = true;
            }

            @Override
            public void onPageSelected(int position, boolean isBottom, View itemView) {
                if (isRelease)
                    rvView.smoothScrollToPosition(position);
            }
        });
    }

    protected MultiItemTypeAdapter<ComprehensiveEntity> getAdapter() {
        MultiItemTypeAdapter<ComprehensiveEntity> kernelAdapter = new BaseAdapter<ComprehensiveEntity>(this, R.layout.item_comprehensive_item, mItms) {
            @Override
            protected void convert(CommonHolder holder, ComprehensiveEntity item, int position) {
                // Sets the tip text and, for older babies, shows the bottom bar again on every
                // bind.
                if (babyMonth > 12) {
                    holder.setText(R.id.tv_tips, "请进行以下选择（多选）");
                    llBottom.setVisibility(View.VISIBLE);
                } else {
                    holder.setText(R.id.tv_tips, "请进行以下选择（单选）");
                }
                holder.setText(R.id.tv_test_title, CommonUtil.getNoneNullStr(item.getDescription()));
                RecyclerView mRecycler = holder.getView(R.id.rv_options);
                LinearLayoutManager mLayoutManager = new LinearLayoutManager(ComprehensiveReviewActivity.this);
                mRecycler.setLayoutManager(mLayoutManager);
                // Each bound question gets a new options adapter over that question's own option
                // list. The monthAdapter field therefore always holds the one bound most recently.
                monthAdapter = getMonthAdapter();
                if (CommonUtil.isNotEmpty(item.getOptions()))
                    monthAdapter.setmItems(item.getOptions());
                mRecycler.setAdapter(monthAdapter);

                monthAdapter.setOnItemClickListener((view, holder1, o, pos) -> {
                    ComprehensiveEntity.OptionsBean jsonObject = (ComprehensiveEntity.OptionsBean) o;
                    // Multiple choice: toggles the tapped option, then sets beAnswer to whether
                    // any option of this question is still chosen.
                    if (babyMonth > 12) {
                        if (jsonObject.getChoose()) {
                            jsonObject.setChoose(false);
                        } else {
                            jsonObject.setChoose(true);
                        }
                        item.setBeAnswer(false);
                        for (ComprehensiveEntity.OptionsBean b : item.getOptions()) {
                            if (b.getChoose()) {
                                item.setBeAnswer(true);
                            }
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        // Single choice: clears every option before marking the tapped one, so at
                        // most one option per question is chosen. It then reveals the next
                        // question and advances, in the same way as the next button. position is
                        // the adapter position captured when the row was bound.
                        for (ComprehensiveEntity.OptionsBean b : item.getOptions()) {
                            b.setChoose(false);
                        }
                        jsonObject.setChoose(true);
                        item.setBeAnswer(true);
                        if (position < beans.size() - 1 && position == mItms.size() - 1) {
                            index++;
                            mItms.add(beans.get(index));
                        }
                        adapter.notifyDataSetChanged();
                        onNextClick();
                    }
                });
            }
        };
        return kernelAdapter;
    }

    protected MultiItemTypeAdapter<ComprehensiveEntity.OptionsBean> getMonthAdapter() {
        MultiItemTypeAdapter<ComprehensiveEntity.OptionsBean> kernelAdapter = new BaseAdapter<ComprehensiveEntity.OptionsBean>(this,
                R.layout.item_answer_item, new ArrayList<>()) {
            @Override
            protected void convert(CommonHolder holder, ComprehensiveEntity.OptionsBean item, int position) {
                holder.setText(R.id.tv_answer, CommonUtil.getNoneNullStr(item.getContent()));
                // The row's selected state mirrors the option's choose flag, so the row shows as
                // chosen after each notifyDataSetChanged.
                holder.setSelected(R.id.tv_answer, item.getChoose());

            }
        };
        return kernelAdapter;
    }

    private int getCurrentPosition() {
        // Relies on PagerLayoutManager being a LinearLayoutManager. Returns -1 when no item is
        // fully visible.
        return ((LinearLayoutManager) rvView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
    }

    private void kernelUpload() {
        showProgressDialog(getString(R.string.wait));
        resultlist.clear();
        if (babyMonth > 12) {
            // Multiple choice: only the chosen option with the highest grade is uploaded per question
            for (ComprehensiveEntity bean : mItms) {
                List<UploadComprehensiveResultEntity> entitys = new ArrayList<>();
                // Keeps a single entry holding the highest-graded chosen option. Because the
                // comparison is >=, a tie goes to the later option. Example: chosen grades 2, 5, 5
                // give 2, then 5, then the second 5 is kept.
                for (ComprehensiveEntity.OptionsBean m : bean.getOptions()) {
                    if (m.getChoose()) {
                        if (CommonUtil.isNotEmpty(entitys)) {
                            for (UploadComprehensiveResultEntity entity : entitys) {
                                if (m.getGrade() >= entity.getGrade()) {
                                    entitys.clear();
                                    entitys.add(new UploadComprehensiveResultEntity(m.getOptionId(), m.getGrade()));
                                }
                            }
                        } else {
                            entitys.add(new UploadComprehensiveResultEntity(m.getOptionId(), m.getGrade()));
                        }
                    }
                }
                if (CommonUtil.isNotEmpty(entitys)) {
                    resultlist.add(entitys.get(0));
                }
            }
        } else {
            // Adds every chosen option. The single-choice click handler leaves at most one per
            // question.
            for (ComprehensiveEntity bean : mItms) {
                for (ComprehensiveEntity.OptionsBean m : bean.getOptions()) {
                    if (m.getChoose()) {
                        resultlist.add(new UploadComprehensiveResultEntity(m.getOptionId(), m.getGrade()));
                    }
                }
            }
        }
        // Only the revealed questions in mItms are sent. The month goes with loadData's 0-to-1
        // mapping, so the answers are scored on the question set they answer.
        NetService.getInstance().uploadComprehensive(babyCode, TimeUtil.getMonth(babyBirthday) == 0 ? 1 : TimeUtil.getMonth(babyBirthday), new Gson().toJson(resultlist))
                .compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<ResultIdEntity>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        hideProgress();
                        showToast(ex.getDisplayMessage());
                    }

                    @Override
                    protected void onResultNext(ResultIdEntity data) {
                        hideProgress();
                        Bundle bundle = new Bundle();
                        // Passes the server's result id to the result screen under "value_1", then
                        // closes this questionnaire.
                        bundle.putLong("value_1", data.getId());
                        startActivity(ComprehensiveResultActivity.class, bundle);
                        finish();
                    }
                });
    }

    public void onNextClick() {
        int currentPosition = getCurrentPosition();
        // Scrolls one page forward unless the current page is the last revealed one, in which case
        // it uploads. Example: with 3 revealed and current 1, it scrolls to 2. With current -1 the
        // target becomes 0, which fails the > 0 check, so nothing happens.
        if (currentPosition != mItms.size() - 1) {
            ++currentPosition;
            if (currentPosition > 0 && currentPosition < mItms.size()) {
                rvView.smoothScrollToPosition(currentPosition);
            }
        } else {
            kernelUpload();
        }
    }


    public void onLastClick() {
        int currentPosition = getCurrentPosition();
        // Does nothing on the first page; otherwise scrolls back one page. Earlier answers stay
        // stored in the entities.
        if (currentPosition == 0) {
            return;
        } else {
            --currentPosition;
            rvView.smoothScrollToPosition(currentPosition);
        }
    }

    @Override
    protected void statusbarLightMode() {
        // Colours the status bar with colorPrimary and switches it to light mode.
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.colorPrimary));
        BarUtils.setStatusBarLightMode(this, true);
    }
}
