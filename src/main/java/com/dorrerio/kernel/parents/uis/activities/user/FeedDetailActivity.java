/*
 * Shows one complaint or feedback record. The record id and kind come from the launching intent,
 * and onRefresh fetches the details and fills the text views, the attachment grid and the optional
 * reply block. Tapping an attachment opens either a video player or a picture preview. The grid
 * and the preview read the same adapter data, so the preview always matches what the grid shows.
 * The video player follows the activity lifecycle through static Jzvd calls on resume, pause, back
 * and destroy.
 */
package com.dorrerio.kernel.parents.uis.activities.user;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.entities.FeedbackDetailsEntity;
import com.dorrerio.kernel.parents.entities.PreviewInfoEntity;
import com.dorrerio.kernel.parents.nets.CustomApiCallback;
import com.dorrerio.kernel.parents.nets.NetService;
import com.dorrerio.kernel.parents.uis.adapters.BaseAdapterWithHF;
import com.dorrerio.kernel.parents.uis.adapters.NormalResourcesAdapter;
import com.dorrerio.kernel.parents.uis.widgets.FullyGridLayoutManager;
import com.dorrerio.kernel.parents.utils.DealScrollRecyclerView;
import com.dorrerio.kernel.parents.utils.GridSpacingItemDecoration;
import com.dorrerio.kernel.parents.utils.JumpUtils;
import com.dorrerio.kernel.parents.utils.MediaFile;
import com.dorrerio.kernel.parents.utils.PictureSelectorUtil;
import com.dorrerio.kernel.parents.utils.TimeUtil;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseStateRefreshingActivity;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.GlideUtils;
import com.leo.afbaselibrary.utils.ScreenUtil;
import com.leo.afbaselibrary.utils.statusbar.Eyes;

import java.util.ArrayList;
import java.util.List;

/**
 * Fields without modifiers are assigned by FeedDetailActivity_ViewBinding from the layout, so they
 * stay null until that binding has run.
 */
public class FeedDetailActivity extends BaseStateRefreshingActivity {
    TextView tvCreateTime;
    TextView tvWaitHandle;
    ImageView imgDone;
    TextView tvConten;
    RecyclerView rcImages;
    ImageView imgAvatar;
    TextView tvTeacher;
    TextView tvRepeatTime;
    TextView tvRepetatContent;
    LinearLayout llEcho;
    TextView tvCampus;
    /**
     * Record id sent with the details request; it is assigned only in getTitleText and holds 0
     * until then.
     */
    private long complaintId;
    /**
     * Kind string from the intent; "COMPLAINT" selects the complaint title and any other non-null
     * value selects the feedback title.
     */
    private String type;
    private NormalResourcesAdapter resourcesAdapter;

    @Override
    protected String getTitleText() {
        // The extras are read here rather than in init, so the request in onRefresh uses the id
        // read by this method.
        complaintId = getIntent().getLongExtra("value_1", 0L);
        type=getIntent().getStringExtra("value_2");
        return type.equals("COMPLAINT")?"投诉详情":"意见反馈详情";
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_feed_detail;
    }
    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Three columns with 10dp gaps; the grid layout manager below also uses three columns, and
        // the spacing only lines up when both counts match.
        rcImages.addItemDecoration(new GridSpacingItemDecoration(3, ScreenUtil.dp2px(10), false));
        resourcesAdapter = new NormalResourcesAdapter(this);
        DealScrollRecyclerView.getInstance().dealAdapter(resourcesAdapter, rcImages, new FullyGridLayoutManager(getBaseContext(), 3));
        resourcesAdapter.setOnItemClickListener((view, position, item, adapter) -> {
            // Each item's toString is treated as its path; video paths go to the player, and
            // everything else goes to the image preview at the tapped position.
            if (MediaFile.isVideoFileType(item.toString())) {
                JumpUtils.getInstance().openVideoPlay(FeedDetailActivity.this, item.toString());
            } else {
                showAdapterPhotoes(position, adapter, rcImages);
            }
        });

    }

    @Override
    public void onRefresh() {
        // On success every field is filled and loadingComplete(0) is called; on failure the
        // message is shown, loadingComplete(3) is called and earlier content stays in place.
        NetService.getInstance().feedbackDetails(complaintId)
                .compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<FeedbackDetailsEntity>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        showToast(ex.getDisplayMessage());
                        loadingComplete(3);
                    }
                    @Override
                    protected void onResultNext(FeedbackDetailsEntity feedbackDetailsEntity) {
                        tvCreateTime.setText(String.format("提交时间："+"%s",TimeUtil.getAllTimeNoSecond(feedbackDetailsEntity.getCreateTime())));
                        tvCampus.setText(String.format("%s",feedbackDetailsEntity.getSchoolName()));
                        // Hidden when the school name is null or empty, so no blank line is left.
                        tvCampus.setVisibility(TextUtils.isEmpty(feedbackDetailsEntity.getSchoolName())?View.GONE:View.VISIBLE);
                        tvWaitHandle.setText(feedbackDetailsEntity.isBeDealWith()?"已处理":"未处理");
                        // Two ARGB colours tell handled from unhandled, matching the label set
                        // just above.
                        tvWaitHandle.setTextColor(feedbackDetailsEntity.isBeDealWith()? 0xFF46B456:0xFFFF5F4E);
                        tvConten.setText(feedbackDetailsEntity.getContent());
                        FeedbackDetailsEntity.RepliedUserBean repliedUser = feedbackDetailsEntity.getRepliedUser();
                        // The images are refreshed before the reply check, so the grid updates
                        // whether or not a reply exists.
                        resourcesAdapter.refreshDatas(feedbackDetailsEntity.getImages());
                        // A missing reply object and a reply id of 0 both count as no reply, and
                        // both hide the whole reply block.
                        if (repliedUser==null||repliedUser.getRepliedId()==0) {
                            llEcho.setVisibility(View.GONE);
                        }else {
                            llEcho.setVisibility(View.VISIBLE);
                            tvTeacher.setText(repliedUser.getRepliedName());
                            tvRepeatTime.setText(TimeUtil.getAllTimeNoSecond(repliedUser.getRepliedTime()));
                            tvRepetatContent.setText(repliedUser.getRepiledContent());
                            GlideUtils.loadAvatarImage(getBaseContext(),repliedUser.getAvator(),imgAvatar);
                        }
                        loadingComplete(0);
                    }
                });
    }

    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.colorPrimary));
        BarUtils.setStatusBarLightMode(this, true);
    }
    /**
     * Builds the preview list from the adapter data, leaving videos out, and opens it at the
     * tapped item's index within that filtered list. For example, items [image, video, image] with
     * position 2 become a two-image list opened at index 1, because the one video before the tap
     * moves the start down by one. Nothing opens if the RecyclerView has no layout manager.
     */
    private void showAdapterPhotoes(int position, BaseAdapterWithHF<Object> adapter, RecyclerView recyclerView) {
        List<PreviewInfoEntity> previewInfoEntities = new ArrayList<>();
        List<Object> photoes = adapter.getDatas();
        GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager != null) {
            final int[] newPosition = {position};
            for (int i = 0; i < photoes.size(); i++) {
                final String photo = photoes.get(i).toString();
                if (MediaFile.isVideoFileType(photo)) {
                    // videos are left out of the preview, so shift the start index past them
                    if (i < position) {
                        newPosition[0]--;
                    }
                } else {
                    // Only items that are currently laid out have a view. Off-screen items keep an
                    // empty Rect, but they are still added so that the preview indices line up
                    // with the filtered list.
                    final View itemView = layoutManager.findViewByPosition(i);
                    final View imageView = itemView != null ? itemView.findViewById(R.id.img_cover) : null;
                    final Rect bounds = new Rect();
                    if (imageView != null) {
                        imageView.getGlobalVisibleRect(bounds);
                        final int[] location = new int[2];
                        imageView.getLocationOnScreen(location);
                        // getGlobalVisibleRect is measured from the window root, while
                        // getLocationOnScreen is absolute, so the difference is the vertical
                        // offset between the two. The top is moved to the screen position and the
                        // bottom is shifted by the same offset. For example, a top of 200 and a
                        // screen y of 260 give an offset of 60, so a bottom of 500 becomes 560.
                        final int statusheight = location[1] - bounds.top;
                        bounds.top = location[1];
                        bounds.bottom = bounds.bottom + statusheight;
                    }
                    previewInfoEntities.add(new PreviewInfoEntity(photo, bounds));
                }
            }
            PictureSelectorUtil.showPicturePreview(FeedDetailActivity.this, previewInfoEntities, newPosition[0]);
        }
    }
    @Override
    protected void onDestroy() {
        // Releases every player before teardown so no video keeps playing after the screen is
        // gone.
        Jzvd.releaseAllVideos();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The player gets the back press first; if it reports that it handled it, the activity
        // stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Jzvd.goOnPlayOnResume();
    }

    @Override
    protected void onPause() {
        JzvdStd.goOnPlayOnPause();
        super.onPause();
    }
}
