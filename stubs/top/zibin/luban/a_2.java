// Stand-in for Luban (top.zibin.luban.CompressionPredicate) under its obfuscated name a_2.
package top.zibin.luban;

public interface a_2 {
    /** apply: true when the file at this path should be compressed. */
    boolean a(String path);
}
