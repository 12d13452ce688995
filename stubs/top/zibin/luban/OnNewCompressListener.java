// Stand-in for Luban (top.zibin.luban.OnNewCompressListener).
package top.zibin.luban;

import java.io.File;

public interface OnNewCompressListener {
    void onStart();

    /** The file for the item at this index (the original when it was left as it is). */
    void onSuccess(int index, File file);

    void onError(int index, Throwable e);
}
