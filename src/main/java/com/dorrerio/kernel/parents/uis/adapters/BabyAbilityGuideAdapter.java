/*
 * Lists guidance for each evaluated dimension, one row per ThisEvaluationBean, showing its
 * dimension name and evaluation details. Headers and footers are set to none, so every position is
 * a data row. Each row is inflated from one layout, and ButterKnife binds its views into the
 * ViewHolder.
 */
package com.dorrerio.kernel.parents.uis.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.entities.BabyAbilityEntity;
import com.dorrerio.kernel.parents.utils.CommonUtil;

public class BabyAbilityGuideAdapter extends BaseAdapterWithHF<BabyAbilityEntity.ThisEvaluationBean> {

    public BabyAbilityGuideAdapter(Context context) {
        super(context);
    }

    @Override
    public int getHeaderCount() {
        return 0;
    }

    @Override
    public int getFooterCount() {
        return 0;
    }

    @Override
    public BaseAdapterWithHF.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.activity_baby_ability_item_4_content, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseAdapterWithHF.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns this class's ViewHolder.
        ViewHolder valueHolder = (ViewHolder) holder;
        BabyAbilityEntity.ThisEvaluationBean itemData = getItemData(position);
        // Both texts pass through getNoneNullStr before being set on their views.
        valueHolder.tvName.setText(CommonUtil.getNoneNullStr(itemData.getDimensionName()));
        valueHolder.tvContent.setText(CommonUtil.getNoneNullStr(itemData.getEvaluateDetails()));
    }

    /**
     * Holds the two text views, which ButterKnife.bind fills from the row at construction.
     */
    public class ViewHolder extends BaseAdapterWithHF.ViewHolder {

        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_content)
        TextView tvContent;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
