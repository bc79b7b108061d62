/*
 * A single message is fetched and shown. getTitleText reads the message id from the "value_1" long
 * extra, and loadData requests that message's details. The result fills the title and a tips line,
 * and the content is rendered as rich text into a WebView inside a NestedScrollView. Image taps in
 * that content come back through onWebImageClick and open a single-picture preview. onDestroy
 * detaches the WebView and destroys it before the base teardown runs.
 */
package com.dorrerio.kernel.parents.uis.activities.message;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.dorrerio.kernel.parents.R;
import com.dorrerio.kernel.parents.entities.MessageEntity;
import com.dorrerio.kernel.parents.nets.CustomApiCallback;
import com.dorrerio.kernel.parents.nets.NetService;
import com.dorrerio.kernel.parents.utils.PictureSelectorUtil;
import com.dorrerio.kernel.parents.utils.RichTextUtil;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseStateLoadingActivity;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.ScreenUtil;
import com.leo.afbaselibrary.utils.TimeUtil;
import com.leo.afbaselibrary.utils.statusbar.Eyes;

public class MessageDetailsActivity extends BaseStateLoadingActivity implements RichTextUtil.OnWebImageClickListener {
    NestedScrollView nsv;
    WebView wvContent;
    TextView tvTips;
    TextView tvName;

    @Override
    protected String getTitleText() {
        // A missing extra yields 0, which is then sent as the id in loadData.
        messageId = getIntent().getLongExtra("value_1", 0);
        return "消息详情";
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
    }

    @Override
    public void loadData() {
        // The subscription is composed with bindLifeCycle before subscribing, so both callbacks
        // run through this activity's lifecycle binding.
        NetService.getInstance().messageDetails(messageId).compose(this.bindLifeCycle()).subscribe(new CustomApiCallback<MessageEntity>() {
            @Override
            public void onResultNext(MessageEntity messageEntity) {
                // A null title shows as empty text rather than the string "null".
                tvName.setText(messageEntity.getTitle() != null ? messageEntity.getTitle() : "");
                // A non-empty publisher name gets a full-width space and a normal space appended;
                // otherwise the prefix is empty, so the tips line is just the time.
                String publishName = !TextUtils.isEmpty(messageEntity.getPublishName()) ? String.format("%s　 ", messageEntity.getPublishName()) : "";
                String time = TimeUtil.getRecentlyTime(messageEntity.getTime());
                SpannableStringBuilder builder = new SpannableStringBuilder(String.format("%s%s", publishName, time));
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(0xff46b456);
                builder.setSpan(colorSpan, publishName.length(), builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvTips.setText(builder);
                RichTextUtil.setRichText(MessageDetailsActivity.this, nsv, wvContent, messageEntity.getContent(), MessageDetailsActivity.this);
                // The success state is reported only after every view has been filled; the error
                // path below reports 3 instead.
                loadingComplete(0);
            }

            @Override
            protected void onResultError(ApiException exception) {
                loadingComplete(3);
            }
        });

    }

    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.white_normal));
        BarUtils.setStatusBarLightMode(this, true);
    }

    /**
     * Written in getTitleText and read by loadData, so it must be set before loadData builds the
     * request.
     */
    private long messageId;

    @Override
    public void onWebImageClick(String imageUrl) {
        // Half the screen width and height give a zero-size rect at the screen centre, e.g.
        // 1080×1920 gives Rect(540, 960, 540, 960), used as the preview's start bounds.
        int width = ScreenUtil.getScreenWidth(this) / 2;
        int height = ScreenUtil.getScreenHeight(this) / 2;
        PictureSelectorUtil.showPicturePreviewSingle(this, imageUrl, new Rect(width, height, width, height));
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_message_details;
    }

    @Override
    protected void onDestroy() {
        ((ViewGroup) wvContent.getParent()).removeView(wvContent);
        // The WebView is removed from its parent before destroy() is called on it, and both happen
        // before super.onDestroy().
        wvContent.destroy();
        super.onDestroy();
    }
}
