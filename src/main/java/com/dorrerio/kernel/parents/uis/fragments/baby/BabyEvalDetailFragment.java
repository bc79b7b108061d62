/*
 * Shows a list of SelectItemEntity rows in a RecyclerView. Each row shows an item's title and
 * content, with divider lines between rows. The list reaches the fragment through its arguments:
 * newInstance stores it, and init reads it back under the same key.
 */
package com.dorrerio.kernel.parents.uis.fragments.baby;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.entities.SelectItemEntity;
import com.dorrerio.kernel.parents.utils.DealScrollRecyclerView;
import com.leo.afbaselibrary.uis.adapters.BaseAdapter;
import com.leo.afbaselibrary.uis.adapters.MultiItemTypeAdapter;
import com.leo.afbaselibrary.uis.adapters.holders.CommonHolder;
import com.leo.afbaselibrary.uis.fragments.BaseFragment;
import com.leo.afbaselibrary.utils.ScreenUtil;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class BabyEvalDetailFragment extends BaseFragment {

    /**
     * Package-private so BabyEvalDetailFragment_ViewBinding can assign it from the layout.
     */
    RecyclerView preRecyclerView;
    private List<SelectItemEntity> mItems;
    private MultiItemTypeAdapter<SelectItemEntity> mAdapter;

    public static BabyEvalDetailFragment newInstance(ArrayList<SelectItemEntity> itemEntity) {
        Bundle args = new Bundle();
        // The "value_1" key must match the one init reads back.
        args.putParcelableArrayList("value_1", itemEntity);
        BabyEvalDetailFragment fragment = new BabyEvalDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        mItems = new ArrayList<>();
        preRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext())
                .colorResId(R.color.black_divider)
                .margin(ScreenUtil.dp2px(13))
                .sizeResId(R.dimen.spacing_divider)
                .build());
        // This replaces the empty list created above; it must be assigned before getAdapter runs,
        // because the adapter is built around the mItems reference.
        mItems = getArguments().getParcelableArrayList("value_1");
        mAdapter = getAdapter();
        // The adapter is attached through DealScrollRecyclerView together with a vertical
        // LinearLayoutManager.
        DealScrollRecyclerView.getInstance().dealAdapter(mAdapter, preRecyclerView, new LinearLayoutManager(getContext()));

    }

    protected MultiItemTypeAdapter<SelectItemEntity> getAdapter() {
        // Each item fills one fragment_baby_eval_item row, with its title in tv_name and its
        // content in tv_value.
        return new BaseAdapter<SelectItemEntity>(getContext(), R.layout.fragment_baby_eval_item, mItems) {
            @Override
            protected void convert(CommonHolder holder, SelectItemEntity item, int position) {
                holder.setTextNotHide(R.id.tv_name, item.getTitle());
                holder.setTextNotHide(R.id.tv_value, item.getContent());
            }
        };
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_baby_eval_physique;
    }
}
