/*
 * Lists DynamicBabyEntity items for choosing a baby, using the same row layout as the plain switch
 * list and marking the row whose baby code matches a stored selection code. setSelectBabyCode
 * stores that code, onBindViewHolder shows the check mark and bold, selected name on each matching
 * row, and getSelectBaby scans the data for the entity with that code.
 */
package com.dorrerio.kernel.parents.uis.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.entities.DynamicBabyEntity;
import com.leo.afbaselibrary.utils.GlideUtils;

public class BabySwitchDynamicAdapter extends BaseAdapterWithHF<DynamicBabyEntity> {

    /**
     * Code of the chosen baby, compared against each entity's baby code on bind and in
     * getSelectBaby.
     */
    private String selectBabyCode;

    public BabySwitchDynamicAdapter(Context context) {
        super(context);
    }

    /**
     * Nothing is redrawn here. Visible rows reflect the new code only after they are bound again.
     */
    public void setSelectBabyCode(String selectBabyCode) {
        this.selectBabyCode = selectBabyCode;
    }

    /**
     * Returns the first entity in list order whose code equals the stored one. It returns null if
     * the stored code is null or empty or if nothing matches.
     */
    public DynamicBabyEntity getSelectBaby() {
        if (!TextUtils.isEmpty(selectBabyCode)) {
            for (DynamicBabyEntity entity : getDatas()) {
                if (TextUtils.equals(selectBabyCode, entity.getBabyCode())) {
                    return entity;
                }
            }
        }
        return null;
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
        View view = inflater.inflate(R.layout.dialog_baby_switch_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseAdapterWithHF.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        DynamicBabyEntity entity = getItemData(position);
        GlideUtils.loadAvatarImage(context, entity.getBabyPhoto(), viewHolder.imgAvatar);
        // Rows are matched by code, so duplicate codes would all appear selected.
        boolean isSelect = TextUtils.equals(selectBabyCode, entity.getBabyCode());
        viewHolder.imgSelect.setVisibility(isSelect ? View.VISIBLE : View.GONE);
        // The name comes from getBabyname on this entity type, not getBabyName as in the other
        // switch list.
        viewHolder.tvName.setText(entity.getBabyname());
        viewHolder.tvName.setSelected(isSelect);
        viewHolder.tvName.setTypeface(Typeface.defaultFromStyle(isSelect ? Typeface.BOLD : Typeface.NORMAL));
    }

    public class ViewHolder extends BaseAdapterWithHF.ViewHolder {
        ImageView imgAvatar;
        ImageView imgSelect;
        TextView tvName;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
