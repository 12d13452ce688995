// Stand-in for Glide (com.bumptech.glide.RequestBuilder).
package com.bumptech.glide;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.target.CustomTarget;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public final class RequestBuilder<T> {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final Context context;
    private final boolean asBitmap;
    private String model;
    private boolean centerCrop;

    RequestBuilder(Context context, boolean asBitmap) {
        this.context = context;
        this.asBitmap = asBitmap;
    }

    public RequestBuilder<T> load(String model) {
        this.model = model;
        return this;
    }

    public RequestBuilder<T> centerCrop() {
        centerCrop = true;
        return this;
    }

    /** The stand-in shows results without a transition anyway. */
    public RequestBuilder<T> dontAnimate() {
        return this;
    }

    /**
     * No main-thread check here, unlike Glide, which throws when into() is called off the main
     * thread.
     */
    public void into(ImageView view) {
        if (isRemote()) return;
        Glide.EXECUTOR.execute(() -> {
            Bitmap bitmap;
            try {
                bitmap = decode();
            } catch (IOException e) {
                return;
            }
            MAIN.post(() -> {
                // Only the view's scale type changes; Glide crops the bitmap itself, so
                // into(CustomTarget) and submit() here get it uncropped.
                if (centerCrop) view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                view.setImageBitmap(bitmap);
            });
        });
    }

    /** The resource is handed over on the main thread. */
    @SuppressWarnings("unchecked")
    public void into(CustomTarget<T> target) {
        if (isRemote()) return;
        Glide.EXECUTOR.execute(() -> {
            try {
                Bitmap bitmap = decode();
                T resource = (T) (asBitmap ? bitmap : new BitmapDrawable(context.getResources(), bitmap));
                MAIN.post(() -> target.onResourceReady(resource, null));
            } catch (IOException ignored) {
            }
        });
    }

    /** A future for the decoded resource; remote models fail. */
    @SuppressWarnings("unchecked")
    public FutureTarget<T> submit() {
        Callable<T> job = () -> {
            if (isRemote()) throw new IOException("No network: " + model);
            Bitmap bitmap = decode();
            return (T) (asBitmap ? bitmap : new BitmapDrawable(context.getResources(), bitmap));
        };
        Task<T> task = new Task<>(job);
        Glide.EXECUTOR.execute(task);
        return task;
    }

    private boolean isRemote() {
        return model != null && (model.startsWith("http://") || model.startsWith("https://"));
    }

    private Bitmap decode() throws IOException {
        if (model == null || model.isEmpty()) throw new FileNotFoundException("No model");
        Uri uri = model.contains("://") ? Uri.parse(model) : Uri.fromFile(new java.io.File(model));
        Bitmap bitmap;
        try (InputStream in = open(uri)) {
            // Decodes at full size, where Glide downsamples to the target's size.
            bitmap = BitmapFactory.decodeStream(in);
        }
        if (bitmap == null) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) retriever.setDataSource(uri.getPath());
                else retriever.setDataSource(context, uri);
                bitmap = retriever.getFrameAtTime(0);
            } catch (RuntimeException e) {
                bitmap = null;
            } finally {
                retriever.release();
            }
        }
        if (bitmap == null) throw new IOException("Cannot decode " + model);
        return bitmap;
    }

    private InputStream open(Uri uri) throws IOException {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) return new java.io.FileInputStream(uri.getPath());
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) throw new FileNotFoundException(model);
        return in;
    }

    private static final class Task<R> extends FutureTask<R> implements FutureTarget<R> {
        Task(Callable<R> job) {
            super(job);
        }
    }
}
