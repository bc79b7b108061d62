// Stand-in for Tencent IM (can't be had here): kind of conversation.
package com.tencent.imsdk;

public enum TIMConversationType {
    C2C, Group, System
}
