// Stand-in for Tencent IM (can't be had here): callback of an IM operation that hands back a value.
package com.tencent.imsdk;

public interface TIMValueCallBack<T> {
    void onError(int code, String desc);

    void onSuccess(T t);
}
