/*
 * Shows a web page as an advertisement, titled by the "title" intent extra. Pressing back always
 * opens MainActivity and closes this screen rather than returning to whatever launched it.
 */
package com.dorrerio.kernel.parents.uis.activities.user;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.uis.activities.MainActivity;
import com.leo.afbaselibrary.uis.activities.BaseHtmlActivity;

/**
 * 广告
 */
public class AdvertisionActivity extends BaseHtmlActivity {
    @Override
    protected String getTitleText() {
        return getIntent().getStringExtra("title");
    }

    @Override
    protected OnLoadUrl getOnLoadUrl() {
        return null;
    }

    @Override
    public void onBackPressed() {
        // Start the main screen before finishing, so the app stays open instead of dropping back
        // to the previous screen or exiting.
        startActivity(MainActivity.class);
        finish();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_html;
    }
}
