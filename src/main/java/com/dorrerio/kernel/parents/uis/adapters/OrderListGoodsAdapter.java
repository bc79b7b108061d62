/*
 * Lists the goods of an order, one row per GoodsInfoEntity, with a rounded cover, the name, the
 * price and the bought quantity after a multiplication sign. The currency sign in the price is
 * drawn smaller than the amount. No header or footer rows are declared.
 */
package com.dorrerio.kernel.parents.uis.adapters;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.entities.GoodsInfoEntity;
import com.dorrerio.kernel.parents.utils.CommonUtil;
import com.leo.afbaselibrary.utils.GlideUtils;

public class OrderListGoodsAdapter extends BaseAdapterWithHF<GoodsInfoEntity> {

    public OrderListGoodsAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseAdapterWithHF.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.layout_order_item, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseAdapterWithHF.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        GoodsInfoEntity item = getItemData(position);
        GlideUtils.loadRoundImage(context, item.getCover(), true, viewHolder.imgCover, 2);
        viewHolder.tvGoodsName.setText(CommonUtil.getNotEmptyStr(item.getCommodityName()));

        // If getTwoMoney yields "12.50", the text is "￥12.50": the 14dp span covers index 0, the
        // sign, and the 18dp span covers indices 1 to 6, the amount. The split at index 1 holds
        // because the format always puts the sign first.
        SpannableString spannableString = new SpannableString(String.format("￥%s", CommonUtil.getTwoMoney(item.getPrice())));
        spannableString.setSpan(new AbsoluteSizeSpan(14, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(18, true), 1, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        viewHolder.tvMoney.setText(spannableString);
        viewHolder.tvBoughtNum.setText(String.format("×%s", item.getBoughtNum()));

    }

    public class ViewHolder extends BaseAdapterWithHF.ViewHolder {
        ImageView imgCover;
        TextView tvGoodsName;
        TextView tvMoney;
        TextView tvBoughtNum;

        ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    @Override
    public int getHeaderCount() {
        return 0;
    }

    @Override
    public int getFooterCount() {
        return 0;
    }
}
