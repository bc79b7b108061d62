/*
 * Shows a paged, pull-to-refresh list of dynamic posts filtered by a SearchMapEntity, and handles
 * the actions on each post: reply, like, share and opening its detail screen. loadData sends the
 * filter built by filterBuild and fills the inherited mItems list, clearing it only for page 1.
 * Reply and like responses return the updated post, and notifyDynamicItem swaps it into mItems in
 * place rather than reloading the page. onParamsChange replaces the filter and triggers a fresh
 * load. When a babyNo filter comes back with no rows, llEmpty is shown in place of the state
 * layout.
 */
package com.dorrerio.kernel.parents.uis.fragments.dynamic;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.JsonElement;
import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.constants.Constants;
import com.dorrerio.kernel.parents.entities.DynamicItemEntity;
import com.dorrerio.kernel.parents.entities.SearchMapEntity;
import com.dorrerio.kernel.parents.entities.ShareInfoEntity;
import com.dorrerio.kernel.parents.nets.CustomApiCallback;
import com.dorrerio.kernel.parents.nets.NetService;
import com.dorrerio.kernel.parents.uis.activities.dynamic.DynamicDetailActivity;
import com.dorrerio.kernel.parents.uis.activities.dynamic.DynamicPublishActivity;
import com.dorrerio.kernel.parents.uis.activities.dynamic.DynamicSearchActivty;
import com.dorrerio.kernel.parents.uis.activities.order.OnDialogItemSelectListener;
import com.dorrerio.kernel.parents.uis.adapters.DynamicDetailsAdapter;
import com.dorrerio.kernel.parents.uis.dialogs.NormalShareDialog;
import com.dorrerio.kernel.parents.uis.dialogs.ReleaseDynamicTipsDialog;
import com.dorrerio.kernel.parents.uis.dialogs.dynamic.InputDialog;
import com.dorrerio.kernel.parents.utils.CommonUtil;
import com.leo.afbaselibrary.nets.entities.PageListEntity;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.adapters.MultiItemTypeAdapter;
import com.leo.afbaselibrary.uis.fragments.BaseStateRefreshLoadingFragment;
import com.leo.afbaselibrary.widgets.lazyViewPager.LazyFragmentPagerAdapter;
import com.product.library.social.BaseSharePramsProvider;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class DynamicListFragment extends BaseStateRefreshLoadingFragment<Object> implements DynamicDetailsAdapter.OnOperateClickListener, LazyFragmentPagerAdapter.Laziable {
    /**
     * Set by the generated view binding from the layout's empty-state container; only made visible
     * when a babyNo search returns nothing.
     */
    LinearLayout llEmpty;

    /**
     * Current filter, first read from the "value_1" argument in init and later replaced by
     * onParamsChange; filterBuild and the publish buttons read its content map.
     */
    private SearchMapEntity searchMapEntity;

    public static DynamicListFragment newInstance(SearchMapEntity entity) {
        Bundle args = new Bundle();
        args.putParcelable("value_1", entity);
        DynamicListFragment fragment = new DynamicListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Depends on newInstance having stored the entity under "value_1"; a fragment created any
        // other way gets a null filter, and filterBuild would then fail on its first load.
        searchMapEntity = getArguments().getParcelable("value_1");
    }

    public void refresh() {
        onfresh();
    }

    @Override
    protected MultiItemTypeAdapter<Object> getAdapter() {
        DynamicDetailsAdapter adapter = new DynamicDetailsAdapter(getActivity(), mItems);
        adapter.setOnOperateClickListener(this);
        return adapter;
    }

    public void onParamsChange(SearchMapEntity entity) {
        searchMapEntity = entity;
        // Reloads from page 1 with the new filter, so items from the old filter are cleared in
        // onResultNext.
        autoRefresh();
    }

    @Override
    protected void loadData(final int page) {
        NetService.getInstance().dynamicList(filterBuild(searchMapEntity, page))
                .compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<PageListEntity<DynamicItemEntity>>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        loadingComplete(false, 10000);
                        showToast(ex.getDisplayMessage());
                    }

                    @Override
                    protected void onResultNext(PageListEntity<DynamicItemEntity> data) {
                        // Only the first page replaces the list; later pages append, so mItems
                        // grows 30 rows per page.
                        if (page == 1) {
                            mItems.clear();
                        }
                        if (CommonUtil.isNotEmpty(data.getContent()))
                            mItems.addAll(data.getContent());
                        loadingComplete(true, data.getTotalPages());

                        // Checks babyNo in the entity's own content map, not the one from the host
                        // activity. The empty panel appears only when that value is non-empty and
                        // this page returned no rows; an empty result without a babyNo keeps the
                        // normal state layout.
                        if (!TextUtils.isEmpty(Objects.toString(searchMapEntity.getContent().get("babyNo"), null)) && CommonUtil.isEmpty(data.getContent())) {
                            llEmpty.setVisibility(View.VISIBLE);
                            stateLayout.setVisibility(View.GONE);
                        } else {
                            llEmpty.setVisibility(View.GONE);
                            stateLayout.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * Example: for page 2, the entity's map gains page=2 and size=30. That map is then copied, and
     * if the host is a search activity with babyNo "B1", the copy also gets babyNo=B1. The page
     * and size entries are written into the map returned by getContent, but babyNo goes only into
     * the copy.
     */
    private Map<String, Object> filterBuild(SearchMapEntity entity, int page) {
        Map<String, Object> param = entity.getContent();
        param.put("page", page);
        param.put("size", 30);
        Map<String, Object> map = new HashMap<>(param);
        String babyNo = getSearchBabyNo();
        if (!TextUtils.isEmpty(babyNo)) {
            map.put("babyNo", babyNo);
        }
        return map;
    }

    @Override
    public void onReplyClick(final long dynamicTo, String name, final long parentId, final String parentType) {
        if (beFastClick()) return;
        // The text the user enters comes back as item and is sent as the reply body. The dialog
        // title is "评论" when parentType counts as a comment, otherwise "回复 <name> :".
        new InputDialog(Objects.requireNonNull(getActivity()), new OnDialogItemSelectListener() {
            @Override
            public void onItemClicked(int itemId, String item) {
                requestReply(dynamicTo, item, parentId, parentType);
            }

            @Override
            public void onDismiss() {

            }
        }, Constants.ReplyType.beComment(parentType) ? "评论" : String.format("回复 %s :", name)).show();
    }

    @Override
    public void onFavourClick(DynamicItemEntity item, int position) {
        if (beFastClick()) return;
        showProgressDialog(R.string.wait);
        // Sends the inverse of the current like state, so each tap toggles it; the server's
        // updated post replaces the list entry.
        NetService.getInstance().dynamicLikeWithDetails(item.getObjectId(), !item.isLike())
                .compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<DynamicItemEntity>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        hideProgress();
                        showToast(ex.getDisplayMessage());
                    }

                    @Override
                    protected void onResultNext(DynamicItemEntity data) {
                        notifyDynamicItem(data);
                        hideProgress();
                    }
                });
    }

    @Override
    public void onShareClick(DynamicItemEntity item) {
        if (beFastClick()) return;
        // Posts without share info silently ignore the share tap.
        if (null == item.getShareInfo()) return;
        showShareDialog(item.getShareInfo(), item.getObjectId());
    }

    private void showShareDialog(ShareInfoEntity entity, final long id) {
        BaseSharePramsProvider provider = new BaseSharePramsProvider<>(getActivity());
        provider.setShareEntity(entity);
        NormalShareDialog shareDialog = new NormalShareDialog(getActivity(), provider);
        shareDialog.setOnShareDismissListener(new NormalShareDialog.OnShareDismissListener() {
            @Override
            public void onShareSuccess() {
                // Reports a completed share for this post id; both the result and any error are
                // ignored.
                NetService.getInstance().dynamicShareSuccess(id).subscribe(new CustomApiCallback<JsonElement>() {
                    @Override
                    protected void onResultError(ApiException ex) {

                    }

                    @Override
                    protected void onResultNext(JsonElement data) {

                    }
                });

            }

            @Override
            public void onDismiss(boolean isVideo) {

            }
        });
        shareDialog.show();
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, Object item, int position) {
        super.onItemClick(view, holder, item, position);
        if (beFastClick()) return;
        // Only DynamicItemEntity rows open a detail screen; other object types in mItems are
        // skipped. The post id is passed under "value_1".
        if (item instanceof DynamicItemEntity) {
            Bundle bundle = new Bundle();
            bundle.putLong("value_1", ((DynamicItemEntity) item).getObjectId());
            startActivity(DynamicDetailActivity.class, bundle);
        }
    }

    private void requestReply(long dynamicTo, String content, long parentId, String parentType) {
        showProgressDialog(R.string.wait);
        NetService.getInstance().dynamicReplyWithDetails(parentId, content, dynamicTo, parentType)
                .compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<DynamicItemEntity>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        hideProgress();
                        showToast(ex.getDisplayMessage());
                    }

                    @Override
                    protected void onResultNext(DynamicItemEntity data) {
                        notifyDynamicItem(data);
                        hideProgress();
                    }
                });
    }

    /**
     * Scans the whole list, so if several entries share the object id, the last one is replaced.
     * If there is no match, index stays -1 and nothing changes.
     */
    private synchronized void notifyDynamicItem(DynamicItemEntity item) {
        int index = -1;
        for (int i = 0; i < mItems.size(); i++) {
            Object object = mItems.get(i);
            if (object instanceof DynamicItemEntity && ((DynamicItemEntity) object).getObjectId() == item.getObjectId()) {
                index = i;
            }
        }
        if (index >= 0 && index < mItems.size()) {
            mItems.set(index, item);
            mAdapter.notifyItemChangedHF(index);
        }
    }

    @Override
    protected void setDivider() {
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext())
                .colorResId(R.color.background)
                .sizeResId(R.dimen.spacing_divider)
                .build());
    }

    @Override
    public void onAvatarClick(long id) {

    }

    /**
     * Returns null unless the host is DynamicSearchActivty, in which case filterBuild adds no
     * babyNo.
     */
    private String getSearchBabyNo() {
        FragmentActivity activity = getActivity();
        if (activity instanceof DynamicSearchActivty) {
            return ((DynamicSearchActivty) activity).getBabyNo();
        }
        return null;
    }

    @Override
    protected void setupRecyclerView() {
        super.setupRecyclerView();
        // Turning off change animations lets the in-place updates from notifyDynamicItem redraw
        // without the default cross-fade.
        RecyclerView.ItemAnimator itemAnimator = mRecyclerView.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_next:
                Bundle bundle = new Bundle();
                // Passes the filter's babyNo as a string, or null when the filter has none.
                bundle.putString("value_1", Objects.toString(searchMapEntity.getContent().get("babyNo"), null));
                startActivity(DynamicPublishActivity.class, bundle);
                break;
        }
    }

    private void showAddBabyDialog() {
        // The positive button opens the publish screen with the same babyNo that onViewClicked
        // passes.
        ReleaseDynamicTipsDialog releaseDynamicTipsDialog = new ReleaseDynamicTipsDialog(getContext(), new ReleaseDynamicTipsDialog.BuyListener() {
            @Override
            public void onPositionClicked() {
                Bundle bundle = new Bundle();
                bundle.putString("value_1", Objects.toString(searchMapEntity.getContent().get("babyNo"), null));
                startActivity(DynamicPublishActivity.class, bundle);
            }
        });
        releaseDynamicTipsDialog.show();
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_dynamic_search_list;
    }
}
