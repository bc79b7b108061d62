/*
 * Settings screen for the signed-in user: it shows a masked phone number, the app version and the
 * image cache size, and sends every tap through onViewClicked to other screens, dialogs or network
 * calls. SettingActivity_ViewBinding assigns the four TextView fields and the click listeners. A
 * version check runs silently in initViews and again when the user asks for it, and isFristTime
 * decides whether the silent path may toast or prompt. Logout clears local login state whether the
 * server call succeeds or fails. Cache clearing empties Glide's memory cache, clears the disk
 * cache off the main thread and then shows the size again.
 */
package com.dorrerio.kernel.parents.uis.activities.user;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.JsonElement;
import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.application.AppContent;
import com.dorrerio.kernel.parents.constants.Constants;
import com.dorrerio.kernel.parents.data.DataSharedPreferences;
import com.dorrerio.kernel.parents.entities.ServiceMobileEntity;
import com.dorrerio.kernel.parents.entities.VersionEntity;
import com.dorrerio.kernel.parents.nets.CustomApiCallback;
import com.dorrerio.kernel.parents.nets.NetService;
import com.dorrerio.kernel.parents.uis.activities.AgreementActivity;
import com.dorrerio.kernel.parents.uis.activities.order.OnDialogItemSelectListener;
import com.dorrerio.kernel.parents.uis.activities.password.LoginActivity;
import com.dorrerio.kernel.parents.uis.activities.password.ModifyMobileActivity;
import com.dorrerio.kernel.parents.uis.activities.password.ModifyPasswordActivity;
import com.dorrerio.kernel.parents.uis.dialogs.CallDialog;
import com.dorrerio.kernel.parents.uis.dialogs.TipDialog;
import com.dorrerio.kernel.parents.utils.CommonUtil;
import com.dorrerio.kernel.parents.utils.GlideCacheUtil;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.nets.exceptions.ResultException;
import com.leo.afbaselibrary.uis.activities.BaseSwipeBackActivity;
import com.leo.afbaselibrary.utils.AFUtil;
import com.leo.afbaselibrary.utils.ActivityUtil;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.download.DownloadApkUtil;
import com.leo.afbaselibrary.utils.statusbar.Eyes;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class SettingActivity extends BaseSwipeBackActivity {

    /**
     * Assigned by SettingActivity_ViewBinding and set to null again by its unbind.
     */
    TextView tvPhone;
    TextView tvNewVersion;
    TextView tvClearCache;
    TextView tvLogout;

    /**
     * Built on first use and reused afterwards, so it keeps the number passed when it was first
     * created.
     */
    private CallDialog callDialog;
    /**
     * Stays true until a version response passes through the end of onResultNext; the early
     * returns for a null entity leave it unchanged.
     */
    private boolean isFristTime = true;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The views are expected to be bound here, because initSize and the two setText calls use
        // them.
        initSize();
        tvNewVersion.setText(AFUtil.getVersion(this));
        tvPhone.setText(CommonUtil.getHideMobile(DataSharedPreferences.getUserBean().getMobile()));
        // Silent check: no progress dialog is shown and errors are not toasted.
        requestUpdate(false);
    }

    public void onViewClicked(View view) {
        // When beFastClick reports a quick repeat tap, the click is dropped before any branch
        // runs.
        if (beFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_clear_cache:
                clearCache();
                break;
            case R.id.ll_new_version:
                requestUpdate(true);
                break;
            case R.id.tv_feed_back:
                startActivity(FeedBackListActivity.class);
                break;
            case R.id.tv_connect_assistant:
                AppContent.getInstance().getServiceMobileObservable(false).compose(bindLifeCycle())
                        .subscribe(new CustomApiCallback<ServiceMobileEntity>() {
                            @Override
                            protected void onResultError(ApiException e) {
                                showToast(e.getDisplayMessage());
                            }

                            @Override
                            protected void onResultNext(ServiceMobileEntity serviceMobileEntity) {
                                // A missing phone number is raised as a ResultException with code
                                // 9001 instead of opening a dialog with no number.
                                if (TextUtils.isEmpty(serviceMobileEntity.getServicePhone())) {
                                    throw new ResultException(9001, "返回参数异常");
                                }
                                showCallDialog(serviceMobileEntity.getServicePhone());
                            }
                        });
                break;
            case R.id.tv_about_us:
                AgreementActivity.start(this, Constants.AgreementType.ABOUT);
                break;
            case R.id.tv_user_negotiation:
                AgreementActivity.start(this, Constants.AgreementType.AGREEMENT);
                break;
            case R.id.tv_modify_pass:
                startActivity(ModifyPasswordActivity.class);
                break;
            case R.id.ll_phone:
                startActivity(ModifyMobileActivity.class);
                break;
            case R.id.tv_logout:
                // Only the confirm button logs out; cancel leaves the session as it is.
                TipDialog<String> dialog = new TipDialog<>(this);
                dialog.setOnOperatClickListener(new TipDialog.OnOperatClickListener<String>() {
                    @Override
                    public void onEnsureClick(String s) {
                        logout();
                    }

                    @Override
                    public void onCancelClick(String s) {

                    }
                });
                dialog.show("是否确认退出？", "确认", "取消", "");
                break;
            case R.id.tv_address:
                startActivity(AddressManagerActivity.class);
                break;
            default:
                break;
        }
    }

    private void showCallDialog(String number) {
        if (callDialog == null) {
            callDialog = new CallDialog(this, number, new OnDialogItemSelectListener() {
                @Override
                public void onItemClicked(int position, String item) {
                    // Only position 1 dials the number; any other item just closes the choice.
                    if (position == 1) {
                        AFUtil.toCall(getBaseContext(), number);
                    }
                }

                @Override
                public void onDismiss() {

                }
            });
        }
        callDialog.show();
    }

    private void logout() {
        showProgressDialog(getString(R.string.wait));
        // The button is disabled so a second logout cannot start while this request is in flight.
        tvLogout.setEnabled(false);
        NetService.getInstance().logout().compose(bindLifeCycle()).subscribe(new CustomApiCallback<JsonElement>() {
            @Override
            protected void onResultError(ApiException e) {
                // The failure path also clears login info and opens LoginActivity, so the user is
                // signed out locally even if the server call fails; it differs from the success
                // path only by the error toast.
                DataSharedPreferences.clearLoginInfo();
                MobclickAgent.onProfileSignOff();
                Bundle bundle = new Bundle();
                bundle.putBoolean("value_1", true);
                startActivity(LoginActivity.class, bundle);
                showToast(e.getDisplayMessage());
                tvLogout.setEnabled(true);
                hideProgress();
                ActivityUtil.finishAllNotLogin();
            }

            @Override
            public void onResultNext(JsonElement o) {
                DataSharedPreferences.clearLoginInfo();
                MobclickAgent.onProfileSignOff();
                Bundle bundle = new Bundle();
                bundle.putBoolean("value_1", true);
                startActivity(LoginActivity.class, bundle);
                tvLogout.setEnabled(true);
                hideProgress();
                ActivityUtil.finishAllNotLogin();
            }
        });
    }

    /**
     * With update true the check is user-driven: it shows progress, toasts errors and hands any
     * non-null result to DownloadApkUtil. With update false it only compares version codes and
     * updates tvNewVersion.
     */
    private void requestUpdate(boolean update) {
        if (update) {
            showProgressDialog(getString(R.string.wait));
        }
        NetService.getInstance().getLatestVersion(this).compose(bindLifeCycle()).subscribe(new CustomApiCallback<VersionEntity>() {
            @Override
            public void onResultError(ApiException ex) {
                if (update) {
                    showToast(ex.getDisplayMessage());
                }
                // Called on both paths, even when the silent check showed no dialog.
                hideProgress();
            }

            @Override
            public void onResultNext(VersionEntity entity) {
                hideProgress();
                if (update) {
                    // A null entity means no newer version was returned.
                    if (entity == null) {
                        showToast("已是最新版本");
                        return;
                    }
                    DownloadApkUtil.getInstance(SettingActivity.this)
                            .isDownloadNewVersion(SettingActivity.this, entity);
                } else {
                    if (entity == null) {
                        return;
                    }
                    // Stays 0 when the code can't be parsed, so a bad value counts as "not newer".
                    // For example, "12" against an installed code of 10 shows the new-version text
                    // in the accent colour, while "abc" gives 0 and shows the current version.
                    int newVersion = 0;

                    try {
                        newVersion = Integer.parseInt(entity.getVersionCode());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (newVersion > AFUtil.getVersionCode(SettingActivity.this)) {
                        tvNewVersion.setVisibility(View.VISIBLE);
                        tvNewVersion.setText("有新版本");
                        tvNewVersion.setTextColor(ContextCompat.getColor(SettingActivity.this, R.color.colorAccent));
                        // The download prompt and the "already latest" toast are held back while
                        // isFristTime is still true, which keeps the check on screen opening
                        // quiet.
                        if (!isFristTime) {
                            DownloadApkUtil.getInstance(SettingActivity.this)
                                    .isDownloadNewVersion(SettingActivity.this, entity);
                        }
                    } else {
                        tvNewVersion.setText(AFUtil.getVersion(SettingActivity.this));
                        tvNewVersion.setTextColor(Color.LTGRAY);
                        tvNewVersion.setVisibility(View.VISIBLE);
                        if (!isFristTime) {
                            showToast("已是最新版本");
                        }
                    }
                }
                isFristTime = false;
            }
        });
    }

    private void clearCache() {
        // The button is disabled until the chain ends, so two clears cannot overlap.
        tvClearCache.setEnabled(false);
        showProgressDialog("正在清除缓存");
        // Glide's memory cache is cleared on the calling main thread, while its disk cache must be
        // cleared off the main thread, hence the map below on a new thread.
        Glide.get(this).clearMemory();
        // The empty string only carries the chain. The chain clears the disk cache, waits 500 ms,
        // shows the success text on the main thread, waits another 500 ms and then finishes, so
        // the dialog stays up for at least about one second.
        Observable.just("").map(s -> {
            Glide.get(this).clearDiskCache();
            return s;
        }).delay(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map(s -> {
                    showProgressDialog("清除缓存成功");
                    return s;
                })
                .delay(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<String>() {

                    @Override
                    protected void onResultError(ApiException ex) {
                        hideProgress();
                        tvClearCache.setEnabled(true);
                    }

                    @Override
                    protected void onResultNext(String s) {
                        // The size is read again only on success; on error the old size text
                        // stays.
                        hideProgress();
                        tvClearCache.setEnabled(true);
                        initSize();
                    }
                });
    }

    /**
     * Reads the Glide cache size and shows it formatted in tvClearCache.
     */
    private void initSize() {
        tvClearCache.setText(GlideCacheUtil.getFormatSize(
                GlideCacheUtil.getInstance().getCacheSize(this)));
    }

    @Override
    protected void statusbarLightMode() {
        // Uses the white colour here, unlike the primary colour used on the service screen.
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.white_normal));
        BarUtils.setStatusBarLightMode(this, true);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_setting;
    }

    @Override
    protected String getTitleText() {
        return "设置";
    }


}
