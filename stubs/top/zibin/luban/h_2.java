// Stand-in for Luban (top.zibin.luban.OnNewCompressListener) under its obfuscated name h_2.
package top.zibin.luban;

import java.io.File;

public interface h_2 {
    void onStart();

    /** onSuccess: the file for the item at this index (the original when it was left as it is). */
    void b(int index, File file);

    /** onError. */
    void a(int index, Throwable e);
}
