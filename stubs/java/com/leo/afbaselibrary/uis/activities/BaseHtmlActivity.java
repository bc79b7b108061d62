// Stand-in for the base library com.leo.afbaselibrary (not served): web page screen - WebView (pre_web_view) loading the intent extra "url", pull-to-refresh (pre_refresh_layout) reloads it.
package com.leo.afbaselibrary.uis.activities;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.leo.afbaselibrary.R;

public abstract class BaseHtmlActivity extends BaseSwipeBackActivity {

    /** Intercepts a URL the page navigates to. */
    public interface OnLoadUrl {
        /** True when the URL was handled here and the WebView must not load it. */
        boolean onLoadUrl(String url);
    }

    protected SwipeRefreshLayout mLayoutRefresh;
    protected WebView mWebView;

    /** May return null (no interception). */
    protected abstract OnLoadUrl getOnLoadUrl();

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initViews(Bundle savedInstanceState) {
        View refresh = findViewById(R.id.pre_refresh_layout);
        mLayoutRefresh = refresh instanceof SwipeRefreshLayout ? (SwipeRefreshLayout) refresh : null;
        View web = findViewById(R.id.pre_web_view);
        mWebView = web instanceof WebView ? (WebView) web : null;
        if (mWebView == null) {
            return;
        }
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                OnLoadUrl onLoadUrl = getOnLoadUrl();
                return onLoadUrl != null && onLoadUrl.onLoadUrl(url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (mLayoutRefresh != null) {
                    mLayoutRefresh.setRefreshing(false);
                }
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient());
        if (mLayoutRefresh != null) {
            mLayoutRefresh.setOnRefreshListener(() -> mWebView.reload());
        }
        String url = getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            ViewGroup parent = (ViewGroup) mWebView.getParent();
            if (parent != null) {
                parent.removeView(mWebView);
            }
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }
}
