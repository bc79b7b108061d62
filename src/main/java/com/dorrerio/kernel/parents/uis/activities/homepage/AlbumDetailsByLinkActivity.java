/*
 * Shows one album loaded by id, with its cover, name, price tag, update info, rich-text
 * introduction and list of works, and plays those works as videos in an embedded player. A work
 * past the album's trial count is locked unless the album is free or bought. onRefresh fetches the
 * album into albumData, which the UI, gating and purchase code all read. playWork then either
 * shows the paywall overlay or loads the work into the player, and keeps curWork, which playNext,
 * the play-record upload and MyWorkProvider all read. Buying starts at the paywall button, goes
 * through a server order to the WeChat or Alipay SDK, and comes back through handleMessage or the
 * EventBus method onWxPayResult, which open the success screen and play the work that was bought.
 */
package com.dorrerio.kernel.parents.uis.activities.homepage;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZDataSource;
import cn.jzvd.Jzvd;

import com.google.gson.JsonElement;
import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.application.App;
import com.dorrerio.kernel.parents.application.AppContent;
import com.dorrerio.kernel.parents.constants.Constants;
import com.dorrerio.kernel.parents.entities.AlbumDetailsEntity;
import com.dorrerio.kernel.parents.entities.GoodsOrderResultEntity;
import com.dorrerio.kernel.parents.entities.WorkEntity;
import com.dorrerio.kernel.parents.nets.CustomApiCallback;
import com.dorrerio.kernel.parents.nets.NetService;
import com.dorrerio.kernel.parents.uis.adapters.AlbumDetailsWorksAdapter;
import com.dorrerio.kernel.parents.uis.adapters.AlbumWorksAdapter;
import com.dorrerio.kernel.parents.uis.dialogs.NormalShareDialog;
import com.dorrerio.kernel.parents.uis.dialogs.OrderPayDialog;
import com.dorrerio.kernel.parents.uis.dialogs.WorkChooseDialog;
import com.dorrerio.kernel.parents.uis.widgets.FullyLinearLayoutManager;
import com.dorrerio.kernel.parents.uis.widgets.ProportionFrameLayout;
import com.dorrerio.kernel.parents.uis.widgets.ShadowCardView;
import com.dorrerio.kernel.parents.uis.widgets.jzvd.CustomDetailJzvd;
import com.dorrerio.kernel.parents.utils.CommonUtil;
import com.dorrerio.kernel.parents.utils.DealScrollRecyclerView;
import com.dorrerio.kernel.parents.utils.PictureSelectorUtil;
import com.dorrerio.kernel.parents.utils.RichTextUtil;
import com.dorrerio.kernel.parents.utils.StatusBarUtil;
import com.leo.afbaselibrary.listeners.IWeakHandler;
import com.leo.afbaselibrary.nets.callbacks.AbsAPICallback;
import com.leo.afbaselibrary.nets.entities.PayResultEntity;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.nets.exceptions.PayApiException;
import com.leo.afbaselibrary.nets.exceptions.ResultException;
import com.leo.afbaselibrary.uis.activities.BaseStateRefreshingActivity;
import com.leo.afbaselibrary.utils.GlideUtils;
import com.leo.afbaselibrary.utils.ScreenUtil;
import com.leo.afbaselibrary.utils.StorageUrlSignUtils;
import com.leo.afbaselibrary.utils.TimeUtil;
import com.leo.afbaselibrary.utils.WeakHandler;
import com.orhanobut.logger.Logger;
import com.product.library.social.BaseSharePramsProvider;
import com.product.paylibrary.PayListener;
import com.product.paylibrary.alipay.AliPayUtils;
import com.product.paylibrary.entitys.PayWay;
import com.product.paylibrary.wechatpay.WxPayStatusEntity;
import com.product.paylibrary.wechatpay.WxPayUtils;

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

public class AlbumDetailsByLinkActivity extends BaseStateRefreshingActivity implements RichTextUtil.OnWebImageClickListener, IWeakHandler {
    @BindView(R.id.fl_title)
    FrameLayout flTitle;

    @BindView(R.id.img_share)
    ImageView imgShare;
    @BindView(R.id.pfl_video)
    ProportionFrameLayout pflVideo;
    @BindView(R.id.jz_video)
    CustomDetailJzvd jzVideo;
    @BindView(R.id.img_cover)
    ImageView imgCover;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_cost)
    TextView tvCost;
    @BindView(R.id.tv_newest)
    TextView tvNewest;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_intro)
    TextView tvIntro;
    @BindView(R.id.scv_intro)
    ShadowCardView scvIntro;
    @BindView(R.id.tv_works)
    TextView tvWorks;
    @BindView(R.id.scv_works)
    ShadowCardView scvWorks;
    @BindView(R.id.img_collect)
    ImageView imgCollect;
    @BindView(R.id.wv_intro)
    WebView wvIntro;
    @BindView(R.id.fl_intro)
    LinearLayout flIntro;
    @BindView(R.id.rv_works)
    RecyclerView rvWorks;
    @BindView(R.id.fl_works)
    LinearLayout flWorks;
    @BindView(R.id.img_video_cover)
    ImageView imgVideoCover;
    /**
     * Its tag carries the id of the locked work shown by the paywall, as a Long, and is read back
     * when the button is clicked.
     */
    @BindView(R.id.tv_bought)
    TextView tvBought;
    /**
     * Paywall overlay; updateBoughtUI shows it for a locked work and hides it when a playable one
     * is chosen.
     */
    @BindView(R.id.fl_bought)
    FrameLayout flBought;

    /**
     * Read from the "value_1" extra in getTitleText, defaulting to 0; used for the detail request
     * and for play-record uploads.
     */
    private long albumId;
    private String inviteUserId;
    /**
     * Sent with every pay request; nothing in this class assigns it, so it keeps the default
     * false.
     */
    private boolean beShare;
    /**
     * Null until the first successful refresh; click handlers, playNext and the gating checks all
     * return early or return false while it is null.
     */
    private AlbumDetailsEntity albumData;
    private AlbumDetailsWorksAdapter albumDetailsWorksAdapter;
    /**
     * The work loaded into the player; it is set to null whenever playWork lands on a locked work.
     */
    private WorkEntity curWork;

    /**
     * Created on the first purchase click and reused by later clicks.
     */
    private OrderPayDialog<AlbumDetailsEntity> payDialog;
    /**
     * Last payment answer from the server; its sign is passed to the success screen.
     */
    private PayResultEntity payResultEntitys;
    private AliPayUtils aliPayUtils;
    private WxPayUtils wxPayUtils;
    private WorkChooseDialog workChooseDialog;
    /**
     * Set while a collect request is in flight, so a second tap is ignored until the reply
     * arrives.
     */
    private boolean collecting;
    /**
     * Id of the work the user tried to buy, taken from the paywall button's tag; after a
     * successful payment the work with this id is played.
     */
    private long workIdCash;

    @Override
    protected String getTitleText() {
        // The extras are read as a side effect of giving the title; a missing "value_2" leaves
        // inviteUserId null.
        albumId = getIntent().getLongExtra("value_1", 0);
        inviteUserId = getIntent().getStringExtra("value_2");
        return "专辑详情";
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_album_details_bylink;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Registration lets onWxPayResult receive WeChat payment results; onDestroy unregisters
        // it.
        EventBus.getDefault().register(this);
        // Alipay results come back as Messages through a WeakHandler that holds this activity, and
        // handleMessage processes them.
        aliPayUtils = new AliPayUtils(this, new WeakHandler(this));
        wxPayUtils = new WxPayUtils(this);
        StatusBarUtil.setTransparent(this, false);
        StatusBarUtil.setHeadViewPaddingNoInit(this, flTitle);
        // The provider lets the adapter ask for the current work and the trial or bought state of
        // each row without holding the activity strongly.
        albumDetailsWorksAdapter = new AlbumDetailsWorksAdapter(this, new MyWorkProvider(this));
        DealScrollRecyclerView.getInstance().dealAdapter(albumDetailsWorksAdapter, rvWorks, new FullyLinearLayoutManager(this));
        jzVideo.setOnOperateClickListener(new CustomDetailJzvd.OnOperateClickListener() {
            @Override
            public void onThumbClick() {

            }

            @Override
            public void onShareClick() {
                showShareDialog(albumData);
            }

            @Override
            public void onCollectClick() {
                requestCollect(albumData);
            }

            // The player receives whether a next work was actually started.
            @Override
            public boolean onPlayComplete() {
                return playNext();
            }

            @Override
            public void onPlayNextClick() {
                playNext();
            }

            @Override
            public void onWorksClick() {
                showWorkChooseDialog();
            }

            @Override
            public void hideWorks() {
                hideWorkChooseDialog();
            }
        });
        // Tapping a row goes through playWork, so a locked work shows the paywall instead of
        // playing.
        albumDetailsWorksAdapter.setOnItemClickListener((v, position, data, hf) -> {
            if (data == null || beFastClick()) {
                return;
            }
            playWork(data, null);
        });
        // The intro tab starts selected; updateTabShow applies the colours and panel visibility
        // once the album loads.
        tvIntro.setSelected(true);
        tvWorks.setSelected(false);
    }

    /**
     * The dialog and its listener are built once, and each show passes the current works list, so
     * a refreshed list is shown next time.
     */
    private void showWorkChooseDialog() {
        if (albumData == null) return;
        if (workChooseDialog == null) {
            workChooseDialog = new WorkChooseDialog(this);
            workChooseDialog.setCurrentWorkProvider(new MyWorkProvider(this));
            workChooseDialog.setAlbumOperateListener((owner, bean, position) -> {
                playWork(bean, null);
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

    /**
     * Finds the current work's index by comparing work ids, then plays the one after it. For
     * example, with 5 works and the current one at index 2, index 3 is played and true is
     * returned. At index 4, or with no match, a toast is shown and false is returned. A null or
     * empty list returns false with no toast.
     */
    private boolean playNext() {
        if (albumData == null || curWork == null) return false;
        List<WorkEntity> works = albumData.getWorks();
        if (works != null && works.size() >= 1) {
            int index = -1;
            for (int i = 0; i < works.size(); i++) {
                if (curWork.getWorkId() == works.get(i).getWorkId()) {
                    index = i;
                    break;
                }
            }
            if (index >= 0 && index < works.size() - 1) {
                playWork(works.get(index + 1), null);
                return true;
            } else {
                showToast("没有更多视频可以播放了");
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Progress is uploaded before releaseAllVideos so getPlayedPosition still reads the live
     * player.
     */
    @Override
    protected void onPause() {
        super.onPause();
        updatePlayRecord();
        Jzvd.releaseAllVideos();
        // Clearing the tag means the next initVideoPlay call starts playback even for the same
        // URL.
        jzVideo.setTag(null);
    }

    @Override
    protected void onDestroy() {
        // Cancels the pending 2-second re-enable timer along with the EventBus registration.
        EventBus.getDefault().unregister(this);
        CommonUtil.closeDisposable(delaySubscribe);
        ((ViewGroup) wvIntro.getParent()).removeView(wvIntro);
        wvIntro.destroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Jzvd.backPress returns true when the player consumed the back press, for example by
        // leaving fullscreen, so the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onRefresh() {
        // Loads the album and records it in albumData; the subscription is bound to the activity
        // lifecycle.
        NetService.getInstance().albumDetails(albumId)
                .compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<AlbumDetailsEntity>() {

                    @Override
                    protected void onResultError(ApiException exception) {
                        showToast(exception.getDisplayMessage());
                        loadingComplete(3);
                    }

                    @Override
                    public void onResultNext(AlbumDetailsEntity data) {
                        albumData = data;
                        imgShare.setVisibility(View.VISIBLE);
                        updateAlbumUI(data);
                        List<WorkEntity> works = data.getWorks();
                        // Auto-start happens only when nothing is current, so a refresh after
                        // payment confirmation does not replace a work already chosen.
                        if (CommonUtil.isNotEmpty(works) && curWork == null) {
                            int index = 0;
                            // albumPlayerWork is treated as a 1-based resume position. For
                            // example, 3 with 5 works gives index 2. A value of 0 gives index -1,
                            // which falls to the else branch and plays the first work. A value
                            // above the count, such as 7 with 5 works, leaves index at 0.
                            if (data.getAlbumPlayerWork() <= works.size()) {
                                index = data.getAlbumPlayerWork() - 1;
                            }
                            Integer time = null;
                            if (index >= 0 && index < works.size()) {
                                // A saved time of 0 is treated as "no resume point", so time stays
                                // null and playback starts from the beginning.
                                if (data.getAlbumPlayerTime() != 0) {
                                    time = data.getAlbumPlayerTime();
                                }
                                playWork(works.get(index), time);
                            } else {
                                playWork(works.get(0), time);
                            }
                        }
                        loadingComplete(0);
                    }
                });
    }

    /**
     * For a locked work, progress on the previous work is uploaded, curWork is cleared, the
     * paywall shows that work's frame, and the player is released. Otherwise the paywall is hidden
     * and curWork is updated at once, while playback itself starts 20 ms later.
     */
    private void playWork(WorkEntity work, Integer time) {
        if (workNeedBought(work)) {
            updatePlayRecord();
            curWork = null;
            updateBoughtUI(true, work);
            // Leaves fullscreen before releasing, so the page holding the paywall overlay is what
            // the user sees.
            if (jzVideo.screen == Jzvd.SCREEN_FULLSCREEN) {
                Jzvd.backPress();
            }
            Jzvd.releaseAllVideos();
            jzVideo.setTag(null);
        } else {
            updateBoughtUI(false, null);
            curWork = work;
            // curWork is already the new work before this delayed start runs, so the provider and
            // playNext see it immediately.
            jzVideo.postDelayed(() -> {
                initVideoPlay(work, time);
            }, 20);
        }
    }

    private void initVideoPlay(WorkEntity work, Integer time) {
        showToast(String.valueOf(work.getWorkId()));
        Jzvd.releaseAllVideos();
        String proxyUrl = App.getProxyUrl(AlbumDetailsByLinkActivity.this, work.getVideoUrl());
        JZDataSource jzDataSource = new JZDataSource(proxyUrl, work.getVideoName());
        jzDataSource.looping = false;
        // Keeps fullscreen if the player is already in it; otherwise it is set up in normal mode.
        jzVideo.setUp(jzDataSource, jzVideo.screen == Jzvd.SCREEN_FULLSCREEN ? Jzvd.SCREEN_FULLSCREEN : Jzvd.SCREEN_NORMAL);
        if (time != null) {
            // A non-null time becomes the position the player seeks to when it starts.
            jzVideo.seekToInAdvance = time;
        }
        GlideUtils.loadImage(AlbumDetailsByLinkActivity.this,
                StorageUrlSignUtils.getInstance().signUrlVideoFrame(AlbumDetailsByLinkActivity.this, work.getVideoUrl(), 10), false, jzVideo.posterImageView);
        // The tag remembers the URL last started; clickStart runs only when the URL differs, and
        // onPause and the paywall path clear the tag so the same work can start again.
        if (!TextUtils.equals(work.getVideoUrl(), (String) jzVideo.getTag())) {
            jzVideo.setTag(work.getVideoUrl());
            jzVideo.clickStart();
        }
    }

    private void updateAlbumUI(AlbumDetailsEntity data) {
        GlideUtils.loadRoundImage(AlbumDetailsByLinkActivity.this, data.getCover(), true, imgCover, 6);
        tvName.setText(CommonUtil.getNoneNullStr(data.getAblumName()));
        boolean isFree = data.isBeFree();
        tvCost.setSelected(isFree);
        tvCost.setText(Constants.AlbumType.albumFreeTag(isFree));
        String nTxt = String.format("更新至 %s 集", data.getNewAblum());
        SpannableString spannableString = new SpannableString(nTxt);
        // Colours the number in the update text. For "更新至 12 集" (length 8), the span runs from
        // index 4 to 7 and covers "12 ", leaving the final character uncoloured.
        spannableString.setSpan(new ForegroundColorSpan(0xfffa4055), 4, spannableString.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvNewest.setText(spannableString);
        // albumData is the same object as data here, because onResultNext assigns it just before
        // calling this method.
        tvTime.setText(String.format("更新日期：%s", TimeUtil.getYMdTime(albumData.getNewTime())));
        updateCollectStatus(data);
        // Images tapped inside the rendered description are reported to onWebImageClick.
        RichTextUtil.setRichText(this, wvIntro, data.getDescription(), this);
        albumDetailsWorksAdapter.refreshDatas(data.getWorks());
        updateTabShow();
    }

    private void updateCollectStatus(AlbumDetailsEntity data) {
        imgCollect.setSelected(data.isBeCollect());
        jzVideo.setCollected(data.isBeCollect());
    }

    /**
     * With uiVisible true, it loads a signed video frame of the work as the overlay background and
     * stores the work's id on the buy button. With false, it hides the overlay and clears the tag.
     */
    private void updateBoughtUI(boolean uiVisible, WorkEntity work) {
        flBought.setVisibility(uiVisible ? View.VISIBLE : View.GONE);
        if (uiVisible) {
            GlideUtils.loadImage(AlbumDetailsByLinkActivity.this, work != null ?
                    StorageUrlSignUtils.getInstance().signUrlVideoFrame(AlbumDetailsByLinkActivity.this, work.getVideoUrl(), 10) : null, false, imgVideoCover);
            // The tag must be a Long (0L when there is no work) because onViewClicked casts it
            // back to long.
            tvBought.setTag(work != null ? work.getWorkId() : 0L);
        } else {
            tvBought.setTag(null);
        }
    }

    /**
     * Each tab card is green with white text when selected and grey otherwise, and its panel is
     * visible only when selected; the click cases keep exactly one tab selected.
     */
    private void updateTabShow() {
        boolean shouldShow = tvWorks.isSelected();
        scvWorks.setShadowColor(shouldShow ? 0x6691dd8a : 0x66f6f6f6);
        scvWorks.setCardColor(shouldShow ? 0xff91dd8a : 0xfff6f6f6);
        tvWorks.setTextColor(shouldShow ? 0xffffffff : 0x4c001411);
        flWorks.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
        boolean shouldShowIntro = tvIntro.isSelected();
        scvIntro.setShadowColor(shouldShowIntro ? 0x6691dd8a : 0x66f6f6f6);
        scvIntro.setCardColor(shouldShowIntro ? 0xff91dd8a : 0xfff6f6f6);
        tvIntro.setTextColor(shouldShowIntro ? 0xffffffff : 0x4c001411);
        flIntro.setVisibility(shouldShowIntro ? View.VISIBLE : View.GONE);
    }

    /**
     * Every button is ignored until the album has loaded, and fast repeat clicks are ignored as
     * well.
     */
    @OnClick({R.id.img_collect, R.id.img_share, R.id.tv_bought, R.id.tv_intro, R.id.tv_works})
    public void onViewClicked(View view) {
        if (albumData == null || beFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.img_collect:
                requestCollect(albumData);
                break;
            case R.id.img_share:
                showShareDialog(albumData);
                break;
            case R.id.tv_bought:
                // The work id is taken from the paywall tag, or 0 when none is set; it is passed
                // to the dialog and reused after payment to pick the work to play.
                workIdCash = tvBought.getTag() != null ? (long) tvBought.getTag() : 0;
                if (payDialog == null) {
                    GoodsOrderResultEntity entity = new GoodsOrderResultEntity(albumData.getAlbumId(), albumData.getPrice());
                    // The listener forwards the album id and the name of the chosen pay way to
                    // requestPay.
                    payDialog = new OrderPayDialog<>(this, new OrderPayDialog.OnDialogItemSelectListener<AlbumDetailsEntity>() {
                        @Override
                        public void onItemClicked(long freight, long price, AlbumDetailsEntity goods, PayWay payWay) {
                            requestPay(goods.getAlbumId(), payWay.name());
                        }

                        @Override
                        public void onDismiss() {

                        }
                    });
                }
                payDialog.show(workIdCash, albumData.getPrice(), albumData);
                break;
            case R.id.tv_intro:
                tvWorks.setSelected(false);
                tvIntro.setSelected(true);
                updateTabShow();
                break;
            case R.id.tv_works:
                tvIntro.setSelected(false);
                tvWorks.setSelected(true);
                updateTabShow();
                break;
        }
    }

    /**
     * Shows a progress dialog, disables the buy button, and starts a 2-second timer that
     * re-enables it. The order answer can arrive two ways. A normal result picks the SDK by its
     * payType string. A PayApiException carrying a pay entity picks it by error code instead.
     */
    private void requestPay(long goodsOrderId, String payWay) {
        showProgressDialog(getString(R.string.wait));
        tvBought.setEnabled(false);
        setPayEnableDelay();
        NetService.getInstance().payAblum(goodsOrderId, payWay, inviteUserId, beShare).compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<PayResultEntity>() {
                    @Override
                    protected void onResultError(ApiException e) {
                        // Here the server reports the order through the error path, and the
                        // exception's code selects how to continue.
                        if (e instanceof PayApiException) {
                            PayResultEntity payResultEntity = ((PayApiException) e).getPayEntity();
                            if (payResultEntity != null) {
                                payResultEntitys = payResultEntity;
                                hideProgress();
                                // Code 8001 hands the entity as JSON to WeChat pay, 8002 hands its
                                // sign to Alipay, and 8003 does nothing further; any other code
                                // shows an error and re-enables the button.
                                switch (e.getCode()) {
                                    case 8001:
                                        wxPayUtils.payOrder(AppContent.getInstance().getGson().toJson(payResultEntity));
                                        break;
                                    case 8002:
                                        aliPayUtils.pay(payResultEntity.getSign());
                                        break;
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
                            showToast(e.getDisplayMessage());
                            hideProgress();
                            setPayEnable();
                        }
                    }

                    @Override
                    public void onResultNext(PayResultEntity response) {
                        // A null result is rejected by throwing a ResultException with code 9000
                        // rather than reaching the switch below.
                        if (response == null) {
                            throw new ResultException(9000, "返回参数异常");
                        }
                        payResultEntitys = response;
                        hideProgress();
                        // WeChat receives the whole entity serialized with the app's Gson; Alipay
                        // receives only the sign string.
                        switch (response.getPayType()) {
                            case "WECHAT_PAY":
                                wxPayUtils.payOrder(AppContent.getInstance().getGson().toJson(response));
                                break;
                            case "ALI_PAY":
                                aliPayUtils.pay(response.getSign());
                                break;
                            default:
                                showToast("返回参数异常");
                                setPayEnable();
                                break;
                        }
                    }
                });
    }

    private void setPayEnable() {
        tvBought.setEnabled(true);
    }

    private Disposable delaySubscribe;

    /**
     * Emits once after 2000 ms on a new thread and re-enables the buy button on the main thread;
     * the Disposable is kept so onDestroy can cancel it.
     */
    private void setPayEnableDelay() {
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

    /**
     * Requests the opposite of the current collect state. The local flag and icons change only
     * after the server succeeds, so a failure leaves the UI as it was.
     */
    public void requestCollect(AlbumDetailsEntity data) {
        if (data == null || collecting) {
            return;
        }
        // Set before the request and cleared in both callbacks, so exactly one request runs at a
        // time.
        collecting = true;
        showProgressDialog(getString(R.string.wait));
        boolean beCollect = !data.isBeCollect();
        NetService.getInstance().albumCollect(data.getAlbumId(), beCollect)
                .compose(bindLifeCycle())
                .subscribe(new AbsAPICallback<JsonElement>() {
                    @Override
                    protected void onResultError(ApiException exception) {
                        showToast(exception.getDisplayMessage());
                        hideProgress();
                        collecting = false;
                    }

                    @Override
                    public void onResultNext(JsonElement element) {
                        // Updates the entity itself, so albumData reflects the new state wherever
                        // it is read.
                        data.setBeCollect(beCollect);
                        updateCollectStatus(data);
                        hideProgress();
                        collecting = false;
                    }
                });
    }

    /**
     * Returns without a dialog when the album has no share info; otherwise it wraps the album in a
     * share-params provider for NormalShareDialog.
     */
    private void showShareDialog(final AlbumDetailsEntity data) {
        if (albumData.getShareInfo() == null) {
            return;
        }
        BaseSharePramsProvider shareWrapper = new BaseSharePramsProvider<AlbumDetailsEntity>(this);
        shareWrapper.setShareEntity(data);
        new NormalShareDialog(AlbumDetailsByLinkActivity.this, shareWrapper).show();
    }

    /**
     * Receives messages from the WeakHandler given to AliPayUtils; only what == 1 is handled, and
     * its obj holds the Alipay result map.
     */
    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            // On success it opens AlbumPaySuccessActivity with the price, the pay type, the saved
            // player time and the order sign, then plays the work whose id matches workIdCash.
            case 1: {
                aliPayUtils.checkResult((Map<String, String>) message.obj, new PayListener() {
                    @Override
                    public void onPaySuccess(PayWay payWay) {
                        showToast(getString(R.string.pay_Success));
                        Bundle bundle = new Bundle();
                        bundle.putLong("value_2", albumData.getPrice());
                        bundle.putString("value_3", "ALI_PAY");
                        bundle.putLong("value_4", albumData.getAlbumPlayerTime());
                        bundle.putString("value_5", payResultEntitys.getSign());
                        startActivity(AlbumPaySuccessActivity.class, bundle);
                        // When workIdCash is 0 or matches no work, nothing is played.
                        for (WorkEntity work : albumData.getWorks()) {
                            if (work.getWorkId() == workIdCash) {
                                playWork(work, null);
                                break;
                            }
                        }
                        setPayEnable();
                    }

                    @Override
                    public void onPayFailure(PayWay payWay, String msg) {
                        showToast(TextUtils.isEmpty(msg) ? getString(R.string.pay_failed) : msg);
                    }

                    @Override
                    public void onPayCancel(PayWay payWay) {
                        showToast(getString(R.string.pay_canceled));
                    }

                    @Override
                    public void onPayConfirm(PayWay payWay) {
                        showToast(getString(R.string.pay_on_ensure));
                        autoRefresh();
                    }
                });
                break;
            }
            default:
                break;
        }
    }

    /**
     * Receives the WeChat result posted on EventBus and follows the same success path as Alipay;
     * failure, cancel and confirm each re-enable the buy button here.
     */
    @Subscribe
    public void onWxPayResult(WxPayStatusEntity result) {
        if (result != null) {
            wxPayUtils.checkResult(result, new PayListener() {
                @Override
                public void onPaySuccess(PayWay payWay) {
                    showToast(getString(R.string.pay_Success));
                    Bundle bundle = new Bundle();
                    bundle.putLong("value_2", albumData.getPrice());
                    bundle.putString("value_3", "WECHAT_PAY");
                    bundle.putLong("value_4", albumData.getAlbumPlayerTime());
                    bundle.putString("value_5", payResultEntitys.getSign());
                    startActivity(AlbumPaySuccessActivity.class, bundle);
                    for (WorkEntity work : albumData.getWorks()) {
                        if (work.getWorkId() == workIdCash) {
                            playWork(work, null);
                            break;
                        }
                    }
                    setPayEnable();
                }

                @Override
                public void onPayFailure(PayWay payWay, String msg) {
                    showToast(TextUtils.isEmpty(msg) ? getString(R.string.pay_failed) : msg);
                    setPayEnable();
                }

                @Override
                public void onPayCancel(PayWay payWay) {
                    showToast(getString(R.string.pay_canceled));
                    setPayEnable();
                }

                @Override
                public void onPayConfirm(PayWay payWay) {
                    showToast(getString(R.string.pay_on_ensure));
                    setPayEnable();
                    autoRefresh();
                }
            });
        }
    }

    /**
     * Uploads the album id, work id and played position of the current work. It is skipped when
     * there is no album or current work, or when the current work is not found in the list.
     */
    private void updatePlayRecord() {
        if (albumData == null || curWork == null) {
            return;
        }
        if (getCurrentPlayedWork() <= 0) {
            return;
        }
        long playedPosition = jzVideo.getPlayedPosition();
        // This request is not bound to the lifecycle, unlike the others, so it is not tied to the
        // screen's lifetime.
        NetService.getInstance().updatePlayRecord(albumId, curWork.getWorkId(), playedPosition)
                .subscribe(new CustomApiCallback<JsonElement>() {
                    @Override
                    protected void onResultError(ApiException exception) {
                        showToast(exception.getDisplayMessage());
                        Logger.i("updatePlayRecord Failed!");
                    }

                    @Override
                    public void onResultNext(JsonElement element) {
                        Logger.i("updatePlayRecord Success!");
                    }
                });
    }

    // 1-based position of the current work in the album, 0 if not found, -1 if the album has no works
    private int getCurrentPlayedWork() {
        List<WorkEntity> works = albumData.getWorks();
        int index = -1;
        if (works != null && works.size() >= 1) {
            for (int i = 0; i < works.size(); i++) {
                if (curWork.getWorkId() == works.get(i).getWorkId()) {
                    index = i;
                    break;
                }
            }
            return index + 1;
        }
        return index;
    }

    /**
     * Static, holding the activity weakly, so the adapter and dialog do not keep the screen alive;
     * once the activity is gone it answers null or false.
     */
    private static class MyWorkProvider implements AlbumWorksAdapter.AlbumPlayInfoProvider {
        private WeakReference<AlbumDetailsByLinkActivity> activityWeakReference;

        MyWorkProvider(AlbumDetailsByLinkActivity activity) {
            this.activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public WorkEntity getCurrentWork() {
            AlbumDetailsByLinkActivity activity = activityWeakReference.get();
            return activity != null ? activity.getCurWork() : null;
        }

        @Override
        public boolean workBeTry(WorkEntity data) {
            AlbumDetailsByLinkActivity activity = activityWeakReference.get();
            return activity != null && activity.workBeTry(data);
        }

        @Override
        public boolean workBeBought(WorkEntity data) {
            AlbumDetailsByLinkActivity activity = activityWeakReference.get();
            return activity != null && activity.workBeBought(data);
        }
    }

    public WorkEntity getCurWork() {
        return curWork;
    }

    /**
     * Every work may be played when the album is bought or free.
     */
    private boolean hasPlayPermission() {
        return albumData != null && (albumData.isBeBuy() || albumData.isBeFree());
    }

    private boolean curWorkNeedBought() {
        return albumData != null && curWork != null
                && !hasPlayPermission()
                && CommonUtil.isNotEmpty(albumData.getWorks()) &&
                albumData.getWorks().indexOf(curWork) >= albumData.getTryAblum();
    }

    /**
     * A work is locked when there is no play permission and its list index is at or past the trial
     * count. For example, with a trial count of 2, indexes 0 and 1 play and index 2 onward shows
     * the paywall. A work missing from the list gets index -1, so with a non-negative trial count
     * it counts as not locked.
     */
    private boolean workNeedBought(WorkEntity data) {
        return albumData != null && data != null
                && !hasPlayPermission()
                && CommonUtil.isNotEmpty(albumData.getWorks()) &&
                albumData.getWorks().indexOf(data) >= albumData.getTryAblum();
    }

    /**
     * Marks works inside the trial range of a paid album, whether or not the album has been
     * bought.
     */
    private boolean workBeTry(WorkEntity data) {
        return albumData != null && data != null
                && !albumData.isBeFree()
                && CommonUtil.isNotEmpty(albumData.getWorks()) &&
                albumData.getWorks().indexOf(data) < albumData.getTryAblum();
    }

    /**
     * Uses the same index test as workNeedBought but ignores isBeBuy, so it marks every post-trial
     * work of a paid album.
     */
    private boolean workBeBought(WorkEntity data) {
        return albumData != null && data != null
                && !albumData.isBeFree()
                && CommonUtil.isNotEmpty(albumData.getWorks()) &&
                albumData.getWorks().indexOf(data) >= albumData.getTryAblum();
    }

    /**
     * Previews the tapped image, using a zero-size rectangle at the screen's centre as its
     * starting bounds.
     */
    @Override
    public void onWebImageClick(String data) {
        int width = ScreenUtil.getScreenWidth(this) / 2;
        int height = ScreenUtil.getScreenHeight(this) / 2;
        PictureSelectorUtil.showPicturePreviewSingle(this, data, new Rect(width, height, width, height));
    }
}
