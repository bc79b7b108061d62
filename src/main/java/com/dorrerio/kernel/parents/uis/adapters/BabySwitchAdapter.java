/*
 * Lists the user's babies for choosing one, and marks the row whose baby code equals a stored
 * selection code. Callers set the code with setSelectBabyCode, and onBindViewHolder then shows the
 * check mark and bold, selected name on every row whose code matches. getSelectBaby searches the
 * current data for that same code, so both the marked row and the returned entity come from one
 * string.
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
import com.dorrerio.kernel.parents.entities.UserBabyEntity;
import com.leo.afbaselibrary.utils.GlideUtils;

public class BabySwitchAdapter extends BaseAdapterWithHF<UserBabyEntity> {

    /**
     * Baby code of the chosen entry, which drives the row highlight and getSelectBaby.
     */
    private String selectBabyCode;

    public BabySwitchAdapter(Context context) {
        super(context);
    }

    /**
     * This only stores the code. Rows already on screen keep their old look until they are bound
     * again.
     */
    public void setSelectBabyCode(String selectBabyCode) {
        this.selectBabyCode = selectBabyCode;
    }

    /**
     * This is a linear search that returns the first entity whose code matches. It returns null
     * when the code is null or empty or when no entity matches.
     */
    public UserBabyEntity getSelectBaby() {
        if (!TextUtils.isEmpty(selectBabyCode)) {
            for (UserBabyEntity entity : getDatas()) {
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
        UserBabyEntity entity = getItemData(position);
        GlideUtils.loadAvatarImage(context, entity.getBabyPhoto(), viewHolder.imgAvatar);
        // Selection is decided by code alone, so every row whose code matches is shown as
        // selected.
        boolean isSelect = TextUtils.equals(selectBabyCode, entity.getBabyCode());
        viewHolder.imgSelect.setVisibility(isSelect ? View.VISIBLE : View.GONE);
        viewHolder.tvName.setText(entity.getBabyName());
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
