// Stand-in for the Aliyun short-video common image loader (com.aliyun.svideo.common.utils.image).
package com.aliyun.svideo.common.utils.image;

/** Returning true from a callback means the listener handled it and the loader sets nothing. */
public interface ImageLoaderRequestListener<T> {
    boolean onLoadFailed(String error, boolean isFirstResource);

    boolean onResourceReady(T resource, boolean isFirstResource);
}
