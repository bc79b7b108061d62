/*
 * Loads one dynamic post by the id passed under "value_1" and shows it as the single item of a
 * RecyclerView. From there the user can like, share, comment on, reply to or delete the post.
 * onRefresh fetches the post, stores it in item and mItems, and shows the delete action only when
 * the post allows editing. Adapter callbacks and the bound click handler share replyType and the
 * EditText's tag, which together decide whether the next send is a top-level comment or a reply to
 * a given reply id; hiding the keyboard resets both. Jzvd video playback follows the activity's
 * resume, pause, back and destroy events.
 */
package com.dorrerio.kernel.parents.uis.activities.dynamic;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.google.gson.JsonElement;
import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.constants.Constants;
import com.dorrerio.kernel.parents.data.DataSharedPreferences;
import com.dorrerio.kernel.parents.entities.DynamicItemEntity;
import com.dorrerio.kernel.parents.entities.ShareInfoEntity;
import com.dorrerio.kernel.parents.entities.UserEntity;
import com.dorrerio.kernel.parents.nets.CustomApiCallback;
import com.dorrerio.kernel.parents.nets.NetService;
import com.dorrerio.kernel.parents.uis.adapters.DynamicDetailsAdapter;
import com.dorrerio.kernel.parents.uis.dialogs.NormalShareDialog;
import com.dorrerio.kernel.parents.uis.widgets.FullyLinearLayoutManager;
import com.dorrerio.kernel.parents.utils.CommonUtil;
import com.dorrerio.kernel.parents.utils.DealScrollRecyclerView;
import com.dorrerio.kernel.parents.utils.KeyBoardUtils;
import com.dorrerio.kernel.parents.utils.SoftKeyboardUtils;
import com.dorrerio.kernel.parents.utils.StatusBarUtil;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseStateRefreshingActivity;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.statusbar.Eyes;
import com.product.library.social.BaseSharePramsProvider;

import java.util.ArrayList;
import java.util.List;

public class DynamicDetailActivity extends BaseStateRefreshingActivity implements DynamicDetailsAdapter.OnOperateClickListener {
    TextView preVRight;
    RecyclerView rcContents;
    EditText etComment;
    TextView tvSend;
    LinearLayout rlRoot;
    /**
     * Id of the post to load and delete; it is 0 when the intent has no "value_1" extra.
     */
    private long detailId;
    /**
     * Backing list shared with the adapter; onRefresh replaces its contents with the one fetched
     * post.
     */
    private List<Object> mItems;
    private DynamicDetailsAdapter dynamicDetailsAdapter;
    private SoftKeyboardUtils softKeyboardUtils;
    /**
     * The last fetched post, null until onRefresh succeeds; sending a comment reads its object id.
     */
    private DynamicItemEntity item;
    /**
     * Type name sent with each reply; it starts as COMMENT and is changed by onReplyClick and by
     * keyboard or field resets.
     */
    private String replyType = Constants.ReplyType.COMMENT.name();

    @Override
    protected String getTitleText() {
        // detailId is set here, so any fetch made before this runs uses 0.
        detailId = getIntent().getLongExtra("value_1", 0L);
        return "动态详情";
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        mItems = new ArrayList<>();
        dynamicDetailsAdapter = new DynamicDetailsAdapter(this, mItems);
        dynamicDetailsAdapter.setOnOperateClickListener(this);
        DealScrollRecyclerView.getInstance().dealAdapter(dynamicDetailsAdapter, rcContents,
                new FullyLinearLayoutManager(this));
        softKeyboardUtils = new SoftKeyboardUtils(this, rlRoot);
        // When the keyboard hides, the padding is cleared and the input goes back to a plain
        // comment: no reply-id tag, COMMENT type and the default hint. When it shows, bottom
        // padding of keyboard height plus status bar height lifts the input above the keyboard; an
        // 800 px keyboard and a 60 px status bar give 860 px of padding.
        softKeyboardUtils.setOnKeyboardChangeListener((isShowing, keyboardHeight, rootViewHeight) -> {
            if (!isShowing) {
                rlRoot.setPadding(0, 0, 0, 0);
                replyType = Constants.ReplyType.COMMENT.name();
                etComment.setTag(null);
                etComment.setHint("我也要说一句");
            } else {
                rlRoot.setPadding(0, 0, 0, keyboardHeight + StatusBarUtil.getStatusBarHeight(this));
            }
        });
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        preVRight.setText("删除");
        // The delete action starts hidden and is shown only after a fetched post reports
        // isAllowEdit.
        preVRight.setVisibility(View.GONE);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_dynamic_details;
    }

    @Override
    public void onRefresh() {
        NetService.getInstance().dynamicDetails(detailId)
                .compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<DynamicItemEntity>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        showToast(ex.getDisplayMessage());
                        loadingComplete(3);
                        // On failure the delete action is hidden again, so a button made visible
                        // by an earlier load does not stay visible.
                        preVRight.setVisibility(View.GONE);
                    }

                    @Override
                    protected void onResultNext(DynamicItemEntity data) {
                        preVRight.setVisibility(data.isAllowEdit() ? View.VISIBLE : View.GONE);
                        // Clearing first keeps repeated refreshes from stacking copies of the post
                        // in the list.
                        mItems.clear();
                        mItems.add(data);
                        item = data;
                        dynamicDetailsAdapter.notifyDataSetChanged();
                        loadingComplete(0);
                    }
                });
    }

    @Override
    public void onReplyClick(long replyId, String nick, long dynamicId, String type) {
        etComment.requestFocus();
        etComment.setTag(replyId);
        replyType = type;
        KeyBoardUtils.openKeybord(etComment, this);
        etComment.setHint(Constants.ReplyType.beComment(type) ? "评论" : String.format("回复 %s :", nick));
    }

    @Override
    public void onFavourClick(DynamicItemEntity item, int position) {
        if (beFastClick()) {
            return;
        }
        showProgressDialog(R.string.wait);
        // The request asks for the opposite of the current like state, and the local counts change
        // only after the server accepts it.
        NetService.getInstance().dynamicLike(item.getObjectId(), !item.isLike())
                .compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<JsonElement>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        hideProgress();
                        showToast(ex.getDisplayMessage());
                    }

                    @Override
                    protected void onResultNext(JsonElement data) {
                        hideProgress();
                        UserEntity user = DataSharedPreferences.getUserBean();
                        // isLike() still holds the state from before the request, so this branch
                        // undoes a like: the count drops by one and the current user's entry is
                        // removed from the liker list by user id. Breaking right after remove
                        // stops the for-each from continuing over a list it has just changed.
                        if (item.isLike()) {
                            item.setLike(false);
                            item.setFabulouNo(item.getFabulouNo() - 1);
                            for (DynamicItemEntity.FabulousBean bean : item.getFabulous()) {
                                if (bean.getObjectId() == user.getUserId()) {
                                    item.getFabulous().remove(bean);
                                    break;
                                }
                            }
                        } else {
                            item.setLike(true);
                            item.setFabulouNo(item.getFabulouNo() + 1);
                            // A new like puts the current user's entry at the head of the list;
                            // likers [A, B] become [me, A, B] and the count goes from 2 to 3.
                            item.getFabulous().add(0, new DynamicItemEntity.FabulousBean(user.getUserId(), user.getNick()));
                        }
                        dynamicDetailsAdapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public void onShareClick(DynamicItemEntity item) {
        if (beFastClick()) {
            return;
        }
        // A post without share info opens no dialog.
        if (item.getShareInfo() != null) {
            showShareDialog(item.getShareInfo(), item.getObjectId());
        }
    }

    @Override
    public void onAvatarClick(long userId) {

    }

    /**
     * Builds a share dialog from the post's share info. When the share succeeds,
     * dynamicShareSuccess reports it for this dynamicId, and both of its callbacks ignore the
     * response.
     */
    private void showShareDialog(ShareInfoEntity shareBean, long dynamicId) {
        BaseSharePramsProvider sharePramsProvider = new BaseSharePramsProvider(this);
        sharePramsProvider.setShareEntity(shareBean);
        NormalShareDialog sharedDialog = new NormalShareDialog(this, sharePramsProvider);
        sharedDialog.setOnShareDismissListener(new NormalShareDialog.OnShareDismissListener() {
            @Override
            public void onShareSuccess() {
                NetService.getInstance().dynamicShareSuccess(dynamicId)
                        .subscribe(new CustomApiCallback<JsonElement>() {
                            @Override
                            protected void onResultError(ApiException ex) {

                            }

                            @Override
                            protected void onResultNext(JsonElement data) {

                            }
                        });
            }

            @Override
            public void onDismiss(boolean share) {

            }
        });
        sharedDialog.show();
    }

    /**
     * Handles the comment field, the send button and the delete action attached by the binding
     * class; taps flagged by beFastClick are dropped.
     */
    public void onViewClicked(View view) {
        if (beFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.et_comment:
                // Tapping the field directly starts a top-level comment and clears any reply
                // target left by onReplyClick.
                replyType = Constants.ReplyType.COMMENT.name();
                etComment.setTag(null);
                etComment.setHint("我也要说一句");
                KeyBoardUtils.openKeybord(etComment, this);
                break;
            case R.id.tv_send:
                // Empty input shows a toast and sends nothing.
                if (CommonUtil.editTextIsEmpty(etComment)) {
                    showToast("请输入内容");
                    return;
                }
                // A null tag means a top-level comment and is sent as reply id 0; otherwise the
                // tag holds the long reply id set in onReplyClick.
                requestReply(etComment.getTag() == null ? 0L : (long) etComment.getTag(),
                        CommonUtil.getEditText(etComment), item.getObjectId(), replyType);
                break;
            case R.id.pre_v_right:
                requestDelete();
                break;
        }
    }

    private void requestDelete() {
        showProgressDialog(R.string.wait);
        // Deletes by detailId, the id the screen was opened with, and closes the screen on
        // success.
        NetService.getInstance().deleteDynamic(detailId)
                .compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<JsonElement>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        showToast(ex.getDisplayMessage());
                        hideProgress();
                    }

                    @Override
                    protected void onResultNext(JsonElement data) {
                        showToast("删除成功");
                        hideProgress();
                        finish();
                    }
                });
    }

    private void requestReply(Long replyId, String content, long objectId, String type) {
        showProgressDialog(R.string.wait);
        // On success the input is cleared and autoRefresh is called to reload the post.
        NetService.getInstance().dynamicReply(objectId, content, replyId, type)
                .compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<JsonElement>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        hideProgress();
                        showToast(ex.getDisplayMessage());
                    }

                    @Override
                    protected void onResultNext(JsonElement data) {
                        hideProgress();
                        showToast("评论成功");
                        etComment.setText("");
                        autoRefresh();
                    }
                });
    }

    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.white_normal));
        BarUtils.setStatusBarLightMode(this, true);
    }

    @Override
    public void onBackPressed() {
        // The video player gets the back press first; the activity handles it only when
        // Jzvd.backPress returns false.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Videos are released and the keyboard listener is disabled before the base teardown runs.
        // softKeyboardUtils is set to null so that disable is not called again.
        Jzvd.releaseAllVideos();
        if (softKeyboardUtils != null) {
            softKeyboardUtils.disable();
            softKeyboardUtils = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes video playback that goOnPlayOnPause paused in onPause.
        Jzvd.goOnPlayOnResume();
    }

    @Override
    protected void onPause() {
        JzvdStd.goOnPlayOnPause();
        super.onPause();
    }
}
