// Stand-in for PictureSelector v3 (com.luck.picture.lib.basic.PictureSelectionModel): the gallery picker's
// settings and its result.
package com.luck.picture.lib.basic;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.engine.CompressEngine;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureSelectorStyle;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class PictureSelectionModel {
    private final Context context;
    private final int mimeType;
    private int maxSelectNum = 9;
    private int filterVideoMinSecond;
    private int filterVideoMaxSecond;
    /**
     * Stored but never read in this stub; in PictureSelector it decides whether the picker grid
     * starts with a camera entry.
     */
    private boolean displayCamera = true;
    private CompressEngine compressEngine;
    /**
     * Kept but never read here, like style, since no picker screen is drawn; PictureSelector draws
     * its grid with this engine and the style.
     */
    private ImageEngine imageEngine;
    private PictureSelectorStyle style;
    /**
     * Stored but never read, so nothing comes preselected; PictureSelector shows these items as
     * already chosen when the picker opens.
     */
    private List<LocalMedia> selectedData;

    PictureSelectionModel(Context context, int mimeType) {
        this.context = context;
        this.mimeType = mimeType;
    }

    public PictureSelectionModel setMaxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel isDisplayCamera(boolean displayCamera) {
        this.displayCamera = displayCamera;
        return this;
    }

    public PictureSelectionModel setCompressEngine(CompressEngine compressEngine) {
        this.compressEngine = compressEngine;
        return this;
    }

    public PictureSelectionModel setImageEngine(ImageEngine imageEngine) {
        this.imageEngine = imageEngine;
        return this;
    }

    public PictureSelectionModel setSelectorUIStyle(PictureSelectorStyle style) {
        this.style = style;
        return this;
    }

    public PictureSelectionModel setSelectedData(List<LocalMedia> selectedData) {
        this.selectedData = selectedData;
        return this;
    }

    public PictureSelectionModel setFilterVideoMinSecond(int seconds) {
        this.filterVideoMinSecond = seconds;
        return this;
    }

    public PictureSelectionModel setFilterVideoMaxSecond(int seconds) {
        this.filterVideoMaxSecond = seconds;
        return this;
    }

    /** Picks after the caller returns, as the picker screen would; images go through the compress engine. */
    public void forResult(OnResultCallbackListener<LocalMedia> listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            ArrayList<LocalMedia> chosen = pick();
            if (chosen.isEmpty()) {
                listener.onCancel();
            } else if (compressEngine != null && mimeType == SelectMimeType.ofImage()) {
                compressEngine.onStartCompress(context, chosen, listener::onResult);
            } else {
                listener.onResult(chosen);
            }
        });
    }

    /**
     * There is no device gallery to browse: the choice is the newest files of the app's own external
     * Pictures folder (Movies for videos), as many as may be selected.
     */
    private ArrayList<LocalMedia> pick() {
        boolean video = mimeType == SelectMimeType.ofVideo();
        ArrayList<LocalMedia> result = new ArrayList<>();
        File dir = context.getExternalFilesDir(video ? Environment.DIRECTORY_MOVIES : Environment.DIRECTORY_PICTURES);
        File[] files = dir == null ? null : dir.listFiles(File::isFile);
        if (files == null) {
            return result;
        }
        Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        for (File file : files) {
            if (result.size() >= maxSelectNum) {
                break;
            }
            String type = mimeTypeOf(file.getName());
            if (type != null && type.startsWith(video ? "video/" : "image/") && (!video || durationFits(file))) {
                result.add(new LocalMedia(file.getAbsolutePath(), type));
            }
        }
        return result;
    }

    /** A video whose length can be read must lie within the filter; one whose length cannot be read passes. */
    private boolean durationFits(File file) {
        if (filterVideoMinSecond <= 0 && filterVideoMaxSecond <= 0) {
            return true;
        }
        try (MediaMetadataRetriever retriever = new MediaMetadataRetriever()) {
            retriever.setDataSource(file.getAbsolutePath());
            String millis = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (millis == null) {
                return true;
            }
            long seconds = Long.parseLong(millis) / 1000;
            return seconds >= filterVideoMinSecond && (filterVideoMaxSecond <= 0 || seconds <= filterVideoMaxSecond);
        } catch (Exception e) {
            return true;
        }
    }

    private static String mimeTypeOf(String name) {
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        switch (ext) {
            case "jpg":
            case "jpeg":
                return "image/jpeg";
            case "png":
            case "gif":
            case "webp":
            case "bmp":
            case "heic":
                return "image/" + ext;
            case "mp4":
            case "webm":
                return "video/" + ext;
            case "3gp":
                return "video/3gpp";
            case "mkv":
                return "video/x-matroska";
            case "mov":
                return "video/quicktime";
            default:
                return null;
        }
    }
}
