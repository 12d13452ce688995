/*
 * Turns the base callback's onSuccess and onError into onResponse and onFailure, both empty by
 * default.
 */
package callback;

import com.zhouyou.http.exception.ApiException;

import net.HttpCallback;

/**
 * Callback of one app request. Implementers override onSuccess/onError or their other names
 * onResponse/onFailure: onSuccess hands on to onResponse and onError to onFailure.
 */
public abstract class ApiCallback<T> extends HttpCallback<T> {
    @Override
    public void onSuccess(T t) {
        onResponse(t);
    }

    @Override
    public void onError(ApiException e) {
        onFailure(e);
    }

    /**
     * Empty defaults let an implementer override only the paths it handles.
     */
    public void onResponse(T t) {
    }

    public void onFailure(ApiException e) {
    }
}
