// Stand-in for RxEasyHttp's DownloadRequest (renamed request.DownloadRequest): saves a URL to a file.
package request;

import callback.DownloadCallback;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import com.zhouyou.http.exception.ApiException;

public class DownloadRequest extends BaseRequest<DownloadRequest> {
    private String savePath;
    private String saveName;

    public DownloadRequest(String url) {
        super(url);
    }

    public DownloadRequest savePath(String path) {
        savePath = path;
        return this;
    }

    public DownloadRequest saveName(String name) {
        saveName = name;
        return this;
    }

    @Override
    protected String method() {
        return "GET";
    }

    public <T> Disposable execute(DownloadCallback<T> callback) {
        Disposable d = Disposables.empty();
        MAIN.post(callback::onStart);
        EXECUTOR.execute(() -> {
            HttpURLConnection c = null;
            try {
                c = open();
                if (c.getResponseCode() / 100 != 2) throw new ApiException("HTTP " + c.getResponseCode(), c.getResponseCode());
                long total = c.getContentLengthLong();
                String name = saveName != null ? saveName : url.substring(url.lastIndexOf('/') + 1);
                File file = new File(savePath, name);
                file.getParentFile().mkdirs();
                long read = 0;
                try (InputStream in = c.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0 && !d.isDisposed(); ) {
                        out.write(buf, 0, n);
                        read += n;
                        long r = read;
                        MAIN.post(() -> callback.update(r, total, false));
                    }
                }
                if (d.isDisposed()) return;
                long r = read;
                MAIN.post(() -> {
                    callback.update(r, total, true);
                    callback.onComplete(file.getAbsolutePath());
                });
            } catch (Exception e) {
                ApiException ae = e instanceof ApiException ? (ApiException) e : new ApiException(e, 1002);
                if (!d.isDisposed()) MAIN.post(() -> callback.onError(ae));
            } finally {
                if (c != null) c.disconnect();
            }
        });
        return d;
    }
}
