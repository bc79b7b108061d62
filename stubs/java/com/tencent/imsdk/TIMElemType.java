// Stand-in for Tencent IM (can't be had here): kind of message element.
package com.tencent.imsdk;

public enum TIMElemType {
    Text, SNSTips
}
