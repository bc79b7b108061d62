/*
 * Runs a developmental ability quiz for a baby, one question per page, and uploads the answers.
 * getTitleText reads the baby's code and month from the intent, and loadData fetches that month's
 * questions into beans. The horizontal pager starts out showing only the first question. Choosing
 * an option records one result per question, appends the next question to mItms and moves the
 * pager forward. Choosing an option while the last revealed page is current sends every collected
 * result as JSON, then opens the result screen with the returned id and finishes.
 */
package com.dorrerio.kernel.parents.uis.activities.matron.baby;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.entities.AbilityQuestionesEntity;
import com.dorrerio.kernel.parents.entities.ResultIdEntity;
import com.dorrerio.kernel.parents.entities.UploadDimensionResultEntity;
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
import com.leo.afbaselibrary.utils.statusbar.Eyes;

import java.util.ArrayList;
import java.util.List;

/**
 * 发育能力测验
 */

public class DimensionReviewActivity extends BaseStateLoadingActivity {
    /**
     * Shows the part name followed by a current/total progress count.
     */
    TextView tvTitle;
    RecyclerView rvView;
    /**
     * Position in beans of the last question appended to mItms; grows by one with each question
     * revealed.
     */
    private int index;
    /**
     * The full question list from the server; set only when a load returns a non-empty list.
     */
    private List<AbilityQuestionesEntity> beans;
    /**
     * One entry per answered question id, because choosing again replaces the earlier entry; this
     * whole list is uploaded.
     */
    private List<UploadDimensionResultEntity> resultlist = new ArrayList<>();
    private PagerLayoutManager pagerLayoutManager;
    private int babyMonth;
    private String babyCode;
    LinearLayout llLayout;
    private MultiItemTypeAdapter<AbilityQuestionesEntity> adapter;
    /**
     * Backing list of the pager adapter, holding only the questions revealed so far, in quiz
     * order.
     */
    private List<AbilityQuestionesEntity> mItms = new ArrayList<>();
    /**
     * Set on the first page release and never cleared, so page selection starts updating the title
     * only after the user has paged once.
     */
    private boolean isRelease;
    /**
     * Reassigned each time a question is bound, so it refers to the most recently bound question's
     * option adapter.
     */
    private MultiItemTypeAdapter<AbilityQuestionesEntity.OptionsBean> monthAdapter;

    @Override
    protected void loadData() {
        NetService.getInstance().abilityQuestiones(babyMonth)
                .compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<List<AbilityQuestionesEntity>>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        showToast(ex.getDisplayMessage());
                        // On failure the loading state is completed with a different code from the
                        // success path.
                        loadingComplete(3);
                    }

                    @Override
                    protected void onResultNext(List<AbilityQuestionesEntity> data) {
                        if (CommonUtil.isNotEmpty(data)) {
                            beans = data;
                            mItms.clear();
                            // On the first load index is 0, so only the first question is
                            // revealed.
                            mItms.add(data.get(index));
                            // Produces the part name followed by "1/" and the total, e.g. part
                            // "Motor" with 12 questions gives "Motor1/12".
                            tvTitle.setText(String.format("%s1/%s", mItms.get(0).getPartName(), beans.size()));
                            adapter.notifyDataSetChanged();
                        }
                        // Runs even when the list is empty, in which case the pager stays empty.
                        loadingComplete(0);
                    }
                });
    }

    @Override
    protected String getTitleText() {
        // Reads the extras here; babyMonth is the value loadData sends, and it defaults to 1 when
        // the extra is absent.
        babyCode = getIntent().getStringExtra("value_1");
        babyMonth = getIntent().getIntExtra("value_2", 1);
        // The screen's title comes from tvTitle, so the base title is left empty.
        return "";
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        iniRecycler();
    }

    private void iniRecycler() {
        pagerLayoutManager = new PagerLayoutManager(this, LinearLayoutManager.HORIZONTAL);
        rvView.setLayoutManager(pagerLayoutManager);
        adapter = getAdapter();
        rvView.setAdapter(adapter);
        // Release and selection callbacks from the paging manager drive the title text.
        pagerLayoutManager.setOnViewPagerListener(new PagerLayoutManager.OnViewPagerListener() {
            @Override
            public void onInitComplete(View itemView) {

            }

            @Override
            public void onPageRelease(boolean isNext, int position, View itemView) {
                isRelease = true;
            }

            @Override
            public void onPageSelected(int position, boolean isNext, View itemView) {
                if (isRelease) {
                    rvView.smoothScrollToPosition(position);
                    // Page p is titled with its part name, then p+1 and the total, e.g. p=2 of 12
                    // gives "...3/12".
                    tvTitle.setText(String.format("%s%s/%s", mItms.get(position).getPartName(), position + 1, beans.size()));
                }
            }
        });
    }

    protected MultiItemTypeAdapter<AbilityQuestionesEntity> getAdapter() {
        return new BaseAdapter<AbilityQuestionesEntity>(this, R.layout.item_dimension_item, mItms) {
            @Override
            protected void convert(CommonHolder holder, AbilityQuestionesEntity item, final int position) {
                // Binds the question text, then shows the image and description only when each is
                // non-empty.
                holder.setText(R.id.tv_test_title, CommonUtil.getNoneNullStr(item.getQuestion()));
                holder.setRoundImage(R.id.img, item.getImage(), 20, true);
                holder.setVisible(R.id.img, !TextUtils.isEmpty(item.getImage()));
                holder.setText(R.id.tv_description, CommonUtil.getNoneNullStr(item.getDescription()));
                holder.setVisible(R.id.tv_description, !TextUtils.isEmpty(item.getDescription()));
                RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.rv_options);
                LinearLayoutManager layoutManager = new LinearLayoutManager(DimensionReviewActivity.this);
                recyclerView.setLayoutManager(layoutManager);
                // Each bind creates a fresh option adapter; a question without options keeps the
                // adapter's empty list.
                monthAdapter = getMonthAdapter();
                if (CommonUtil.isNotEmpty(item.getOptions())) {
                    monthAdapter.setmItems(item.getOptions());
                }
                recyclerView.setAdapter(monthAdapter);
                // The lambda captures this question's item and page position, which the selection
                // logic below depends on.
                monthAdapter.setOnItemClickListener((view, holder1, o, position1) -> {
                    AbilityQuestionesEntity.OptionsBean bean = (AbilityQuestionesEntity.OptionsBean) o;
                    // Clears the marks on all of this question's options, so at most one option
                    // stays selected.
                    for (AbilityQuestionesEntity.OptionsBean item1 : item.getOptions()) {
                        item1.setAnswerIndex(0);
                    }
                    // Drops any earlier answer to this question; the break right after the removal
                    // ends the loop before the iterator is used again.
                    for (UploadDimensionResultEntity listBean : resultlist) {
                        if (listBean.getQuestionId() == item.getQuestionId()) {
                            resultlist.remove(listBean);
                            break;
                        }
                    }
                    // Stores position+1 so that even the first option is marked with a non-zero
                    // value, since 0 means unselected; for example the third option stores 3.
                    bean.setAnswerIndex(position1+1);
                    item.setBeAnswer(true);
                    resultlist.add(new UploadDimensionResultEntity(item.getQuestionId(), bean.getOptionId(), item.getPartCode()));
                    // Reveals the next question only when this page is the last one revealed and
                    // more remain: with 5 questions and 2 revealed, answering page 1 appends
                    // beans[2], while answering page 0 appends nothing.
                    if(position<beans.size()-1&&position==mItms.size()-1){
                        index++;
                        mItms.add(beans.get(index));
                    }
                    adapter.notifyDataSetChanged();
                    // Either scrolls on to the next page or uploads, as decided in onNextClick.
                    onNextClick();
                });

            }
        };
    }

    protected MultiItemTypeAdapter<AbilityQuestionesEntity.OptionsBean> getMonthAdapter() {
        return new BaseAdapter<AbilityQuestionesEntity.OptionsBean>(this, R.layout.item_answer_item, new ArrayList<>()) {
            @Override
            protected void convert(CommonHolder holder, AbilityQuestionesEntity.OptionsBean item, final int position) {
                holder.setText(R.id.tv_answer, CommonUtil.getNoneNullStr(item.getContent()));
                // An option appears selected exactly when its answerIndex is non-zero.
                holder.setSelected(R.id.tv_answer, item.getAnswerIndex() != 0);

            }
        };
    }

    private int getCurrentPosition() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) rvView.getLayoutManager();
        // Returns -1 while no page is fully visible, for example mid-scroll.
        return layoutManager.findFirstCompletelyVisibleItemPosition();
    }

    private void kernelUpload() {
        showProgressDialog(getString(R.string.wait));
        // Sends every recorded answer, serialized by Gson, together with the baby's code and
        // month.
        NetService.getInstance().abilityUpload(babyCode, babyMonth, new Gson().toJson(resultlist))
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
                        // The result screen receives the returned id under "value_1"; finish
                        // removes the quiz from the back stack.
                        bundle.putLong("value_1", data.getAbilityId());
                        startActivity(DimensionResultActivity.class, bundle);
                        finish();
                    }
                });
    }

    public void onNextClick() {
        int position = getCurrentPosition();
        // With 3 questions revealed and page 1 visible, this scrolls to page 2; when the visible
        // page is the last revealed one, it uploads instead.
        if (position != mItms.size() - 1) {
            position++;
            // A -1 position becomes 0 here and fails the position > 0 check, so no scroll happens.
            if (position > 0 && position < mItms.size()) {
                rvView.smoothScrollToPosition(position);
            }
        } else {
            kernelUpload();
        }
    }

    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.colorPrimary));
        BarUtils.setStatusBarLightMode(this, true);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_dimension_review;
    }

}
