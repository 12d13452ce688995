// Stand-in for the Aliyun short-video common image loader (com.aliyun.svideo.common.utils.image).
package com.aliyun.svideo.common.utils.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Loads an image from a URL, content uri or file path off the main thread and sets it on the main thread. */
public class ImageLoaderImpl {
    private static final ExecutorService IO = Executors.newFixedThreadPool(2);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /** The latest source asked for each view, so a late answer for an older request is dropped. */
    private static final Map<ImageView, String> LATEST = new WeakHashMap<>();
    private Context context;
    private String source;
    private ImageLoaderOptions options;
    private ImageLoaderRequestListener<Bitmap> listener;

    public ImageLoaderImpl loadImage(Context context, String source, ImageLoaderOptions options) {
        this.context = context.getApplicationContext();
        this.source = source;
        this.options = options;
        return this;
    }

    public ImageLoaderImpl listener(ImageLoaderRequestListener<Bitmap> listener) {
        this.listener = listener;
        return this;
    }

    public void into(ImageView view) {
        ImageLoaderOptions o = options;
        String src = source;
        ImageLoaderRequestListener<Bitmap> l = listener;
        Context c = context;
        if (o.placeholder != 0) view.setImageResource(o.placeholder);
        if (o.placeholderDrawable != null) view.setImageDrawable(o.placeholderDrawable);
        if (o.centerCrop) view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        LATEST.put(view, src);
        if (src == null || src.isEmpty()) {
            if (l != null) l.onLoadFailed("empty source", true);
            return;
        }
        // Nothing is cached, so every call fetches and decodes the source again; Glide keeps
        // memory and disk caches.
        IO.execute(() -> {
            Bitmap bitmap = null;
            String error = null;
            try {
                bitmap = shape(decode(c, src), o);
            } catch (Exception e) {
                error = String.valueOf(e.getMessage());
            }
            Bitmap result = bitmap;
            String failure = result == null && error == null ? "cannot decode " + src : error;
            MAIN.post(() -> {
                // A superseded request still reports to its listener here; Glide cancels an
                // earlier request on the same view, so that listener hears nothing.
                if (result == null) {
                    if (l != null) l.onLoadFailed(failure, true);
                    return;
                }
                if (l != null && l.onResourceReady(result, true)) return;
                if (src.equals(LATEST.get(view))) view.setImageBitmap(result);
            });
        });
    }

    /**
     * Decodes the image at full size, whereas Glide downsamples to the view's size.
     */
    private static Bitmap decode(Context c, String src) throws Exception {
        if (src.startsWith("http://") || src.startsWith("https://")) {
            HttpURLConnection conn = (HttpURLConnection) new URL(src).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            try (InputStream in = conn.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            } finally {
                conn.disconnect();
            }
        }
        if (src.startsWith("content://") || src.startsWith("file://")) {
            try (InputStream in = c.getContentResolver().openInputStream(Uri.parse(src))) {
                return in == null ? null : BitmapFactory.decodeStream(in);
            }
        }
        return BitmapFactory.decodeFile(src);
    }

    private static Bitmap shape(Bitmap in, ImageLoaderOptions o) {
        if (in == null) return null;
        Bitmap b = in;
        // Scaling stretches to exactly width by height, so 400x200 becomes 100x100; Glide keeps
        // the aspect ratio.
        if (o.width > 0 && o.height > 0) b = Bitmap.createScaledBitmap(b, o.width, o.height, true);
        if (!o.circle && !o.roundCorner) return b;
        Bitmap out = Bitmap.createBitmap(b.getWidth(), b.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(b, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        RectF rect = new RectF(0, 0, b.getWidth(), b.getHeight());
        float r = o.circle ? Math.min(b.getWidth(), b.getHeight()) / 2f : o.radius;
        new Canvas(out).drawRoundRect(rect, r, r, paint);
        return out;
    }
}
