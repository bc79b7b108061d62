/*
 * Shows one agreement text, fetched from the server, in a WebView, with a loading state handled by
 * the base screen. The agreement key arrives as the "value_2" extra. getTitleText stores it in
 * value and turns it into the title, and loadData later sends that same value to richText, so the
 * title must be requested before data loads. On success the returned rich text is written into the
 * WebView bound from the layout. On failure a toast shows the error message.
 */
package com.dorrerio.kernel.parents.uis.activities;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.constants.Constants;
import com.dorrerio.kernel.parents.entities.RichTextEntity;
import com.dorrerio.kernel.parents.nets.CustomApiCallback;
import com.dorrerio.kernel.parents.nets.NetService;
import com.dorrerio.kernel.parents.utils.RichTextUtil;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseActivity;
import com.leo.afbaselibrary.uis.activities.BaseStateLoadingActivity;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.statusbar.Eyes;

public class AgreementActivity extends BaseStateLoadingActivity {

    public static void start(BaseActivity context, String url, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("value_1", url);
        bundle.putString("value_2", title);
        context.startActivity(AgreementActivity.class, bundle);
    }

    /**
     * Passes the type's value as "value_2", which is the key that getTitleText and loadData read.
     */
    public static void start(BaseActivity context, Constants.AgreementType type) {
        Bundle bundle = new Bundle();
        bundle.putString("value_2", type.getValue());
        context.startActivity(AgreementActivity.class, bundle);
    }

    WebView preWebView;

    private String value;

    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.white_normal));
        BarUtils.setStatusBarLightMode(this, true);
    }

    @Override
    protected String getTitleText() {
        value = getIntent().getStringExtra("value_2");
        return Constants.AgreementType.getAgreementNameByValue(value);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
    }

    @Override
    protected void loadData() {
        NetService.getInstance().richText(value)
                .compose(this.bindLifeCycle())
                .subscribe(new CustomApiCallback<RichTextEntity>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        showToast(ex.getDisplayMessage());
                        // On failure the loading state is closed with code 3, while the success
                        // path below uses 0.
                        loadingComplete(3);
                    }

                    @Override
                    public void onResultNext(RichTextEntity data) {
                        RichTextUtil.setRichText(AgreementActivity.this, preWebView, data.getRichText(), null);
                        loadingComplete(0);
                    }
                });
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_agreement;
    }

    @Override
    protected void onDestroy() {
        ((ViewGroup) preWebView.getParent()).removeView(preWebView);
        // The WebView is detached from its parent just above before destroy() frees it, and
        // super.onDestroy() runs last.
        preWebView.destroy();
        super.onDestroy();
    }
}
