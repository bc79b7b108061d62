// Stand-in for the in-house social library com.product.library (can't be had here): builds the WeChat share parameters from a ShareEntity.
package com.product.library.social;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;

public class BaseSharePramsProvider<T extends ShareEntity> implements ShareDialog.ShareParamsProvider {
    private final Context context;
    private T shareEntity;

    public BaseSharePramsProvider(Context context) {
        this.context = context;
    }

    public void setShareEntity(T shareEntity) {
        this.shareEntity = shareEntity;
    }

    @Override
    public Platform.ShareParams getParamsWeChat() {
        return webOrImageParams();
    }

    @Override
    public Platform.ShareParams getParamsWeChatMoments() {
        return webOrImageParams();
    }

    @Override
    public Platform.ShareParams getParamsWeChatText() {
        return textParams();
    }

    @Override
    public Platform.ShareParams getParamsWeChatMomentsText() {
        return textParams();
    }

    /**
     * A web page when the entity has a link, else its images; null without an entity.
     */
    private Platform.ShareParams webOrImageParams() {
        if (shareEntity == null) {
            return null;
        }
        Platform.ShareParams params = new Platform.ShareParams();
        params.setTitle(shareEntity.getShareTitle());
        params.setText(shareEntity.getShareText());
        params.setTitleUrl(shareEntity.getShareTitleUrl());
        params.setSiteUrl(shareEntity.getShareSiteUrl());
        String link = !TextUtils.isEmpty(shareEntity.getShareTitleUrl()) ? shareEntity.getShareTitleUrl() : shareEntity.getShareSiteUrl();
        String[] images = shareEntity.getShareImageArray();
        if (TextUtils.isEmpty(link) && images != null && images.length > 0) {
            params.setShareType(Platform.SHARE_IMAGE);
            params.setImageArray(images);
        } else {
            params.setShareType(Platform.SHARE_WEBPAGE);
            params.setUrl(link);
        }
        if (!TextUtils.isEmpty(shareEntity.getShareImageUrl())) {
            params.setImageUrl(shareEntity.getShareImageUrl());
        } else if (shareEntity.getShareImageData() != null) {
            params.setImageData(BitmapFactory.decodeResource(context.getResources(), shareEntity.getShareImageData()));
        }
        return params;
    }

    /**
     * Plain text: the share text (the title when there is no text); null without an entity.
     */
    private Platform.ShareParams textParams() {
        if (shareEntity == null) {
            return null;
        }
        Platform.ShareParams params = new Platform.ShareParams();
        params.setShareType(Platform.SHARE_TEXT);
        params.setTitle(shareEntity.getShareTitle());
        params.setText(TextUtils.isEmpty(shareEntity.getShareText()) ? shareEntity.getShareTitle() : shareEntity.getShareText());
        return params;
    }
}
