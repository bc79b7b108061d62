/*
 * Shows a web page whose title comes from intent extras and adds a share button that opens a share
 * dialog. The share title, content and link are packed into extras by start, read back in
 * getTitleText, and combined into a ShareInfoEntity when the button is tapped. Non-http links
 * inside the page are routed out of the web view.
 */
package com.dorrerio.kernel.parents.uis.activities.matron;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.entities.ShareInfoEntity;
import com.dorrerio.kernel.parents.uis.dialogs.NormalShareDialog;
import com.leo.afbaselibrary.uis.activities.BaseActivity;
import com.leo.afbaselibrary.uis.activities.BaseHtmlActivity;
import com.leo.afbaselibrary.utils.AFUtil;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.statusbar.Eyes;
import com.product.library.social.BaseSharePramsProvider;

public class ResumeActivity extends BaseHtmlActivity {

    TextView preVRight;
    /**
     * 分享标题，分享内容，分享链接
     */
    private String titleStr, contentStr, linkStr;

    /**
     * Stores the share values under "value_1" to "value_3" next to "title" and "url". getTitleText
     * reads back "title" and the three share values.
     */
    public static void start(BaseActivity context, String tit, String url, String titleStr,
                             String contentStr, String linkStr) {
        Bundle extras = new Bundle();
        extras.putString("title", tit);
        extras.putString("url", url);
        extras.putString("value_1", titleStr);
        extras.putString("value_2", contentStr);
        extras.putString("value_3", linkStr);
        context.startActivity(ResumeActivity.class, extras);
    }

    @Override
    protected String getTitleText() {
        // The share fields are filled as a side effect of the title lookup. If an extra is absent,
        // getStringExtra leaves the field null, and that null reaches the share entity.
        titleStr = getIntent().getStringExtra("value_1");
        contentStr = getIntent().getStringExtra("value_2");
        linkStr = getIntent().getStringExtra("value_3");
        return getIntent().getStringExtra("title");
    }

    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.white_normal));
        BarUtils.setStatusBarLightMode(this, true);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Pull-to-refresh is turned off for this page.
        mLayoutRefresh.setEnabled(false);
        preVRight.setText("分享");
    }

    public void onViewClicked(View view) {
        if (beFastClick())
            return;
        switch (view.getId()) {
            case R.id.pre_v_right:
                // A new entity is built on each tap from the fields read at startup.
                ShareInfoEntity shareInfoEntity = new ShareInfoEntity();
                shareInfoEntity.setShareTitle(titleStr);
                shareInfoEntity.setShareContent(contentStr);
                shareInfoEntity.setShareLink(linkStr);
                this.showShareDialog(shareInfoEntity);
                break;
            default:
                break;
        }
    }

    private void showShareDialog(ShareInfoEntity entity) {
        BaseSharePramsProvider prov = new BaseSharePramsProvider<ShareInfoEntity>(this);
        prov.setShareEntity(entity);
        NormalShareDialog shareDialog = new NormalShareDialog(this, prov);
        // Both callbacks are empty, so nothing follows a share or a dismissal.
        shareDialog.setOnShareDismissListener(new NormalShareDialog.OnShareDismissListener() {
            @Override
            public void onShareSuccess() {

            }

            @Override
            public void onDismiss(boolean isQuit) {

            }
        });
        shareDialog.show();
    }

    @Override
    protected OnLoadUrl getOnLoadUrl() {
        return url -> {
            // Non-http links are handed to the system as app schemes
            if (url != null && !url.startsWith("http")) {
                AFUtil.openScheme(this, url);
                return true;
            } else {
                return false;
            }
        };
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_resume;
    }
}
