// Stand-in for Luban (top.zibin.luban.OnRenameListener).
package top.zibin.luban;

public interface OnRenameListener {
    /** The compressed file's name for the original file name. */
    String rename(String fileName);
}
