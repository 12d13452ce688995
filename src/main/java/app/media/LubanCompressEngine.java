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

import top.zibin.luban.a_2;
import top.zibin.luban.e_2;
import top.zibin.luban.h_2;
import top.zibin.luban.j_2;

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
        if (photoList.size() == 0) {
            call.onCall(arrayList);
        } else {
            e_2.k(context).r(photoList).m(100).l(new a_2() { // from class: app.media.LubanCompressEngine.1
                @Override // top.zibin.luban.a_2
                public boolean a(String str) {
                    return PictureMimeType.isUrlHasImage(str) && !PictureMimeType.isHasHttp(str);
                }
            }).t(new j_2() { // from class: app.media.LubanCompressEngine.2
                @Override // top.zibin.luban.j_2
                public String a(String str) {
                    int indexOf = str.lastIndexOf(".");
                    return DateUtils.getCreateFileName("CMP_") + (indexOf != -1 ? str.substring(indexOf) : ".jpg");
                }
            }).s(new h_2() { // from class: app.media.LubanCompressEngine.3
                @Override // top.zibin.luban.h_2
                public void onStart() {
                }

                @Override // top.zibin.luban.h_2
                public void b(int i, File file) {
                    LocalMedia localMedia = (LocalMedia) arrayList.get(i);
                    if (file.exists() && !TextUtils.isEmpty(file.getAbsolutePath())) {
                        localMedia.setCompressed(true);
                        localMedia.setCompressPath(file.getAbsolutePath());
                        localMedia.setSandboxPath(SdkVersionUtils.isQ() ? localMedia.getCompressPath() : null);
                    }
                    if (i == arrayList.size() - 1) {
                        call.onCall(arrayList);
                    }
                }

                @Override // top.zibin.luban.h_2
                public void a(int i, Throwable th) {
                    if (i != -1) {
                        LocalMedia localMedia = (LocalMedia) arrayList.get(i);
                        localMedia.setCompressed(false);
                        localMedia.setCompressPath(null);
                        localMedia.setSandboxPath(null);
                        if (i == arrayList.size() - 1) {
                            call.onCall(arrayList);
                        }
                    }
                }
            }).n();
        }
    }
}
