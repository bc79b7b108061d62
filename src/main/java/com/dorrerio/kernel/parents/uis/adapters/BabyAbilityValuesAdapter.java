/*
 * Renders the values table of an evaluation as one header row followed by one row per
 * ThisEvaluationBean. Each value row shows the dimension name, the score, the average, the level
 * and the percentage. The header and the value rows use different layouts but the same ViewHolder
 * class, and only value rows receive data when bound.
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

public class BabyAbilityValuesAdapter extends BaseAdapterWithHF<BabyAbilityEntity.ThisEvaluationBean> {

    public BabyAbilityValuesAdapter(Context context) {
        super(context);
    }

    @Override
    public int getHeaderCount() {
        // One header occupies a slot ahead of the value rows.
        return 1;
    }

    @Override
    public int getFooterCount() {
        return 0;
    }

    @Override
    public BaseAdapterWithHF.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A view type of 1 gets the header layout and any other type gets the value layout. Both
        // are wrapped in the same ViewHolder, so ButterKnife requires all five ids in each.
        int layoutId = 1 == viewType ? R.layout.activity_baby_ability_item_1_head : R.layout.activity_baby_ability_item_1_value;
        View view = inflater.inflate(layoutId, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseAdapterWithHF.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        // Only type 0 is bound with data; the header keeps the text from its layout.
        if (0 == viewType) {
            ViewHolder valueHolder = (ViewHolder) holder;
            BabyAbilityEntity.ThisEvaluationBean itemData = getItemData(position);
            valueHolder.tvName.setText(itemData.getDimensionName());
            // Score and average are formatted by getMayTwoFloat. The percentage goes through
            // getPercentStrWithLimit, and the level goes through getNoneNullStr.
            valueHolder.tvScore.setText(CommonUtil.getMayTwoFloat(itemData.getEvaluateScore()));
            valueHolder.tvAverage.setText(CommonUtil.getMayTwoFloat(itemData.getSplitEqually()));
            valueHolder.tvLevel.setText(CommonUtil.getNoneNullStr(itemData.getEvaluation()));
            valueHolder.tvPercent.setText(CommonUtil.getPercentStrWithLimit(itemData.getPercentage()));
            // Rows alternate backgrounds by position parity: even positions such as 2 get the
            // rounded fafafa drawable, and odd positions such as 1 or 3 get bg_ffffff.
            valueHolder.itemRoot.setBackgroundResource(position % 2 == 0 ? R.drawable.bg_radius_28dp_fafafa : R.drawable.bg_ffffff);
        }
    }

    public class ViewHolder extends BaseAdapterWithHF.ViewHolder {

        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_score)
        TextView tvScore;
        @BindView(R.id.tv_average)
        TextView tvAverage;
        @BindView(R.id.tv_level)
        TextView tvLevel;
        @BindView(R.id.tv_percent)
        TextView tvPercent;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
