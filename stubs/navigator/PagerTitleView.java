// Stand-in for MagicIndicator's IPagerTitleView, renamed; its two calls keep the app's obfuscated names.
package navigator;

public interface PagerTitleView {
    /** The tab at index is no longer the selected one. */
    void a(int index, int totalCount);

    /** The tab at index became the selected one. */
    void c(int index, int totalCount);
}
