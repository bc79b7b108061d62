// Stand-in for Tencent IM (can't be had here): callback of an IM operation without a value.
package com.tencent.imsdk;

public interface TIMCallBack {
    void onError(int code, String desc);

    void onSuccess();
}
