// Stand-in for RxEasyHttp's GetRequest (renamed request.GetRequest): params go in the query string.
package request;

public class GetRequest extends BaseRequest<GetRequest> {
    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected String method() {
        return "GET";
    }
}
