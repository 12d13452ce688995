// Stand-in for the Aliyun VOD short-video upload SDK (com.alibaba.sdk.android.vod.upload).
package com.alibaba.sdk.android.vod.upload;

import android.content.Context;

import com.alibaba.sdk.android.vod.upload.session.VodSessionCreateInfo;

import java.io.File;

/**
 * Uploads nothing: on a worker thread it checks the files, reports progress over the video's size
 * and hands the video file's name on as the video id (the cover's name as its url). Tests set
 * failUploads to get onUploadFailed.
 */
public class VODSVideoUploadClientImpl implements VODSVideoUploadClient {
    public static boolean failUploads;
    private boolean ready;

    public VODSVideoUploadClientImpl(Context context) {
    }

    @Override
    public void init() {
        ready = true;
    }

    @Override
    public void uploadWithVideoAndImg(VodSessionCreateInfo info, VODSVideoUploadCallback callback) {
        if (!ready) throw new IllegalStateException("init() not called");
        new Thread(() -> {
            File video = new File(info.videoPath);
            File image = new File(info.imagePath);
            if (failUploads) {
                callback.onUploadFailed("UploadFailed", "upload failed");
                return;
            }
            if (!video.isFile() || !image.isFile()) {
                callback.onUploadFailed("FileNotExist", "file not found");
                return;
            }
            long total = video.length();
            callback.onUploadProgress(total / 2, total);
            callback.onUploadProgress(total, total);
            callback.onUploadSucceed(video.getName(), image.getName());
        }, "vod-upload").start();
    }
}
