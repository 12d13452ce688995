// Stand-in for Luban (top.zibin.luban.CompressionPredicate).
package top.zibin.luban;

public interface CompressionPredicate {
    /** True when the file at this path should be compressed. */
    boolean apply(String path);
}
