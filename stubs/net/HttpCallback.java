// Stand-in for RxEasyHttp's CallBack<T> (renamed net.HttpCallback): result of one request, on the main looper.
package net;

import com.zhouyou.http.exception.ApiException;

/**
 * No onStart or onCompleted, which RxEasyHttp's CallBack has.
 */
public abstract class HttpCallback<T> {
    public abstract void onSuccess(T t);

    public abstract void onError(ApiException e);
}
