/*
 * Shows a list of tabs, each row being an icon and a label taken from a BabyTabEntity. Rows are
 * inflated in onCreateViewHolder with their views bound by ButterKnife, and onBindViewHolder
 * copies the entity at each position into them.
 */
package com.dorrerio.kernel.parents.uis.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.entities.BabyTabEntity;

public class BabyHomepageTabsAdapter extends BaseAdapterWithHF<BabyTabEntity> {
    public BabyHomepageTabsAdapter(Context context) {
        super(context);
    }

    /**
     * Because there are no headers or footers, adapter positions map directly onto data indexes.
     */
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
        View view = inflater.inflate(R.layout.fragment_parent_baby_tab, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseAdapterWithHF.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        BabyTabEntity entity = getItemData(position);
        // The entity supplies a drawable resource id, which is set directly with no image loading.
        viewHolder.imgIcon.setImageResource(entity.getIconRes());
        viewHolder.tvName.setText(entity.getName());
    }

    public class ViewHolder extends BaseAdapterWithHF.ViewHolder {
        ImageView imgIcon;
        TextView tvName;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
