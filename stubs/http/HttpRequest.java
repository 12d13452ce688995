// Stand-in for RxEasyHttp's EasyHttp entry point (renamed http.HttpRequest): real HTTP to the base URL.
package http;

import io.reactivex.disposables.Disposable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import request.DownloadRequest;
import request.GetRequest;
import request.PostRequest;

public final class HttpRequest {
    private static volatile String baseUrl = "";
    private static volatile long timeOut = 15000;
    private static final Map<String, String> commonHeaders = new ConcurrentHashMap<>();

    private HttpRequest() {
    }

    public static void setBaseUrl(String url) {
        baseUrl = url == null ? "" : url;
    }

    public static String getBaseUrl() {
        return baseUrl;
    }

    public static void setTimeOut(long millis) {
        timeOut = millis;
    }

    public static long getTimeOut() {
        return timeOut;
    }

    public static void addCommonHeader(String name, String value) {
        if (value == null) commonHeaders.remove(name);
        else commonHeaders.put(name, value);
    }

    public static Map<String, String> getCommonHeaders() {
        return commonHeaders;
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    public static DownloadRequest download(String url) {
        return new DownloadRequest(url);
    }

    public static void cancel(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) disposable.dispose();
    }
}
