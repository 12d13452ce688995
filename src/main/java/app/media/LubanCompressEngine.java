/*
 * Compresses picked images with Luban as the picture selector's compress engine. It writes each
 * result back onto its LocalMedia and hands the whole list back when the last index reports. Each
 * item's path becomes a Uri in the same order, so the indexes Luban reports line up with
 * arrayList.
 */
package app.media;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.CompressEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnCallbackListener;
import com.luck.picture.lib.utils.DateUtils;
import com.luck.picture.lib.utils.SdkVersionUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;
import top.zibin.luban.OnRenameListener;

public class LubanCompressEngine implements CompressEngine {
    @Override
    public void onStartCompress(Context context, ArrayList<LocalMedia> arrayList, OnCallbackListener<ArrayList<LocalMedia>> call) {
        List<Uri> photoList = new ArrayList<>();
        for (int index = 0; index < arrayList.size(); index++) {
            String availablePath = arrayList.get(index).getAvailablePath();
            Uri uri;
            if (PictureMimeType.isContent(availablePath) || PictureMimeType.isHasHttp(availablePath)) {
                uri = Uri.parse(availablePath);
            } else {
                uri = Uri.fromFile(new File(availablePath));
            }
            photoList.add(uri);
        }
        // Every item adds one Uri, so this is empty only for an empty input list, which is
        // returned unchanged.
        if (photoList.size() == 0) {
            call.onCall(arrayList);
        } else {
            // Luban leaves files of 100 KB or less uncompressed.
            Luban.with(context).load(photoList).ignoreBy(100).filter(new CompressionPredicate() {
                @Override
                public boolean apply(String str) {
                    // Only image URLs that are not remote pass the filter.
                    return PictureMimeType.isUrlHasImage(str) && !PictureMimeType.isHasHttp(str);
                }
            }).setRenameListener(new OnRenameListener() {
                @Override
                public String rename(String str) {
                    int indexOf = str.lastIndexOf(".");
                    // "x.png" becomes a "CMP_" timestamped name ending ".png"; a name with no dot
                    // gets ".jpg".
                    return DateUtils.getCreateFileName("CMP_") + (indexOf != -1 ? str.substring(indexOf) : ".jpg");
                }
            }).setCompressListener(new OnNewCompressListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(int i, File file) {
                    LocalMedia localMedia = arrayList.get(i);
                    if (file.exists() && !TextUtils.isEmpty(file.getAbsolutePath())) {
                        localMedia.setCompressed(true);
                        localMedia.setCompressPath(file.getAbsolutePath());
                        // On Android Q and above the compressed file also serves as the sandbox
                        // path; below Q the sandbox path is cleared.
                        localMedia.setSandboxPath(SdkVersionUtils.isQ() ? localMedia.getCompressPath() : null);
                    }
                    // The list is handed back only when the last index succeeds.
                    if (i == arrayList.size() - 1) {
                        call.onCall(arrayList);
                    }
                }

                @Override
                public void onError(int i, Throwable th) {
                    // An index of -1 has no matching item, so nothing is marked and the list is
                    // not handed back here.
                    if (i != -1) {
                        LocalMedia localMedia = arrayList.get(i);
                        localMedia.setCompressed(false);
                        localMedia.setCompressPath(null);
                        localMedia.setSandboxPath(null);
                        if (i == arrayList.size() - 1) {
                            call.onCall(arrayList);
                        }
                    }
                }
            }).launch();
        }
    }
}
