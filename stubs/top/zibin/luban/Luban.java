// Stand-in for Luban (top.zibin.luban.Luban and its Builder): scales each image down with BitmapFactory
// and writes it as a JPEG into the cache, on a background thread; results come back on the main thread.
package top.zibin.luban;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class Luban {
    private Luban() {
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static final class Builder {
        private static final int MAX_SIDE = 1280;
        private final Context context;
        private final List<Uri> uris = new ArrayList<>();
        private int ignoreKb = 100;
        private CompressionPredicate predicate;
        private OnRenameListener rename;
        private OnNewCompressListener listener;

        private Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder load(List<Uri> list) { uris.addAll(list); return this; }

        /** Files of at most this many KB are left as they are. */
        public Builder ignoreBy(int kb) { ignoreKb = kb; return this; }

        public Builder filter(CompressionPredicate p) { predicate = p; return this; }

        public Builder setRenameListener(OnRenameListener r) { rename = r; return this; }

        public Builder setCompressListener(OnNewCompressListener l) { listener = l; return this; }

        public void launch() {
            Handler main = new Handler(Looper.getMainLooper());
            List<Uri> items = new ArrayList<>(uris);
            new Thread(() -> {
                for (int i = 0; i < items.size(); i++) {
                    int index = i;
                    main.post(() -> { if (listener != null) listener.onStart(); });
                    try {
                        File result = compress(items.get(i));
                        main.post(() -> { if (listener != null) listener.onSuccess(index, result); });
                    } catch (IOException | RuntimeException e) {
                        main.post(() -> { if (listener != null) listener.onError(index, e); });
                    }
                }
            }, "luban-stand-in").start();
        }

        private File compress(Uri uri) throws IOException {
            boolean isFile = uri.getScheme() == null || ContentResolver.SCHEME_FILE.equals(uri.getScheme());
            String path = isFile ? uri.getPath() : uri.toString();
            File original = new File(path);
            if (predicate != null && !predicate.apply(path)) return original;
            if (isFile && original.length() <= ignoreKb * 1024L) return original;

            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            try (InputStream in = open(uri, isFile)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) throw new IOException("Not an image: " + path);
            // Luban sets the sample from the image's aspect ratio rather than a fixed 1280 cap,
            // and rotates JPEGs by their EXIF orientation; this stub does neither. A 4000x3000
            // photo is therefore sampled by 4, to 1000x750, and keeps its stored orientation.
            int sample = 1;
            while (Math.max(bounds.outWidth, bounds.outHeight) / sample > MAX_SIDE) sample *= 2;
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inSampleSize = sample;
            Bitmap bitmap;
            try (InputStream in = open(uri, isFile)) {
                bitmap = BitmapFactory.decodeStream(in, null, opts);
            }
            if (bitmap == null) throw new IOException("Cannot decode " + path);

            File dir = new File(context.getCacheDir(), "luban_disk_cache");
            if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("Cannot create " + dir);
            String name = original.getName();
            String target = rename != null ? rename.rename(name) : System.currentTimeMillis() + ".jpg";
            File out = new File(dir, target);
            try (OutputStream os = new FileOutputStream(out)) {
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 60, os)) throw new IOException("Cannot write " + out);
            } finally {
                bitmap.recycle();
            }
            return out;
        }

        private InputStream open(Uri uri, boolean isFile) throws IOException {
            if (isFile) return new FileInputStream(uri.getPath());
            InputStream in = context.getContentResolver().openInputStream(uri);
            if (in == null) throw new FileNotFoundException(uri.toString());
            return in;
        }
    }
}
