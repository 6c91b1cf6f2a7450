// Stand-in for Luban 1.1.x (not served by any registry): decides which paths get compressed.
package top.zibin.luban;

public interface CompressionPredicate {
    boolean apply(String path);
}
