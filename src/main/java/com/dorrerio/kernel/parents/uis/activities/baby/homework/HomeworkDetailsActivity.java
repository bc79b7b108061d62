/*
 * Shows one homework item fetched by id: the teacher's assignment with its example media, the
 * child's submission with its images, and the teacher's comment on that submission. onRefresh
 * loads the details and passes the result to updateHomeworkInfo and updateBabyInfo, which fill the
 * views and switch between the submitted and not-yet-submitted layouts. Tapping the submit area
 * opens HomeworkSubmitActivity with the same id under request code 4001, and a RESULT_OK coming
 * back triggers autoRefresh so the page reloads. A tapped example item opens the video player for
 * a video, or otherwise an image preview that leaves videos out.
 */
package com.dorrerio.kernel.parents.uis.activities.baby.homework;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jzvd.Jzvd;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.entities.HomeworkDetailsEntity;
import com.dorrerio.kernel.parents.entities.PreviewInfoEntity;
import com.dorrerio.kernel.parents.nets.CustomApiCallback;
import com.dorrerio.kernel.parents.nets.NetService;
import com.dorrerio.kernel.parents.uis.adapters.BaseAdapterWithHF;
import com.dorrerio.kernel.parents.uis.adapters.CertificateImageShowAdapter;
import com.dorrerio.kernel.parents.uis.adapters.NormalResourcesAdapter;
import com.dorrerio.kernel.parents.uis.widgets.FullyGridLayoutManager;
import com.dorrerio.kernel.parents.utils.CommonUtil;
import com.dorrerio.kernel.parents.utils.DealScrollRecyclerView;
import com.dorrerio.kernel.parents.utils.GridSpacingItemDecoration;
import com.dorrerio.kernel.parents.utils.JumpUtils;
import com.dorrerio.kernel.parents.utils.MediaFile;
import com.dorrerio.kernel.parents.utils.PictureSelectorUtil;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseStateRefreshingActivity;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.GlideUtils;
import com.leo.afbaselibrary.utils.ScreenUtil;
import com.leo.afbaselibrary.utils.TimeUtil;
import com.leo.afbaselibrary.utils.statusbar.Eyes;

import java.util.ArrayList;
import java.util.List;

public class HomeworkDetailsActivity extends BaseStateRefreshingActivity {

    ImageView imgTeacherAvatar;
    TextView tvTeacherName;
    TextView tvTime;
    TextView tvName;
    TextView tvContent;
    RecyclerView rvData;
    ImageView imgBabyAvatar;
    TextView tvBabyName;
    TextView tvBabyTime;
    TextView tvBabyContent;
    RecyclerView rvBabyData;
    LinearLayout llSubmit;
    LinearLayout llEmpty;
    ImageView imgCommentAvatar;
    TextView tvCommentName;
    TextView tvCommentTime;
    TextView tvCommentContent;
    LinearLayout llComment;
    LinearLayout flEnsure;

    /**
     * Id of the homework shown. It is read from the "value_1" extra in getTitleText, is 0 when the
     * extra is absent, and is reused by onRefresh and onViewClicked.
     */
    private long homeworkId;
    private NormalResourcesAdapter resourcesAdapter;
    private CertificateImageShowAdapter imageShowAdapter;

    @Override
    protected String getTitleText() {
        homeworkId = getIntent().getLongExtra("value_1", 0);
        return "作业详情";
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        rvData.addItemDecoration(new GridSpacingItemDecoration(3, ScreenUtil.dp2px(10), false));
        resourcesAdapter = new NormalResourcesAdapter(this);
        DealScrollRecyclerView.getInstance().dealAdapter(resourcesAdapter, rvData, new FullyGridLayoutManager(this, 3));
        // Example media from the teacher: a tap plays a video path directly and sends any other
        // path to showAdapterPhotoes.
        resourcesAdapter.setOnItemClickListener((view, position, item, mAdapter) -> {
            // The choice is made on item.toString(), so list items are handled as path strings.
            if (MediaFile.isVideoFileType(item.toString())) {
                JumpUtils.getInstance().openVideoPlay(this, item.toString());
            } else showAdapterPhotoes(position, mAdapter, rvData);
        });
        rvBabyData.addItemDecoration(new GridSpacingItemDecoration(3, ScreenUtil.dp2px(10), false));
        imageShowAdapter = new CertificateImageShowAdapter(this);
        DealScrollRecyclerView.getInstance().dealAdapter(imageShowAdapter, rvBabyData, new FullyGridLayoutManager(this, 3));
        // The child's submitted images go straight to the preview with the adapter's full list,
        // because this grid is not filtered for videos.
        imageShowAdapter.setOnItemClickListener((view, position, item, mAdapter) -> PictureSelectorUtil
                .showPicturePreview(this, mAdapter.getDatas(), position, (LinearLayoutManager) rvBabyData.getLayoutManager()));
    }

    /**
     * Builds the preview list from the adapter's items minus videos, pairing each image path with
     * its on-screen bounds, and opens the preview at the tapped image's index in that filtered
     * list. Nothing is shown when the RecyclerView has no layout manager.
     */
    private void showAdapterPhotoes(int position, BaseAdapterWithHF<Object> mAdapter, RecyclerView recyclerView) {
        List<PreviewInfoEntity> photoes = new ArrayList<>();
        List<Object> datas = mAdapter.getDatas();
        int realPosition = position;
        GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager != null) {
            for (int i = 0; i < datas.size(); i++) {
                String path = datas.get(i).toString();
                if (MediaFile.isVideoFileType(path)) {
                    // Each video before the tapped position shifts the index down by one. For
                    // items [image, video, image] and a tap on position 2, realPosition becomes 1,
                    // which is the second entry of photoes.
                    if (i < position) {
                        realPosition--;
                    }
                } else {
                    // Items scrolled out of view have no view here, so their Rect stays empty.
                    // They are still added, so the indexes in photoes line up with realPosition.
                    View view = layoutManager.findViewByPosition(i);
                    View imgView = view != null ? view.findViewById(R.id.img_cover) : null;
                    Rect rect = new Rect();
                    if (imgView != null) {
                        //获取view在整个屏幕中的位置
                        imgView.getGlobalVisibleRect(rect);
                        int[] locations = new int[2];
                        imgView.getLocationOnScreen(locations);
                        // getGlobalVisibleRect covers only the visible part, so the rect is moved
                        // to start at the view's real top while keeping the visible height. A
                        // visible top of 300, a bottom of 500 and a real top of 250 give an offset
                        // of -50, so the rect becomes top 250 and bottom 450.
                        int offset = locations[1] - rect.top;
                        rect.top = locations[1];
                        rect.bottom += offset;
                    }
                    photoes.add(new PreviewInfoEntity(path, rect));
                }
            }
            PictureSelectorUtil.showPicturePreview(this, photoes, realPosition);
        }
    }

    @Override
    public void onRefresh() {
        // Both the assignment and the submission come from this single request. bindLifeCycle ties
        // the subscription to the activity's lifecycle.
        NetService.getInstance().homeworkDetails(homeworkId)
                .compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<HomeworkDetailsEntity>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        showToast(ex.getDisplayMessage());
                        loadingComplete(3);
                    }

                    @Override
                    protected void onResultNext(HomeworkDetailsEntity data) {
                        updateHomeworkInfo(data);
                        updateBabyInfo(data);
                        loadingComplete(0);
                    }
                });
    }

    /**
     * With a submission, the submit button and the empty hint are hidden and the submission is
     * shown. The comment block appears only when a comment exists and its text is non-empty.
     * Without a submission, the comment and submission blocks are hidden and the empty hint and
     * submit button are shown.
     */
    private void updateBabyInfo(HomeworkDetailsEntity data) {
        HomeworkDetailsEntity.BabyHomeworkBean babyHomework = data.getBabyHomework();
        if (babyHomework != null) {
            flEnsure.setVisibility(View.GONE);
            llEmpty.setVisibility(View.GONE);
            llSubmit.setVisibility(View.VISIBLE);
            updateSubmitUI(babyHomework);
            HomeworkDetailsEntity.BabyHomeworkBean.TeacherCommentBean teacherComment = babyHomework.getTeacherComment();
            if (teacherComment != null && !TextUtils.isEmpty(teacherComment.getCommentContent())) {
                updateCommentUI(teacherComment);
                llComment.setVisibility(View.VISIBLE);
            } else {
                llComment.setVisibility(View.GONE);
            }
        } else {
            llComment.setVisibility(View.GONE);
            llSubmit.setVisibility(View.GONE);
            llEmpty.setVisibility(View.VISIBLE);
            flEnsure.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills the submission block. The text view and the image grid each hide when empty; the grid
     * is judged by getItemRealCount after the new files are loaded.
     */
    private void updateSubmitUI(HomeworkDetailsEntity.BabyHomeworkBean babyHomework) {
        GlideUtils.loadAvatarImage(this, babyHomework.getBabyPhoto(), imgBabyAvatar);
        tvBabyName.setText(CommonUtil.getNoneNullStr(babyHomework.getBabyName()));
        tvBabyTime.setText(TimeUtil.getAllTimeNoSecond(babyHomework.getSubmitTime()));
        tvBabyContent.setText(CommonUtil.getNoneNullStr(babyHomework.getHomeWorkContent()));
        tvBabyContent.setVisibility(TextUtils.isEmpty(babyHomework.getHomeWorkContent()) ? View.GONE : View.VISIBLE);
        imageShowAdapter.refreshDatas(babyHomework.getHomeworkFiles());
        rvBabyData.setVisibility(imageShowAdapter.getItemRealCount() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Fills the comment block from the teacher's comment. The content view hides when its text is
     * empty, although updateBabyInfo only calls this method when the text is non-empty.
     */
    private void updateCommentUI(HomeworkDetailsEntity.BabyHomeworkBean.TeacherCommentBean babyHomework) {
        GlideUtils.loadAvatarImage(this, babyHomework.getTeacherPhoto(), imgCommentAvatar);
        tvCommentName.setText(CommonUtil.getNoneNullStr(babyHomework.getTeacherName()));
        tvCommentTime.setText(TimeUtil.getAllTimeNoSecond(babyHomework.getCommentTime()));
        tvCommentContent.setText(CommonUtil.getNoneNullStr(babyHomework.getCommentContent()));
        tvCommentContent.setVisibility(TextUtils.isEmpty(babyHomework.getCommentContent()) ? View.GONE : View.VISIBLE);

    }

    /**
     * Fills the assignment header. The name line reads course, a colon, then the homework name. It
     * hides only when both parts are empty, so if just one part is missing, the colon and the
     * other part still show.
     */
    private void updateHomeworkInfo(HomeworkDetailsEntity data) {
        GlideUtils.loadAvatarImage(this, data.getTeacherPhoto(), imgTeacherAvatar);
        tvTeacherName.setText(CommonUtil.getNoneNullStr(data.getTeacherName()));
        tvTime.setText(TimeUtil.getAllTimeNoSecond(data.getCreateTime()));
        tvName.setText(String.format("%s:%s", CommonUtil.getNoneNullStr(data.getCourseName()),
                CommonUtil.getNoneNullStr(data.getHomeWorkName())));
        tvName.setVisibility(TextUtils.isEmpty(data.getHomeWorkName()) && TextUtils.isEmpty(data.getCourseName()) ? View.GONE : View.VISIBLE);
        tvContent.setText(CommonUtil.getNoneNullStr(data.getHomeWorkContent()));
        tvContent.setVisibility(TextUtils.isEmpty(data.getHomeWorkContent()) ? View.GONE : View.VISIBLE);
        // The example grid is refilled on every refresh, replacing earlier items, and is hidden
        // when it ends up empty.
        resourcesAdapter.refreshDatas(data.getHomeworkExample());
        rvData.setVisibility(resourcesAdapter.getItemRealCount() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Click handler for the submit area, wired up in the view binding. It opens
     * HomeworkSubmitActivity with the id under "value_1", the key that screen reads back, and with
     * request code 4001, which onActivityResult checks.
     */
    public void onViewClicked() {
        if (beFastClick())
            return;
        Bundle bundle = new Bundle();
        bundle.putLong("value_1", homeworkId);
        startActivityForResult(HomeworkSubmitActivity.class, 4001, bundle);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the submit screen reloads the page; a cancelled submit leaves it
        // unchanged.
        if (Activity.RESULT_OK == resultCode && 4001 == requestCode) {
            autoRefresh();
        }
    }

    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.white_normal));
        BarUtils.setStatusBarLightMode(this, true);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_homework_details;
    }

    @Override
    public void onBackPressed() {
        // When Jzvd.backPress() returns true, the video player has consumed the back press, so the
        // activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }
}
