/*
 * Runs an image through a compliance check and, when it passes, uploads it for recognition,
 * reporting the outcome through a four-way callback. Content URIs are checked and uploaded as
 * streams; any other path is checked and uploaded as a file. A rejection maps to onFallback and a
 * check error to onError, both posted to the UI thread. An upload result goes to onSuccess or
 * onResult directly from the uploader's callback, with no UI-thread hop.
 */
package app.media;

import android.content.Context;
import android.net.Uri;

import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.luck.picture.lib.basic.PictureContentResolver;
import com.luck.picture.lib.config.PictureMimeType;

import app.service.ComplianceChecker;

import java.io.InputStream;

public class ImageRecognizer {

    /**
     * onResult receives the upload's failure text, not a recognized result; onSuccess alone
     * carries the recognition.
     */
    public interface RecognitionCallback {
        void onSuccess(String result);
        void onFallback();
        void onError();
        void onResult(String result);
    }

    public static void recognize(Context context, String imagePath, RecognitionCallback callback) {
        if (PictureMimeType.isContent(imagePath)) {
            InputStream stream = PictureContentResolver.getContentResolverOpenInputStream(context, Uri.parse(imagePath));
            // If the content resolver cannot open the URI, the error is reported at once and no
            // compliance call is made.
            if (stream == null) {
                ThreadUtils.runOnUiThread(() -> notifyError(callback));
                return;
            }
            ComplianceChecker.getInstance().checkStreamAsync(stream, new ComplianceChecker.ComplianceCallback() {
                @Override
                public void onPass() {
                    // A fresh stream is opened for the upload instead of reusing the one already
                    // handed to checkStreamAsync.
                    InputStream recheck = PictureContentResolver.getContentResolverOpenInputStream(context, Uri.parse(imagePath));
                    recognizeStream(recheck, callback);
                }

                @Override
                public void onReject() {
                    ThreadUtils.runOnUiThread(() -> notifyFallback(callback));
                }

                @Override
                public void onError() {
                    ThreadUtils.runOnUiThread(() -> notifyError(callback));
                }
            });
        } else {
            ComplianceChecker.getInstance().checkFileAsync(imagePath, new ComplianceChecker.ComplianceCallback() {
                @Override
                public void onPass() {
                    // A file path needs no reopening, so the same path goes straight to the
                    // upload.
                    recognizePath(imagePath, callback);
                }

                @Override
                public void onReject() {
                    ThreadUtils.runOnUiThread(() -> notifyFallback(callback));
                }

                @Override
                public void onError() {
                    ThreadUtils.runOnUiThread(() -> notifyError(callback));
                }
            });
        }
    }

    private static void notifyFallback(RecognitionCallback callback) {
        callback.onFallback();
    }

    private static void notifyError(RecognitionCallback callback) {
        callback.onError();
    }

    private static void recognizeStream(InputStream inputStream, RecognitionCallback callback) {
        // The whole stream is read into a byte array in memory before the upload starts.
        ComplianceChecker.getInstance().uploadBytes(ConvertUtils.inputStream2Bytes(inputStream), new ComplianceChecker.UploadCallback() {
            @Override
            public void onSuccess(String result) {
                callback.onSuccess(result);
            }

            @Override
            public void onFailure(String error) {
                callback.onResult(error);
            }
        });
    }

    private static void recognizePath(String imagePath, RecognitionCallback callback) {
        // For file paths, reading the file is left to uploadFile.
        ComplianceChecker.getInstance().uploadFile(imagePath, new ComplianceChecker.UploadCallback() {
            @Override
            public void onSuccess(String result) {
                callback.onSuccess(result);
            }

            @Override
            public void onFailure(String error) {
                callback.onResult(error);
            }
        });
    }
}
