// Stand-in for PictureSelector v3 (com.luck.picture.lib.entity.LocalMedia): one chosen image or video.
package com.luck.picture.lib.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class LocalMedia implements Parcelable {
    private String path;
    private String realPath;
    private String mimeType;
    private String compressPath;
    private String sandboxPath;
    private boolean compressed;

    public LocalMedia() {
    }

    public LocalMedia(String path, String mimeType) {
        this.path = path;
        this.realPath = path;
        this.mimeType = mimeType;
    }

    /** The path to use: the compressed file when there is one, else the sandbox copy, else the original. */
    public String getAvailablePath() {
        // With both set, this picks the compressed file; the library checks the sandbox copy after
        // it, so that copy wins there.
        if (compressed && !TextUtils.isEmpty(compressPath)) {
            return compressPath;
        }
        return TextUtils.isEmpty(sandboxPath) ? path : sandboxPath;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getRealPath() {
        return realPath;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public void setCompressed(boolean compressed) {
        this.compressed = compressed;
    }

    public void setSandboxPath(String sandboxPath) {
        this.sandboxPath = sandboxPath;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(realPath);
        dest.writeString(mimeType);
        dest.writeString(compressPath);
        dest.writeString(sandboxPath);
        dest.writeInt(compressed ? 1 : 0);
    }

    public static final Creator<LocalMedia> CREATOR = new Creator<LocalMedia>() {
        @Override
        public LocalMedia createFromParcel(Parcel in) {
            LocalMedia media = new LocalMedia(in.readString(), null);
            media.realPath = in.readString();
            media.mimeType = in.readString();
            media.compressPath = in.readString();
            media.sandboxPath = in.readString();
            media.compressed = in.readInt() != 0;
            return media;
        }

        @Override
        public LocalMedia[] newArray(int size) {
            return new LocalMedia[size];
        }
    };
}
