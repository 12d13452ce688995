// Stand-in for RxEasyHttp's BaseRequest (renamed request.*): builds and sends one HTTP call.
package request;

import android.os.Handler;
import android.os.Looper;
import com.zhouyou.http.exception.ApiException;
import http.HttpRequest;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.schedulers.Schedulers;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import net.HttpCallback;

@SuppressWarnings("unchecked")
public abstract class BaseRequest<R extends BaseRequest<R>> {
    static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "http-request");
        t.setDaemon(true);
        return t;
    });
    static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected final String url;
    protected final Map<String, String> params = new LinkedHashMap<>();
    protected final Map<String, String> headers = new LinkedHashMap<>();
    protected long timeOut = -1;

    BaseRequest(String url) {
        this.url = url;
    }

    public R params(String key, String value) {
        params.put(key, value);
        return (R) this;
    }

    public R headers(String key, String value) {
        headers.put(key, value);
        return (R) this;
    }

    public R timeOut(long millis) {
        timeOut = millis;
        return (R) this;
    }

    protected abstract String method();

    /** The request body, or null for none. */
    protected byte[] body() {
        return null;
    }

    protected String contentType() {
        return null;
    }

    String fullUrl(boolean withQuery) {
        String u = url.startsWith("http://") || url.startsWith("https://") ? url : HttpRequest.getBaseUrl() + url;
        if (withQuery && !params.isEmpty()) {
            u += (u.contains("?") ? "&" : "?") + encode(params);
        }
        return u;
    }

    static String encode(Map<String, String> map) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : map.entrySet()) {
            if (sb.length() > 0) sb.append('&');
            sb.append(URLEncoder.encode(e.getKey(), StandardCharsets.UTF_8)).append('=')
                    .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), StandardCharsets.UTF_8));
        }
        return sb.toString();
    }

    HttpURLConnection open() throws IOException {
        boolean query = body() == null;
        HttpURLConnection c = (HttpURLConnection) new URL(fullUrl(query)).openConnection();
        int t = (int) (timeOut > 0 ? timeOut : HttpRequest.getTimeOut());
        c.setConnectTimeout(t);
        c.setReadTimeout(t);
        c.setRequestMethod(method());
        for (Map.Entry<String, String> e : HttpRequest.getCommonHeaders().entrySet()) c.setRequestProperty(e.getKey(), e.getValue());
        for (Map.Entry<String, String> e : headers.entrySet()) c.setRequestProperty(e.getKey(), e.getValue());
        byte[] b = body();
        if (b != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", contentType());
            try (OutputStream os = c.getOutputStream()) {
                os.write(b);
            }
        }
        return c;
    }

    /** Sends the request on the calling thread and returns the body; any failure is an ApiException. */
    String call() throws ApiException {
        HttpURLConnection c = null;
        try {
            c = open();
            int code = c.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new ApiException("HTTP " + code + " " + c.getResponseMessage(), code);
            }
            try (InputStream in = c.getInputStream()) {
                return new String(readAll(in), StandardCharsets.UTF_8);
            }
        } catch (ApiException e) {
            throw e;
        } catch (Exception e) {
            throw new ApiException(e, 1002);
        } finally {
            if (c != null) c.disconnect();
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    public <T> Disposable execute(HttpCallback<T> callback) {
        Disposable d = Disposables.empty();
        EXECUTOR.execute(() -> {
            String body = null;
            ApiException error = null;
            try {
                body = call();
            } catch (ApiException e) {
                error = e;
            }
            if (callback == null || d.isDisposed()) return;
            String ok = body;
            ApiException err = error;
            MAIN.post(() -> {
                if (d.isDisposed()) return;
                if (err != null) callback.onError(err);
                else callback.onSuccess((T) ok);
            });
        });
        return d;
    }

    public <T> Observable<T> toObservable(Class<T> type) {
        return Observable.fromCallable(() -> (T) call()).subscribeOn(Schedulers.from(EXECUTOR));
    }
}
