/*
 * Lists a baby's past assessments of one kind, either dimension (ability) or core (kernel), as a
 * paged, pull-to-refresh list. The type string from the arguments is compared with the names of
 * Constants.ReviewType.DIMENSION and CORE. That comparison decides which NetService history
 * endpoint loadData calls, the title on each row, and which result activity a tap opens. The
 * banner supplies the baby code for requests and the photo shown on every row. onResume reloads
 * the list on later visits when a login token is present.
 */
package com.dorrerio.kernel.parents.uis.fragments.matron;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.constants.Constants;
import com.dorrerio.kernel.parents.entities.MatronHomepageBanner;
import com.dorrerio.kernel.parents.entities.ReviewHistoryEntity;
import com.dorrerio.kernel.parents.nets.CustomApiCallback;
import com.dorrerio.kernel.parents.nets.Net;
import com.dorrerio.kernel.parents.nets.NetService;
import com.dorrerio.kernel.parents.uis.activities.matron.baby.CoreResultActivity;
import com.dorrerio.kernel.parents.uis.activities.matron.baby.DimensionResultActivity;
import com.leo.afbaselibrary.nets.entities.PageListEntity;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.adapters.BaseAdapter;
import com.leo.afbaselibrary.uis.adapters.MultiItemTypeAdapter;
import com.leo.afbaselibrary.uis.adapters.holders.CommonHolder;
import com.leo.afbaselibrary.uis.fragments.BaseStateRefreshLoadingFragment;
import com.leo.afbaselibrary.utils.TimeUtil;

public class ReviewListFragment extends BaseStateRefreshLoadingFragment<ReviewHistoryEntity> {

    /**
     * Matched against ReviewType constant names such as DIMENSION or CORE.
     */
    private String type;
    private MatronHomepageBanner bean;
    /**
     * Stays false through the first onResume, so the list refreshes only on later resumes.
     */
    private boolean isOnfresh;

    public static ReviewListFragment newInstance(String type, MatronHomepageBanner bean) {
        Bundle bundle = new Bundle();
        bundle.putString("value_1", type);
        bundle.putParcelable("value_2", bean);
        ReviewListFragment instance = new ReviewListFragment();
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Arguments are read before super.init, so type and bean are set before base setup runs;
        // both stay null if no arguments exist.
        if (getArguments() != null) {
            type = getArguments().getString("value_1");
            bean = getArguments().getParcelable("value_2");
        }
        super.init(savedInstanceState);
        stateLayout.setEmptyViewTip("");
    }

    @Override
    protected MultiItemTypeAdapter<ReviewHistoryEntity> getAdapter() {
        return new BaseAdapter<ReviewHistoryEntity>(getContext(), R.layout.fragment_reviewlist_item, mItems) {
            @Override
            protected void convert(CommonHolder holder, ReviewHistoryEntity item, int position) {
                // The title comes from Constants.ReviewType.getTitleName(type), so every row in
                // one list shares the same title.
                holder.setText(R.id.tv_monthage, String.format("%s月 · %s", item.getMonthAge(), Constants.ReviewType.getTitleName(type)));
                holder.setText(R.id.tv_month, String.format("月龄：%s个月", item.getMonthAge()));
                holder.setText(R.id.tv_time, String.format("时间：%s", TimeUtil.getYMdTimeText(item.getCreateTime())));
                holder.setAvatarImage(R.id.img_avatar, bean.getBabyPhoto());
            }
        };
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, ReviewHistoryEntity item, int position) {
        super.onItemClick(view, holder, item, position);
        Bundle b = new Bundle();
        // A dimension review opens with its ability id and a core review with its kernel id, both
        // under value_1. Any other type opens nothing on tap.
        if (Constants.ReviewType.DIMENSION.name().equals(type)) {
            b.putLong("value_1", item.getAbilityId());
            startActivity(DimensionResultActivity.class, b);
        } else if (Constants.ReviewType.CORE.name().equals(type)) {
            b.putLong("value_1", item.getKernelId());
            startActivity(CoreResultActivity.class, b);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when Net holds a non-empty token.
        if (isOnfresh && !TextUtils.isEmpty(Net.getInstance().getToken())) {
            onfresh();
        }
        isOnfresh = true;
    }

    /**
     * Picks the endpoint from type. On success it clears mItems for page 1, appends the page's
     * content and reports the total page count. On error it shows the message and ends loading
     * with 1 as the page count. Example: type CORE with page 2 calls matronKernelHistory with the
     * baby code and 2, then appends the returned rows.
     */
    @Override
    protected void loadData(int page) {
        // Unknown types fall back to the ability history
        (Constants.ReviewType.DIMENSION.name().equals(type)
                ? NetService.getInstance().matronAbilityHistory(bean.getBabyCode(), page)
                : Constants.ReviewType.CORE.name().equals(type)
                ? NetService.getInstance().matronKernelHistory(bean.getBabyCode(), page)
                : NetService.getInstance().matronAbilityHistory(bean.getBabyCode(), page)).compose(bindLifeCycle()).subscribe(new CustomApiCallback<PageListEntity<ReviewHistoryEntity>>() {
            @Override
            protected void onResultError(ApiException ex) {
                showToast(ex.getDisplayMessage());
                loadingComplete(false, 1);
            }

            @Override
            protected void onResultNext(PageListEntity<ReviewHistoryEntity> entity) {
                if (page == 1) {
                    mItems.clear();
                }
                mItems.addAll(entity.getContent());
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
