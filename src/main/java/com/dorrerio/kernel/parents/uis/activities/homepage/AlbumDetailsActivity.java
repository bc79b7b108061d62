/*
 * Shows one album: it loads the album's details by id, fills the header, tabs and work list, and
 * drives an embedded Aliyun player through AliyunVideoPresenter, whose events come back through
 * the AliyunVideoInterface methods. onRefresh stores albumData and, when nothing is playing yet,
 * picks the work to resume. playWork either opens the pay panel for a locked work, or sets curWork
 * and calls requestPlayParams, which loads a signed URL or an STS source into the player.
 * albumData, curWork and seekTo are shared state: the list adapter and the choose dialog read
 * curWork through MyWorkProvider, onVideoPrepared consumes seekTo, and updatePlayRecord reports
 * curWork's position on stop and before curWork is cleared. Buying runs from boughtAlbum through
 * OrderPayDialog to requestPay, then ends in handleMessage for Alipay or in the EventBus handler
 * onWxPayResult for WeChat, with the buy button disabled while a payment starts.
 */
package com.dorrerio.kernel.parents.uis.activities.homepage;

import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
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
import com.aliyun.player.source.VidSts;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.google.gson.JsonElement;
import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.application.AppContent;
import com.dorrerio.kernel.parents.constants.Constants;
import com.dorrerio.kernel.parents.entities.AlbumDetailsEntity;
import com.dorrerio.kernel.parents.entities.WorkEntity;
import com.dorrerio.kernel.parents.entities.WorkPlayParamsEntity;
import com.dorrerio.kernel.parents.nets.CustomApiCallback;
import com.dorrerio.kernel.parents.nets.Net;
import com.dorrerio.kernel.parents.nets.NetService;
import com.dorrerio.kernel.parents.others.AliyunVideoInterface;
import com.dorrerio.kernel.parents.others.AliyunVideoPresenter;
import com.dorrerio.kernel.parents.uis.adapters.AlbumDetailsWorksAdapter;
import com.dorrerio.kernel.parents.uis.adapters.AlbumWorksAdapter;
import com.dorrerio.kernel.parents.uis.dialogs.NormalShareDialog;
import com.dorrerio.kernel.parents.uis.dialogs.OrderPayDialog;
import com.dorrerio.kernel.parents.uis.dialogs.WorkChooseDialog;
import com.dorrerio.kernel.parents.uis.widgets.FullyLinearLayoutManager;
import com.dorrerio.kernel.parents.uis.widgets.ProportionFrameLayout;
import com.dorrerio.kernel.parents.utils.CommonUtil;
import com.dorrerio.kernel.parents.utils.DealScrollRecyclerView;
import com.dorrerio.kernel.parents.utils.PictureSelectorUtil;
import com.dorrerio.kernel.parents.utils.RichTextUtil;
import com.leo.afbaselibrary.listeners.IWeakHandler;
import com.leo.afbaselibrary.nets.callbacks.AbsAPICallback;
import com.leo.afbaselibrary.nets.entities.PayResultEntity;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.nets.exceptions.PayApiException;
import com.leo.afbaselibrary.nets.exceptions.ResultException;
import com.leo.afbaselibrary.uis.activities.BaseStateRefreshingActivity;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.GlideUtils;
import com.leo.afbaselibrary.utils.ScreenUtil;
import com.leo.afbaselibrary.utils.StorageUrlSignUtils;
import com.leo.afbaselibrary.utils.TimeUtil;
import com.leo.afbaselibrary.utils.WeakHandler;
import com.leo.afbaselibrary.utils.statusbar.Eyes;
import com.orhanobut.logger.Logger;
import com.product.library.social.BaseSharePramsProvider;
import com.product.paylibrary.PayListener;
import com.product.paylibrary.alipay.AliPayUtils;
import com.product.paylibrary.entitys.PayWay;
import com.product.paylibrary.wechatpay.WxPayStatusEntity;
import com.product.paylibrary.wechatpay.WxPayUtils;

import butterknife.BindView;
import butterknife.OnClick;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AlbumDetailsActivity extends BaseStateRefreshingActivity implements RichTextUtil.OnWebImageClickListener, IWeakHandler, AliyunVideoInterface {

    @BindView(R.id.img_video_cover)
    ImageView imgVideoCover;
    @BindView(R.id.tv_bought_tip)
    TextView tvBoughtTip;
    @BindView(R.id.tv_bought)
    TextView tvBought;
    @BindView(R.id.fl_bought)
    FrameLayout flBought;
    @BindView(R.id.ali_player_view)
    AliyunVodPlayerView aliyunVodPlayerView;
    @BindView(R.id.pfl_video)
    ProportionFrameLayout pflVideo;
    @BindView(R.id.wv_work_intro)
    WebView wvWorkIntro;
    @BindView(R.id.rv_works)
    RecyclerView rvWorks;
    @BindView(R.id.fl_works)
    LinearLayout flWorks;
    @BindView(R.id.wv_intro)
    WebView wvIntro;
    @BindView(R.id.fl_intro)
    LinearLayout flIntro;
    @BindView(R.id.fl_work_intro)
    LinearLayout flWorkIntro;
    @BindView(R.id.img_cover)
    ImageView imgCover;
    @BindView(R.id.tv_cost)
    TextView tvCost;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_author)
    TextView tvAuthor;
    @BindView(R.id.tv_newest)
    TextView tvNewest;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_works)
    TextView tvWorks;
    @BindView(R.id.tv_intro)
    TextView tvIntro;
    @BindView(R.id.tv_work_intro)
    TextView tvWorkIntro;
    @BindView(R.id.fl_title)
    FrameLayout flTitle;
    @BindView(R.id.img_share)
    ImageView imgShare;

    /**
     * Album to load, read from the "value_1" extra in getTitleText with 0 as the default;
     * onRefresh, updatePlayRecord and the share-success report all send it.
     */
    private long albumId;
    /**
     * inviteUserId and beShare come from the "value_2" and "value_3" extras and are only forwarded
     * to payAblum in requestPay.
     */
    private String inviteUserId;
    private boolean beShare;
    /**
     * Last album details from onRefresh. It is null until the first response arrives, and most
     * handlers return early while it is null.
     */
    private AlbumDetailsEntity albumData;
    private AlbumDetailsWorksAdapter albumDetailsWorksAdapter;
    /**
     * Work whose source was last requested. It is null when nothing playable is selected, such as
     * after a locked work or an empty album. The adapter and the choose dialog read it through
     * MyWorkProvider, so each change is followed by notifyDataSetChanged.
     */
    private WorkEntity curWork;
    /**
     * Stays false through the first onResume, so only later resumes trigger a refresh.
     */
    private boolean notFirstIn;

    /**
     * Timer started by setPayEnableDelay; onDestroy closes it so it cannot re-enable the button
     * after teardown.
     */
    private Disposable delaySubscribe;
    private AliPayUtils aliPayUtils;
    private WxPayUtils wxPayUtils;
    private BaseSharePramsProvider<AlbumDetailsEntity> albumSharePramsProvider;
    private NormalShareDialog shareDialog;
    /**
     * Last order returned by payAblum. The success handlers pass its sign to
     * AlbumPaySuccessActivity.
     */
    private PayResultEntity payResultEntitys;
    private OrderPayDialog<AlbumDetailsEntity> payDialog;
    private WorkChooseDialog workChooseDialog;

    @Override
    protected String getTitleText() {
        // The intent extras are copied into fields here, so anything that reads albumId,
        // inviteUserId or beShare depends on this method having run.
        this.albumId = getIntent().getLongExtra("value_1", 0L);
        this.inviteUserId = getIntent().getStringExtra("value_2");
        this.beShare = getIntent().getBooleanExtra("value_3", false);
        return "专辑详情";
    }

    /**
     * Created in onCreate and set to null in onDestroy; it relays lifecycle, key and player-view
     * calls.
     */
    private AliyunVideoPresenter aliyunVideoPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setTheme has to run before super.onCreate to affect the layout. The presenter is also
        // created before super.onCreate, because initViews dereferences it.
        if (!CommonUtil.isStrangePhone()) {
            setTheme(R.style.NoActionTheme);
        }
        aliyunVideoPresenter = new AliyunVideoPresenter(this, this);
        aliyunVideoPresenter.onCreate();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, Color.BLACK);
        BarUtils.setStatusBarLightMode(this, false);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Binds the player view to the presenter from onCreate. This needs the views that
        // super.initViews binds, so it comes after that call.
        aliyunVideoPresenter.setAliyunVodPlayerView(aliyunVodPlayerView);
        aliyunVodPlayerView.showOperate(true);

        albumDetailsWorksAdapter = new AlbumDetailsWorksAdapter(this, new MyWorkProvider(this));
        DealScrollRecyclerView.getInstance().dealAdapter(
                albumDetailsWorksAdapter, rvWorks, new FullyLinearLayoutManager(this));
        // Clicking the work that is already current and playing only shows a toast. Any other
        // click, including one on the current work while it is paused, runs playWork again with no
        // seek position.
        albumDetailsWorksAdapter.setOnItemClickListener((view, position, entity, headerFooter) -> {
            if (entity != null && !beFastClick()) {
                if (curWork != null && curWork.getWorkId() == entity.getWorkId() && aliyunVodPlayerView.isPlaying()) {
                    showToast("正在播放");
                } else {
                    playWork(entity, null);
                }
            }
        });
        // The works tab starts selected. The three selected flags are kept so that exactly one is
        // set, and updateTabShow maps them to the panels.
        tvWorks.setSelected(true);
        tvIntro.setSelected(false);
        tvWorkIntro.setSelected(false);

        // Pairs with the unregister in onDestroy, and lets onWxPayResult receive WeChat payment
        // events.
        EventBus.getDefault().register(this);
        // The handler wraps this activity as an IWeakHandler. handleMessage treats a message with
        // what == 1 as an Alipay result map.
        WeakHandler handler = new WeakHandler(this);
        aliPayUtils = new AliPayUtils(this, handler);
        wxPayUtils = new WxPayUtils(this);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_album_details;
    }

    @Override
    public void onRefresh() {
        // Fetches the album details and rebuilds the whole screen from them. Success ends with
        // loadingComplete(0) and failure with loadingComplete(3).
        NetService.getInstance().albumDetails(albumId).compose(bindLifeCycle()).subscribe(new CustomApiCallback<AlbumDetailsEntity>() {
            @Override
            public void onResultNext(AlbumDetailsEntity entity) {
                // When the new list has no works, the old albumData and curWork are still in place
                // here, so updatePlayRecord saves the previous work's position before the fields
                // change.
                if (!CommonUtil.isNotEmpty(entity.getWorks())) {
                    updatePlayRecord();
                }
                albumData = entity;
                imgShare.setVisibility(View.VISIBLE);
                tvBought.setText(String.format("付费%s元解锁全集", CommonUtil.getTwoMoney(entity.getPrice())));
                updateAlbumUI(entity);
                List<WorkEntity> works = entity.getWorks();
                if (CommonUtil.isNotEmpty(works)) {
                    // Only the first load, or a load after curWork was cleared, picks a work to
                    // play. Later refreshes from onResume leave the current playback alone.
                    if (curWork == null) {
                        int index = 0;
                        // albumPlayerWork is 1-based. With 5 works, a value of 3 gives index 2,
                        // which resumes at albumPlayerTime (0 means no seek). A value of 0 gives
                        // -1, so the first work plays with no seek. A value of 7 leaves index at
                        // 0, which plays the first work but still seeks to albumPlayerTime.
                        if (entity.getAlbumPlayerWork() <= works.size()) {
                            index = entity.getAlbumPlayerWork() - 1;
                        }
                        if (index >= 0 && index < works.size()) {
                            playWork(works.get(index), entity.getAlbumPlayerTime() == 0 ? null : entity.getAlbumPlayerTime());
                        } else {
                            playWork(works.get(0), null);
                        }
                    }
                } else {
                    curWork = null;
                    // albumData was just set to this entity, whose list is empty here, so the
                    // work-intro panel gets an empty string.
                    String richText = (albumData != null && albumData.getWorks() != null && albumData.getWorks().size() > 0) ?
                            albumData.getWorks().get(0).getWorkIntro() : "";
                    RichTextUtil.setRichText(AlbumDetailsActivity.this, wvWorkIntro, richText, AlbumDetailsActivity.this);
                    albumDetailsWorksAdapter.notifyDataSetChanged();
                    // freeChange = true shows the album cover with the waiting message and hides
                    // the buy button. The player is then stopped.
                    updateBoughtUI(false, null,true);
                    aliyunVodPlayerView.onStop();
                }
                loadingComplete(0);
            }

            @Override
            protected void onResultError(ApiException ex) {
                showToast(ex.getDisplayMessage());
                loadingComplete(3);
            }
        });

    }

    /**
     * Position to seek to once the requested source is prepared. It is set by requestPlayParams
     * and reset to 0 by onVideoPrepared after one use.
     */
    private Integer seekTo;

    @OnClick({R.id.tv_works, R.id.tv_intro, R.id.tv_work_intro, R.id.tv_bought, R.id.iv_collect, R.id.img_share})
    public void onViewClicked(View view) {
        // Every branch needs albumData, so clicks are ignored until the details have loaded.
        // Clicks that beFastClick rejects are dropped as well.
        if (albumData == null) {
            return;
        }
        if (beFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_works:
                tvIntro.setSelected(false);
                tvWorkIntro.setSelected(false);
                tvWorks.setSelected(true);
                updateTabShow();
                break;
            case R.id.tv_intro:
                tvWorks.setSelected(false);
                tvWorkIntro.setSelected(false);
                tvIntro.setSelected(true);
                updateTabShow();
                break;
            case R.id.tv_work_intro:
                tvWorks.setSelected(false);
                tvIntro.setSelected(false);
                tvWorkIntro.setSelected(true);
                updateTabShow();
                break;
            case R.id.tv_bought:
                boughtAlbum();
                break;
            case R.id.iv_collect:
                requestCollect(albumData);
                break;
            case R.id.img_share:
                showShareDialog(albumData);
                break;
            default:
                break;
        }
    }

    /**
     * Fills the header, the description WebView and the work list from entity, then reapplies the
     * tab visibility.
     */
    private void updateAlbumUI(AlbumDetailsEntity entity) {
        GlideUtils.loadRoundImage(this, entity.getCover(), true, imgCover, 6);
        boolean beFree = entity.isBeFree();
        tvCost.setSelected(beFree);
        tvCost.setText(Constants.AlbumType.albumFreeTag(beFree));
        tvName.setText(CommonUtil.getNoneNullStr(entity.getAblumName()));
        tvAuthor.setText(String.format("作者：%s", CommonUtil.getNoneNullStr(entity.getAuthorName())));
        SpannableString spannableString = new SpannableString(String.format("更新至 %s 集", entity.getNewAblum()));
        // The text "更新至 %s 集" has four characters before the number, and its last character is the
        // suffix. With getNewAblum() = 12 the text is 8 characters long, so the colour covers
        // indices 4 to 6, which are "12" and the trailing space.
        spannableString.setSpan(new ForegroundColorSpan(0xFF4791FF),
                4, spannableString.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvNewest.setText(spannableString);
        // This reads albumData rather than entity. onRefresh assigns albumData just before calling
        // this method, so both name the same object.
        tvTime.setText(String.format("更新：%s", TimeUtil.getYMdTime(albumData.getNewTime())));

        updateCollectStatus(entity);
        RichTextUtil.setRichText(this, wvIntro, entity.getDescription(), this);
        albumDetailsWorksAdapter.refreshDatas(entity.getWorks());
        updateTabShow();
    }

    private void updateCollectStatus(AlbumDetailsEntity entity) {
        ivCollect.setSelected(entity.isBeCollect());
        // The player's own collect view gets the opposite flag from the icon's selected state.
        aliyunVodPlayerView.updateCollectView(!entity.isBeCollect());
    }

    /**
     * Switches the overlay above the video between three states: the empty album (freeChange), a
     * locked work (needBought), or hidden.
     */
    private void updateBoughtUI(boolean needBought, WorkEntity work,boolean freeChange) {
        flBought.setVisibility(needBought || freeChange ? View.VISIBLE : View.GONE);
        // freeChange is checked first, so it wins when both flags are true.
        if (freeChange) {
            String coverUri = albumData != null ? StorageUrlSignUtils.getInstance().signUrl(this, albumData.getCover()) : null;
            GlideUtils.loadImage(this, coverUri, false, imgVideoCover);
            tvBought.setTag(null);
            tvBought.setVisibility(View.GONE);
            tvBoughtTip.setText("暂无可观看视频，请耐心等待更新");
        } else if (needBought) {
            String coverUri = work != null ? StorageUrlSignUtils.getInstance().signUrlVideoFrame(this, work.getVideoUrl(), 10) : null;
            GlideUtils.loadImage(this, coverUri, false, imgVideoCover);
            // The tag holds the locked work's id as a Long, which boughtAlbum unboxes. It is 0
            // when work is null, and null in the other two states.
            tvBought.setTag(work != null ? work.getWorkId() : 0L);
            tvBought.setVisibility(View.VISIBLE);
            tvBoughtTip.setText("当前视频需要付费观看");
        } else {
            tvBought.setTag(null);
            tvBought.setVisibility(View.GONE);
            tvBoughtTip.setText("");
        }
    }

    /**
     * For each tab, the selected flag decides bold text and whether its panel is VISIBLE or GONE.
     * Callers set the flags first and then call this.
     */
    private void updateTabShow() {
        boolean selected = tvWorks.isSelected();
        tvWorks.setSelected(selected);
        tvWorks.setTypeface(Typeface.defaultFromStyle(
                selected ? Typeface.BOLD : Typeface.NORMAL));
        flWorks.setVisibility(selected ? View.VISIBLE : View.GONE);

        selected = tvIntro.isSelected();
        tvIntro.setSelected(selected);
        tvIntro.setTypeface(Typeface.defaultFromStyle(
                selected ? Typeface.BOLD : Typeface.NORMAL));
        flIntro.setVisibility(selected ? View.VISIBLE : View.GONE);

        selected = tvWorkIntro.isSelected();
        tvWorkIntro.setSelected(selected);
        tvWorkIntro.setTypeface(Typeface.defaultFromStyle(
                selected ? Typeface.BOLD : Typeface.NORMAL));
        flWorkIntro.setVisibility(selected ? View.VISIBLE : View.GONE);
    }

    /**
     * A locked work clears curWork, shows the buy overlay and stops the player. Any other work
     * becomes curWork, and its play parameters are requested with the optional seekTo.
     */
    private void playWork(WorkEntity work, Integer seekTo) {
        if (workNeedBought(work)) {
            // Saves the position of the work that was playing before curWork is cleared, because
            // updatePlayRecord returns early once curWork is null.
            updatePlayRecord();
            curWork = null;
            // With no current work, the work-intro panel falls back to the first work's intro, or
            // to an empty string when there are no works.
            String richText = (albumData != null && albumData.getWorks() != null && albumData.getWorks().size() > 0) ?
                    albumData.getWorks().get(0).getWorkIntro() : "";
            RichTextUtil.setRichText(AlbumDetailsActivity.this, wvWorkIntro, richText, AlbumDetailsActivity.this);
            albumDetailsWorksAdapter.notifyDataSetChanged();
            updateBoughtUI(true, work,false);
            aliyunVodPlayerView.onStop();
        } else {
            updateBoughtUI(false, null,false);
            // curWork must be set before requestPlayParams, because its guards compare vid and url
            // against curWork.
            curWork = work;
            RichTextUtil.setRichText(AlbumDetailsActivity.this, wvWorkIntro, curWork.getWorkIntro(), AlbumDetailsActivity.this);
            albumDetailsWorksAdapter.notifyDataSetChanged();
            requestPlayParams(work.getVideoId(), work.getVideoUrl(), false, seekTo);
        }
    }

    /**
     * Guards the request against curWork, stores seekTo, then fetches play parameters for
     * curWork's ids. On success it loads either a URL source or a VidSts source into the player.
     */
    private void requestPlayParams(String vid, String url, boolean timeExpire, Integer seekTo) {
        if (albumData == null || curWork == null) {
            showToast("暂无播单视频");
            return;
        }
        // Without a URL the request must name curWork's video id, and with a URL it must match
        // curWork's URL. Any mismatch shows the "no video" toast and sends nothing. playWork and
        // onTimeExpiredError both pass curWork's own values, so those calls pass these guards.
        if (TextUtils.isEmpty(url) && !TextUtils.equals(curWork.getVideoId(), vid)) {
            showToast("暂无播单视频");
            return;
        }
        if (!TextUtils.isEmpty(url) && !TextUtils.equals(curWork.getVideoUrl(), url)) {
            showToast("暂无播单视频");
            return;
        }
        // Stored before the request, so a null argument also clears any seek still pending from an
        // earlier request.
        this.seekTo = seekTo;
        NetService.getInstance().albumWorkPlayParams(curWork.getWorkId(),
                curWork.getVideoId()).compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<WorkPlayParamsEntity>() {
                    @Override
                    public void onResultNext(WorkPlayParamsEntity entity) {
                        // A non-empty videoUrl in the response wins: the player gets a signed URL
                        // with a signed frame for its cover, and the album name as its title.
                        if (!TextUtils.isEmpty(entity.getVideoUrl())) {
                            UrlSource urlSource = new UrlSource();
                            String signUri = StorageUrlSignUtils.getInstance().signUrlLong(
                                    AlbumDetailsActivity.this, entity.getVideoUrl());
                            urlSource.setUri(signUri);//设置视频源地址
                            String signCover = StorageUrlSignUtils.getInstance().signUrlVideoFrame(
                                    AlbumDetailsActivity.this, entity.getVideoUrl(), 10);
                            urlSource.setCoverPath(signCover);
                            urlSource.setTitle(entity.getVideoName());
                            if (aliyunVodPlayerView != null) {
                                // The current playback is paused before the source is swapped, and
                                // the same is done in the VidSts branch.
                                aliyunVodPlayerView.pause();
                                aliyunVodPlayerView.setCoverUri(StorageUrlSignUtils.getInstance().signUrlVideoFrame(
                                        AlbumDetailsActivity.this, entity.getVideoUrl(), 10));
                                aliyunVodPlayerView.setTitleBarText(CommonUtil.getNotEmptyStr(albumData.getAblumName()));
                                aliyunVodPlayerView.setLocalSource(urlSource);
                            }
                        } else {
                            // Without a URL, the video is played by id with the STS credentials
                            // from the response, in the fixed cn-shanghai region. The cover comes
                            // from the response's cover field rather than from a video frame.
                            VidSts vidSts = new VidSts();
                            vidSts.setVid(entity.getVideoId()); // 设置VideoId
                            vidSts.setRegion("cn-shanghai");// 设置区域
                            vidSts.setAccessKeyId(entity.getAccessKeyId());
                            vidSts.setAccessKeySecret(entity.getAccessKeySecret());
                            vidSts.setSecurityToken(entity.getSecurityToken());
                            vidSts.setTitle(entity.getVideoName()); // 设置视频名称
                            String signCover = StorageUrlSignUtils.getInstance().signUrlLong(
                                    AlbumDetailsActivity.this, entity.getCover());
                            vidSts.setCoverPath(signCover); // 设置视频封面图
                            // Reapplies the last quality that onChangeQualitySuccess reported, so
                            // switching works keeps the chosen quality.
                            if (!TextUtils.isEmpty(curQuality)) {
                                vidSts.setQuality(curQuality, true);
                            }

                            if (aliyunVodPlayerView != null) {
                                aliyunVodPlayerView.pause();
                                aliyunVodPlayerView.setCoverUri(signCover);
                                aliyunVodPlayerView.setVidSts(vidSts);
                            }
                        }
                        // The progress indicator, the work chooser and the share dialog are all
                        // closed once a source has been handed over.
                        hideProgress();
                        hideWorkChooseDialog();
                        hideShareDialog();
                    }

                    @Override
                    protected void onResultError(ApiException exception) {
                        showToast(exception.getDisplayMessage());
                        hideProgress();
                    }
                });

    }

    /**
     * Finds curWork in the list by workId and plays the next work from the start. It returns false
     * when there is nothing to play next.
     */
    private boolean playNext() {
        if (albumData == null || curWork == null) {
            return false;
        }
        List<WorkEntity> works = albumData.getWorks();
        if (works == null || works.size() < 1) {
            return false;
        }
        int curIndex = -1;
        for (int i = 0; i < works.size(); i++) {
            if (curWork.getWorkId() == works.get(i).getWorkId()) {
                curIndex = i;
                break;
            }
        }
        // With 5 works, a current index of 2 plays index 3. Index 4, or -1 when curWork is not in
        // the list, shows the "no more videos" toast and returns false.
        if (curIndex >=0 && curIndex < works.size() - 1) {
            playWork(works.get(curIndex + 1), null);
            return true;
        } else {
            showToast("没有更多视频可以播放了");
            return false;
        }
    }

    @Override
    public void onWebImageClick(String url) {
        // The preview opens from a zero-size rectangle at the screen centre. On a 1080 by 1920
        // screen that is Rect(540, 960, 540, 960).
        int measuredWidth = ScreenUtil.getScreenWidth(this) / 2;
        int measuredHeight = ScreenUtil.getScreenHeight(this) / 2;
        PictureSelectorUtil.showPicturePreviewSingle(
                this, url, new Rect(measuredWidth, measuredHeight, measuredWidth, measuredHeight));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume only sets the flag. Later resumes reload the details, but only when Net
        // holds a non-empty token.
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
        // The position is saved before the presenter stops the player, so the player is still read
        // in its current state.
        updatePlayRecord();
        aliyunVideoPresenter.onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Destroyed first and then set to null. The null check makes this step run only once.
        if (aliyunVideoPresenter != null) {
            aliyunVideoPresenter.onDestroy();
            aliyunVideoPresenter = null;
        }
        EventBus.getDefault().unregister(this);
        CommonUtil.closeDisposable(delaySubscribe);
        ((ViewGroup) wvIntro.getParent()).removeView(wvIntro);
        // Each WebView is removed from its parent before destroy is called on it.
        wvIntro.destroy();
        ((ViewGroup) wvWorkIntro.getParent()).removeView(wvWorkIntro);
        wvWorkIntro.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the presenter's onKeyDown returns false, this method returns false without calling
        // super.
        if (!aliyunVideoPresenter.onKeyDown(keyCode, event)) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // Finishes directly instead of calling super.onBackPressed.
        finish();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Both focus changes and configuration changes reapply the portrait or landscape layout of
        // the player.
        updatePlayerViewMode();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updatePlayerViewMode();
    }

    /**
     * Does nothing for an album without works. Otherwise it sizes the video frame and the system
     * bars for the current orientation.
     */
    private void updatePlayerViewMode() {
        if (!albumHasWork()) {
            return;
        }
        if (aliyunVodPlayerView != null) {
            int orientation = this.getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                aliyunVodPlayerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);

                ViewGroup.LayoutParams videoViewLayoutParams = pflVideo.getLayoutParams();
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the frame takes the full width, its
                // height wraps, and its standard width comes from the album_video_width resource.
                videoViewLayoutParams.width = -1;
                videoViewLayoutParams.height = -2;
                flTitle.setVisibility(View.VISIBLE);
                pflVideo.setStandardConvertWidth(getResources().getInteger(R.integer.album_video_width));
                FrameLayout.MarginLayoutParams videoFrameLayout = (FrameLayout.MarginLayoutParams) mLayoutRefresh.getLayoutParams();
                videoFrameLayout.topMargin = 0;
            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                //设置全屏
                if (!CommonUtil.isStrangePhone()) {
                    // On isStrangePhone devices the fullscreen window flag and the system UI flags
                    // are skipped. The title bar is still hidden and the frame still fills the
                    // screen.
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    aliyunVodPlayerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_FULLSCREEN);
                }
                flTitle.setVisibility(View.GONE);

                ViewGroup.LayoutParams videoViewLayoutParams = pflVideo.getLayoutParams();
                // In landscape, both sides of the video frame match the parent, so the video takes
                // the whole window.
                videoViewLayoutParams.height = -1;
                videoViewLayoutParams.width = -1;
                FrameLayout.MarginLayoutParams videoFrameLayout = (FrameLayout.MarginLayoutParams) mLayoutRefresh.getLayoutParams();
                videoFrameLayout.topMargin = 0;
            }
        }
    }

    private boolean collecting;

    /**
     * Toggles the album's collected state on the server, then updates the icons only after the
     * call succeeds.
     */
    public void requestCollect(AlbumDetailsEntity albumDetails) {
        if (albumDetails == null) {
            return;
        }
        // Only one collect request runs at a time. Both callbacks reset the flag.
        if (collecting) {
            return;
        }
        collecting = true;
        showProgressDialog(getString(R.string.wait));
        // Holds the state being requested: true when the album is not yet collected. The same
        // value is stored locally on success.
        boolean cancel = !albumDetails.isBeCollect();
        NetService.getInstance().albumCollect(albumDetails.getAlbumId(),
                cancel).compose(bindLifeCycle()).subscribe(new AbsAPICallback<JsonElement>() {
            @Override
            protected void onResultError(ApiException ex) {
                showToast(ex.getDisplayMessage());
                hideProgress();
                collecting = false;
            }

            @Override
            public void onResultNext(JsonElement data) {
                albumDetails.setBeCollect(cancel);
                updateCollectStatus(albumDetails);
                hideProgress();
                collecting = false;
            }
        });
    }

    /**
     * Builds the dialog and its params provider on first use and reuses them afterwards. Each call
     * only updates the entity to share.
     */
    private void showShareDialog(AlbumDetailsEntity entity) {
        if (albumData == null || albumData.getShareInfo() == null) {
            return;
        }
        if (shareDialog == null) {
            albumSharePramsProvider = new BaseSharePramsProvider<>(this);
            shareDialog = new NormalShareDialog(this, albumSharePramsProvider);
            shareDialog.setOnShareDismissListener(new NormalShareDialog.OnShareDismissListener() {
                @Override
                public void onShareSuccess() {
                    // Reports a successful share for albumId. Both callbacks are empty, so the
                    // result has no effect on the screen.
                    NetService.getInstance().albumShareSuccess(albumId)
                            .subscribe(new CustomApiCallback<JsonElement>() {
                                @Override
                                protected void onResultNext(JsonElement data) {

                                }

                                @Override
                                protected void onResultError(ApiException ex) {

                                }
                            });
                }

                @Override
                public void onDismiss(boolean beSharedSuccess) {

                }
            });
        }
        // The shared content is entity, while the guard above checks albumData. Every caller in
        // this class passes albumData.
        albumSharePramsProvider.setShareEntity(entity);
        shareDialog.show();
    }

    private void hideShareDialog() {
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
    }

    /**
     * Creates the chooser once with a MyWorkProvider so it can mark the current work, then shows
     * the current work list on each call.
     */
    private void showWorkChooseDialog() {
        if (albumData == null) {
            return;
        }
        if (workChooseDialog == null) {
            workChooseDialog = new WorkChooseDialog(this);
            workChooseDialog.setCurrentWorkProvider(new MyWorkProvider(this));
            workChooseDialog.setAlbumOperateListener((view, t, position) -> {
                // Returns false for a click rejected by beFastClick, and true after starting the
                // chosen work.
                if (beFastClick()) {
                    return false;
                }
                playWork(t, null);
                return true;
            });
        }
        workChooseDialog.show(albumData.getWorks());
    }

    private void hideWorkChooseDialog() {
        if (workChooseDialog != null && workChooseDialog.isShowing()) {
            workChooseDialog.dismiss();
        }
    }

    @Override
    public void onVideoCompletion() {
        // Playback advances to the next work automatically. At the end of the list, playNext shows
        // its toast.
        playNext();
    }

    @Override
    public void onVideoPrepared() {
        // Posted to the view's queue so the seek runs on the UI thread after the prepared callback
        // returns.
        aliyunVodPlayerView.post(() -> {
            if (aliyunVodPlayerView != null) {
                if (seekTo != null && seekTo > 0) {
                    aliyunVodPlayerView.seekTo(seekTo);
                    // Reset after one use, so a later prepare of the same source does not seek
                    // again.
                    seekTo = 0;
                }
            }
        });
    }

    private String curQuality;

    @Override
    public void onChangeQualitySuccess(String finalQuality) {
        // Remembered for the next VidSts source built in requestPlayParams.
        curQuality = finalQuality;
    }

    @Override
    public void onChangeQualityFail(int code, String msg) {

    }

    @Override
    public void onPlayStateSwitch(int code) {

    }

    @Override
    public void onVideoStopped() {

    }

    @Override
    public void hideOperateDialog() {
        hideWorkChooseDialog();
        hideShareDialog();
    }

    @Override
    public void onTimeExpiredError() {
        // Requests fresh parameters for the same work, with no seek.
        if (curWork != null) {
            requestPlayParams(curWork.getVideoId(), curWork.getVideoUrl(), true, null);
        }
    }

    @Override
    public void onScreenBrightness(int brightness) {
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Maps the 0 to 255 level onto the window's 0 to 1 range. For example, 128 gives about
        // 0.502.
        float mBrightness = brightness / 255f;
        attributes.screenBrightness = mBrightness;
        window.setAttributes(attributes);
    }

    @Override
    public void onShareClick() {
        showShareDialog(albumData);
    }

    @Override
    public void onCollectClick() {
        requestCollect(albumData);
    }

    @Override
    public void onVideoChooseClick() {
        showWorkChooseDialog();
    }

    @Override
    public void onPlayNextClick() {
        playNext();
    }

    public WorkEntity getCurWork() {
        return curWork;
    }

    private boolean albumHasWork() {
        return albumData != null && albumData.hasWork();
    }

    /**
     * Playback is allowed when the album is bought or free.
     */
    private boolean hasPlayPermission() {
        return albumData != null && (albumData.isBeBuy() || albumData.isBeFree());
    }

    /**
     * A work is locked when there is no permission and its list index is at or beyond the trial
     * count. With getTryAblum() = 2, indices 0 and 1 play and index 2 onward is locked. indexOf
     * matches through WorkEntity.equals; a work not in the list gives -1, which is not locked
     * while the trial count is not negative.
     */
    private boolean workNeedBought(WorkEntity work) {
        return albumData != null && work != null && !hasPlayPermission() &&
                CommonUtil.isNotEmpty(albumData.getWorks()) &&
                albumData.getWorks().indexOf(work) >= albumData.getTryAblum();
    }


    /**
     * Marks the trial range of a paid album: index below getTryAblum(). It does not look at
     * isBeBuy.
     */
    private boolean workBeTry(WorkEntity work) {
        return albumData != null && work != null && !albumData.isBeFree() &&
                CommonUtil.isNotEmpty(albumData.getWorks()) &&
                albumData.getWorks().indexOf(work) < albumData.getTryAblum();
    }

    /**
     * Marks the range past the trial in a paid album, whether or not it has been bought.
     */
    private boolean workBeBought(WorkEntity work) {
        return albumData != null && work != null && !albumData.isBeFree() &&
                CommonUtil.isNotEmpty(albumData.getWorks()) &&
                albumData.getWorks().indexOf(work) >= albumData.getTryAblum();
    }

    /**
     * Gives the adapter and the chooser read access to this activity through a WeakReference. As a
     * static class it holds no hidden reference to the activity. Once the activity is collected,
     * it answers null or false.
     */
    private static class MyWorkProvider implements AlbumWorksAdapter.AlbumPlayInfoProvider {

        private WeakReference<AlbumDetailsActivity> activityWeakReference;

        MyWorkProvider(AlbumDetailsActivity albumDetailsActivity) {
            this.activityWeakReference = new WeakReference<>(albumDetailsActivity);
        }

        @Override
        public WorkEntity getCurrentWork() {
            AlbumDetailsActivity albumDetailsActivity = activityWeakReference.get();
            return albumDetailsActivity != null ? albumDetailsActivity.getCurWork() : null;
        }

        @Override
        public boolean workBeTry(WorkEntity work) {
            AlbumDetailsActivity albumDetailsActivity = activityWeakReference.get();
            return albumDetailsActivity != null && albumDetailsActivity.workBeTry(work);
        }

        @Override
        public boolean workBeBought(WorkEntity work) {
            AlbumDetailsActivity albumDetailsActivity = activityWeakReference.get();
            return albumDetailsActivity != null && albumDetailsActivity.workBeBought(work);
        }

    }

    /**
     * Sends albumId, curWork's id and the player position to the server. It is skipped when there
     * is no album, no current work, or curWork is not in the list.
     */
    private void updatePlayRecord() {
        if (albumData == null || curWork == null) {
            return;
        }
        if (getCurrentPlayedWork() <= 0) {
            return;
        }
        long currentPosition = 0;
        // The position is read only when the player's current source belongs to curWork: matched
        // by video id for VidSts sources, and otherwise by URL. If they do not match, 0 is sent.
        if (TextUtils.isEmpty(curWork.getVideoUrl())) {
            if (TextUtils.equals(curWork.getVideoId(), aliyunVodPlayerView.getVideoIdByVidSts())) {
                currentPosition = aliyunVodPlayerView.getCurrentPosition();
            }
        } else {
            // The source URL is compared by prefix rather than by equality. String.valueOf turns a
            // null URL into "null", so no exception is thrown here.
            if (String.valueOf(aliyunVodPlayerView.getVideoUrlBySource()).startsWith(curWork.getVideoUrl())) {
                currentPosition = aliyunVodPlayerView.getCurrentPosition();
            }
        }

        // The request is sent even when the position stayed 0. A failure is shown as a toast.
        NetService.getInstance().updatePlayRecord(albumId,
                curWork.getWorkId(),
                currentPosition)
                .subscribe(new CustomApiCallback<JsonElement>() {
                    @Override
                    public void onResultNext(JsonElement data) {
                        Logger.i("updatePlayRecord Success!");
                    }

                    @Override
                    protected void onResultError(ApiException ex) {
                        showToast(ex.getDisplayMessage());
                        Logger.i("updatePlayRecord Failed!");
                    }
                });
    }

    /**
     * 获取当前正在播放的视频下标
     */
    private int getCurrentPlayedWork() {
        // Returns a 1-based position: 1 for the first work, 0 when curWork is not in the list, and
        // -1 when there is no current work or no works. albumData is dereferenced without a check,
        // so callers must ensure it is set, as updatePlayRecord does.
        if (curWork == null) {
            return -1;
        }
        List<WorkEntity> works = albumData.getWorks();
        if (works == null || works.size() < 1) {
            return -1;
        }
        int curIndex = -1;
        for (int i = 0; i < works.size(); i++) {
            if (curWork.getWorkId() == works.get(i).getWorkId()) {
                curIndex = i;
                break;
            }
        }
        return curIndex + 1;
    }

    /**
     * 购买专辑
     */
    private void boughtAlbum() {
        // The work id comes from the tag that updateBoughtUI set. It is 0 when no locked work is
        // shown, which is the case for the empty-album overlay.
        long workId = tvBought.getTag() != null ? (long) tvBought.getTag() : 0;
        if (payDialog == null) {
            // The dialog is built once. Its selection starts requestPay with the chosen pay way's
            // enum name.
            payDialog = new OrderPayDialog<>(this, new OrderPayDialog.OnDialogItemSelectListener<AlbumDetailsEntity>() {
                @Override
                public void onItemClicked(long workId, long money, AlbumDetailsEntity albumDetailsEntity, PayWay payWay) {
                    requestPay(albumDetailsEntity.getAlbumId(), payWay.name(), workId);
                }

                @Override
                public void onDismiss() {

                }
            });
        }
        // Shows the album price and the album itself next to the work id.
        payDialog.show(workId, albumData.getPrice(), albumData);
    }

    /**
     * 支付
     *
     * @param albumId 专辑Id
     * @param payWay  支付方式
     * @param workId  单个作品标识
     */
    private void requestPay(long albumId, String payWay, long workId) {
        // Disables the buy button and starts the two-second timer that re-enables it, then creates
        // the order. The result leads to the WeChat or Alipay SDK call.
        showProgressDialog(getString(R.string.wait));
        tvBought.setEnabled(false);
        setPayEnableDelay();
        NetService.getInstance().payAblum(albumId, payWay, inviteUserId, beShare)
                .compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<PayResultEntity>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        // An error can still carry an order: a PayApiException with a
                        // PayResultEntity is routed by its code to WeChat (8001) or to Alipay
                        // (8002).
                        if (ex instanceof PayApiException) {
                            PayResultEntity entity = ((PayApiException) ex).getPayEntity();
                            if (entity != null) {
                                payResultEntitys = entity;
                                hideProgress();
                                switch (ex.getCode()) {
                                    case 8001:
                                        //微信支付
                                        wxPayUtils.payOrder(AppContent.getInstance().getGson().toJson(entity));
                                        break;
                                    case 8002:
                                        //支付宝支付
                                        aliPayUtils.pay(entity.getSign());
                                        break;
                                    // Code 8003 only hides the progress indicator. The button
                                    // comes back through the timer from setPayEnableDelay.
                                    case 8003:
                                        break;
                                    default:
                                        showToast("返回参数异常");
                                        setPayEnable();
                                        break;
                                }
                            } else {
                                showToast("返回参数异常");
                                hideProgress();
                                setPayEnable();
                            }
                        } else {
                            setPayEnable();
                            showToast(ex.getDisplayMessage());
                            hideProgress();
                            setPayEnable();
                        }
                    }

                    @Override
                    public void onResultNext(PayResultEntity entity) {
                        if (entity != null) {
                            payResultEntitys = entity;
                            hideProgress();
                            // A normal response picks the SDK from payType: "ALI_PAY" goes to
                            // AliPayUtils with the sign, and "WECHAT_PAY" goes to WxPayUtils with
                            // the whole order as JSON.
                            switch (entity.getPayType()) {
                                case "ALI_PAY":
                                    //支付宝支付
                                    aliPayUtils.pay(entity.getSign());
                                    break;
                                case "WECHAT_PAY":
                                    //微信支付
                                    wxPayUtils.payOrder(AppContent.getInstance().getGson().toJson(entity));
                                    break;
                                default:
                                    showToast("返回参数异常");
                                    setPayEnable();
                                    break;
                            }
                        } else {
                            throw new ResultException(9000, "返回参数异常");
                        }
                    }
                });
    }

    @Override
    public void handleMessage(Message msg) {
        // A message with what == 1 carries the Alipay result map, which AliPayUtils checks before
        // one of the listener methods runs.
        if (msg.what == 1) {
            aliPayUtils.checkResult((Map<String, String>) msg.obj, new PayListener() {
                @Override
                public void onPaySuccess(PayWay payway) {
                    showToast(getString(R.string.pay_Success));
                    Bundle bundle = new Bundle();
                    // The success screen receives the album price, the pay type, the album's play
                    // time and the order sign under the keys "value_2" to "value_5".
                    bundle.putLong("value_2", albumData.getPrice());
                    bundle.putString("value_3", "ALI_PAY");
                    bundle.putLong("value_4", albumData.getAlbumPlayerTime());
                    bundle.putString("value_5", payResultEntitys.getSign());
                    startActivity(AlbumPaySuccessActivity.class, bundle);
                    autoRefresh();
                    setPayEnable();
                }

                @Override
                public void onPayFailure(PayWay payway, String msg) {
                    // Failure and cancel only show a toast. The button is re-enabled by the timer
                    // from requestPay.
                    showToast(TextUtils.isEmpty(msg) ? getString(R.string.pay_failed) : msg);
                }

                @Override
                public void onPayCancel(PayWay payway) {
                    showToast(getString(R.string.pay_canceled));
                }

                @Override
                public void onPayConfirm(PayWay payway) {
                    showToast(getString(R.string.pay_on_ensure));
                    autoRefresh();
                }
            });
        }
    }


    @Subscribe
    public void onWxPayResult(WxPayStatusEntity wxPayStatusEntity) {
        // This EventBus subscription works because initViews registers the activity. Every outcome
        // re-enables the buy button. Unlike the Alipay path, success opens the result screen
        // without calling autoRefresh.
        if (wxPayStatusEntity != null) {
            wxPayUtils.checkResult(wxPayStatusEntity, new PayListener() {
                @Override
                public void onPaySuccess(PayWay payway) {
                    showToast(getString(R.string.pay_Success));
                    Bundle bundle = new Bundle();
                    bundle.putLong("value_2", albumData.getPrice());
                    bundle.putString("value_3", "WECHAT_PAY");
                    bundle.putLong("value_4", albumData.getAlbumPlayerTime());
                    bundle.putString("value_5", payResultEntitys.getSign());
                    startActivity(AlbumPaySuccessActivity.class, bundle);
                    setPayEnable();
                }

                @Override
                public void onPayFailure(PayWay payway, String msg) {
                    showToast(TextUtils.isEmpty(msg) ? getString(R.string.pay_failed) : msg);
                    setPayEnable();
                }

                @Override
                public void onPayCancel(PayWay payway) {
                    showToast(getString(R.string.pay_canceled));
                    setPayEnable();
                }

                @Override
                public void onPayConfirm(PayWay payway) {
                    showToast(getString(R.string.pay_on_ensure));
                    setPayEnable();
                    autoRefresh();
                }
            });
        }
    }

    private void setPayEnable() {
        tvBought.setEnabled(true);
    }

    private void setPayEnableDelay() {
        // Emits one item after 2000 ms on a new thread and re-enables the buy button on the main
        // thread. Each call replaces the stored Disposable.
        delaySubscribe = Observable.just("")
                .delay(2000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CustomApiCallback<String>() {
                    @Override
                    protected void onResultNext(String data) {
                        setPayEnable();
                    }

                    @Override
                    protected void onResultError(ApiException ex) {

                    }
                });
    }

}
