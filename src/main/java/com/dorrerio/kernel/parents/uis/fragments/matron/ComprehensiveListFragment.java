/*
 * Shows a baby's comprehensive development assessment reports as a paged, pull-to-refresh list,
 * and opens a result screen when a report is tapped. newInstance packs a type string and a
 * MatronHomepageBanner into the arguments, and init unpacks them before base setup runs. loadData
 * asks NetService for one page of reports by the banner's baby code and merges that page into
 * mItems. The adapter renders mItems with the banner's baby photo on every row. onResume reloads
 * the list when the user comes back to the screen and a login token is present.
 */
package com.dorrerio.kernel.parents.uis.fragments.matron;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.entities.ComprehensiveListEntity;
import com.dorrerio.kernel.parents.entities.MatronHomepageBanner;
import com.dorrerio.kernel.parents.nets.CustomApiCallback;
import com.dorrerio.kernel.parents.nets.Net;
import com.dorrerio.kernel.parents.nets.NetService;
import com.dorrerio.kernel.parents.uis.activities.matron.baby.ComprehensiveResultActivity;
import com.leo.afbaselibrary.nets.entities.PageListEntity;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.adapters.BaseAdapter;
import com.leo.afbaselibrary.uis.adapters.MultiItemTypeAdapter;
import com.leo.afbaselibrary.uis.adapters.holders.CommonHolder;
import com.leo.afbaselibrary.uis.fragments.BaseStateRefreshLoadingFragment;
import com.leo.afbaselibrary.utils.TimeUtil;

public class ComprehensiveListFragment extends BaseStateRefreshLoadingFragment<ComprehensiveListEntity> {

    private String type;
    /**
     * Source of the baby code used in requests and of the photo shown on each row. It stays null
     * when no arguments were set.
     */
    private MatronHomepageBanner bean;
    /**
     * False until the first onResume finishes, so only later resumes can trigger a refresh.
     */
    private boolean isOnfresh;

    /**
     * The keys value_1 and value_2 must match the ones init reads back.
     */
    public static ComprehensiveListFragment newInstance(String type, MatronHomepageBanner bean) {
        Bundle bundle = new Bundle();
        bundle.putString("value_1", type);
        bundle.putParcelable("value_2", bean);
        ComprehensiveListFragment instance = new ComprehensiveListFragment();
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Arguments are read before super.init, so type and bean are already set when the base
        // setup runs.
        if (getArguments() != null) {
            type = getArguments().getString("value_1");
            bean = getArguments().getParcelable("value_2");
        }
        super.init(savedInstanceState);
        stateLayout.setEmptyViewTip("");
    }

    @Override
    protected MultiItemTypeAdapter<ComprehensiveListEntity> getAdapter() {
        return new BaseAdapter<ComprehensiveListEntity>(getContext(), R.layout.fragment_comprehensivelist_item, mItems) {
            @Override
            protected void convert(CommonHolder holder, ComprehensiveListEntity item, int position) {
                // Example: a month of 6 fills the first placeholder with 6, followed by the fixed
                // report title. The same month also fills the month-age line below.
                holder.setText(R.id.tv_monthage, String.format("%s月 · %s", item.getMonth(), "综合发展测评报告"));
                holder.setText(R.id.tv_month, String.format("月龄：%s个月", item.getMonth()));
                holder.setText(R.id.tv_time, String.format("时间：%s", TimeUtil.getYMdTimeText(item.getCreateTime())));
                holder.setAvatarImage(R.id.img_avatar, bean.getBabyPhoto());
            }
        };
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, ComprehensiveListEntity item, int position) {
        super.onItemClick(view, holder, item, position);
        Bundle bundle = new Bundle();
        // The tapped report's id is passed under the key value_1.
        bundle.putLong("value_1", item.getId());
        startActivity(ComprehensiveResultActivity.class, bundle);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes only on resumes after the first, and only when Net holds a non-empty token.
        if (isOnfresh && !TextUtils.isEmpty(Net.getInstance().getToken())) {
            onfresh();
        }
        isOnfresh = true;
    }

    @Override
    protected void loadData(int page) {
        NetService.getInstance().comprehensiveList(bean.getBabyCode(), page).compose(bindLifeCycle()).subscribe(new CustomApiCallback<PageListEntity<ComprehensiveListEntity>>() {
            @Override
            protected void onResultError(ApiException ex) {
                showToast(ex.getDisplayMessage());
                // On failure the message is shown as a toast, and loading ends with 1 as the total
                // page count.
                loadingComplete(false, 1);
            }

            @Override
            protected void onResultNext(PageListEntity<ComprehensiveListEntity> entity) {
                // Page 1 replaces the list, so a refresh does not duplicate rows. Later pages are
                // appended after the existing ones.
                if (page == 1) {
                    mItems.clear();
                }
                mItems.addAll(entity.getContent());
                // The server's total page count is passed on with the success flag.
                loadingComplete(true, entity.getTotalPages());
            }
        });
    }

    @Override
    protected boolean isShowDivider() {
        return false;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_matron_review_list;
    }

    @Override
    protected String getEmptyTip() {
        return "暂未测评报告\n快去给宝宝测评吧";
    }

}
