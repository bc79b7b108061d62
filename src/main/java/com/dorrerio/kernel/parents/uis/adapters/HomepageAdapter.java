/*
 * Builds the home page's mixed list: each item's runtime type picks one of six view delegates,
 * registered under keys 1 to 6. Album entries go to one of two delegates by isShowBig, and those
 * two share a layout and binding code. A bare List becomes the banner header with a classify grid,
 * and the classify and tab holder items become section rows. Refresh buttons and classify cells
 * report to the one OnOperateClickListener on the adapter, which is read at click time, so it can
 * be set after binding. The header delegate keeps one BannerAdapter across binds.
 */
package com.dorrerio.kernel.parents.uis.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.constants.Constants;
import com.dorrerio.kernel.parents.entities.AlbumItemEntity;
import com.dorrerio.kernel.parents.entities.BannerEntity;
import com.dorrerio.kernel.parents.entities.CourseClassifyEntity;
import com.dorrerio.kernel.parents.entities.HomepageClassifyEntity;
import com.dorrerio.kernel.parents.entities.HomepageClassifyFreshHolder;
import com.dorrerio.kernel.parents.entities.MatronAlbumClassifyTabHolder;
import com.dorrerio.kernel.parents.uis.widgets.FullyGridLayoutManager;
import com.dorrerio.kernel.parents.uis.widgets.viewpager.AutoScrollViewPager;
import com.dorrerio.kernel.parents.uis.widgets.viewpager.ViewPagerIndicator;
import com.dorrerio.kernel.parents.utils.FormatUtils;
import com.dorrerio.kernel.parents.utils.JumpUtils;
import com.leo.afbaselibrary.listeners.OnClickWithObjects;
import com.leo.afbaselibrary.uis.activities.BaseActivity;
import com.leo.afbaselibrary.uis.adapters.ItemViewDelegate;
import com.leo.afbaselibrary.uis.adapters.MultiItemTypeAdapter;
import com.leo.afbaselibrary.uis.adapters.holders.CommonHolder;

import java.util.List;

public class HomepageAdapter extends MultiItemTypeAdapter<Object> {
    /**
     * Null until setOnOperateClickListener is called; every callback checks it for null, so clicks
     * before then are dropped.
     */
    private OnOperateClickListener mOnOperateClickListener;

    public HomepageAdapter(Context context, List<Object> list) {
        super(context, list);
        // The two album delegates test opposite values of isShowBig, so any AlbumItemEntity
        // matches exactly one of them.
        addItemViewDelegate(1, new CourseDelegate());
        addItemViewDelegate(2, new CourseBigDelegate());
        addItemViewDelegate(3, new ClassifyDelegate());
        addItemViewDelegate(4, new ClassifyFreshDelegate());
        addItemViewDelegate(5, new HeadDelegate());
        addItemViewDelegate(6, new HeadClassifyTabDelegate());
    }

    public void setOnOperateClickListener(OnOperateClickListener onOperateClickListener) {
        mOnOperateClickListener = onOperateClickListener;
    }

    /**
     * Static because binding reads only the holder and the item; it matches albums that are not
     * shown big.
     */
    private static class CourseDelegate implements ItemViewDelegate<Object> {
        @Override
        public boolean isForViewType(Object item, int position) {
            return item instanceof AlbumItemEntity && !((AlbumItemEntity) item).isShowBig();
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.fragment_homepage_course;
        }

        @Override
        public void convert(CommonHolder holder, Object data, int position) {
            AlbumItemEntity albumItemEntity = (AlbumItemEntity) data;
            holder.setRoundImage(R.id.img_cover, albumItemEntity.getCover(), 10, false);
            // The top and bottom blocks both get the same update text, and the end of convert
            // decides which block is visible.
            holder.setTextNotHide(R.id.tv_update, String.format("更新至第 %s 集", albumItemEntity.getNewAblum()));
            holder.setTextNotHide(R.id.tv_update_bottom, String.format("更新至第 %s 集", albumItemEntity.getNewAblum()));
            holder.setTextNotHide(R.id.tv_name, albumItemEntity.getAlbumName());
            holder.setTextNotHide(R.id.tv_info, albumItemEntity.getAlbumDetails());
            boolean isFree = albumItemEntity.isBeFree();
            // The tag's selected state is set to isFree along with its text, for both the top and
            // bottom copies.
            holder.setTextNotHide(R.id.tv_cost_type, Constants.AlbumType.albumFreeTag(isFree));
            holder.setSelected(R.id.tv_cost_type, isFree);
            holder.setTextNotHide(R.id.tv_cost_type_bottom, Constants.AlbumType.albumFreeTag(isFree));
            holder.setSelected(R.id.tv_cost_type_bottom, isFree);
            // For an album routed here ll_bottom shows; for one routed through CourseBigDelegate
            // isShowBig is true, so ll_top shows instead.
            holder.setVisible(R.id.ll_bottom, !albumItemEntity.isShowBig());
            holder.setVisible(R.id.ll_top, albumItemEntity.isShowBig());
        }
    }

    /**
     * Inherits the layout and convert, so big albums share the same view and differ only in which
     * block convert makes visible.
     */
    private static class CourseBigDelegate extends CourseDelegate {

        @Override
        public boolean isForViewType(Object item, int position) {
            return item instanceof AlbumItemEntity && ((AlbumItemEntity) item).isShowBig();
        }

    }

    /**
     * Inner rather than static, so its click handler reads the adapter's current listener.
     */
    private class ClassifyDelegate implements ItemViewDelegate<Object> {
        @Override
        public boolean isForViewType(Object item, int position) {
            return item instanceof HomepageClassifyEntity;
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.fragment_homepage_classify;
        }


        @Override
        public void convert(CommonHolder holder, Object data, int position) {
            final HomepageClassifyEntity entity = (HomepageClassifyEntity) data;
            holder.setTextNotHide(R.id.tv_name, entity.getClassifyName());
            // The entity is handed to OnClickWithObjects and read back as extras[0], so the
            // handler gets the item bound along with this listener.
            holder.setOnClickListener(R.id.tv_fresh, new OnClickWithObjects(entity) {
                @Override
                public void onClick(View view, Object[] extras) {
                    if (mOnOperateClickListener != null) {
                        mOnOperateClickListener.onClassifyFresh(((HomepageClassifyEntity) extras[0]).getClassifyCode());
                    }
                }
            });

        }
    }

    private class ClassifyFreshDelegate implements ItemViewDelegate<Object> {


        @Override
        public boolean isForViewType(Object item, int position) {
            return item instanceof HomepageClassifyFreshHolder;
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.fragment_homepage_fresh;
        }


        @Override
        public void convert(CommonHolder holder, Object data, int position) {
            // Same pattern as ClassifyDelegate, but the item is a HomepageClassifyFreshHolder and
            // no other view in the row is bound.
            holder.setOnClickListener(R.id.tv_fresh, new OnClickWithObjects(data) {
                @Override
                public void onClick(View view, Object[] extras) {
                    if (mOnOperateClickListener != null) {
                        mOnOperateClickListener.onClassifyFresh(((HomepageClassifyFreshHolder) extras[0]).getClassifyCode());
                    }
                }
            });
        }
    }


    private class HeadDelegate implements ItemViewDelegate<Object> {

        /**
         * Created on the first bind, then reused for every later head item, even when the head
         * view itself is new.
         */
        private BannerAdapter<BannerEntity> bannerAdapter;

        @Override
        public boolean isForViewType(Object item, int position) {
            // Any List item matches, and convert casts it to a List of BannerEntity without
            // checking its elements.
            return item instanceof List;
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.fragment_homepage_head;
        }


        @Override
        public void convert(CommonHolder holder, Object data, int position) {
            List<BannerEntity> bannerEntities = (List<BannerEntity>) data;
            final AutoScrollViewPager bannerPager = (AutoScrollViewPager) holder.getView(R.id.asvp_banner);
            final LinearLayout llIndicator = (LinearLayout) holder.getView(R.id.ll_indicator);
            // The first bind creates the adapter and attaches it to the pager. Later binds swap
            // the data and notify, and attach the same adapter to a newly created pager.
            if (null == bannerAdapter) {
                bannerAdapter = new BannerAdapter<>(mContext, bannerEntities, 8);
                // Banner taps go to JumpUtils with mContext cast to BaseActivity, so the host
                // context must be a BaseActivity or the cast throws.
                bannerAdapter.setOnPagerClickListener((position1, item, bannerEntities1) -> {
                    JumpUtils.getInstance().onBannerClick((BaseActivity) mContext, item);
                });
                bannerPager.setAdapter(bannerAdapter);
            } else {
                bannerAdapter.setBannerEntities(bannerEntities);
                bannerAdapter.notifyDataSetChanged();
                if (bannerPager.getAdapter() != bannerAdapter)
                    bannerPager.setAdapter(bannerAdapter);
                if (bannerPager.getAdapter() != null)
                    bannerPager.getAdapter().notifyDataSetChanged();
            }
            // The indicator is rebuilt on every bind with the current page count, so the dots
            // follow a changed banner list.
            new ViewPagerIndicator.Builder(mContext, bannerPager, llIndicator, bannerAdapter.getCount())
                    .setDotHeightByDp(6f)
                    .setDotWidthByDp(6f)
                    .setMarginByDp(4f)
                    .setSelectorDrawable(R.drawable.ic_banner_indicator)
                    .build();
            // Dots hide unless there are at least two banners: a count of 1 gives GONE, a count of
            // 3 gives VISIBLE.
            llIndicator.setVisibility(bannerAdapter.getCount() > 1 ? View.VISIBLE : View.GONE);
            RecyclerView rvClassify = (RecyclerView) holder.getView(R.id.rv_classify);
            // A recycled head view already carries its classify adapter, so this setup runs once
            // per RecyclerView and later binds leave its cells unchanged.
            HomepageClassifyAdapter adapter = (HomepageClassifyAdapter) rvClassify.getAdapter();
            if (adapter == null) {
                List<CourseClassifyEntity> defaultCourseClassifies = FormatUtils.getInstance().getDefaultCourseClassifies();
                // The grid's span argument is the number of default classifies.
                rvClassify.setLayoutManager(new FullyGridLayoutManager(mContext, defaultCourseClassifies.size()));
                adapter = new HomepageClassifyAdapter(mContext);
                rvClassify.setAdapter(adapter);
                // The cells come from FormatUtils' default list, not from the bound item.
                adapter.refreshDatas(defaultCourseClassifies);
                adapter.setOnItemClickListener((clickView, position1, entity, viewHolder) -> {
                    if (mOnOperateClickListener != null) {
                        mOnOperateClickListener.onClassifyClick(entity);
                    }
                });
            }
        }
    }

    /**
     * Same classify grid setup as the head row, used for a MatronAlbumClassifyTabHolder item; the
     * holder's own fields are not read.
     */
    private class HeadClassifyTabDelegate implements ItemViewDelegate<Object> {

        @Override
        public boolean isForViewType(Object item, int position) {
            return item instanceof MatronAlbumClassifyTabHolder;
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.fragment_head_classify_tab;
        }


        @Override
        public void convert(CommonHolder holder, Object data, int position) {
            RecyclerView rvClassify = (RecyclerView) holder.getView(R.id.rv_classify);
            HomepageClassifyAdapter adapter = (HomepageClassifyAdapter) rvClassify.getAdapter();
            if (adapter == null) {
                List<CourseClassifyEntity> defaultCourseClassifies = FormatUtils.getInstance().getDefaultCourseClassifies();
                rvClassify.setLayoutManager(new FullyGridLayoutManager(mContext, defaultCourseClassifies.size()));
                adapter = new HomepageClassifyAdapter(mContext);
                rvClassify.setAdapter(adapter);
                adapter.refreshDatas(defaultCourseClassifies);
                adapter.setOnItemClickListener((clickView, position1, entity, viewHolder) -> {
                    if (mOnOperateClickListener != null) {
                        mOnOperateClickListener.onClassifyClick(entity);
                    }
                });
            }
        }
    }


    /**
     * onClassifyFresh receives the classify code of the tapped refresh row, and onClassifyClick
     * receives the tapped grid entity.
     */
    public interface OnOperateClickListener {
        void onClassifyFresh(String classifyCode);

        void onClassifyClick(CourseClassifyEntity entity);

        void onSearchClick();
    }
}
