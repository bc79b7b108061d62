/*
 * Shows name and value pairs, taken from any AbilityValueInterface items, in a list with no header
 * or footer rows. onCreateViewHolder inflates the same row layout for every view type. The
 * ViewHolder binds the row's two text views, and onBindViewHolder copies each item's name and
 * value text into them.
 */
package com.dorrerio.kernel.parents.uis.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrerio.kernel.parents.R;

public class AbilityValueAdapter extends BaseAdapterWithHF<AbilityValueInterface> {

    public AbilityValueAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseAdapterWithHF.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.activity_my_ability_value_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseAdapterWithHF.ViewHolder baseHolder, int position) {
        // The item is used without a null check, so a null entry in the data throws when its row
        // is bound.
        AbilityValueInterface abilityValue = getItemData(position);
        ViewHolder holder = (ViewHolder) baseHolder;
        holder.tvName.setText(abilityValue.getNameText());
        holder.tvValue.setText(abilityValue.getValueText());
    }

    @Override
    public int getHeaderCount() {
        return 0;
    }

    @Override
    public int getFooterCount() {
        return 0;
    }

    public class ViewHolder extends BaseAdapterWithHF.ViewHolder {

        @BindView(R.id.tv_value)
        TextView tvValue;
        @BindView(R.id.tv_name)
        TextView tvName;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
