/*
 * Shows a refreshable list of baby ability evaluation records loaded from
 * NetService.babyAbilityList(), one row per record with its evaluation number, teacher and date,
 * and opens BabyAbilityActivity for a tapped row. The base fragment owns mItems and the adapter
 * and calls loadData with a page number. This class fills mItems from the response and then
 * reports the outcome through loadingComplete.
 */
package com.dorrerio.kernel.parents.uis.fragments.matron;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.entities.BabyAbilityItemEntity;
import com.dorrerio.kernel.parents.nets.CustomApiCallback;
import com.dorrerio.kernel.parents.nets.NetService;
import com.dorrerio.kernel.parents.uis.activities.baby.ability.BabyAbilityActivity;
import com.dorrerio.kernel.parents.utils.CommonUtil;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.adapters.BaseAdapter;
import com.leo.afbaselibrary.uis.adapters.MultiItemTypeAdapter;
import com.leo.afbaselibrary.uis.adapters.holders.CommonHolder;
import com.leo.afbaselibrary.uis.fragments.BaseStateRefreshLoadingFragment;
import com.leo.afbaselibrary.utils.TimeUtil;

import java.util.List;

public class BabyAbilityListFragment extends BaseStateRefreshLoadingFragment<BabyAbilityItemEntity> {

    /**
     * The fragment takes no parameters, so the arguments Bundle stays empty.
     */
    public static BabyAbilityListFragment newInstance() {
        Bundle args = new Bundle();
        BabyAbilityListFragment fragment = new BabyAbilityListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_baby_alibity_list;
    }

    @Override
    protected MultiItemTypeAdapter<BabyAbilityItemEntity> getAdapter() {
        return new BaseAdapter<BabyAbilityItemEntity>(getContext(), R.layout.activity_baby_ability_list_item, mItems) {
            @Override
            protected void convert(CommonHolder holder, BabyAbilityItemEntity item, int position) {
                // The count is inserted with %s, so an evaluateSize of 3 shows as "第3次评测".
                holder.setTextNotHide(R.id.tv_name, String.format("第%s次评测", item.getEvaluateSize()));
                holder.setTextNotHide(R.id.tv_teacher, item.getTeacherName());
                holder.setTextNotHide(R.id.tv_time, TimeUtil.getYMdTime(item.getCreateTime()));
            }
        };
    }

    @Override
    protected void loadData(final int page) {
        // The request carries no page value; page is used only to decide whether the old rows are
        // cleared.
        NetService.getInstance().babyAbilityList()
                .compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<List<BabyAbilityItemEntity>>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        // On failure the server's display message is toasted and the base fragment
                        // is told the load failed; mItems is left untouched.
                        showToast(ex.getDisplayMessage());
                        loadingComplete(false,1);
                    }

                    @Override
                    protected void onResultNext(List<BabyAbilityItemEntity> data) {
                        // Page 1 means a fresh load, so existing rows are dropped before the new
                        // ones are added and the list is replaced rather than extended.
                        if (1 == page) {
                            mItems.clear();
                        }
                        // A null or empty response adds nothing, so after a page-1 clear the list
                        // stays empty.
                        if (CommonUtil.isNotEmpty(data)) {
                            mItems.addAll(data);
                        }
                        loadingComplete(true,1);
                    }
                });
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, BabyAbilityItemEntity item, int position) {
        super.onItemClick(view, holder, item, position);
        // Null items and taps rejected by beFastItemClick are ignored, so quick repeated taps open
        // the detail screen only once.
        if (null != item && !beFastItemClick()) {
            Bundle bundle = new Bundle();
            // The detail screen receives only the evaluation number, stored as a long under
            // "value_1".
            bundle.putLong("value_1", item.getEvaluateSize());
            startActivity(BabyAbilityActivity.class, bundle);
        }
    }

    @Override
    protected boolean isShowDivider() {
        return false;
    }

    @Override
    protected String getEmptyTip() {
        return "暂无评测记录";
    }

}
