/*
 * Drives the homepage list, whose items are told apart by runtime type. A List becomes the banner
 * header, each MatronHomepageBanner becomes a baby card, and an Integer becomes an empty-state
 * placeholder. Button clicks are wired once per holder in onCreateViewHolder; each click looks up
 * the row's item at that moment and reports it to the listener set through
 * setOnOperateClickListener. The baby card either shows a reminder line or fills a nested
 * growth-plan list, and taps on that list come back as onPlanDetailsClick. The header delegate
 * keeps one BannerAdapter across binds.
 */
package com.dorrerio.kernel.parents.uis.adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.entities.BannerEntity;
import com.dorrerio.kernel.parents.entities.MatronHomepageBanner;
import com.dorrerio.kernel.parents.uis.widgets.FullyLinearLayoutManager;
import com.dorrerio.kernel.parents.uis.widgets.viewpager.AutoScrollViewPager;
import com.dorrerio.kernel.parents.uis.widgets.viewpager.ViewPagerIndicator;
import com.dorrerio.kernel.parents.utils.CommonUtil;
import com.dorrerio.kernel.parents.utils.DealScrollRecyclerView;
import com.dorrerio.kernel.parents.utils.JumpUtils;
import com.leo.afbaselibrary.listeners.OnClickWithObjects;
import com.leo.afbaselibrary.uis.activities.BaseActivity;
import com.leo.afbaselibrary.uis.adapters.ItemViewDelegate;
import com.leo.afbaselibrary.uis.adapters.MultiItemTypeAdapter;
import com.leo.afbaselibrary.uis.adapters.holders.CommonHolder;
import com.leo.afbaselibrary.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * homepage
 */
public class MatronHomepageAdapter extends MultiItemTypeAdapter<Object> {

    /**
     * Stays null until set; every click path checks it and does nothing while it is unset.
     */
    private OnOperateClickListener mOnOperateClickListener;

    public MatronHomepageAdapter(Context context, List<Object> datas) {
        super(context, datas);
        addItemViewDelegate(1, new HeadDelegate());
        addItemViewDelegate(2, new StudentsDelegate());
        addItemViewDelegate(3, new EmptyDelegate());
    }

    @Override
    public CommonHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CommonHolder holder = super.onCreateViewHolder(parent, viewType);
        // Listeners are attached per holder, not per bind, so the position is read with
        // getAdapterPosition at click time. It can be -1 (no position), hence the range check
        // before reading mItems.
        View.OnClickListener clickListener = v -> {
            if (mOnOperateClickListener != null) {
                int position = holder.getAdapterPosition();
                Object o = null;
                if (0 <= position && position < mItems.size()) {
                    o = mItems.get(position);
                }
                // Rows whose item is not a MatronHomepageBanner, such as the header, report a null
                // banner.
                mOnOperateClickListener.onCItemClick(v, o instanceof MatronHomepageBanner ? (MatronHomepageBanner) o : null);
            }
        };
        holder.setOnClickListener(R.id.tv_special_study, clickListener);//特色课程
        holder.setOnClickListener(R.id.tv_online_test, clickListener);//线上测评
        holder.setOnClickListener(R.id.tv_hot_single, clickListener);//火爆单品
        holder.setOnClickListener(R.id.tv_add_baby, clickListener);//添加宝宝
        holder.setOnClickListener(R.id.iv_add_baby, clickListener);//添加宝宝
        holder.setOnClickListener(R.id.tv_overdue_reminder, clickListener);//到期提醒

        // Same lookup as above, but the holder travels in the OnClickWithObjects data array, and
        // the item is cast straight to MatronHomepageBanner.
        OnClickWithObjects clickWithObjects = new OnClickWithObjects(holder) {
            @Override
            public void onClick(View v, Object[] data) {
                if (mOnOperateClickListener != null) {
                    int position = ((CommonHolder) data[0]).getAdapterPosition();
                    Object o = null;
                    if (0 <= position && position < mItems.size()) {
                        o = mItems.get(position);
                    }
                    mOnOperateClickListener.onCItemClick(v, (MatronHomepageBanner) o);
                }
            }
        };
        holder.setOnClickListener(R.id.tv_measurement, clickWithObjects);//测量
        holder.setOnClickListener(R.id.tv_release, clickWithObjects);//放肆

        return holder;
    }

    public void setOnOperateClickListener(OnOperateClickListener onOperateClickListener) {
        mOnOperateClickListener = onOperateClickListener;
    }

    /**
     * onCItemClick reports a button tap together with the row's banner. onPlanDetailsClick reports
     * a tap on a growth-plan row with its start time, its plan id and the card's baby code.
     */
    public interface OnOperateClickListener {
        void onCItemClick(View v, MatronHomepageBanner banner);

        void onPlanDetailsClick(long date, long planId, String babyCode);

    }

    private class HeadDelegate implements ItemViewDelegate<Object> {

        /**
         * Created on the first bind and reused afterwards. Later binds swap the entities and set
         * it on the bound pager when that pager does not hold it yet.
         */
        private BannerAdapter<BannerEntity> bannerAdapter;

        public HeadDelegate() {
        }

        @Override
        public boolean isForViewType(Object item, int position) {
            // Any List item is taken to be the banner list, and convert casts its elements to
            // BannerEntity.
            return item instanceof List;
        }

        @Override
        public void convert(CommonHolder holder, Object o, int position) {
            List<BannerEntity> bannerEntities = (List<BannerEntity>) o;

            AutoScrollViewPager viewPager = (AutoScrollViewPager) holder.getView(R.id.asvp_banner);

            LinearLayout llIndicator = (LinearLayout) holder.getView(R.id.ll_indicator);

            if (this.bannerAdapter == null) {
                this.bannerAdapter = new BannerAdapter<>(mContext, bannerEntities, 10);
                // Banner taps go to JumpUtils with mContext cast to BaseActivity, so this adapter
                // needs an activity of that type as its context.
                this.bannerAdapter.setOnPagerClickListener((pagerPosition, entity, pagerEntities) -> JumpUtils.getInstance().onBannerClick((BaseActivity) mContext, entity));
                viewPager.setAdapter(this.bannerAdapter);
            } else {
                this.bannerAdapter.setBannerEntities(bannerEntities);
                this.bannerAdapter.notifyDataSetChanged();
                if (viewPager.getAdapter() != null) {
                    viewPager.getAdapter().notifyDataSetChanged();
                }
                if (viewPager.getAdapter() != this.bannerAdapter) {
                    viewPager.setAdapter(this.bannerAdapter);
                }
            }

            // The indicator is rebuilt on every bind from the current page count, and it is hidden
            // when there is at most one page.
            new ViewPagerIndicator.Builder(mContext, viewPager, llIndicator, bannerAdapter.getCount())
                    .setDotHeightByDp(6F)
                    .setDotWidthByDp(6F)
                    .setMarginByDp(4F)
                    .setSelectorDrawable(R.drawable.ic_banner_indicator)
                    .build();
            llIndicator.setVisibility(bannerAdapter.getCount() > 1 ? View.VISIBLE : View.GONE);
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.fragment_matron_homepage_head;
        }
    }

    private class StudentsDelegate implements ItemViewDelegate<Object> {

        public StudentsDelegate() {

        }

        @Override
        public boolean isForViewType(Object item, int position) {
            return item instanceof MatronHomepageBanner;
        }

        @Override
        public void convert(CommonHolder holder, Object o, int position) {
            MatronHomepageBanner matronHomepageBanner = (MatronHomepageBanner) o;

            holder.setAvatarImage(R.id.iv_baby_header, matronHomepageBanner.getBabyPhoto());
            holder.setText(R.id.tv_baby_name, matronHomepageBanner.getBabyName());
            holder.setText(R.id.tv_baby_birthday, TimeUtil.getDayAge(matronHomepageBanner.getBabyBirthday()));
            SpannableString spannableString;
            // The card has three states. A non-VIP with no remaining validity gets a reminder
            // line, a card without growth info gets a placeholder line, and otherwise the plan
            // list is shown. A null spannableString marks the list state for the visibility switch
            // below.
            if (!matronHomepageBanner.isBeVip() && matronHomepageBanner.getValidity() <= 0) {
                // A zero expiry time gives the never-opened text. Any other value is shown as the
                // date the plan ran out.
                if (matronHomepageBanner.getVipExpireTime() == 0) {
                    spannableString = new SpannableString(String.format("你还没有开通会员，立即开通会员开启孩子健康成长之旅吧。前往开通 >"));
                } else {
                    spannableString = new SpannableString(String.format("宝宝的成长方案已于%s到期，立即续费开启孩子健康成长之旅吧。前往续费 >", TimeUtil.getYMdTimeText(matronHomepageBanner.getVipExpireTime())));
                }
                // Colours the last six characters orange; in both reminder texts these are the
                // trailing call to action (for example "前往续费 >"). Both strings must keep a
                // six-character tail for this span to cover it exactly.
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FA6400")), spannableString.length() - 6, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            } else if (CommonUtil.isEmpty(matronHomepageBanner.getGrowpInfo())) {
                spannableString = new SpannableString("暂无成长方案");
            } else {
                RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.rv_growpinfo);
                // The nested adapter is taken from the recycled RecyclerView when present, so it
                // is created and attached only on the first bind of that view.
                NewMatronBabyDateAdapter newMatronBabyDateAdapter = (NewMatronBabyDateAdapter) recyclerView.getAdapter();
                if (newMatronBabyDateAdapter == null) {
                    newMatronBabyDateAdapter = new NewMatronBabyDateAdapter(mContext);
                    DealScrollRecyclerView.getInstance().dealAdapter(newMatronBabyDateAdapter, recyclerView, new FullyLinearLayoutManager(mContext));
                }

                List<MatronHomepageBanner.GrowpInfoBean> today = new ArrayList<>();

                List<MatronHomepageBanner.GrowpInfoBean> future = new ArrayList<>();

                List<MatronHomepageBanner.GrowpInfoBean> datas = new ArrayList<>();

                // Entries starting now or later go first and earlier ones follow, and each group
                // keeps its original order. For example, at 10:00, plans at 8:00, 11:00 and 14:00
                // are shown as 11:00, 14:00, 8:00.
                for (MatronHomepageBanner.GrowpInfoBean growpInfoBean : matronHomepageBanner.getGrowpInfo()) {
                    if (growpInfoBean.getTimeStart() >= System.currentTimeMillis()) {
                        future.add(growpInfoBean);
                    } else {
                        today.add(growpInfoBean);
                    }
                }
                final NewMatronBabyDateAdapter finalNewMatronBabyDateAdapter = newMatronBabyDateAdapter;
                newMatronBabyDateAdapter.setBabyCode(null);
                datas.addAll(future);
                datas.addAll(today);
                newMatronBabyDateAdapter.refreshDatas(datas);
                // The baby code is set after the refresh, and the row-click handler reads it from
                // the adapter at click time. The code reported is therefore the one for the baby
                // this card was last bound to.
                newMatronBabyDateAdapter.setBabyCode(matronHomepageBanner.getBabyCode());

                // The item click listener is replaced on every bind.
                newMatronBabyDateAdapter.setOnItemClickListener((v, position1, growpInfoBean, viewType) -> {
                    if (mOnOperateClickListener != null) {
                        mOnOperateClickListener.onPlanDetailsClick(growpInfoBean.getTimeStart(), growpInfoBean.getGrowthPlanId(), finalNewMatronBabyDateAdapter.getBabyCode());
                    }
                });

                spannableString = null;
            }
            // Only one of the reminder text and the plan list is visible at a time.
            if (spannableString != null) {
                holder.setText(R.id.tv_overdue_reminder, spannableString);
                holder.setVisible(R.id.rv_growpinfo, false);
                holder.setVisible(R.id.tv_overdue_reminder, true);
            } else {
                holder.setVisible(R.id.tv_overdue_reminder, false);
                holder.setVisible(R.id.rv_growpinfo, true);
            }
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.fragment_homepage_baby;
        }
    }

    /**
     * Integer items stand for an empty homepage. Their layout is static, so convert has nothing to
     * bind.
     */
    private static class EmptyDelegate implements ItemViewDelegate<Object> {
        @Override
        public boolean isForViewType(Object item, int position) {
            return item instanceof Integer;
        }

        @Override
        public void convert(CommonHolder holder, Object o, int position) {

        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.fragment_empty_homepage;
        }
    }
}
