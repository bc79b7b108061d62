/*
 * Shows one course's details, loaded by id, and for live-taught courses runs a live-stream player
 * with sign-in and booking controls. onRefresh fetches the entity and stores it in details.
 * updateUi then fills the header, the two icon grids and the rich-text section. Next, updateLiveUI
 * and updateDetermineVisibility decide which state overlay, video frame, sign button and booking
 * button appear. Successful sign-in or booking, incoming push events, video completion and later
 * resumes all trigger another load. The video presenter is created before super.onCreate and
 * receives the lifecycle and key events, and orientation changes resize the video frame only for
 * users with live permission.
 */
package com.dorrerio.kernel.parents.uis.activities.baby.course;

import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aliyun.player.source.UrlSource;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.google.gson.JsonElement;
import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.constants.Constants;
import com.dorrerio.kernel.parents.entities.InterestCourseDetailsEntity;
import com.dorrerio.kernel.parents.entities.ReceivedPushEntity;
import com.dorrerio.kernel.parents.nets.CustomApiCallback;
import com.dorrerio.kernel.parents.nets.Net;
import com.dorrerio.kernel.parents.nets.NetService;
import com.dorrerio.kernel.parents.others.AliyunVideoInterface;
import com.dorrerio.kernel.parents.others.AliyunVideoPresenter;
import com.dorrerio.kernel.parents.uis.widgets.ProportionFrameLayout;
import com.dorrerio.kernel.parents.utils.CommonUtil;
import com.dorrerio.kernel.parents.utils.PictureSelectorUtil;
import com.dorrerio.kernel.parents.utils.RichTextUtil;
import com.dorrerio.kernel.parents.utils.TimeUtil;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseStateRefreshingActivity;
import com.leo.afbaselibrary.uis.adapters.BaseAdapter;
import com.leo.afbaselibrary.uis.adapters.MultiItemTypeAdapter;
import com.leo.afbaselibrary.uis.adapters.holders.CommonHolder;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.GlideUtils;
import com.leo.afbaselibrary.utils.ScreenUtil;
import com.leo.afbaselibrary.utils.StorageUrlSignUtils;
import com.leo.afbaselibrary.utils.statusbar.Eyes;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 课程详情
 */

public class CourseDetailsActivity extends BaseStateRefreshingActivity implements RichTextUtil.OnWebImageClickListener, AliyunVideoInterface {

    @BindView(R.id.img_cover)
    ImageView imgCover;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_course_number)
    TextView tvCourseNumber;
    @BindView(R.id.tv_classroom)
    TextView tvClassroom;
    @BindView(R.id.tv_classify)
    TextView tvClassify;
    @BindView(R.id.tv_way)
    TextView tvWay;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.rv_curriculum_areas)
    RecyclerView rvCurriculumAreas;
    @BindView(R.id.ll_curriculum_areas)
    LinearLayout llCurriculumAreas;
    @BindView(R.id.rv_ability_learn)
    RecyclerView rvAbilityLearn;
    @BindView(R.id.ll_ability_learn)
    LinearLayout llAbilityLearn;
    @BindView(R.id.tv_intro_name)
    TextView tvIntroName;
    @BindView(R.id.wv_content)
    WebView wvContent;
    @BindView(R.id.tv_determine)
    TextView tvDetermine;
    @BindView(R.id.aliyun_vod_player)
    AliyunVodPlayerView aliyunVodPlayerView;
    @BindView(R.id.pfl_video)
    ProportionFrameLayout pflVideo;
    @BindView(R.id.img_play)
    ImageView imgVideoCover;
    @BindView(R.id.tv_state_info)
    TextView tvStateInfo;
    @BindView(R.id.fl_state)
    FrameLayout flState;
    @BindView(R.id.fl_title)
    FrameLayout flTitle;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.head_root)
    FrameLayout headRoot;

    /**
     * Created in onCreate, given the player view in initViews and set to null in onDestroy.
     */
    private AliyunVideoPresenter aliyunVideoPresenter;
    /**
     * Course id taken from the "value_1" intent extra, or 0 when absent. It is sent with the
     * detail, sign-in and booking requests.
     */
    private long id;
    /**
     * Stays false through the first onResume, so only later resumes (for example returning from
     * another screen) reload the details.
     */
    private boolean notFirstIn;
    /**
     * Holds the last quality reported by onChangeQualitySuccess.
     */
    private String curQuality;
    /**
     * Null until the first successful response. Click handling, hasLivePermission and
     * updateStateInfo's cover lookup all depend on it.
     */
    private InterestCourseDetailsEntity details;
    /**
     * Backing list shared by reference with fieldBeanAdapter. updateUi refills it in place and
     * notifies the adapter instead of building a new adapter.
     */
    private List<InterestCourseDetailsEntity.CourseFieldBean> fieldBeanList = new ArrayList<>();
    private MultiItemTypeAdapter<InterestCourseDetailsEntity.CourseFieldBean> fieldBeanAdapter;
    /**
     * Backing list for abilityBeanAdapter, refilled in place the same way as fieldBeanList.
     */
    private List<InterestCourseDetailsEntity.StudentAbilityBean> abilityBeanList = new ArrayList<>();
    private MultiItemTypeAdapter<InterestCourseDetailsEntity.StudentAbilityBean> abilityBeanAdapter;

    @Override
    protected String getTitleText() {
        // The course id is read as a side effect of supplying the title text, so it is set
        // whenever the title is requested.
        id = getIntent().getLongExtra("value_1", 0);
        return "课程详情";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be applied before the layout is inflated, so it comes before
        // super.onCreate. Phones that CommonUtil.isStrangePhone reports keep their default theme.
        if (!CommonUtil.isStrangePhone()) {
            setTheme(R.style.NoActionTheme);
        }
        // The presenter is built before super.onCreate so it already exists when initViews hands
        // it the player view.
        aliyunVideoPresenter = new AliyunVideoPresenter(this, this);
        aliyunVideoPresenter.onCreate();
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Registration is paired with the unregister in onDestroy. It lets onReceivedPush receive
        // ReceivedPushEntity events.
        EventBus.getDefault().register(this);
        aliyunVideoPresenter.setAliyunVodPlayerView(aliyunVodPlayerView);
        // Hides the player's own control bar, since this screen supplies its own title area and
        // full-screen button.
        aliyunVodPlayerView.setControlBarCanShow(false);

        // Both grids use three columns. Nested scrolling is turned off so they move with the
        // enclosing scrolling page rather than scrolling on their own.
        rvCurriculumAreas.setLayoutManager(new GridLayoutManager(this, 3));
        fieldBeanAdapter = getcoursefieldAdapter();
        rvCurriculumAreas.setAdapter(fieldBeanAdapter);
        rvCurriculumAreas.setNestedScrollingEnabled(false);
        rvAbilityLearn.setLayoutManager(new GridLayoutManager(this, 3));
        abilityBeanAdapter = getstudentabilityAdapter();
        rvAbilityLearn.setAdapter(abilityBeanAdapter);
        rvAbilityLearn.setNestedScrollingEnabled(false);
    }

    @Override
    public void onRefresh() {
        // bindLifeCycle ties the request to the activity lifecycle. The error path reports
        // loadingComplete(3) and the success path reports loadingComplete(0) to the base class.
        NetService.getInstance().interestCourseDetails(id).compose(bindLifeCycle()).subscribe(new CustomApiCallback<InterestCourseDetailsEntity>() {
            @Override
            protected void onResultError(ApiException ex) {
                showToast(ex.getDisplayMessage());
                loadingComplete(3);
            }

            @Override
            protected void onResultNext(InterestCourseDetailsEntity data) {
                // details must be assigned before updateUi runs, because updateStateInfo reads
                // details.getCover() while showing an overlay.
                details = data;
                updateUi(data);
                loadingComplete(0);
            }
        });
    }

    private void updateUi(InterestCourseDetailsEntity data) {
        GlideUtils.loadRoundImage(this, data.getCover(), true, imgCover, 6);
        tvName.setText(CommonUtil.getNoneNullStr(data.getCourseName()));
        tvCourseNumber.setText(CommonUtil.getNoneNullStr(data.getClassifyName()));
        tvClassroom.setText(CommonUtil.getNoneNullStr(data.getClassName()));
        // The text is null-safe via getNoneNullStr, and the view is hidden entirely when the class
        // name is null or empty.
        tvClassroom.setVisibility(TextUtils.isEmpty(data.getClassName()) ? View.GONE : View.VISIBLE);
        tvClassify.setText(Constants.BabyCourseClassify.getAliasByValue(data.getCourseCourseClassify()));
        // Only interest courses put the classify label in the selected state, which lets its
        // background distinguish them from other classifications.
        tvClassify.setSelected(Constants.BabyCourseClassify.INTEREST.name().equals(data.getCourseCourseClassify()));
        tvWay.setText(String.format("授课方式：%s", Constants.BabyCourseWay.getAliasByValue(data.getCourseWay())));
        // Produces "month-day start-end". The date comes from this app's TimeUtil, while both
        // hour-minute parts come from the library TimeUtil applied to timeStart and timeEnd.
        tvTime.setText(String.format("%s %s-%s", TimeUtil.getMdTimeItalic(data.getTimeStart()),
                com.leo.afbaselibrary.utils.TimeUtil.getHmTime(data.getTimeStart()), com.leo.afbaselibrary.utils.TimeUtil.getHmTime(data.getTimeEnd())));
        // A null or empty list only hides the section. The backing list is replaced only when new
        // items arrive.
        if (data.getCourseField() == null || data.getCourseField().size() == 0) {
            llCurriculumAreas.setVisibility(View.GONE);
        } else {
            fieldBeanList.clear();
            fieldBeanList.addAll(data.getCourseField());
            fieldBeanAdapter.notifyDataSetChanged();
            llCurriculumAreas.setVisibility(View.VISIBLE);
        }
        if (data.getStudentAbility() == null || data.getStudentAbility().size() == 0) {
            llAbilityLearn.setVisibility(View.GONE);
        } else {
            abilityBeanList.clear();
            abilityBeanList.addAll(data.getStudentAbility());
            abilityBeanAdapter.notifyDataSetChanged();
            llAbilityLearn.setVisibility(View.VISIBLE);
        }
        // Passing this as the listener routes taps on images inside the rich text to
        // onWebImageClick.
        RichTextUtil.setRichText(this, wvContent, data.getCourseKeypoint(), this);
        updateLiveUI(data); // 直播视频显示和状态更新
        updateDetermineVisibility(data); // 预定按钮的显示和状态更新
    }

    /**
     * Chooses the overlay text and controls for live courses. For example, a booked live course
     * that is under way, with the user signed in but no stream link yet, stops the player and
     * shows "老师还未开始直播" with the video frame and a disabled "已签到" button. Any non-live course hides
     * the overlay, video and sign button and shows the normal header.
     */
    private void updateLiveUI(InterestCourseDetailsEntity data) {
        if (Constants.BabyCourseWay.ONLIVE.name().equals(data.getCourseWay())) {
            tvIntroName.setText("直播介绍");
            boolean bePurchase = hasLivePermission(data);
            if (bePurchase) {
                if (Constants.CourseState.beUnderWay(data.getState())) {
                    if (data.isBeSignIn()) {
                        if (TextUtils.isEmpty(data.getLiveStremLink())) {
                            aliyunVodPlayerView.onStop();
                            updateStateInfo("老师还未开始直播", true, true, true);
                        } else {
                            // A null state hides the overlay so the player itself is visible.
                            updateStateInfo(null, true, true, true);
                            startPlayLive(data);
                        }
                    } else {
                        aliyunVodPlayerView.onStop();
                        updateStateInfo("请先签到", true, true, false);
                    }
                } else if (Constants.CourseState.beOver(data.getState())) {
                    aliyunVodPlayerView.onStop();
                    // For a finished live course the sign button stays visible, and its text and
                    // enabled state reflect whether the user signed in.
                    updateStateInfo("直播已结束", true, true, data.isBeSignIn());
                } else {
                    aliyunVodPlayerView.onStop();
                    // Before the course starts the video frame is shown with the overlay, but the
                    // sign button is hidden.
                    updateStateInfo("未开始直播", true, false, false);
                }
            } else {
                aliyunVodPlayerView.onStop();
                updateStateInfo(null, false, false, false);
            }
        } else {
            tvIntroName.setText("课程重点");
            aliyunVodPlayerView.onStop();
            updateStateInfo(null, false, false, false);
        }
    }

    /**
     * Configures the player with a signed stream URL and signed cover, then shows the centre play
     * control; playback is not started here.
     */
    private void startPlayLive(InterestCourseDetailsEntity details) {
        // The early return stops repeated refreshes (push events, resumes, sign-in) from resetting
        // a stream that is already playing.
        if (aliyunVodPlayerView.isPlaying()) {
            return;
        }
        aliyunVodPlayerView.pause();
        String coverUrl = StorageUrlSignUtils.getInstance().signUrlLong(this, details.getCover());
        aliyunVodPlayerView.setCoverUri(coverUrl);
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(StorageUrlSignUtils.getInstance().signUrlLong(this, details.getLiveStremLink()));
        urlSource.setCoverPath(coverUrl);
        urlSource.setTitle(details.getCourseName());
        aliyunVodPlayerView.setTitleBarText(details.getCourseName());
        aliyunVodPlayerView.setLocalSource(urlSource);
        aliyunVodPlayerView.showCenterPlay(true);
    }

    /**
     * Full-time courses are always permitted, and other courses only once booked. A null entity
     * yields false, which keeps updatePlayerViewMode inert before details load.
     */
    private boolean hasLivePermission(InterestCourseDetailsEntity data) {
        return data != null && (Constants.BabyCourseClassify.FULLTIME.name().equals(data.getCourseCourseClassify()) || data.isBeBook());
    }

    /**
     * The booking button exists only for interest courses, checked in this order: booked hides it,
     * full disables it, past start disables it, otherwise it is enabled. For example, bookNumber
     * 20 with totalNumber 20 shows "人数已满不可预定".
     */
    private void updateDetermineVisibility(InterestCourseDetailsEntity data) {
        if (Constants.BabyCourseClassify.INTEREST.name().equals(data.getCourseCourseClassify())) {
            if (data.isBeBook()) {
                tvDetermine.setText("已预定");
                tvDetermine.setEnabled(false);
                tvDetermine.setVisibility(View.GONE);
            } else if (data.getBookNumber() >= data.getTotalNumber()) {
                tvDetermine.setText("人数已满不可预定");
                tvDetermine.setEnabled(false);
                tvDetermine.setVisibility(View.VISIBLE);
            } else if (System.currentTimeMillis() > data.getTimeStart()) {
                tvDetermine.setText("上课时间已过不可预定");
                tvDetermine.setEnabled(false);
                tvDetermine.setVisibility(View.VISIBLE);
            } else {
                tvDetermine.setText("预定课程");
                tvDetermine.setEnabled(true);
                tvDetermine.setVisibility(View.VISIBLE);
            }
        } else {
            tvDetermine.setVisibility(View.GONE);
        }
    }

    /**
     * state is the overlay text, and null or empty hides the overlay. video shows the player frame
     * and title bar and hides the normal header. beSigIn shows the sign button. isIn marks the
     * user as signed in, which changes the button text and disables it.
     */
    private void updateStateInfo(String state, boolean video, boolean beSigIn, boolean isIn) {
        flState.setVisibility(TextUtils.isEmpty(state) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(state)) {
            // The overlay background uses the course cover, read from details, so this must run
            // only after details is assigned.
            GlideUtils.loadImage(this, details.getCover(), false, imgVideoCover);
        }
        tvStateInfo.setText(CommonUtil.getNoneNullStr(state));
        headRoot.setVisibility(video ? View.GONE : View.VISIBLE);
        // stateLayout's top margin is zero while the video frame is shown; otherwise it is
        // title_radius_margin, leaving room for the header.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) stateLayout.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.topMargin = video ? 0 : getResources().getDimensionPixelSize(R.dimen.title_radius_margin);
            stateLayout.setLayoutParams(layoutParams);
        }
        // While video is shown the status bar turns black with light-mode icons off; otherwise it
        // turns white with light-mode icons on.
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, video ? R.color.black : R.color.white_normal));
        BarUtils.setStatusBarLightMode(this, !video);
        if (!CommonUtil.isStrangePhone()) {
            setTheme(R.style.NoActionTheme);
        }
        // The video frame and its title bar are shown and hidden together.
        pflVideo.setVisibility(video ? View.VISIBLE : View.GONE);
        flTitle.setVisibility(video ? View.VISIBLE : View.GONE);
        tvSign.setVisibility(beSigIn ? View.VISIBLE : View.GONE);
        tvSign.setText(isIn ? "已签到" : "签到");
        tvSign.setEnabled(!isIn);
    }

    /**
     * Each cell shows the item's icon and target name, using the same cell layout as the ability
     * grid.
     */
    protected MultiItemTypeAdapter<InterestCourseDetailsEntity.CourseFieldBean> getcoursefieldAdapter() {
        return new BaseAdapter<InterestCourseDetailsEntity.CourseFieldBean>(this, R.layout.activity_coursedetails_item,
                fieldBeanList) {
            @Override
            protected void convert(CommonHolder holder, InterestCourseDetailsEntity.CourseFieldBean courseFieldItem, int i) {
                holder.setImage(R.id.iv_icon, courseFieldItem.getIcon(), true);
                holder.setTextNotHide(R.id.tv_name, courseFieldItem.getCourseTargetName());
            }
        };
    }

    /**
     * Same cell layout as the field grid, bound to abilityBeanList and showing the student target
     * name.
     */
    protected MultiItemTypeAdapter<InterestCourseDetailsEntity.StudentAbilityBean> getstudentabilityAdapter() {
        return new BaseAdapter<InterestCourseDetailsEntity.StudentAbilityBean>(this, R.layout.activity_coursedetails_item,
                abilityBeanList) {
            @Override
            protected void convert(CommonHolder holder, InterestCourseDetailsEntity.StudentAbilityBean studentAbilityItem, int i) {
                holder.setImage(R.id.iv_icon, studentAbilityItem.getIcon(), true);
                holder.setTextNotHide(R.id.tv_name, studentAbilityItem.getStudentTargetName());
            }
        };
    }


    @OnClick({R.id.img_back, R.id.tv_determine, R.id.img_play, R.id.img_back_2, R.id.img_full, R.id.tv_sign})
    public void onViewClicked(View view) {
        // Every click except the back buttons is ignored until details has loaded, and rapid
        // repeat clicks are dropped.
        if ((details == null && view.getId() != R.id.img_back && view.getId() != R.id.img_back_2) || beFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.img_back:
            case R.id.img_back_2:
                onBackPressed();
                break;
            case R.id.tv_determine:
                // Books the course by sending the course id as a string.
                bulkBooking(String.valueOf(id));
                break;
            case R.id.img_play:
                // Tapping the overlay cover repeats the overlay's text as a toast, for example
                // "请先签到".
                showToast(tvStateInfo.getText().toString());
                break;
            case R.id.img_full:
                if (aliyunVodPlayerView != null) {
                    aliyunVodPlayerView.openFull();
                }
                break;
            case R.id.tv_sign:
                signCourse();
                break;
        }
    }

    /**
     * The sign button is disabled while the request is pending, which blocks duplicate sign-ins.
     * It is re-enabled only on error, and on success the reload sets its final state through
     * updateStateInfo.
     */
    private void signCourse() {
        showProgressDialog(R.string.wait);
        tvSign.setEnabled(false);
        NetService.getInstance().courseSignIn(id).compose(bindLifeCycle()).subscribe(new CustomApiCallback<JsonElement>() {
            @Override
            protected void onResultError(ApiException ex) {
                showToast(ex.getDisplayMessage());
                hideProgress();
                tvSign.setEnabled(true);
            }

            @Override
            protected void onResultNext(JsonElement data) {
                showToast("签到成功");
                hideProgress();
                autoRefresh();
            }
        });
    }

    /**
     * On success the button is marked booked at once, before the reload arrives. On error the
     * button's state is left as it was.
     */
    private void bulkBooking(String userCourseId) {
        showProgressDialog(getString(R.string.wait));
        NetService.getInstance().bulkBooking(userCourseId).compose(bindLifeCycle()).subscribe(new CustomApiCallback<JsonElement>() {
            @Override
            protected void onResultError(ApiException ex) {
                hideProgress();
                showToast(ex.getDisplayMessage());
            }

            @Override
            protected void onResultNext(JsonElement data) {
                hideProgress();
                showToast("已预定");
                tvDetermine.setText("已预定");
                tvDetermine.setEnabled(false);
                autoRefresh();
            }
        });
    }


    @Override
    public void onWebImageClick(String url) {
        // Builds a zero-size rectangle at the screen centre as the preview's start area. For
        // example, a 1080x1920 screen gives Rect(540, 960, 540, 960).
        int screenWidth = ScreenUtil.getScreenWidth(this) / 2;
        int screenHeight = ScreenUtil.getScreenHeight(this) / 2;
        PictureSelectorUtil.showPicturePreviewSingle(this, url, new Rect(screenWidth, screenHeight, screenWidth, screenHeight));
    }

    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.colorPrimary));
        BarUtils.setStatusBarLightMode(this, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume after the first, but only while a login token is present.
        if (notFirstIn) {
            if (!TextUtils.isEmpty(Net.getInstance().getToken())) {
                onRefresh();
            }
        } else {
            notFirstIn = true;
        }
        aliyunVideoPresenter.onResume();
    }

    @Override
    protected void onStop() {
        aliyunVideoPresenter.onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The WebView is detached from its parent before destroy. The presenter is released and
        // set to null.
        EventBus.getDefault().unregister(this);
        if (aliyunVideoPresenter != null) {
            aliyunVideoPresenter.onDestroy();
            aliyunVideoPresenter = null;
        }
        ((ViewGroup) wvContent.getParent()).removeView(wvContent);
        wvContent.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the presenter returns false, this returns false without calling super, so the
        // activity's default key handling is skipped for that key.
        if (!aliyunVideoPresenter.onKeyDown(keyCode, event)) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Back always finishes the activity directly.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Re-applies the player layout when focus returns, as well as on configuration changes.
        updatePlayerViewMode();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updatePlayerViewMode();
    }

    private void updatePlayerViewMode() {
        // Nothing is resized unless the user may watch the live stream. This also covers details
        // still being null.
        if (!hasLivePermission(details)) {
            return;
        }
        if (aliyunVodPlayerView != null) {
            int orientation = getResources().getConfiguration().orientation;
            // In portrait the full-screen flag is cleared and the video frame goes back to full
            // width and wrapped height. The frame's width standard is taken from the
            // album_video_width integer resource, and the title bar is shown again.
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                // 上下滑动操作
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                aliyunVodPlayerView.setSystemUiVisibility(View.VISIBLE);
                // 小窗口
                ViewGroup.LayoutParams layoutParams = pflVideo.getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                int height = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.height = height;
                flTitle.setVisibility(View.VISIBLE);
                pflVideo.setStandardConvertWidth(getResources().getInteger(R.integer.album_video_width));
            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // In landscape, unless the phone is flagged by isStrangePhone, the window goes
                // full screen and the player hides the system bars in immersive sticky mode. The
                // title bar is hidden and the frame fills the screen.
                if (!CommonUtil.isStrangePhone()) {
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    // 隐藏上下滑动操作
                    aliyunVodPlayerView.setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                    | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                }
                flTitle.setVisibility(View.GONE);
                //全屏
                ViewGroup.LayoutParams layoutParams = pflVideo.getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            }
        }
    }

    @Override
    public void hideOperateDialog() {

    }

    @Override
    public void onCollectClick() {

    }

    @Override
    public void onShareClick() {

    }

    @Override
    public void onVideoPrepared() {

    }

    @Override
    public void onVideoStopped() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceivedPush(ReceivedPushEntity event) {
        // Push events are delivered on the main thread and trigger a reload, so the course state
        // and live status shown stay current.
        autoRefresh();
    }

    @Override
    public void onVideoChooseClick() {

    }

    @Override
    public void onVideoCompletion() {
        // Reloads when playback completes so the overlay can switch, for example to "直播已结束".
        autoRefresh();
    }

    @Override
    public void onChangeQualityFail(int code, String msg) {

    }

    @Override
    public void onChangeQualitySuccess(String finalQuality) {
        curQuality = finalQuality;
    }

    @Override
    public void onPlayStateSwitch(int newState) {

    }

    @Override
    public void onTimeExpiredError() {

    }

    @Override
    public void onScreenBrightness(int brightness) {
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Maps the player's 0 to 255 brightness onto the window's 0 to 1 scale. For example, 128
        // becomes about 0.502.
        float toDensity = brightness / 255.0f;
        attributes.screenBrightness = toDensity;
        window.setAttributes(attributes);
    }

    @Override
    public void onPlayNextClick() {

    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_course_details;
    }
}
