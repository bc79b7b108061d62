// Stand-in for TUIKit (can't be had here): app-wide IM events; the kit hands it every new message of the logged-in user.
package com.tencent.qcloud.tim.uikit.base;

import com.tencent.imsdk.TIMMessage;

import java.util.List;

public abstract class IMEventListener {
    public void onNewMessages(List<TIMMessage> msgs) {
    }
}
