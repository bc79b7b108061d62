/*
 * Renders a parent's baby home page as one list of mixed rows, where each row's data object picks
 * its layout by its runtime class. A BabyInfoEntity becomes the header, a ParentBabyInfo becomes
 * the study stats, achievements and calendar, a WonderfulMomentsHolder becomes the moments strip,
 * and a HomeworkItemsHolder becomes the homework list. Each delegate builds its nested
 * RecyclerView adapter the first time a row view is bound and refreshes it on later binds. Every
 * tap is sent to the single OnOperateClickListener field. That field is read only when a tap
 * happens, so the listener can be set before or after the data is bound.
 */
package com.dorrerio.kernel.parents.uis.adapters;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import cn.finalteam.rxgalleryfinal.ui.widget.HorizontalDividerItemDecoration;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.entities.BabyCourseItemEntity;
import com.dorrerio.kernel.parents.entities.BabyInfoEntity;
import com.dorrerio.kernel.parents.entities.BabyTabEntity;
import com.dorrerio.kernel.parents.entities.FestivalEntity;
import com.dorrerio.kernel.parents.entities.HomeworkItemEntity;
import com.dorrerio.kernel.parents.entities.HomeworkItemsHolder;
import com.dorrerio.kernel.parents.entities.ParentBabyInfo;
import com.dorrerio.kernel.parents.entities.WonderfulMomentEntity;
import com.dorrerio.kernel.parents.entities.WonderfulMomentsHolder;
import com.dorrerio.kernel.parents.uis.widgets.FullyLinearLayoutManager;
import com.dorrerio.kernel.parents.uis.widgets.calender.BabyHomepageCalendarView;
import com.dorrerio.kernel.parents.utils.CommonUtil;
import com.dorrerio.kernel.parents.utils.DealScrollRecyclerView;
import com.dorrerio.kernel.parents.utils.FormatUtils;
import com.dorrerio.kernel.parents.utils.StatusBarUtil;
import com.leo.afbaselibrary.uis.adapters.ItemViewDelegate;
import com.leo.afbaselibrary.uis.adapters.MultiItemTypeAdapter;
import com.leo.afbaselibrary.uis.adapters.holders.CommonHolder;
import com.leo.afbaselibrary.utils.GlideUtils;
import com.leo.afbaselibrary.utils.TimeUtil;

import java.util.List;

public class ParentBabyAdapter extends MultiItemTypeAdapter<Object> {

    /**
     * Registers the four delegates under the ITEM_* keys. Their isForViewType checks use
     * instanceof on distinct classes, so a given item matches at most one of them.
     */
    public ParentBabyAdapter(Context context, List<Object> data) {
        super(context, data);
        addItemViewDelegate(ITEM_BASE_INFO, new BaseInfoDelegate());
        addItemViewDelegate(ITEM_OTHER_INFO, new OtherInfoDelegate());
        addItemViewDelegate(ITEM_MOMENT, new MomentsDelegate());
        addItemViewDelegate(ITEM_HOMEWORK, new HomeworkDelegate());
    }

    /**
     * Binds the header row: avatar, name, age, score, expiry text, course count and a horizontal
     * strip of tabs.
     */
    private class BaseInfoDelegate implements ItemViewDelegate<Object> {

        @Override
        public boolean isForViewType(Object item, int position) {
            return item instanceof BabyInfoEntity;
        }

        @Override
        public void convert(CommonHolder holder, Object item, int position) {
            updateBaseInfo(holder, (BabyInfoEntity) item);
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.fragment_parent_baby_base;
        }

        private void updateBaseInfo(CommonHolder holder, BabyInfoEntity entity) {
            // The context is cast to Activity here, so this adapter must be built with an Activity
            // context when a BabyInfoEntity row is present, or a ClassCastException is thrown.
            StatusBarUtil.setHeadViewPaddingNoInit((Activity) mContext, holder.getView(R.id.fl_head_2));
            GlideUtils.loadAvatarImage(mContext, entity.getBabyPhoto(), (ImageView) holder.getView(R.id.img_avatar));
            holder.setTextNotHide(R.id.tv_name, entity.getBabyName());
            // The age and score are put into templates that end in fixed Chinese unit characters,
            // which are shown as they are.
            holder.setTextNotHide(R.id.tv_age, String.format("%s岁", TimeUtil.getAge(entity.getBabyBirthday())));
            holder.setTextNotHide(R.id.tv_score, String.format("%s分", entity.getIntegral()));
            holder.setTextNotHide(R.id.tv_expire, entity.getExpireText());
            holder.setTextNotHide(R.id.tv_period, String.valueOf(entity.getCourseNum()));
            RecyclerView recyclerViewTab = holder.getView(R.id.rv_tabs);
            // A null adapter means this row view has never been bound. Everything inside the if
            // block runs once per view, and recycled views skip it.
            BabyHomepageTabsAdapter adapter = (BabyHomepageTabsAdapter) recyclerViewTab.getAdapter();
            if (adapter == null) {
                LinearLayoutManager manager = new LinearLayoutManager(mContext);
                manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                recyclerViewTab.setLayoutManager(manager);
                adapter = new BabyHomepageTabsAdapter(mContext);
                recyclerViewTab.setAdapter(adapter);
                // The tab data always comes from the default tabs in FormatUtils, not from the
                // entity, and it is loaded only once.
                adapter.refreshDatas(FormatUtils.getInstance().getDefaultBabyTabs());
                // A single listener serves both the head area and the avatar and tells them apart
                // by view id. It is attached only on the first bind, which is enough because it
                // does not capture the entity.
                View.OnClickListener onClickListener = v -> {
                    if (onOperateClickListener == null) {
                        return;
                    }
                    switch (v.getId()) {
                        case R.id.ll_head:
                            onOperateClickListener.onContractClick();
                            break;
                        case R.id.img_avatar:
                            onOperateClickListener.onInfoClick();
                            break;
                    }
                };
                holder.setOnClickListener(R.id.ll_head, onClickListener);
                holder.setOnClickListener(R.id.img_avatar, onClickListener);
            }
            if (adapter != null) {
                // The tab click listener is set again on every bind because it captures the
                // current entity. Setting it only once would keep reporting the first entity bound
                // to this view.
                adapter.setOnItemClickListener((currentView, position, babyTabEntity, viewHolder) -> {
                    if (onOperateClickListener != null) {
                        onOperateClickListener.onTabClick(babyTabEntity, entity);
                    }
                });
            }
        }
    }

    /**
     * Binds the study summary row for a ParentBabyInfo: study-day and course counts, the
     * achievement strip, and the calendar with its courses and festival notices.
     */
    private class OtherInfoDelegate implements ItemViewDelegate<Object> {

        @Override
        public boolean isForViewType(Object item, int position) {
            return item instanceof ParentBabyInfo;
        }

        @Override
        public void convert(CommonHolder holder, Object item, int position) {
            ParentBabyInfo parentBabyInfo = (ParentBabyInfo) item;
            BabyInfoEntity babyInfoEntity;
            // When babyInfo is missing, a fresh BabyInfoEntity is used, so the two counters show
            // that entity's default values instead of throwing a NullPointerException.
            if (parentBabyInfo.getBabyInfo() != null) {
                babyInfoEntity = parentBabyInfo.getBabyInfo();
            } else {
                babyInfoEntity = new BabyInfoEntity();
            }
            holder.setTextNotHide(R.id.tv_study_days_num, String.valueOf(babyInfoEntity.getStudyDays()));
            holder.setTextNotHide(R.id.tv_study_course_num, String.valueOf(babyInfoEntity.getStudyCourseNumber()));
            updateAchivement(holder, parentBabyInfo);
            updateCalendarAndCourse(holder, parentBabyInfo);
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.fragment_parent_baby_head;
        }

        /**
         * Connects each calendar callback to the outer listener, then loads the courses and the
         * notice for the currently selected day. A missing page wrapper becomes a null course list
         * that is passed to showCourse as it is.
         */
        private void updateCalendarAndCourse(CommonHolder holder, ParentBabyInfo parentBabyInfo) {
            List<BabyCourseItemEntity> content = parentBabyInfo.getPageData() != null ? parentBabyInfo.getPageData().getContent() : null;
            BabyHomepageCalendarView calendarView = holder.getView(R.id.baby_calendar);
            calendarView.setCalendarScheme(parentBabyInfo.getFestival());
            calendarView.setAllClickListener(v -> {
                if (onOperateClickListener != null) {
                    onOperateClickListener.onCourseAllClick();
                }
            });
            calendarView.setNoticeClickListener(v -> {
                // The notice view's tag carries the FestivalEntity. Taps are forwarded only when
                // that tag really is a FestivalEntity.
                if (onOperateClickListener != null && v.getTag() instanceof FestivalEntity) {
                    onOperateClickListener.onNoticeClick((FestivalEntity) v.getTag());
                }
            });
            calendarView.setOnCourseItemClickListener(babyCourseItemEntity -> {
                if (onOperateClickListener != null) {
                    onOperateClickListener.onCourseClick(babyCourseItemEntity);
                }
            });
            // When the selected day changes, the notice is looked up again from the same
            // ParentBabyInfo, using the calendar's getSelectedTime() and not the time argument.
            // The raw time is then reported to the listener.
            calendarView.setOnCalendarSelectListener((view, time) -> {
                if (view instanceof BabyHomepageCalendarView) {
                    ((BabyHomepageCalendarView) view).updateNotice(parentBabyInfo.getFestivalNotice(calendarView.getSelectedTime()));
                }
                if (onOperateClickListener != null) {
                    onOperateClickListener.onCalendarSelect(time);
                }
            });
            calendarView.showCourse(mContext, content);
            // This sets the notice for the initial selection, since the select listener fires only
            // on later changes.
            calendarView.updateNotice(parentBabyInfo.getFestivalNotice(calendarView.getSelectedTime()));
        }

        /**
         * Fills the horizontal achievement strip and hides it when it has no items. Both a tapped
         * item and the "all" button lead to the same onArchiveClick callback.
         */
        private void updateAchivement(CommonHolder holder, ParentBabyInfo parentBabyInfo) {
            RecyclerView recyclerView = holder.getView(R.id.rv_archives);
            BabyHomepageAchivementAdapter adapter = (BabyHomepageAchivementAdapter) recyclerView.getAdapter();
            if (adapter == null) {
                LinearLayoutManager manager = new LinearLayoutManager(mContext);
                manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                recyclerView.setLayoutManager(manager);
                adapter = new BabyHomepageAchivementAdapter(mContext);
                recyclerView.setAdapter(adapter);
                adapter.setOnItemClickListener((currentView, position, achieveEntity, viewHolder) -> {
                    if (onOperateClickListener != null) {
                        onOperateClickListener.onArchiveClick();
                    }
                });
            }
            adapter.refreshDatas(parentBabyInfo.getAchieves());
            // Visibility is based on the adapter's real item count after the refresh, so an empty
            // or cleared achievement list hides the strip.
            holder.setVisible(R.id.rv_archives, adapter.getItemRealCount() > 0);
            holder.setOnClickListener(R.id.ll_achieve_all, v -> {
                if (onOperateClickListener != null) {
                    onOperateClickListener.onArchiveClick();
                }
            });
        }
    }

    /**
     * Shows the moments strip when the holder has moments, and otherwise shows the ll_empty
     * placeholder. The "all" button is wired in both cases.
     */
    private class MomentsDelegate implements ItemViewDelegate<Object> {

        @Override
        public boolean isForViewType(Object item, int position) {
            return item instanceof WonderfulMomentsHolder;
        }

        @Override
        public void convert(CommonHolder holder, Object item, int position) {
            List<WonderfulMomentEntity> wonderfulMoments = ((WonderfulMomentsHolder) item).getWonderfulMoments();
            if (CommonUtil.isNotEmpty(wonderfulMoments)) {
                holder.setVisible(R.id.ll_empty, false);
                holder.setVisible(R.id.rv_moments, true);
                RecyclerView recyclerView = holder.getView(R.id.rv_moments);
                BabyHomepageMomentsAdapter adapter = (BabyHomepageMomentsAdapter) recyclerView.getAdapter();
                if (adapter == null) {
                    LinearLayoutManager manager = new LinearLayoutManager(mContext);
                    manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    recyclerView.setLayoutManager(manager);
                    adapter = new BabyHomepageMomentsAdapter(mContext);
                    recyclerView.setAdapter(adapter);
                    // Taps on a null moment entity are ignored, so only a real item reaches
                    // onMomentsClick.
                    adapter.setOnItemClickListener((currentView, itemPosition, wonderfulMomentEntity, viewHolder) -> {
                        if (wonderfulMomentEntity != null && onOperateClickListener != null) {
                            onOperateClickListener.onMomentsClick(wonderfulMomentEntity);
                        }
                    });
                }
                adapter.refreshDatas(wonderfulMoments);
            } else {
                holder.setVisible(R.id.rv_moments, false);
                holder.setVisible(R.id.ll_empty, true);
            }
            holder.setOnClickListener(R.id.ll_moments_all, v -> {
                if (onOperateClickListener != null) {
                    onOperateClickListener.onMomentsAllClick();
                }
            });
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.fragment_parent_baby_moments;
        }
    }

    /**
     * Shows the homework list, or an empty placeholder with a fixed Chinese tip text. The list
     * adapter and its divider are set up once per view.
     */
    private class HomeworkDelegate implements ItemViewDelegate<Object> {

        @Override
        public boolean isForViewType(Object item, int position) {
            return item instanceof HomeworkItemsHolder;
        }

        @Override
        public void convert(CommonHolder holder, Object item, int position) {
            List<HomeworkItemEntity> homeworkItems = ((HomeworkItemsHolder) item).getHomeworkItems();
            if (CommonUtil.isNotEmpty(homeworkItems)) {
                holder.setVisible(R.id.ll_empty, false);
                holder.setVisible(R.id.rv_homeworks, true);
                RecyclerView recyclerView = holder.getView(R.id.rv_homeworks);
                BabyHomepageHomeworksAdapter adapter = (BabyHomepageHomeworksAdapter) recyclerView.getAdapter();
                if (adapter == null) {
                    // The divider is added only inside the first-bind block. Adding it on every
                    // bind would stack another decoration each time the view is recycled.
                    recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext)
                            .sizeResId(R.dimen.dp_20)
                            .drawable(R.drawable.bg_parent_baby_homework_divider).build());
                    adapter = new BabyHomepageHomeworksAdapter(mContext);
                    // DealScrollRecyclerView is given the adapter, the RecyclerView and a
                    // FullyLinearLayoutManager to attach, so no setLayoutManager or setAdapter
                    // call is made here.
                    DealScrollRecyclerView.getInstance().dealAdapter(adapter, recyclerView, new FullyLinearLayoutManager(mContext));
                    adapter.setOnItemClickListener((currentView, itemPosition, courseEntity, viewHolder) -> {
                        if (courseEntity != null && onOperateClickListener != null) {
                            onOperateClickListener.onHomeworkClick(courseEntity);
                        }
                    });
                }
                adapter.refreshDatas(homeworkItems);
            } else {
                holder.setVisible(R.id.rv_homeworks, false);
                holder.setVisible(R.id.ll_empty, true);
                holder.setText(R.id.tv_tips, "今日无作业");
            }
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.fragment_parent_baby_homeworks;
        }
    }

    /**
     * These are the delegate registration keys used in the constructor. Each one is paired with
     * exactly one delegate.
     */
    private static final int ITEM_BASE_INFO = 1;
    private static final int ITEM_OTHER_INFO = 2;
    private static final int ITEM_MOMENT = 3;
    private static final int ITEM_HOMEWORK = 4;

    /**
     * Holds the one receiver for every tap in all four row types. It may be null, and every
     * handler checks for that before calling it.
     */
    private OnOperateClickListener onOperateClickListener;

    public void setOnOperateClickListener(OnOperateClickListener onOperateClickListener) {
        this.onOperateClickListener = onOperateClickListener;
    }

    /**
     * Lists the callbacks raised by the home page rows. onTabClick receives both the tapped tab
     * and the header's BabyInfoEntity, and onCalendarSelect receives the raw time reported by the
     * calendar.
     */
    public interface OnOperateClickListener {
        void onInfoClick();

        void onContractClick();

        void onTabClick(BabyTabEntity babyTabEntity, BabyInfoEntity babyInfoEntity);

        void onArchiveClick();

        void onCourseAllClick();

        void onNoticeClick(FestivalEntity festivalEntity);

        void onCalendarSelect(long time);

        void onCourseClick(BabyCourseItemEntity babyCourseItemEntity);

        void onMomentsAllClick();

        void onMomentsClick(WonderfulMomentEntity wonderfulMomentEntity);

        void onHomeworkClick(HomeworkItemEntity homeworkItemEntity);
    }
}
