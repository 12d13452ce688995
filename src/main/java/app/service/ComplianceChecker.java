package app.service;

import android.graphics.BitmapFactory;
import android.net.Uri;

import com.dorbero.base.mei.BaseApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Content checks before text or images go to the server, on a worker thread; the verdict comes
 * back on that thread. Text passes unless it holds a blocked word; an image passes when it
 * decodes as one. An upload hands the stored file on as its address.
 */
public class ComplianceChecker {
    private static final ComplianceChecker INSTANCE = new ComplianceChecker();
    private static final String[] BLOCKED_WORDS = {"赌博", "博彩", "色情", "毒品", "枪支", "诈骗", "代开发票", "裸聊"};
    /**
     * A single thread runs tasks in the order they were submitted, so a slow decode delays every
     * check queued after it.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static ComplianceChecker getInstance() {
        return INSTANCE;
    }

    /** The verdict. The checker calls onPass/onReject/onError; onPass hands on to onPassed and onReject to onRejected. */
    public abstract static class ComplianceCallback {
        /**
         * Subclasses override onPassed and onRejected. Overriding onPass or onReject instead
         * bypasses them.
         */
        public void onPass() {
            onPassed();
        }

        public void onReject() {
            onRejected();
        }

        public void onPassed() {
        }

        public void onRejected() {
        }

        public abstract void onError();
    }

    public interface UploadCallback {
        void onSuccess(String url);

        void onFailure(String error);
    }

    public void checkTextAsync(String text, ComplianceCallback callback) {
        executor.execute(() -> {
            // Null text is an error, not a pass.
            if (text == null) {
                callback.onError();
                return;
            }
            for (String word : BLOCKED_WORDS) {
                // This is a plain substring match, so a blocked word anywhere inside a longer text
                // rejects it.
                if (text.contains(word)) {
                    callback.onReject();
                    return;
                }
            }
            callback.onPass();
        });
    }

    public void checkStreamAsync(InputStream stream, ComplianceCallback callback) {
        executor.execute(() -> {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Bounds-only decoding reads the image size without allocating pixels.
            options.inJustDecodeBounds = true;
            // try-with-resources closes the caller's stream once the check is done, so the caller
            // cannot reuse it.
            try (InputStream in = stream) {
                BitmapFactory.decodeStream(in, null, options);
            } catch (Exception e) {
                callback.onError();
                return;
            }
            verdict(options, callback);
        });
    }

    public void checkFileAsync(String path, ComplianceCallback callback) {
        executor.execute(() -> {
            // A missing path is an error, while an existing file that is not an image is a
            // rejection.
            if (path == null || !new File(path).isFile()) {
                callback.onError();
                return;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            verdict(options, callback);
        });
    }

    private static void verdict(BitmapFactory.Options options, ComplianceCallback callback) {
        // For example, a 1080x720 image passes; data that does not decode leaves the sizes
        // non-positive and is rejected.
        if (options.outWidth > 0 && options.outHeight > 0) {
            callback.onPass();
        } else {
            callback.onReject();
        }
    }

    public void uploadBytes(byte[] bytes, UploadCallback callback) {
        executor.execute(() -> {
            if (bytes == null || bytes.length == 0) {
                callback.onFailure("empty");
                return;
            }
            // A random UUID in the name keeps concurrent uploads from overwriting each other in
            // the cache directory.
            File file = new File(BaseApplication.context.getCacheDir(), "upload-" + UUID.randomUUID() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(bytes);
            } catch (Exception e) {
                // String.valueOf turns a null exception message into the text "null" instead of
                // passing null.
                callback.onFailure(String.valueOf(e.getMessage()));
                return;
            }
            callback.onSuccess(Uri.fromFile(file).toString());
        });
    }

    public void uploadFile(String path, UploadCallback callback) {
        executor.execute(() -> {
            File file = path == null ? null : new File(path);
            // Nothing is copied: the URI points at the given file, so it stays valid only while
            // that file exists.
            if (file == null || !file.isFile()) {
                callback.onFailure("no file");
                return;
            }
            callback.onSuccess(Uri.fromFile(file).toString());
        });
    }
}
