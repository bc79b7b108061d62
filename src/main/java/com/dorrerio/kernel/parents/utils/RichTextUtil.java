package com.dorrerio.kernel.parents.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the server's HTML rich text (descriptions, agreements, notices) in a WebView: images fit
 * the width, and a tap on an image reports its url.
 */
public class RichTextUtil {

    public interface OnWebImageClickListener {
        void onWebImageClick(String url);
    }

    private static final String JS_NAME = "richTextImage";
    private static final String MIME_TYPE = "text/html";
    private static final String ENCODING = "utf-8";

    /**
     * Loads html into webView. With a listener, every image becomes tappable and reports its
     * src; with null, taps do nothing. null html shows an empty page.
     */
    public static void setRichText(Context context, WebView webView, String html, OnWebImageClickListener listener) {
        if (webView == null) {
            return;
        }
        setupWebView(webView, listener);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                bindImageClicks(view, listener);
            }
        });
        webView.loadDataWithBaseURL(null, wrapHtml(html), MIME_TYPE, ENCODING, null);
    }

    /**
     * For a WebView inside a scrolling page: the WebView does not scroll itself, and once the
     * page is loaded its height is set to the page's full height, so the outer scroll view
     * scrolls the whole text.
     */
    public static void setRichText(Context context, NestedScrollView scrollView, WebView webView, String html,
                                   OnWebImageClickListener listener) {
        if (webView == null) {
            return;
        }
        setupWebView(webView, listener);
        webView.setVerticalScrollBarEnabled(false);
        ViewCompat.setNestedScrollingEnabled(webView, false);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                bindImageClicks(view, listener);
                fitHeight(view);
            }
        });
        webView.loadDataWithBaseURL(null, wrapHtml(html), MIME_TYPE, ENCODING, null);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private static void setupWebView(WebView webView, OnWebImageClickListener listener) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName(ENCODING);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        webView.setHorizontalScrollBarEnabled(false);
        webView.removeJavascriptInterface(JS_NAME);
        if (listener != null) {
            webView.addJavascriptInterface(new ImageClickBridge(listener), JS_NAME);
        }
    }

    /**
     * Wraps a fragment in a page with a mobile viewport; images and videos are limited to the
     * page width and keep their aspect ratio.
     */
    private static String wrapHtml(String html) {
        String body = TextUtils.isEmpty(html) ? "" : html;
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1.0,maximum-scale=1.0,user-scalable=no\">"
                + "<style>html,body{margin:0;padding:0;word-wrap:break-word;}"
                + "body{padding:0 8px;}img,video{max-width:100%;height:auto;}</style>"
                + "</head><body>" + body + "</body></html>";
    }

    private static void bindImageClicks(WebView view, OnWebImageClickListener listener) {
        if (listener == null) {
            return;
        }
        view.loadUrl("javascript:(function(){var imgs=document.getElementsByTagName('img');"
                + "for(var i=0;i<imgs.length;i++){imgs[i].onclick=function(){"
                + "window." + JS_NAME + ".onImageClick(this.src);};}})()");
    }

    /**
     * Reads the page height through JavaScript (CSS px) and sets the view height in device px.
     */
    private static void fitHeight(WebView view) {
        view.evaluateJavascript("(function(){return document.body.scrollHeight;})()", value -> {
            int cssHeight = CommonUtil.parseInt(value == null ? null : value.replace("\"", ""));
            if (cssHeight <= 0) {
                return;
            }
            float density = view.getResources().getDisplayMetrics().density;
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params != null) {
                params.height = (int) (cssHeight * density + 0.5f);
                view.setLayoutParams(params);
            }
        });
    }

    /**
     * JavaScript calls arrive on a background thread; the listener is called on the main thread.
     */
    private static class ImageClickBridge {
        private final OnWebImageClickListener listener;
        private final Handler handler = new Handler(Looper.getMainLooper());

        ImageClickBridge(OnWebImageClickListener listener) {
            this.listener = listener;
        }

        @JavascriptInterface
        public void onImageClick(String url) {
            if (TextUtils.isEmpty(url)) {
                return;
            }
            handler.post(() -> listener.onWebImageClick(url));
        }
    }
}
