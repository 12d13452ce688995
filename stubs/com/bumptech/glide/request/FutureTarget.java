// Stand-in for Glide (com.bumptech.glide.request.FutureTarget): the result of RequestBuilder.submit().
package com.bumptech.glide.request;

import java.util.concurrent.Future;

public interface FutureTarget<R> extends Future<R> {
}
