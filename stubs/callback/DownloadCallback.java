// Stand-in for RxEasyHttp's DownloadProgressCallBack<T> (renamed callback.DownloadCallback).
package callback;

import net.HttpCallback;

public abstract class DownloadCallback<T> extends HttpCallback<T> {
    public abstract void onStart();

    public abstract void update(long bytesRead, long contentLength, boolean done);

    public abstract void onComplete(String path);

    @Override
    public void onSuccess(T t) {
    }
}
