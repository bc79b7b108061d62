/*
 * Shows a paged list of dynamic items that match a search filter held in a SearchMapEntity. Each
 * page request sends the filter map with page, a size of 30 and, when the host activity supplies
 * one, a babyNo. The adapter calls back into the fragment for reply, like and share actions. Reply
 * and like responses return an updated item, and notifyDynamicItem swaps it into the shared mItems
 * list in place. The filter arrives through newInstance arguments and can be replaced later
 * through onParamsChange, which reloads the list.
 */
package com.dorrerio.kernel.parents.uis.fragments.dynamic;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.View;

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

public class SeacherDynamicListFragment extends BaseStateRefreshLoadingFragment<Object> implements DynamicDetailsAdapter.OnOperateClickListener, LazyFragmentPagerAdapter.Laziable {
    /**
     * Set in init from the arguments and replaced by onParamsChange; filterBuild reads it on every
     * load, so it must be non-null before loading starts.
     */
    private SearchMapEntity searchMapEntity;

    /**
     * Stores the filter under "value_1", the same key init reads back.
     */
    public static SeacherDynamicListFragment newInstance(SearchMapEntity searchMapEntity) {
        Bundle args = new Bundle();
        args.putParcelable("value_1", searchMapEntity);
        SeacherDynamicListFragment fragment = new SeacherDynamicListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Assumes the fragment was built by newInstance; otherwise getArguments has nothing to
        // read.
        searchMapEntity = getArguments().getParcelable("value_1");
    }

    @Override
    public void onAvatarClick(long publisherId) {
    }

    @Override
    protected MultiItemTypeAdapter<Object> getAdapter() {
        // The adapter is given mItems itself, so the in-place edits made in loadData and
        // notifyDynamicItem show once the adapter is notified.
        DynamicDetailsAdapter dynamicDetailsAdapter = new DynamicDetailsAdapter(getActivity(), mItems);
        dynamicDetailsAdapter.setOnOperateClickListener(this);
        return dynamicDetailsAdapter;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_dynamic_seacher_list;
    }

    /**
     * Replaces the filter before autoRefresh, so the reload builds its request from the new
     * parameters.
     */
    public void onParamsChange(SearchMapEntity searchMapEntity) {
        this.searchMapEntity = searchMapEntity;
        autoRefresh();
    }

    public void refresh() {
        onfresh();
    }

    @Override
    protected void loadData(final int page) {
        // bindLifeCycle ties the request to the fragment's lifecycle. On error the load is
        // completed as failed and the server's message is shown.
        NetService.getInstance().dynamicList(filterBuild(searchMapEntity, page)).compose(this.bindLifeCycle()).subscribe(new CustomApiCallback<PageListEntity<DynamicItemEntity>>() {
            @Override
            protected void onResultError(ApiException ex) {
                loadingComplete(false, 10000);
                showToast(ex.getDisplayMessage());
            }

            @Override
            protected void onResultNext(PageListEntity<DynamicItemEntity> data) {
                // Page 1 replaces the list and later pages append. For example, page 1 fills 30
                // items and page 2 adds the next 30, for 60 in all.
                if (page == 1) {
                    mItems.clear();
                }
                // A null or empty page adds nothing but still completes loading with the reported
                // total page count.
                if (CommonUtil.isNotEmpty(data.getContent())) {
                    mItems.addAll(data.getContent());
                }
                loadingComplete(true, data.getTotalPages());
            }
        });
    }

    private Map<String, Object> filterBuild(SearchMapEntity searchMapEntity, int page) {
        // page and size are written into the map returned by getContent and then copied. babyNo
        // goes only into the copy.
        Map<String, Object> stringObjectMap = searchMapEntity.getContent();
        stringObjectMap.put("page", page);
        stringObjectMap.put("size", 30);
        HashMap<String, Object> filterBuild = new HashMap<>(stringObjectMap);
        /*动态列表添加宝贝编号*/
        String babyNo = getSearchBabyNo();
        // An empty or missing babyNo leaves the filter without that key. A non-empty one
        // overwrites any babyNo already present in the copy.
        if (!TextUtils.isEmpty(babyNo)) {
            filterBuild.put("babyNo", babyNo);
        }
        return filterBuild;
    }

    @Override
    public void onReplyClick(long talkerId, String toNickname, long dynamicId, String objectType) {
        // Rapid repeat taps return early here, as in the other click handlers.
        if (beFastClick()) {
            return;
        }
        // The dialog prompt is "评论" for comment-type objects and "回复 <nickname> :" otherwise. The
        // submitted text is sent with the same talker, dynamic and type values.
        new InputDialog(Objects.requireNonNull(getActivity()), new OnDialogItemSelectListener() {
            @Override
            public void onItemClicked(int position, String data) {
                requestReply(talkerId, data, dynamicId, objectType);
            }

            @Override
            public void onDismiss() {
            }
        }, Constants.ReplyType.beComment(objectType) ? "评论" : String.format("回复 %s :", toNickname)).show();

    }

    @Override
    public void onFavourClick(DynamicItemEntity item, int position) {
        if (beFastClick()) {
            return;
        }
        showProgressDialog(R.string.wait);
        // Sends the opposite of the current like state, so a liked item (isLike true) is sent
        // false and the like is toggled.
        NetService.getInstance().dynamicLikeWithDetails(item.getObjectId(), !item.isLike()).compose(this.bindLifeCycle()).
                subscribe(new CustomApiCallback<DynamicItemEntity>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        hideProgress();
                        showToast(ex.getDisplayMessage());
                    }

                    @Override
                    protected void onResultNext(DynamicItemEntity data) {
                        // The server's updated item replaces the matching list entry before the
                        // progress dialog closes.
                        notifyDynamicItem(data);
                        hideProgress();
                    }
                });
    }

    @Override
    public void onShareClick(DynamicItemEntity item) {
        if (beFastClick()) {
            return;
        }
        // Items without share info open no dialog.
        if (item.getShareInfo() != null) {
            showShareDialog(item.getShareInfo(), item.getObjectId());
        }
    }

    private void showShareDialog(ShareInfoEntity shareInfo, long dynamicId) {
        BaseSharePramsProvider pramsProvider = new BaseSharePramsProvider(getActivity());
        pramsProvider.setShareEntity(shareInfo);
        NormalShareDialog shareDialog = new NormalShareDialog(getActivity(), pramsProvider);
        shareDialog.setOnShareDismissListener(new NormalShareDialog.OnShareDismissListener() {
            @Override
            public void onDismiss(boolean bgBright) {

            }

            @Override
            public void onShareSuccess() {
                // Success is reported to the server without lifecycle binding, and both the result
                // and any error are ignored.
                NetService.getInstance().dynamicShareSuccess(dynamicId).subscribe(new CustomApiCallback<JsonElement>() {
                    @Override
                    protected void onResultError(ApiException ex) {

                    }

                    @Override
                    protected void onResultNext(JsonElement data) {

                    }
                });
            }
        });
        shareDialog.show();
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, Object item, int position) {
        // The base handler runs before the fast-click check. Only DynamicItemEntity rows open the
        // detail screen, with objectId passed under "value_1".
        super.onItemClick(view, holder, item, position);
        if (beFastClick()) {
            return;
        }
        if (item instanceof DynamicItemEntity) {
            Bundle bundle = new Bundle();
            bundle.putLong("value_1", ((DynamicItemEntity) item).getObjectId());
            startActivity(DynamicDetailActivity.class, bundle);
        }
    }

    private void requestReply(long userid, String content, long dynamicId, String objectType) {
        showProgressDialog(R.string.wait);
        NetService.getInstance().dynamicReplyWithDetails(dynamicId, content, userid, objectType)
                .compose(this.bindLifeCycle()).subscribe(new CustomApiCallback<DynamicItemEntity>() {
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
     * Scans the whole list by objectId, and the last match wins if an id appears twice. If nothing
     * matches, the position stays -1 and the list is left unchanged.
     */
    private synchronized void notifyDynamicItem(DynamicItemEntity item) {
        int dynamicPosition = -1;
        for (int i = 0; i < mItems.size(); i++) {
            Object dynamicItem = mItems.get(i);
            if (dynamicItem instanceof DynamicItemEntity && ((DynamicItemEntity) dynamicItem).getObjectId() == item.getObjectId()) {
                dynamicPosition = i;
            }
        }
        if (dynamicPosition >= 0 && dynamicPosition < mItems.size()) {
            mItems.set(dynamicPosition, item);
            mAdapter.notifyItemChangedHF(dynamicPosition);
        }
    }

    @Override
    protected void setDivider() {
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext())
                .colorResId(R.color.background).sizeResId(R.dimen.spacing_divider).build());
    }

    /*获取宝贝编号*/
    private String getSearchBabyNo() {
        String babyNo = null;
        FragmentActivity activity = getActivity();
        // Only the DynamicSearchActivty host can supply a babyNo; any other host yields null, so
        // no babyNo filter is added.
        if (activity instanceof DynamicSearchActivty) {
            DynamicSearchActivty searchActivty = (DynamicSearchActivty) activity;
            babyNo = searchActivty.getBabyNo();
        }
        return babyNo;
    }

    @Override
    protected void setupRecyclerView() {
        super.setupRecyclerView();
        // Turning off change animations lets the in-place row replacement in notifyDynamicItem
        // redraw without a crossfade.
        RecyclerView.ItemAnimator itemAnimator = mRecyclerView.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
    }

    private void showAddBabyDialog() {
        // The positive button opens the publish screen with the filter's babyNo under "value_1".
        new ReleaseDynamicTipsDialog(getContext(), new ReleaseDynamicTipsDialog.BuyListener() {
            @Override
            public void onPositionClicked() {
                Bundle bundle = new Bundle();
                // Objects.toString with a null default yields null when the filter has no babyNo
                // key, rather than the string "null".
                String babyNo = Objects.toString(searchMapEntity.getContent().get("babyNo"), null);
                bundle.putString("value_1", babyNo);
                startActivity(DynamicPublishActivity.class,bundle);
            }
        }).show();
    }


}
