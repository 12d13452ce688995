// Stand-in for Glide (com.bumptech.glide.Glide): requests decode local files, content and resource URIs with BitmapFactory
// (a video gives its first frame); remote URLs are not fetched, so their targets keep what they show.
package com.bumptech.glide;

import android.content.Context;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Glide {
    static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2, r -> {
        Thread t = new Thread(r, "glide-stand-in");
        t.setDaemon(true);
        return t;
    });
    private static Glide glide;
    private final Context context;

    private Glide(Context context) {
        this.context = context;
    }

    public static synchronized Glide get(Context context) {
        if (glide == null) glide = new Glide(context.getApplicationContext());
        return glide;
    }

    public static RequestManager with(Context context) {
        return new RequestManager(get(context).context);
    }

    /** Deletes Glide's disk cache folder. */
    public void clearDiskCache() {
        // No thread check here, unlike Glide, which throws when clearDiskCache() runs on the main
        // thread.
        delete(new File(context.getCacheDir(), "image_manager_disk_cache"));
    }

    private static void delete(File f) {
        File[] children = f.listFiles();
        if (children != null) for (File c : children) delete(c);
        f.delete();
    }
}
