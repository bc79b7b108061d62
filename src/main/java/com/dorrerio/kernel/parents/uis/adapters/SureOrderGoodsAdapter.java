/*
 * Shows each cart item of an order being confirmed as a row with a rounded cover image, name,
 * price and bought quantity. Every row uses one layout. Each holder binds its views through
 * ButterKnife when it is created, and onBindViewHolder fills them from the item at that position.
 * The list has no header or footer rows.
 */
package com.dorrerio.kernel.parents.uis.adapters;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.entities.CartItemEntity;
import com.dorrerio.kernel.parents.utils.CommonUtil;
import com.leo.afbaselibrary.utils.GlideUtils;

public class SureOrderGoodsAdapter extends BaseAdapterWithHF<CartItemEntity> {
    public SureOrderGoodsAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.activity_sure_order_good, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseAdapterWithHF.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        CartItemEntity entity = getItemData(position);
        // Only the first image taken from the cover field by splitToImagesFirst is loaded, with
        // rounded corners.
        GlideUtils.loadRoundImage(context, CommonUtil.splitToImagesFirst(entity.getCover()), true, viewHolder.imgCover, 2);
        viewHolder.tvGoodsName.setText(CommonUtil.getNotEmptyStr(entity.getCommodityName()));
        // The price is prefixed with the fullwidth yen sign before the spans are applied.
        SpannableString spannableString = new SpannableString(String.format("\uffe5%s", CommonUtil.getTwoMoney(entity.getCommodityPrice())));
        // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE. The sign at index 0 is drawn at 12dp,
        // because the true argument means device-independent units.
        spannableString.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, 33);
        // The last two characters also get 12dp. With a formatted value such as "￥12.50", that is
        // "50", so the sign and these digits are smaller than the rest.
        spannableString.setSpan(new AbsoluteSizeSpan(12, true), spannableString.length() - 2,
                spannableString.length(), 33);
        viewHolder.tvPrice.setText(spannableString);
        // The quantity is shown after a multiplication sign, so a count of 3 appears as "×3".
        viewHolder.tvBoughtNum.setText(String.format("\u00d7%s", entity.getBoughtNum()));
    }

    @Override
    public int getHeaderCount() {
        return 0;
    }

    @Override
    public int getFooterCount() {
        return 0;
    }

    /**
     * Its fields are filled by SureOrderGoodsAdapter$ViewHolder_ViewBinding through
     * ButterKnife.bind.
     */
    public class ViewHolder extends BaseAdapterWithHF.ViewHolder {
        ImageView imgCover;
        TextView tvGoodsName;
        TextView tvPrice;
        TextView tvBoughtNum;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
