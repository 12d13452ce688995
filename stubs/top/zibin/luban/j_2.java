// Stand-in for Luban (top.zibin.luban.OnRenameListener) under its obfuscated name j_2.
package top.zibin.luban;

public interface j_2 {
    /** rename: the compressed file's name for the original file name. */
    String a(String fileName);
}
