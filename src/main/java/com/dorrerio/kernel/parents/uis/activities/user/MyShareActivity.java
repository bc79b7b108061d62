/*
 * Loads the promotion summary on each refresh, shows the balance and withdrawal threshold, and
 * keeps the summary in countEnity. The withdraw and QR card actions need that summary and do
 * nothing while it is null. onViewClicked drops taps that come too fast and routes the rest by
 * view id. The QR card dialog returns a bitmap, which is shared through ShareSDK or saved to
 * storage after a permission check. Sharing the link fetches the share info, passing the last
 * result back in, then opens a share dialog. A successful withdrawal brings the page back through
 * onActivityResult, which reloads the summary.
 */
package com.dorrerio.kernel.parents.uis.activities.user;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.entities.AppShareInfo;
import com.dorrerio.kernel.parents.entities.MyShareCountEnity;
import com.dorrerio.kernel.parents.nets.CustomApiCallback;
import com.dorrerio.kernel.parents.nets.NetService;
import com.dorrerio.kernel.parents.uis.dialogs.NormalShareDialog;
import com.dorrerio.kernel.parents.uis.dialogs.ShareCodeNewDialog;
import com.dorrerio.kernel.parents.utils.CommonUtil;
import com.dorrerio.kernel.parents.utils.ViewBitmapUtils;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseStateRefreshingActivity;
import com.product.library.social.BaseSharePramsProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

/**
 * 我的推广: the promotion balance with withdrawal, the promotion QR card (share to WeChat, moments,
 * or save), the app's share link, and the entries to invitations, rebates, withdrawal records and
 * the QR style. "value_1" (a push message's related id) is not needed.
 */
public class MyShareActivity extends BaseStateRefreshingActivity {

    /**
     * Assigned by MyShareActivity_ViewBinding.
     */
    TextView tvBalance;
    /**
     * Filled by onRefresh with the threshold text "满X元可提现".
     */
    TextView tvMinWithdraw;
    TextView tvWithdraw;

    /**
     * onActivityResult reloads the page only for this request code with RESULT_OK.
     */
    private static final int REQUEST_WITHDRAW = 4001;

    /**
     * Null until the first successful load. A later failed or empty load does not clear it, so the
     * previous summary stays usable.
     */
    private MyShareCountEnity countEnity;
    /**
     * Null before the first successful link share, then the last fetched info, which is handed to
     * the next shareInfo request.
     */
    private AppShareInfo shareInfo;

    @Override
    public int getContentViewId() {
        return R.layout.activity_my_share;
    }

    @Override
    protected String getTitleText() {
        return "我的推广";
    }

    @Override
    public void onRefresh() {
        NetService.getInstance().myShare()
                .compose(this.<MyShareCountEnity>bindLifeCycle())
                .subscribe(new CustomApiCallback<MyShareCountEnity>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        showToast(ex.getDisplayMessage());
                        // The summary and texts from an earlier load stay on screen.
                        loadingComplete(3);
                    }

                    @Override
                    protected void onResultNext(MyShareCountEnity data) {
                        if (data == null) {
                            // An empty body ends loading with code 1 and keeps any earlier
                            // summary.
                            loadingComplete(1);
                            return;
                        }
                        countEnity = data;
                        // Amounts are cents.
                        tvBalance.setText(CommonUtil.getTwoMoney(data.getBalance()));
                        tvMinWithdraw.setText(String.format("满%s元可提现", CommonUtil.getTwoMoney(data.getMinWithdraw())));
                        loadingComplete(0);
                    }
                });
    }

    public void onViewClicked(View view) {
        // Applies to every button below, navigation included.
        if (beFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_withdraw:
                if (countEnity == null) {
                    return;
                }
                Bundle bundle = new Bundle();
                // The withdrawal page receives the whole summary as a Parcelable, not only the
                // balance.
                bundle.putParcelable("value_1", countEnity);
                startActivityForResult(ShareWhitdrawActivity.class, REQUEST_WITHDRAW, bundle);
                break;
            case R.id.tv_share_code:
                showShareCode();
                break;
            case R.id.tv_share_link:
                shareLink();
                break;
            case R.id.tv_qr_style:
                startActivity(ShareListActivity.class);
                break;
            case R.id.tv_invitation:
                startActivity(MyInvitationActivity.class);
                break;
            case R.id.tv_rebate:
                startActivity(MyRebateActivity.class);
                break;
            case R.id.tv_withdraw_record:
                startActivity(MyWhitdrawActivity.class);
                break;
        }
    }

    /**
     * The QR card of the promotion link; the dialog hands back the card as a bitmap with 0
     * (WeChat), 1 (moments) or 2 (save).
     */
    private void showShareCode() {
        if (countEnity == null) {
            return;
        }
        ShareCodeNewDialog dialog = new ShareCodeNewDialog(this, countEnity);
        // The platform value is traced here: 2 saves the card, 0 shares to WeChat, and any other
        // value (1) shares to moments.
        dialog.setOnOperatClickListener((bitmap, platform) -> {
            if (bitmap == null) {
                showToast("二维码生成失败");
                return;
            }
            if (platform == 2) {
                // saveBitmap is passed as the action to run with the write permission; the string
                // explains why it is needed.
                checkPermission(() -> saveBitmap(bitmap), "保存图片需要存储权限",
                        Manifest.permission.WRITE_EXTERNAL_STORAGE);
            } else {
                shareImage(bitmap, platform == 0 ? Wechat.NAME : WechatMoments.NAME);
            }
        });
        dialog.show();
    }

    private void shareImage(Bitmap bitmap, String platformName) {
        Platform.ShareParams params = new Platform.ShareParams();
        params.setShareType(Platform.SHARE_IMAGE);
        params.setImageData(bitmap);
        // The listener may be called off the main thread, so each toast is posted with
        // runOnUiThread.
        Platform platform = ShareSDK.getPlatform(platformName);
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform p, int action, HashMap<String, Object> result) {
                runOnUiThread(() -> showToast("分享成功"));
            }

            @Override
            public void onError(Platform p, int action, Throwable throwable) {
                runOnUiThread(() -> showToast("分享失败"));
            }

            @Override
            public void onCancel(Platform p, int action) {
                runOnUiThread(() -> showToast("分享已取消"));
            }
        });
        platform.share(params);
    }

    /**
     * Writes the card as a PNG into the app's pictures folder and lets the gallery know of it.
     */
    private void saveBitmap(Bitmap bitmap) {
        // The millisecond timestamp gives each save its own name, share_code_<millis>.png, so
        // repeated saves do not overwrite each other.
        File file = new File(ViewBitmapUtils.getSavePath(this), "share_code_" + System.currentTimeMillis() + ".png");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // PNG is lossless, so the quality value 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            // Lets the gallery index the new file; the null callback means no completion notice
            // comes back.
            MediaScannerConnection.scanFile(this, new String[]{file.getAbsolutePath()}, new String[]{"image/png"}, null);
            showToast(String.format("已成功保存至%s", file.getParent()));
        } catch (IOException e) {
            // Reached when the file cannot be opened or written, for example when the folder is
            // missing.
            showToast("保存失败");
        } finally {
            // Closed in finally so the stream is released on both paths; a failure while closing
            // is ignored because the result toast is already shown.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * The app's share page (title, text, link from account/shareInfo, fetched once).
     */
    private void shareLink() {
        showProgressDialog(R.string.wait);
        // shareInfo is null on the first tap and the cached result on later ones.
        NetService.getInstance().shareInfo(shareInfo)
                .compose(this.<AppShareInfo>bindLifeCycle())
                .subscribe(new CustomApiCallback<AppShareInfo>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        hideProgress();
                        showToast(ex.getDisplayMessage());
                    }

                    @Override
                    protected void onResultNext(AppShareInfo data) {
                        hideProgress();
                        // The progress dialog is already hidden, so an empty reply simply ends
                        // with no dialog.
                        if (data == null) {
                            return;
                        }
                        shareInfo = data;
                        BaseSharePramsProvider<AppShareInfo> provider = new BaseSharePramsProvider<>(MyShareActivity.this);
                        provider.setShareEntity(data);
                        new NormalShareDialog(MyShareActivity.this, provider).show();
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A withdrawal changed the balance.
        if (resultCode == RESULT_OK && requestCode == REQUEST_WITHDRAW) {
            // Reloads the summary so the balance reflects the withdrawal just made.
            autoRefresh();
        }
    }
}
