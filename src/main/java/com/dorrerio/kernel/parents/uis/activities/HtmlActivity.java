/*
 * Opens a web page in the shared HTML screen, passing the title and URL as extras. Pull-to-refresh
 * is turned off, and links that are not http are handed to AFUtil.openScheme.
 */
package com.dorrerio.kernel.parents.uis.activities;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import com.dorrerio.kernel.parents.R;
import com.leo.afbaselibrary.uis.activities.BaseActivity;
import com.leo.afbaselibrary.uis.activities.BaseHtmlActivity;
import com.leo.afbaselibrary.utils.AFUtil;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.statusbar.Eyes;

public class HtmlActivity extends BaseHtmlActivity {

    public static void start(BaseActivity context, String title, String url) {
        Bundle extras = new Bundle();
        extras.putString("title", title);
        extras.putString("url", url);
        context.startActivity(HtmlActivity.class, extras);
    }

    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.white_normal));
        BarUtils.setStatusBarLightMode(this, true);
    }

    @Override
    protected String getTitleText() {
        return getIntent().getStringExtra("title");
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_html;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Pull-to-refresh is disabled after the base setup has run.
        mLayoutRefresh.setEnabled(false);
    }

    @Override
    protected OnLoadUrl getOnLoadUrl() {
        return url -> {
            // Any URL not starting with "http" (so neither http nor https), such as "tel:123",
            // goes to openScheme and the lambda returns true. http and https URLs, and null,
            // return false.
            if (url != null && !url.startsWith("http")) {
                AFUtil.openScheme(HtmlActivity.this, url);
                return true;
            }
            return false;
        };
    }
}
