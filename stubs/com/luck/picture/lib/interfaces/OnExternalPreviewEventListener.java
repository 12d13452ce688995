// Stand-in for PictureSelector v3 (com.luck.picture.lib.interfaces.OnExternalPreviewEventListener).
package com.luck.picture.lib.interfaces;

import com.luck.picture.lib.entity.LocalMedia;

public interface OnExternalPreviewEventListener {
    void onPreviewDelete(int position);

    boolean onLongPressDownload(LocalMedia media);
}
