// Stand-in for TUIKit (can't be had here): EventBus event the kit posts when an IM operation finds nobody logged in.
package com.tencent.qcloud.tim.uikit.utils;

public class TimNotLoginEvent {
}
