/*
 * Pages a list of banner items in a ViewPager, loading each item's string form as an image and
 * reporting taps to an optional listener. Each page is a view inflated from a layout, added to the
 * container on instantiate, and removed on destroy. The list can be swapped with
 * setBannerEntities, but that only replaces the reference, so the caller must notify the pager
 * afterwards.
 */
package com.dorrerio.kernel.parents.uis.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dorrerio.kernel.parents.R;
import com.leo.afbaselibrary.utils.GlideUtils;

import java.util.List;

public class BannerAdapter<T> extends PagerAdapter {
    private List<T> bannerEntities;
    private Context context;
    private OnPagerClickListener<T> onPagerClickListener;
    /**
     * When this is 0, which is the default for the two-argument constructor, plain loading is
     * used; a positive value loads the image with rounded corners of that size.
     */
    private int cornerDp;

    public void setOnPagerClickListener(OnPagerClickListener<T> onPagerClickListener) {
        this.onPagerClickListener = onPagerClickListener;
    }

    public BannerAdapter(Context context, List<T> bannerEntities) {
        this.context = context;
        this.bannerEntities = bannerEntities;
    }

    public BannerAdapter(Context context, List<T> bannerEntities, int cornerDp) {
        this.context = context;
        this.bannerEntities = bannerEntities;
        this.cornerDp = cornerDp;
    }

    public void setBannerEntities(List<T> bannerEntities) {
        this.bannerEntities = bannerEntities;
    }

    public T getBanner(int position) {
        if (bannerEntities != null) {
            // The modulo wraps large positions: position 5 with 3 items gives index 2. A null list
            // returns null instead.
            return bannerEntities.get(position % bannerEntities.size());
        }
        return null;
    }

    @Override
    public int getCount() {
        // Since the count equals the list size, positions stay below size, and the modulo in
        // instantiateItem leaves them unchanged.
        return bannerEntities == null ? 0 : bannerEntities.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key object, so a plain identity
        // check is enough.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        // The item's toString value is used directly as the image URL.
        final T banner = bannerEntities.get(position % getCount());
        final View view = LayoutInflater.from(context).inflate(R.layout.layout_banner, container, false);
        ImageView imgBanner = (ImageView) view.findViewById(R.id.img_banner);
        if (cornerDp > 0) {
            GlideUtils.loadRoundImage(context, banner.toString(), true, imgBanner, cornerDp);
        } else {
            GlideUtils.loadImage(context, banner.toString(), true, imgBanner);
        }
        // The listener reads the list when the tap happens, so a list swapped in later is the one
        // reported, and the size check keeps the modulo away from zero.
        imgBanner.setOnClickListener(v -> {
            if (onPagerClickListener != null && bannerEntities != null && bannerEntities.size() > 0) {
                onPagerClickListener.onBannerClickListener(position, bannerEntities.get(position % bannerEntities.size()), bannerEntities);
            }
        });
        // The page must be attached to the container here, because destroyItem removes that same
        // view by the object returned below.
        container.addView(view);
        return view;
    }

    public interface OnPagerClickListener<K> {
        void onBannerClickListener(int position, K bannerItem, List<K> bannerItems);
    }
}
