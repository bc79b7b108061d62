// Stand-in for TUIKit's locally added URL signing (can't be had here): only the provider interface the app implements.
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import com.alibaba.sdk.android.oss.OSSClient;

public class StorageUrlSignUtils {
    public interface OssClientTokenProvider {
        OSSClient getOssClient(String endpoint);
    }
}
