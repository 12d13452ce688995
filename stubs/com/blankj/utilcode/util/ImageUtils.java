// Stand-in for blankj AndroidUtilCode ImageUtils.
package com.blankj.utilcode.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class ImageUtils {
    private ImageUtils() {
    }

    /** Draws the text on a copy of the bitmap, its top-left corner at (x, y). */
    public static Bitmap addTextWatermark(Bitmap src, String content, int textSize, int color, float x, float y) {
        if (src == null || content == null) return null;
        Bitmap ret = src.copy(src.getConfig() == null ? Bitmap.Config.ARGB_8888 : src.getConfig(), true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextSize(textSize);
        new Canvas(ret).drawText(content, x, y + textSize, paint);
        return ret;
    }

    public static boolean save(Bitmap src, File file, Bitmap.CompressFormat format) {
        if (src == null || file == null) return false;
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) return false;
        try (OutputStream os = new FileOutputStream(file)) {
            return src.compress(format, 100, os);
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean save(Bitmap src, String filePath, Bitmap.CompressFormat format) {
        return filePath != null && save(src, new File(filePath), format);
    }

    /** Scales to the given width and height. */
    public static Bitmap scale(Bitmap src, int newWidth, int newHeight) {
        if (src == null) return null;
        return Bitmap.createScaledBitmap(src, newWidth, newHeight, true);
    }
}
