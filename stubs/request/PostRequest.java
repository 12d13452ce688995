// Stand-in for RxEasyHttp's PostRequest (renamed request.PostRequest): form params or a JSON body.
package request;

import java.nio.charset.StandardCharsets;

public class PostRequest extends BaseRequest<PostRequest> {
    private String json;

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest upJson(String json) {
        this.json = json;
        return this;
    }

    @Override
    protected String method() {
        return "POST";
    }

    @Override
    String fullUrl(boolean withQuery) {
        // With a JSON body the params still travel, in the query string.
        return super.fullUrl(json != null);
    }

    @Override
    protected byte[] body() {
        return (json != null ? json : encode(params)).getBytes(StandardCharsets.UTF_8);
    }

    @Override
    protected String contentType() {
        return json != null ? "application/json; charset=utf-8" : "application/x-www-form-urlencoded";
    }
}
