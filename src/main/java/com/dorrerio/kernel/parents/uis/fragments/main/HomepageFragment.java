package com.dorrerio.kernel.parents.uis.fragments.main;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.entities.AlbumItemEntity;
import com.dorrerio.kernel.parents.entities.BannerEntity;
import com.dorrerio.kernel.parents.entities.CourseClassifyEntity;
import com.dorrerio.kernel.parents.entities.HomepageClassifyEntity;
import com.dorrerio.kernel.parents.entities.HomepageClassifyFreshHolder;
import com.dorrerio.kernel.parents.entities.HomepageData;
import com.dorrerio.kernel.parents.nets.CustomApiCallback;
import com.dorrerio.kernel.parents.nets.NetService;
import com.dorrerio.kernel.parents.others.OnMessageUpdateInterface;
import com.dorrerio.kernel.parents.uis.activities.homepage.HomepageClassifyActivity;
import com.dorrerio.kernel.parents.uis.activities.homepage.SearchActivity;
import com.dorrerio.kernel.parents.uis.activities.message.MessagesActivity;
import com.dorrerio.kernel.parents.uis.adapters.HomepageAdapter;
import com.dorrerio.kernel.parents.uis.fragments.role.ParentsFragment;
import com.dorrerio.kernel.parents.utils.CommonUtil;
import com.dorrerio.kernel.parents.utils.JumpUtils;
import com.dorrerio.kernel.parents.utils.StatusBarUtil;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseActivity;
import com.leo.afbaselibrary.uis.adapters.MultiItemTypeAdapter;
import com.leo.afbaselibrary.uis.adapters.holders.CommonHolder;
import com.leo.afbaselibrary.uis.fragments.BaseStateRefreshLoadingFragment;
import com.leo.afbaselibrary.utils.ScreenUtil;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>功能描述: 首页</p>
 */
public class HomepageFragment extends BaseStateRefreshLoadingFragment<Object> implements OnMessageUpdateInterface, HomepageAdapter.OnOperateClickListener {
    TextView tvMessageNum;
    LinearLayout llHead;
    ImageView imgService;
    private int limitDistance;
    private int maxDistance;
    private Disposable freshDisposable;

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initServiceParams();
    }

    @Override
    protected MultiItemTypeAdapter<Object> getAdapter() {
        // The adapter gets the same mItems list that loadData and onClassifyFresh rebuild in
        // place, so every change to that list must be followed by an adapter notification.
        HomepageAdapter adapter = new HomepageAdapter(getContext(), mItems);
        adapter.setOnOperateClickListener(this);
        return adapter;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, Object o, int position) {
        super.onItemClick(view, viewHolder, o, position);
        if (o instanceof AlbumItemEntity) {
            // The host activity is cast to BaseActivity, so this fragment must only be hosted by
            // one.
            if (!beFastItemClick())
                JumpUtils.getInstance().onAlbumClick(((BaseActivity) getActivity()), (AlbumItemEntity) o);
        }
    }

    @Override
    protected void loadData(int page) {
        NetService.getInstance().homepageData().compose(bindLifeCycle()).subscribe(new CustomApiCallback<HomepageData>() {

            @Override
            protected void onResultError(ApiException ex) {
                showToast(ex.getDisplayMessage());
                loadingComplete(false, 1);
            }

            @Override
            protected void onResultNext(HomepageData data) {
                // Item order: the banner list at position 0, then for each classify its header
                // entity, its albums, and a fresh holder carrying its code. onClassifyFresh and
                // getSearchMoveScrollDistance depend on this order.
                mItems.clear();
                // An empty or missing banner list is replaced by one blank BannerEntity, so
                // position 0 is always the banner row.
                if (CommonUtil.isEmpty(data.getBanners())) {
                    ArrayList<BannerEntity> testEntities = new ArrayList<>();
                    testEntities.add(new BannerEntity());
                    data.setBanners(testEntities);
                }
                mItems.add(data.getBanners());
                List<HomepageClassifyEntity> classifyDatas = data.getClassifyDatas();
                if (CommonUtil.isNotEmpty(classifyDatas)) {
                    for (HomepageClassifyEntity classifyEntity : classifyDatas) {
                        mItems.add(classifyEntity);
                        if (CommonUtil.isNotEmpty(classifyEntity.getAlbumList())) {
                            mItems.addAll(classifyEntity.getAlbumList());
                        }
                        mItems.add(new HomepageClassifyFreshHolder(classifyEntity.getClassifyCode()));
                    }
                }
                loadingComplete(true, 1);
            }
        });
    }

    public void onViewClicked(View view) {
        if (beFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.img_classify:
                startActivity(HomepageClassifyActivity.class);
                break;
            case R.id.pre_v_back:
                getActivity().finish();
                break;
            case R.id.rl_message:
                startActivity(MessagesActivity.class);
                break;
            case R.id.tv_search_top:
                onSearchClick();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClassifyClick(CourseClassifyEntity classify) {
        if (beFastClick()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("value_1", classify.getClassifyCode());
        startActivity(HomepageClassifyActivity.class, bundle);
    }

    @Override
    public void onClassifyFresh(String classifyCode) {
        // An empty code or a rapid repeat tap is ignored. Any fresh request still running is
        // disposed first, so an older response can't overwrite a newer one.
        if (!TextUtils.isEmpty(classifyCode) && !beFastClick()) {
            closeFreshDisposable();
            // subscribeWith is used instead of subscribe so the callback itself is kept as the
            // Disposable.
            freshDisposable = NetService.getInstance().homepageAlbumFresh(classifyCode).compose(bindLifeCycle())
                    .subscribeWith(new CustomApiCallback<List<AlbumItemEntity>>() {
                        @Override
                        protected void onResultError(ApiException ex) {
                            showToast(ex.getDisplayMessage());
                        }

                        @Override
                        protected void onResultNext(List<AlbumItemEntity> data) {
                            // The list is rebuilt by dropping every album and then re-adding each
                            // classify's current album list right after its header. The matching
                            // classify gets the new data. Headers, fresh holders and the banner
                            // keep their relative order.
                            List<Object> objectList = new ArrayList<>();
                            for (Object o : mItems) {
                                if (o instanceof AlbumItemEntity) {
                                    continue;
                                }
                                objectList.add(o);
                                if (o instanceof HomepageClassifyEntity) {
                                    HomepageClassifyEntity classifyEntity = (HomepageClassifyEntity) o;
                                    if (TextUtils.equals(classifyEntity.getClassifyCode(), classifyCode)) {
                                        classifyEntity.setAlbumList(data);
                                    }
                                    if (CommonUtil.isNotEmpty(classifyEntity.getAlbumList())) {
                                        objectList.addAll(classifyEntity.getAlbumList());
                                    }
                                }
                            }
                            mItems.clear();
                            mItems.addAll(objectList);
                            mAdapter.notifyDataSetChanged();
                        }
                    });
        }
    }

    @Override
    public void onSearchClick() {
        startActivity(SearchActivity.class);
    }

    private void closeFreshDisposable() {
        if (freshDisposable != null && !freshDisposable.isDisposed()) {
            freshDisposable.dispose();
        }
        freshDisposable = null;
    }

    @Override
    public void onMessageUnread(long messageCount) {
        // Zero or negative hides the badge. Counts 1 to 99 show the number. Anything above 99
        // shows the number_max string.
        if (messageCount <= 0) {
            tvMessageNum.setVisibility(View.GONE);
        } else if (messageCount <= 99) {
            tvMessageNum.setText(String.valueOf(messageCount));
            tvMessageNum.setVisibility(View.VISIBLE);
        } else {
            tvMessageNum.setText(R.string.number_max);
            tvMessageNum.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time this page becomes visible, the unread count is requested again, but only when
        // the parent is a ParentsFragment.
        if (isVisibleToUser) {
            Fragment fragment = getParentFragment();
            if (fragment instanceof ParentsFragment) {
                ((ParentsFragment) fragment).requestMessageUnread();
            }
        }
    }

    private void initServiceParams() {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imgService.getLayoutParams();
        if (layoutParams != null) {
            // The result is computed as 854 * (screenHeight - 168dp) / 1112. For example, with a
            // height of 1920 and 168dp = 504, 854 * 1416 / 1112 = 1087. The product is integer
            // arithmetic, and only the division is in float.
            layoutParams.topMargin = (int) (854 * (ScreenUtil.getScreenHeight(getContext()) - ScreenUtil.dp2px(168)) / 1112f);
            imgService.setLayoutParams(layoutParams);
        }
        imgService.setVisibility(View.GONE);
    }

    private void initScrollListener() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (maxDistance <= 0) {
                    // homepage_banner_width is a ratio scaled by 1,000,000, so 500000 means the
                    // screen width is divided by 0.5.
                    maxDistance = (int) (ScreenUtil.getScreenWidth(getContext()) / (getResources().getInteger(R.integer.homepage_banner_width) / 1000000f) - ScreenUtil.dp2px(38));
                }
                if (limitDistance <= 0) {
                    limitDistance = StatusBarUtil.getStatusBarHeight(getContext()) + ScreenUtil.dp2px(56);
                    // The first scroll event only sets up limitDistance and does not change the
                    // header background.
                    return;
                }
                int currentDistance = getSearchMoveScrollDistance();
                // The header is fully opaque while the search view sits at limitDistance and fades
                // as it approaches maxDistance. For example, limit 200, max 800 and current 500
                // give 0.5, which is alpha 127.
                float percent = 1 - (currentDistance - limitDistance) / (float) (maxDistance - limitDistance);
                if (llHead != null) {
                    llHead.setBackground(getHeadDrawable((int) (percent * 255)));
                }
            }
        });

    }

    private Drawable getHeadDrawable(int alpha) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        // Only the bottom corners are rounded, and only at full opacity. The radii come in pairs
        // in the order top-left, top-right, bottom-right, bottom-left.
        int rAll = alpha == 255 ? ScreenUtil.dp2px(32) : 0;
        drawable.setCornerRadii(new float[]{0, 0, 0, 0, rAll, rAll, rAll, rAll});
        drawable.setColor(Color.parseColor("#91DD8A"));
        drawable.setAlpha(alpha);
        return drawable;
    }

    private int getSearchMoveScrollDistance() {
        // limitDistance is returned whenever item 0 is not the first visible item, which yields
        // full opacity.
        int result = limitDistance;
        GridLayoutManager layoutManager = (GridLayoutManager) mRecyclerView.getLayoutManager();
        if (layoutManager != null) {
            int visibleItemId = layoutManager.findFirstVisibleItemPosition();
            if (visibleItemId == 0) {
                View itemView = layoutManager.findViewByPosition(visibleItemId);
                if (itemView != null) {
                    // The holder at position 0 must be a CommonHolder whose layout contains
                    // tv_search_move.
                    CommonHolder holder = (CommonHolder) mRecyclerView.getChildViewHolder(itemView);
                    View moveView = holder.getView(R.id.tv_search_move);
                    int[] checkPosition = new int[2];
                    moveView.getLocationInWindow(checkPosition);
                    // The position is clamped so it never falls below limitDistance.
                    result = Math.max(checkPosition[1], limitDistance);
                }
            }
        }
        return result;
    }

    @Override
    protected boolean isShowDivider() {
        return false;
    }

    @Override
    protected RecyclerView.LayoutManager initLayoutManager() {
        // The grid has two columns. Every row spans both columns except albums that are not
        // showBig, which take one column so two sit side by side. A position outside mItems gets
        // the full width.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int index = 2;
                if (position >= 0 && position < mItems.size()) {
                    Object object = mItems.get(position);
                    if (object instanceof AlbumItemEntity) {
                        if (!((AlbumItemEntity) object).isShowBig()) {
                            index = 1;
                        }
                    }
                }
                return index;
            }
        });
        return layoutManager;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_homepage;
    }
}
