/*
 * Lists the available questionnaires by title and opens the chosen one as a web page. loadData
 * fetches the whole list at once into mItems, and the inline adapter shows each item's title using
 * item_survey_list. onItemClick passes that item's link URL to HtmlActivity. Pull-to-refresh is
 * disabled, so the list loads only when the base class calls loadData.
 */
package com.dorrerio.kernel.parents.uis.activities.user;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.entities.QuestionnaireListEntity;
import com.dorrerio.kernel.parents.nets.CustomApiCallback;
import com.dorrerio.kernel.parents.nets.NetService;
import com.dorrerio.kernel.parents.uis.activities.HtmlActivity;
import com.dorrerio.kernel.parents.utils.CommonUtil;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseActivity;
import com.leo.afbaselibrary.uis.activities.BaseStateRefreshingLoadingActivity;
import com.leo.afbaselibrary.uis.adapters.BaseAdapter;
import com.leo.afbaselibrary.uis.adapters.MultiItemTypeAdapter;
import com.leo.afbaselibrary.uis.adapters.holders.CommonHolder;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.statusbar.Eyes;

import java.util.List;

public class SurveyListActivity extends BaseStateRefreshingLoadingActivity<QuestionnaireListEntity> {

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // mLayoutRefresh comes from the base class and must exist by now, so super.initViews has
        // to run first.
        mLayoutRefresh.setEnabled(false);
    }

    @Override
    protected MultiItemTypeAdapter<QuestionnaireListEntity> getAdapter() {
        return new BaseAdapter<QuestionnaireListEntity>(this, R.layout.item_survey_list, mItems) {
            @Override
            protected void convert(CommonHolder holder, QuestionnaireListEntity item, int position) {
                // Each row shows only the title; the link URL is used later, on click.
                holder.setText(R.id.tv_name, CommonUtil.getNoneNullStr(item.getTitle()));
            }
        };
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, QuestionnaireListEntity item, int position) {
        // The base handling runs first. Then HtmlActivity starts with an empty title string and
        // the questionnaire's link URL.
        super.onItemClick(view, holder, item, position);
        HtmlActivity.start((BaseActivity) this, "", item.getLinkUrl());
    }

    @Override
    protected void loadData(int page) {
        // page is not passed to the request. The result replaces the whole list, and both outcomes
        // report page 1.
        NetService.getInstance().questionnaireListEntity()
                .compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<List<QuestionnaireListEntity>>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        // On failure the old items are kept; only a toast and a failed completion
                        // are reported.
                        showToast(ex.getDisplayMessage());
                        loadingComplete(false, 1);
                    }

                    @Override
                    protected void onResultNext(List<QuestionnaireListEntity> data) {
                        // Clearing before adding means a null or empty response shows an empty
                        // list instead of stale entries.
                        mItems.clear();
                        if (CommonUtil.isNotEmpty(data)) {
                            mItems.addAll(data);
                        }
                        loadingComplete(true, 1);
                    }
                });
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
        return R.layout.activity_survey_list;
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
