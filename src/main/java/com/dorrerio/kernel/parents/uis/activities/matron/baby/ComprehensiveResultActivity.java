/*
 * Shows a comprehensive evaluation report by loading the result's share link into a WebView that
 * is built at run time inside flLayout. The id read in getTitleText feeds the request in
 * onRefresh. A result with share info sets the "更多" action, replaces the WebView and loads the
 * link with "&hideTitle=true" appended; an error ends loading in state 3, and a missing result or
 * missing share info ends it in state 1. The more menu and the share button reuse the stored
 * result. Changing the cover opens CoverCoreChooseActivity with the comprehensive flag, and a
 * RESULT_OK from it reloads the report.
 */
package com.dorrerio.kernel.parents.uis.activities.matron.baby;

import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.entities.ComprehensiveResultEntity;
import com.dorrerio.kernel.parents.nets.CustomApiCallback;
import com.dorrerio.kernel.parents.nets.NetService;
import com.dorrerio.kernel.parents.uis.dialogs.NormalMoreDialog;
import com.dorrerio.kernel.parents.uis.dialogs.NormalShareDialog;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseStateRefreshingActivity;
import com.leo.afbaselibrary.utils.ActivityUtil;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.statusbar.Eyes;
import com.product.library.social.BaseSharePramsProvider;

/**
 * 综合发展测评结果. "value_1" is the comprehensive evaluation id. The report is the result's share
 * page shown in a WebView (as CoreResultActivity does); "更多" offers sharing it or changing its
 * cover.
 */
public class ComprehensiveResultActivity extends BaseStateRefreshingActivity {

    /**
     * Assigned by ComprehensiveResultActivity_ViewBinding.
     */
    TextView preVRight;
    TextView tvShare;
    FrameLayout flLayout;

    /**
     * Request code of the cover chooser; only a result with this code reloads the report.
     */
    private static final int REQUEST_COVER = 4001;

    /**
     * 0 when the intent has no "value_1"; the request still sends it.
     */
    private long evaluationId;
    /**
     * The last successful result. It is null until the first load, and sharing and the more menu
     * do nothing while it or its share info is missing.
     */
    private ComprehensiveResultEntity rsp;
    private WebView webView;

    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.white_normal));
        BarUtils.setStatusBarLightMode(this, true);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_comprehensive_result;
    }

    @Override
    protected String getTitleText() {
        evaluationId = getIntent().getLongExtra("value_1", 0);
        return "综合发展测评结果";
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // The report page scrolls itself, so pull-to-refresh would fight it.
        mLayoutRefresh.setEnabled(false);
    }

    @Override
    public void onRefresh() {
        NetService.getInstance().comprehensiveResult(evaluationId)
                .compose(this.<ComprehensiveResultEntity>bindLifeCycle())
                .subscribe(new CustomApiCallback<ComprehensiveResultEntity>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        showToast(ex.getDisplayMessage());
                        // In this class, loadingComplete gets 3 for a failed request, 1 for an
                        // empty result and 0 once the report starts loading.
                        loadingComplete(3);
                    }

                    @Override
                    protected void onResultNext(ComprehensiveResultEntity data) {
                        rsp = data;
                        // Without share info there is no report link to show, so the page is
                        // treated as empty.
                        if (rsp == null || rsp.getShareInfo() == null) {
                            loadingComplete(1);
                            return;
                        }
                        preVRight.setText("更多");
                        initWebView();
                        // A link such as "report?id=5" is loaded as "report?id=5&hideTitle=true".
                        loadURL(rsp.getShareInfo().getShareLink() + "&hideTitle=true");
                    }
                });
    }

    /**
     * A new WebView replaces the old one on every successful load.
     */
    private void initWebView() {
        // The previous WebView is removed and destroyed before its replacement is created, so
        // repeated loads do not keep old pages alive.
        if (webView != null) {
            flLayout.removeView(webView);
            webView.destroy();
        }
        webView = new WebView(this);
        webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Clears anything else in the container, so only the new WebView shows.
        flLayout.removeAllViews();
        flLayout.addView(webView);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setDomStorageEnabled(false);
        // Every link the page follows loads in this same WebView and is not passed to another app;
        // a page with an SSL error is cancelled, not shown.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }
        });
    }

    /**
     * Only http(s) addresses are loaded; anything else is reported and leaves the page empty.
     */
    private void loadURL(String url) {
        // "https" addresses also pass, since they start with "http". State 0 is set as soon as
        // loading begins, not when the page finishes.
        if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
            webView.loadUrl(url);
            loadingComplete(0);
        } else {
            showToast("未获取到正确的加载地址");
            loadingComplete(1);
        }
    }

    /**
     * Switches on the clicked view's id, which is tv_back_home, tv_share or pre_v_right from the
     * binding; any other id does nothing.
     */
    public void onViewClicked(View view) {
        if (beFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_back_home:
                // The evaluation flow screens still open are closed with this one.
                ActivityUtil.finishAllThis("AddReviewActivity", "AddExplainActivity");
                finish();
                break;
            case R.id.tv_share:
                share();
                break;
            case R.id.pre_v_right:
                // Before a successful load there is nothing to share, so the menu does not open.
                if (rsp == null || rsp.getShareInfo() == null) {
                    return;
                }
                NormalMoreDialog dialog = new NormalMoreDialog(this);
                // Position 0 shares, any other changes the cover.
                dialog.setOnShareDismissListener(position -> {
                    if (position == 0) {
                        share();
                    } else {
                        chooseCover();
                    }
                });
                dialog.show();
                break;
        }
    }

    private void share() {
        if (rsp == null || rsp.getShareInfo() == null) {
            return;
        }
        // The result's share info reaches the share dialog through this provider.
        BaseSharePramsProvider provider = new BaseSharePramsProvider<>(this);
        provider.setShareEntity(rsp.getShareInfo());
        new NormalShareDialog(this, provider).show();
    }

    private void chooseCover() {
        Bundle bundle = new Bundle();
        bundle.putLong("value_1", evaluationId);
        // "value_2" set to true makes CoverCoreChooseActivity save a comprehensive-result cover
        // instead of a core one.
        bundle.putBoolean("value_2", true);
        startActivityForResult(CoverCoreChooseActivity.class, REQUEST_COVER, bundle);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A confirmed cover reloads the report, which then shows it.
        if (resultCode == RESULT_OK && requestCode == REQUEST_COVER) {
            onRefresh();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is removed and destroyed before the base teardown, so its page does not
        // outlive the activity.
        if (webView != null) {
            flLayout.removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
