/*
 * Shows a feed of posts, each row a DynamicItemEntity with author, time, text, an image or video
 * grid, likes and a nested comment list. One DynamicDelegate handles every item. In convert it
 * fills the row, reuses or creates the DynamicResourcesAdapter held by the image RecyclerView, and
 * builds a fresh comment adapter per bind. Taps on like, comment, avatar, share and individual
 * comments go to the OnOperateClickListener set from outside. Taps on an image open a preview
 * through showAdapterPhotoes, taps on a video start playback, and other taps in the image grid
 * reach the ordinary item click listener.
 */
package com.dorrerio.kernel.parents.uis.adapters;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.constants.Constants;
import com.dorrerio.kernel.parents.data.DataSharedPreferences;
import com.dorrerio.kernel.parents.entities.DynamicCommentsEntity;
import com.dorrerio.kernel.parents.entities.DynamicItemEntity;
import com.dorrerio.kernel.parents.entities.PreviewInfoEntity;
import com.dorrerio.kernel.parents.uis.widgets.BlankRecyclerView;
import com.dorrerio.kernel.parents.uis.widgets.FullyGridLayoutManager;
import com.dorrerio.kernel.parents.uis.widgets.FullyLinearLayoutManager;
import com.dorrerio.kernel.parents.utils.CommonUtil;
import com.dorrerio.kernel.parents.utils.DealScrollRecyclerView;
import com.dorrerio.kernel.parents.utils.FormatUtils;
import com.dorrerio.kernel.parents.utils.GridSpacingItemDecoration;
import com.dorrerio.kernel.parents.utils.JumpUtils;
import com.dorrerio.kernel.parents.utils.MediaFile;
import com.dorrerio.kernel.parents.utils.PictureSelectorUtil;
import com.dorrerio.kernel.parents.utils.TimeUtil;
import com.leo.afbaselibrary.listeners.OnClickWithObjects;
import com.leo.afbaselibrary.uis.activities.BaseActivity;
import com.leo.afbaselibrary.uis.adapters.BaseAdapter;
import com.leo.afbaselibrary.uis.adapters.ItemViewDelegate;
import com.leo.afbaselibrary.uis.adapters.MultiItemTypeAdapter;
import com.leo.afbaselibrary.uis.adapters.holders.CommonHolder;
import com.leo.afbaselibrary.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class DynamicDetailsAdapter extends MultiItemTypeAdapter<Object> {

    /**
     * Optional receiver of row actions; every callback checks it for null, so rows still bind and
     * these clicks do nothing when it is unset.
     */
    private OnOperateClickListener onOperateClickListener;
    public DynamicDetailsAdapter(Context context, List<Object> mItems) {
        super(context, mItems);
        addItemViewDelegate(1, new DynamicDelegate());
    }

    /**
     * Builds the preview list for the tapped media item and opens it. Videos are left out of the
     * list, so the start index is lowered once for each video before the tapped one: for [image,
     * video, image] and a tap on index 2, the preview gets two entries and starts at 1. The cast
     * of mContext requires the adapter to be created with a BaseActivity.
     */
    private void showAdapterPhotoes(int position, BaseAdapterWithHF<String> adapter, RecyclerView recyclerView) {
        List<PreviewInfoEntity> previewInfoEntities = new ArrayList<>();
        List<String> photos = adapter.getDatas();
        GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        // With no layout manager attached the method does nothing.
        if (layoutManager != null) {
            int newPosition = position;
            for (int i = 0; i < photos.size(); i++) {
                if (MediaFile.isVideoFileType(photos.get(i))) {
                    if (i < position) {
                        newPosition--;
                    }
                    continue;
                }
                View view = layoutManager.findViewByPosition(i);
                View childViewItem = null;
                if(view != null){
                    childViewItem = view.findViewById(R.id.item_pfl);
                }
                // A cell that is not laid out, such as one scrolled off screen, keeps an empty
                // Rect.
                Rect rect = new Rect();
                if (childViewItem != null) {
                    childViewItem.getGlobalVisibleRect(rect);

                    int[] location = new int[2];
                    childViewItem.getLocationOnScreen(location);
                    int deviation;
                    // getGlobalVisibleRect clips to the visible part, so the rect is moved to
                    // start at the cell's real top on screen while keeping its visible height; for
                    // a cell whose top is 40px above the clip edge, diff is -40 and both edges
                    // move up by 40.
                    int diff = location[1] - rect.top;
                    deviation = diff;
                    rect.top = location[1];
                    rect.bottom = rect.bottom + deviation;
                }
                previewInfoEntities.add(new PreviewInfoEntity(photos.get(i), rect));
            }
            PictureSelectorUtil.showPicturePreview((BaseActivity) mContext, previewInfoEntities, newPosition);
        }
    }
    /**
     * Builds the adapter for one post's comments; objectId is the post's id and is passed along
     * with every reply request.
     */
    private MultiItemTypeAdapter<DynamicCommentsEntity> getCommentAdapter(List<DynamicCommentsEntity> data,long objectId){
        return new BaseAdapter<DynamicCommentsEntity>(mContext, R.layout.activity_dynamic_details_comment, data) {
            @Override
            protected void convert(CommonHolder holder, DynamicCommentsEntity item, int position) {
                // A missing reply user or creator is replaced by an empty bean, so a comment
                // without a reply user (objectId 0) is shown as a plain comment.
                DynamicCommentsEntity.ReplyUserBean replyUserBean = item.getReplyUser() != null ? item.getReplyUser() : new DynamicCommentsEntity.ReplyUserBean();
                DynamicCommentsEntity.CreatorBean creatorBean = item.getCreator() != null ? item.getCreator() : new DynamicCommentsEntity.CreatorBean();
                boolean isReplay = replyUserBean != null && replyUserBean.getObjectId() != 0;
                String commentUserName = CommonUtil.getNoneNullStr(creatorBean.getName());
                SpannableString spannableText;
                if (isReplay) {
                    String replyUserName = CommonUtil.getNoneNullStr(replyUserBean.getName());
                    spannableText = new SpannableString(String.format("%s 回复 %s : %s", commentUserName, replyUserName,
                            item.getContent()));
                    // Only the names are colored: the creator's from 0, and in a reply the replied
                    // user's from the creator name length plus 4, the width of the separator
                    // between the names; with creator "Ann" the second span starts at 7.
                    spannableText.setSpan(new ForegroundColorSpan(0xff709658), 0,
                            commentUserName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableText.setSpan(new ForegroundColorSpan(0xff709658), commentUserName.length() + 4,
                            commentUserName.length() + 4 + replyUserName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    spannableText = new SpannableString(String.format("%s : %s", commentUserName, item.getContent()));
                    spannableText.setSpan(new ForegroundColorSpan(0xff709658), 0,
                            commentUserName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                holder.setTextNotHide(R.id.tv_comments, spannableText);

                holder.setOnClickListener(R.id.tv_comments, new OnClickWithObjects(item) {
                    @Override
                    public void onClick(View view, Object[] objects) {
                        DynamicCommentsEntity item1 = (DynamicCommentsEntity) objects[0];
                        // Clicking a comment asks to reply to it unless the current user wrote it;
                        // a comment without a creator is replied to with an empty name.
                        if (onOperateClickListener != null && (item1.getCreator() == null
                                || !DataSharedPreferences.getUserBean().getAccount().equals(item1.getCreator().getAccount()))) {
                            onOperateClickListener.onReplyClick(item1.getObjectId(), item1.getCreator() != null ? item1.getCreator().getName() : "", objectId, Constants.ReplyType.REPLY.name());
                        }
                    }
                });
            }
        };
    }

    public void setOnOperateClickListener(OnOperateClickListener onOperateClickListener) {
        this.onOperateClickListener = onOperateClickListener;
    }

    public interface OnOperateClickListener {
        void onFavourClick(DynamicItemEntity dynamicList, int position);

        void onReplyClick(long replayId, String replayName, long dynamicId, String replyType);
        void onAvatarClick(long userId);

        void onShareClick(DynamicItemEntity dynamicList);


    }

    private class DynamicDelegate implements ItemViewDelegate<Object> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_dynamic_item;
        }

        @Override
        public boolean isForViewType(Object item, int position) {
            // Every item is treated as a post and cast to DynamicItemEntity in convert, so mItems
            // must hold only that type.
            return true;
        }

        @Override
        public void convert(CommonHolder holder, Object data, int position) {
            DynamicItemEntity dynamicList = (DynamicItemEntity) data;
            holder.setAvatarImage(R.id.img_avatar, dynamicList.getAvatar());
            holder.setTextNotHide(R.id.tv_nick, dynamicList.getName());
            holder.setTextNotHide(R.id.tv_create_time, TimeUtil.dynamicDataFormat(dynamicList.getCreateDate()));
            holder.setTextNotHide(R.id.tv_content, dynamicList.getContent());
            BlankRecyclerView rvImages = holder.getView(R.id.rc_images);

            holder.setText(R.id.tv_family_record, Constants.DynamicType.getAliasByName(dynamicList.getType()));
            // Taps on empty space in the image grid count as a click on the whole row; the
            // position is read at click time, and a stale one yields null data.
            rvImages.setBlankListener(v -> {
                if (mOnItemClickListener != null) {
                    int p = holder.getAdapterPosition();
                    mOnItemClickListener.onItemClick(rvImages, holder, p >= 0 && p < mItems.size() ? mItems.get(p) : null, p);
                }
            });
            // 动态资源（图片或视频）
            final DynamicResourcesAdapter resourceAdapter;
            // The resource adapter stays attached to the recycled RecyclerView, so its click
            // listener is set up only when the adapter is first created.
            DynamicResourcesAdapter adapter = (DynamicResourcesAdapter) rvImages.getAdapter();
            if (adapter == null) {
                resourceAdapter = new DynamicResourcesAdapter(mContext);
                resourceAdapter.setOnItemClickListener((view, index1, data1, adapter1) -> {
                    // Clicks on the media frame play a video or preview images; any other click
                    // inside a cell is passed on as a row click.
                    if (view.getId() == R.id.item_pfl) {
                        if (FormatUtils.getInstance().isQiNiuUrlBeVideo(data1)) {
                            JumpUtils.getInstance().openVideoPlay(mContext, data1);
                        } else {
                            showAdapterPhotoes(index1, adapter1, rvImages);
                        }
                    } else if (mOnItemClickListener != null) {
                        int p = holder.getAdapterPosition();
                        mOnItemClickListener.onItemClick(rvImages, holder, p >= 0 && p < mItems.size() ? mItems.get(p) : null, p);

                    }
                });
            } else {
                resourceAdapter = adapter;
            }
            // Drops the spacing decoration from an earlier bind, so recycled rows do not gain
            // extra spacing on each bind.
            if (rvImages.getItemDecorationCount() > 0) {
                rvImages.removeItemDecorationAt(0);
            }

            // A post with several resources uses a 3-column grid with 8dp spacing, while one or no
            // resource gives a single column without spacing: 2 resources give 3 columns, 1 gives
            // 1.
            int spancount = (CommonUtil.isNotEmpty(dynamicList.getResource()) && dynamicList.getResource().size() > 0) ? dynamicList.getResource().size() : 1;

            int total = spancount > 1 ? 3 : spancount;
            if (total > 1) {
                rvImages.addItemDecoration(new GridSpacingItemDecoration(total, ScreenUtil.dp2px(8), false));
            }
            DealScrollRecyclerView.getInstance().dealAdapter(resourceAdapter, rvImages, new FullyGridLayoutManager(mContext, total));

            // The grid is hidden when the post has no resources to show.
            resourceAdapter.refreshDatas(dynamicList.getResource());
            rvImages.setVisibility(resourceAdapter.getItemRealCount() > 0 ? View.VISIBLE : View.GONE);

            holder.setSelected(R.id.tv_fabulous, dynamicList.isLike());
            holder.setTextNotHide(R.id.tv_fabulous_num, String.format("%s个赞", CommonUtil.getFabulousNum(dynamicList.getFabulouNo())));
            String fabulousUsers = CommonUtil.getFabulousStr(dynamicList.getFabulous(), dynamicList.getFabulouNo());
            TextView tvFabulousLine = holder.getView(R.id.tv_fabulous_line);
            // Caps the line of liker names at the screen width minus 140dp.
            tvFabulousLine.setMaxWidth(ScreenUtil.getScreenWidth(mContext) - ScreenUtil.dp2px(140));
            tvFabulousLine.setText(fabulousUsers);
            holder.setOnClickListener(R.id.tv_fabulous, new OnClickWithObjects(dynamicList) {
                @Override
                public void onClick(View view, Object[] objects) {
                    if (onOperateClickListener != null) {
                        // position is the one captured when the row was bound, not read at click
                        // time.
                        onOperateClickListener.onFavourClick((DynamicItemEntity) objects[0], position);
                    }
                }
            });

            holder.setOnClickListener(R.id.tv_comments, new OnClickWithObjects(dynamicList) {
                @Override
                public void onClick(View view, Object[] objects) {
                    DynamicItemEntity item = (DynamicItemEntity) objects[0];
                    if (onOperateClickListener != null) {
                        // A top-level comment on the post: reply id 0 with the post's author name
                        // and id.
                        onOperateClickListener.onReplyClick(0, item.getName(), item.getObjectId(), Constants.ReplyType.COMMENT.name());
                    }
                }
            });
            holder.setOnClickListener(R.id.img_avatar, new OnClickWithObjects(dynamicList.getUserId()) {
                @Override
                public void onClick(View view, Object[] objects) {
                    if (onOperateClickListener != null) {
                        onOperateClickListener.onAvatarClick((long) objects[0]);
                    }
                }
            });
            holder.setOnClickListener(R.id.tv_share, new OnClickWithObjects(dynamicList) {
                @Override
                public void onClick(View view, Object[] objects) {
                    if (onOperateClickListener != null) {
                        onOperateClickListener.onShareClick((DynamicItemEntity) objects[0]);
                    }
                }
            });
            // A new comment adapter is built on every bind, so the comment rows follow the list
            // passed in this bind.
            MultiItemTypeAdapter<DynamicCommentsEntity> commentsEntityAdapter=getCommentAdapter(dynamicList.getComments(), dynamicList.getObjectId());
            BlankRecyclerView rvComment = holder.getView(R.id.rc_comment);
            DealScrollRecyclerView.getInstance().dealAdapter(commentsEntityAdapter, rvComment, new FullyLinearLayoutManager(mContext));

        }

    }
}
