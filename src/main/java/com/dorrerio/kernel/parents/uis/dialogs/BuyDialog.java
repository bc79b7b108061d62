/*
 * A bottom purchase dialog that shows a goods entity's cover, name and price along with a quantity
 * counter. onCreate binds the views, limits the counter to between 1 and Integer.MAX_VALUE, and
 * copies each change into buyNumber. Next passes that number to the listener, cancel calls
 * onCancelClick, and both then dismiss. The images field is a comma-separated URL list, and only
 * the first non-empty entry is shown as the cover.
 */
package com.dorrerio.kernel.parents.uis.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.entities.BannerEntity;
import com.dorrerio.kernel.parents.entities.GoodsDetailsEntity;
import com.dorrerio.kernel.parents.uis.widgets.EditCountViewIntUpDown;
import com.dorrerio.kernel.parents.utils.CommonUtil;
import com.leo.afbaselibrary.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class BuyDialog extends Dialog {
    @BindView(R.id.img_cover)
    ImageView imgCover;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.ecv_count)
    EditCountViewIntUpDown ecvCount;
    @BindView(R.id.tv_next)
    TextView tvNext;
    private GoodsDetailsEntity goodsDetailsEntity;
    /**
     * Starts at 1 to match the counter minimum; the counter callback updates it and the next click
     * reads it.
     */
    private int buyNumber = 1;

    public BuyDialog(Context context, GoodsDetailsEntity goodsDetailsEntity) {
        super(context, R.style.normal_dialog_eight);
        this.goodsDetailsEntity = goodsDetailsEntity;
        setContentView(R.layout.dialog_buy_now);
        Window window = this.getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.pay_dialog);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        ecvCount.setMinCount(1);
        ecvCount.setMaxCount(Integer.MAX_VALUE);
        ecvCount.setCurrentCount(buyNumber);
        // Each counter change overwrites buyNumber, so next reports the last count shown.
        ecvCount.setOnNumberChange((number, position, text) -> buyNumber = number, 0);
        if (goodsDetailsEntity != null) {
            // The cover is loaded only when at least one non-empty URL exists; otherwise the image
            // keeps its layout default.
            List<BannerEntity> banners = convertToBanners(goodsDetailsEntity.getImages());
            if (!banners.isEmpty()) {
                GlideUtils.loadImage(getContext(), banners.get(0).getImageUrl(), false, imgCover);
            }
            tvGoodsName.setText(CommonUtil.getNotEmptyStr(goodsDetailsEntity.getCommodityName()));
            // The price gets a leading currency sign, then the first character is sized at 15dp
            // and the last two at 17dp. If getTwoMoney returns 12.50, the sign is at 15dp and "50"
            // at 17dp.
            SpannableString priceString = new SpannableString(String.format("￥%s", CommonUtil.getTwoMoney(goodsDetailsEntity.getPrice())));
            priceString.setSpan(new AbsoluteSizeSpan(15, true), 0,1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            priceString.setSpan(new AbsoluteSizeSpan(17, true), priceString.length() - 2,priceString.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvPrice.setText(priceString);
        }
    }

    @OnClick({R.id.tv_cancel, R.id.tv_next})
    public void onViewClicked(View view) {
        // With no listener set, both buttons still dismiss without reporting anything.
        if (onOperatClickListener != null) {
            switch (view.getId()) {
                case R.id.tv_cancel:
                    onOperatClickListener.onCancelClick();
                    break;
                case R.id.tv_next:
                    onOperatClickListener.onNextClick(buyNumber);
                    break;
            }
        }
        dismiss();
    }

    private OnOperatClickListener onOperatClickListener;

    public void setOnOperatClickListener(OnOperatClickListener onOperatClickListener) {
        this.onOperatClickListener = onOperatClickListener;
    }

    public interface OnOperatClickListener {
        void onCancelClick();

        void onNextClick(int buyNumber);
    }
    
    /**
     * Splits on commas and drops empty pieces, so "a.jpg,,b.jpg" gives two banners; null or empty
     * input gives an empty list.
     */
    private List<BannerEntity> convertToBanners(String imgStr) {
        List<BannerEntity> bannerEntities = new ArrayList<>();
        if (!TextUtils.isEmpty(imgStr)) {
            String[] urls = imgStr.split(",");
            for (String url : urls) {
                if (!TextUtils.isEmpty(url)) {
                    bannerEntities.add(new BannerEntity(url));
                }
            }
        }
        return bannerEntities;
    }
}
