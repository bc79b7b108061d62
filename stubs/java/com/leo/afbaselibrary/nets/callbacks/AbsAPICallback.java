// Stand-in for the base library com.leo.afbaselibrary (not served): observer that turns every failure of an API call into an ApiException.
package com.leo.afbaselibrary.nets.callbacks;

import com.google.gson.JsonParseException;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.nets.exceptions.PayApiException;
import com.leo.afbaselibrary.nets.exceptions.PayResultException;
import com.leo.afbaselibrary.nets.exceptions.ResultException;

import java.io.IOException;
import java.net.SocketTimeoutException;

import io.reactivex.exceptions.Exceptions;
import io.reactivex.observers.DisposableObserver;
import retrofit2.HttpException;

/**
 * onResultNext gets the payload; every error (including one thrown inside onResultNext, which also disposes
 * the subscription) reaches onResultError once, as an ApiException. A ResultException keeps its code and
 * message and first goes through resultError.
 */
public abstract class AbsAPICallback<T> extends DisposableObserver<T> {

    private boolean errorDelivered;

    protected abstract void onResultNext(T data);

    protected abstract void onResultError(ApiException ex);

    protected void resultError(ResultException e) {
    }

    @Override
    public void onNext(T t) {
        if (errorDelivered) {
            return;
        }
        try {
            onResultNext(t);
        } catch (Throwable e) {
            Exceptions.throwIfFatal(e);
            dispose();
            deliverError(e);
        }
    }

    @Override
    public void onError(Throwable e) {
        deliverError(e);
    }

    @Override
    public void onComplete() {
    }

    private void deliverError(Throwable e) {
        if (errorDelivered) {
            return;
        }
        errorDelivered = true;
        onResultError(toApiException(e));
    }

    private ApiException toApiException(Throwable e) {
        if (e instanceof ApiException) {
            return (ApiException) e;
        }
        if (e instanceof ResultException) {
            ResultException re = (ResultException) e;
            resultError(re);
            if (re instanceof PayResultException) {
                return new PayApiException(re, re.getErrCode(), re.getMessage(), ((PayResultException) re).getPayEntity());
            }
            return new ApiException(re, re.getErrCode(), re.getMessage());
        }
        if (e instanceof HttpException) {
            int code = ((HttpException) e).code();
            return new ApiException(e, code, "服务器错误(" + code + ")");
        }
        if (e instanceof SocketTimeoutException) {
            return new ApiException(e, ApiException.ERROR_TIMEOUT, "网络连接超时，请稍后重试");
        }
        if (e instanceof JsonParseException) {
            return new ApiException(e, ApiException.ERROR_PARSE, "数据解析错误");
        }
        if (e instanceof IOException) {
            return new ApiException(e, ApiException.ERROR_NETWORK, "网络连接失败，请检查网络");
        }
        return new ApiException(e, ApiException.ERROR_UNKNOWN, "未知错误");
    }
}
