/*
 * Shows one product's details and lets the user add it to the cart or buy it at once. The product
 * id is read from the launching intent in getTitleText, and onRefresh uses it to fetch the
 * details. The result fills the banner, the text views and a WebView for rich content. The cart
 * badge is refreshed at startup, after a successful add, and on every later resume. The buy dialog
 * hands a one-item cart list to the order confirmation screen.
 */
package com.dorrerio.kernel.parents.uis.activities.shop;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.entities.BannerEntity;
import com.dorrerio.kernel.parents.entities.CartItemEntity;
import com.dorrerio.kernel.parents.entities.GoodsDetailsEntity;
import com.dorrerio.kernel.parents.nets.CustomApiCallback;
import com.dorrerio.kernel.parents.nets.Net;
import com.dorrerio.kernel.parents.nets.NetService;
import com.dorrerio.kernel.parents.uis.adapters.BannerAdapter;
import com.dorrerio.kernel.parents.uis.dialogs.BuyDialog;
import com.dorrerio.kernel.parents.uis.widgets.viewpager.AutoScrollViewPager;
import com.dorrerio.kernel.parents.uis.widgets.viewpager.ViewPagerIndicator;
import com.dorrerio.kernel.parents.utils.CommonUtil;
import com.dorrerio.kernel.parents.utils.PictureSelectorUtil;
import com.dorrerio.kernel.parents.utils.RichTextUtil;
import com.dorrerio.kernel.parents.utils.StatusBarUtil;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseStateRefreshingActivity;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.ScreenUtil;
import com.leo.afbaselibrary.utils.statusbar.Eyes;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 商品详情
 */

public class GoodsDetailsActivity extends BaseStateRefreshingActivity implements RichTextUtil.OnWebImageClickListener {


    TextView tvDesc;
    TextView tvGoodsName;
    TextView tvPrice;
    TextView tvSellNum;
    WebView webView;
    TextView tvCart;
    TextView tvCartNum;
    LinearLayout llIndicator;
    AutoScrollViewPager asvpBanner;

    /**
     * Built on the first buy click and reused for later clicks.
     */
    private BuyDialog buyDialog;
    private BannerAdapter<BannerEntity> bannerAdapter;
    /**
     * Lets the first onResume skip the cart-count request, because init has already sent one; it
     * is set true after that first resume.
     */
    private boolean notFirstIn;
    /**
     * Set only when a details request succeeds, so it stays null until the first load completes.
     */
    private GoodsDetailsEntity goodsDetails;
    /**
     * Set in getTitleText from extra "value_1", defaulting to 0 when the extra is absent.
     */
    private long goodsId;

    @Override
    public int getContentViewId() {
        StatusBarUtil.setTransparent(this, false);
        return R.layout.activity_goods_details;
    }


    @Override
    protected String getTitleText() {
        // onRefresh reads this id, so the request depends on this method having already run.
        goodsId = getIntent().getLongExtra("value_1", 0);
        return "商品详情";
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        requestCartNumber();
    }

    @Override
    public void onRefresh() {
        // On success the entity is stored and every view is filled before loadingComplete(0) is
        // called; on failure a toast is shown and loadingComplete(3) is called, leaving earlier
        // content in place.
        NetService.getInstance().getGoodsDetail(goodsId).compose(bindLifeCycle()).subscribe(new CustomApiCallback<GoodsDetailsEntity>() {
            @Override
            public void onResultNext(GoodsDetailsEntity goodsDetailsEntity) {
                goodsDetails = goodsDetailsEntity;
                updateBanner(convertToBanners(goodsDetails.getImages()));
                tvGoodsName.setText(goodsDetails.getCommodityName());
                tvDesc.setText(goodsDetails.getDesc());
                // The currency sign is always index 0, so if the formatted text is "￥12.50", the
                // sign gets 18dp and "12.50" gets 24dp from the spans below.
                SpannableString priceText = new SpannableString(String.format("￥%s", CommonUtil.getTwoMoney(goodsDetailsEntity.getPrice())));
                priceText.setSpan(new AbsoluteSizeSpan(18, true), 0, 1, SpannableString.SPAN_INCLUSIVE_INCLUSIVE);
                priceText.setSpan(new AbsoluteSizeSpan(24, true), 1, priceText.length(), SpannableString.SPAN_INCLUSIVE_INCLUSIVE);
                tvPrice.setText(priceText);
                tvSellNum.setText(String.format("已售：%s件", goodsDetailsEntity.getSellNumber()));
                RichTextUtil.setRichText(GoodsDetailsActivity.this, webView, goodsDetailsEntity.getContent(), GoodsDetailsActivity.this);
                loadingComplete(0);
            }

            @Override
            protected void onResultError(ApiException ex) {
                showToast(ex.getDisplayMessage());
                loadingComplete(3);
            }
        });
    }

    /**
     * The first call creates the adapter and its preview click handler; later calls swap the data
     * into the same adapter. Either way the dot indicator is rebuilt for the current count, and it
     * is hidden when there are 0 or 1 images.
     */
    private void updateBanner(List<BannerEntity> banners) {
        if (bannerAdapter == null) {
            bannerAdapter = new BannerAdapter<>(this, banners);
            bannerAdapter.setOnPagerClickListener((position, bannerEntity, bannerEntities) -> {
                PictureSelectorUtil.showPicturePreview(GoodsDetailsActivity.this, bannerEntities,
                        position, asvpBanner);
            });
            asvpBanner.setAdapter(bannerAdapter);
        } else {
            bannerAdapter.setBannerEntities(banners);
            bannerAdapter.notifyDataSetChanged();
            if (asvpBanner.getAdapter() != null)
                asvpBanner.getAdapter().notifyDataSetChanged();
        }
        new ViewPagerIndicator.Builder(this, asvpBanner, llIndicator, bannerAdapter.getCount())
                .setDotHeightByDp(6)
                .setDotWidthByDp(6)
                .setMarginByDp(4)
                .setSelectorDrawable(R.drawable.ic_news_banner_indicator)
                .build();
        llIndicator.setVisibility(bannerAdapter.getCount() > 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Counts of 0 or less hide the badge, 1 to 99 show the number, and 100 or more show "99+". Any
     * exception is printed and swallowed.
     */
    private void updateNumShow(TextView view, long number) {
        try {
            if (number > 0) {
                view.setText(number < 100 ? String.valueOf(number) : "99+");
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void onViewClicked(View view) {
        // Clicks that beFastClick rejects are dropped before any branch runs.
        if (beFastClick())
            return;
        switch (view.getId()) {
            case R.id.rl_cart_info:
                startActivity(CartInfoActivity.class);
                break;
            case R.id.tv_cart:
                addToCart();
                break;
            case R.id.tv_buy_now:
                showBuyDialog();
                break;
        }
    }

    /**
     * The button is disabled while the request runs and re-enabled on both success and error. Only
     * success refreshes the badge.
     */
    private void addToCart() {
        tvCart.setEnabled(false);
        showProgressDialog(R.string.wait);
        NetService.getInstance().addToCart(goodsId).compose(bindLifeCycle()).subscribe(new CustomApiCallback<String>() {
            @Override
            public void onResultNext(String s) {
                tvCart.setEnabled(true);
                hideProgress();
                requestCartNumber();
            }

            @Override
            protected void onResultError(ApiException ex) {
                showToast(ex.getDisplayMessage());
                hideProgress();
                tvCart.setEnabled(true);
            }
        });
    }

    private void showBuyDialog() {
        if (buyDialog == null) {
            buyDialog = new BuyDialog(this, goodsDetails);
            buyDialog.setOnOperatClickListener(new BuyDialog.OnOperatClickListener() {
                @Override
                public void onNextClick(int address) {
                    // The order screen receives a list holding one entry, built from the current
                    // details and the address chosen in the dialog. The cast holds because the
                    // list is created as an ArrayList.
                    List<CartItemEntity> cartItemEntities = new ArrayList<>();
                    cartItemEntities.add(new CartItemEntity(goodsDetails, address));
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("value_1", (ArrayList<? extends Parcelable>) cartItemEntities);
                    startActivity(SureOrderActivity.class, bundle);
                }

                @Override
                public void onCancelClick() {

                }
            });
        }
        buyDialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Later resumes hide the badge when there is no token and otherwise ask the server for the
        // count again.
        if (notFirstIn) {
            if (TextUtils.isEmpty(Net.getInstance().getToken())) {
                updateNumShow(tvCartNum, 0);
            } else {
                requestCartNumber();
            }
        } else {
            notFirstIn = true;
        }
    }

    /**
     * On error the badge is left as it was.
     */
    private void requestCartNumber() {
        NetService.getInstance().cartNumber().compose(bindLifeCycle()).subscribe(new CustomApiCallback<Long>() {
            @Override
            public void onResultNext(Long aLong) {
                updateNumShow(tvCartNum, aLong);
            }

            @Override
            protected void onResultError(ApiException ex) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        ((ViewGroup) webView.getParent()).removeView(webView);
        webView.destroy();
        super.onDestroy();
    }

    @Override
    public void onWebImageClick(String url) {
        // The preview opens from a zero-size rect at the screen centre; on a 1080x1920 screen that
        // is (540, 960, 540, 960).
        int halfScreenWidth = ScreenUtil.getScreenWidth(this) / 2;
        int halfScreenHeight = ScreenUtil.getScreenHeight(this) / 2;
        Rect rect = new Rect(halfScreenWidth, halfScreenHeight, halfScreenWidth, halfScreenHeight);
        PictureSelectorUtil.showPicturePreviewSingle(this, url, rect);
    }

    /**
     * Splits a comma-separated image list and drops empty pieces, so "a.jpg,,b.jpg" gives two
     * banners. A null or empty string gives an empty list.
     */
    private List<BannerEntity> convertToBanners(String imges) {
        List<BannerEntity> bannerEntities = new ArrayList<>();
        if (!TextUtils.isEmpty(imges)) {
            String[] imgArray = imges.split(",");
            for (String img : imgArray) {
                if (!TextUtils.isEmpty(img))
                    bannerEntities.add(new BannerEntity(img));
            }
        }
        return bannerEntities;
    }

    @Override
    protected void statusbarLightMode() {
        // Gives the status bar the white colour and switches on light mode for it.
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.white_normal));
        BarUtils.setStatusBarLightMode(this, true);
    }
}
