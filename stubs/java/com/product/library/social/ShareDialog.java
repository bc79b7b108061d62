// Stand-in for the in-house social library com.product.library (can't be had here): only the share-parameter provider the app's share sheets take.
package com.product.library.social;

import cn.sharesdk.framework.Platform;

public class ShareDialog {

    public interface ShareParamsProvider {
        Platform.ShareParams getParamsWeChat();

        Platform.ShareParams getParamsWeChatMoments();

        Platform.ShareParams getParamsWeChatText();

        Platform.ShareParams getParamsWeChatMomentsText();
    }
}
