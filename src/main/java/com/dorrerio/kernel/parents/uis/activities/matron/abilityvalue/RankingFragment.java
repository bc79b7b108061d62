/*
 * Lists one care category's ability ranking in a lazily loaded pager page. newInstance stores the
 * category type in the arguments, init reads it back, and loadData requests that type's ranking,
 * replaces mItems with the returned list and fills the header views with the user's own name,
 * avatar, rank and score. The adapter draws each row, marking the top three with icons instead of
 * numbers.
 */
package com.dorrerio.kernel.parents.uis.activities.matron.abilityvalue;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.entities.NurseryRankInfoEntity;
import com.dorrerio.kernel.parents.nets.CustomApiCallback;
import com.dorrerio.kernel.parents.nets.NetService;
import com.dorrerio.kernel.parents.utils.CommonUtil;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.adapters.BaseAdapter;
import com.leo.afbaselibrary.uis.adapters.MultiItemTypeAdapter;
import com.leo.afbaselibrary.uis.adapters.holders.CommonHolder;
import com.leo.afbaselibrary.uis.fragments.BaseStateRefreshLoadingFragment;
import com.leo.afbaselibrary.utils.GlideUtils;
import com.leo.afbaselibrary.widgets.lazyViewPager.LazyFragmentPagerAdapter;

public class RankingFragment extends BaseStateRefreshLoadingFragment<NurseryRankInfoEntity.RankListBean>
        implements LazyFragmentPagerAdapter.Laziable {
    /**
     * Header views for the user's own entry, bound from the layout by the view binding.
     */
    ImageView ivHeader;
    TextView tvName;
    TextView tvRanking;
    TextView tvValue;

    /**
     * Category code from the arguments, sent with each ranking request.
     */
    private String type;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_ranking;
    }

    /**
     * The type is stored under the key value_1, the same key init reads.
     */
    public static RankingFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("value_1", type);
        RankingFragment fragment = new RankingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Without arguments, type stays null and is passed as is to the request.
        if (getArguments() != null) {
            type = getArguments().getString("value_1");
        }
        super.init(savedInstanceState);
    }

    @Override
    protected MultiItemTypeAdapter<NurseryRankInfoEntity.RankListBean> getAdapter() {
        return new BaseAdapter<NurseryRankInfoEntity.RankListBean>(getContext(), R.layout.fragment_ranking_item, mItems) {
            @Override
            protected void convert(CommonHolder holder, NurseryRankInfoEntity.RankListBean item, int position) {
                // Rows 0 to 2 swap the number for a ranking icon; later rows show their 1-based
                // rank, e.g. position 3 shows 4.
                if (position == 0) {
                    holder.setVisible(R.id.iv_ranking_ic, true);
                    holder.setVisible(R.id.tv_ranking_number, false);
                    holder.setImageResource(R.id.iv_ranking_ic, R.drawable.icon_ranking1);
                } else if (position == 1) {
                    holder.setVisible(R.id.iv_ranking_ic, true);
                    holder.setVisible(R.id.tv_ranking_number, false);
                    holder.setImageResource(R.id.iv_ranking_ic, R.drawable.icon_ranking2);
                } else if (position == 2) {
                    holder.setVisible(R.id.iv_ranking_ic, true);
                    holder.setVisible(R.id.tv_ranking_number, false);
                    holder.setImageResource(R.id.iv_ranking_ic, R.drawable.icon_ranking3);
                } else {
                    holder.setVisible(R.id.iv_ranking_ic, false);
                    holder.setVisible(R.id.tv_ranking_number, true);
                    holder.setText(R.id.tv_ranking_number, (position + 1) + "");
                }
                holder.setAvatarImage(R.id.img_avatar, item.getUserCover());
                holder.setText(R.id.tv_name, item.getUserName());
                // %s turns the value into text, so a null value prints as null rather than
                // throwing.
                holder.setText(R.id.tv_value, String.format("%s", item.getAbilityValue()));
            }
        };
    }

    @Override
    protected void loadData(int page) {
        // page is not sent; each call fetches the whole ranking for type.
        NetService.getInstance().nurseryRankInfo(type)
                .compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<NurseryRankInfoEntity>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        showToast(ex.getDisplayMessage());
                        loadingComplete(false, 10000);
                    }

                    @Override
                    protected void onResultNext(NurseryRankInfoEntity data) {
                        // The list is always emptied before the new ranking is added, so each load
                        // replaces rather than appends.
                        mItems.clear();
                        if (page == 1)
                            mItems.clear();
                        // An empty or missing list leaves mItems empty.
                        if (CommonUtil.isNotEmpty(data.getRankList()))
                            mItems.addAll(data.getRankList());
                        // The header shows the current user's own entry from the same response,
                        // separate from the list rows.
                        tvName.setText(CommonUtil.getNoneNullStr(data.getUserName()));
                        GlideUtils.loadAvatarImage(getContext(), data.getUserCover(), ivHeader);
                        tvRanking.setText(CommonUtil.getNoneNullStr(data.getRank()));
                        tvValue.setText(CommonUtil.getNoneNullStr(data.getAbilityValue()));
                        loadingComplete(true, 1);
                    }
                });
    }
}
