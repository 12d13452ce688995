// Stand-in for MagicIndicator's IPagerTitleView, renamed.
package navigator;

public interface PagerTitleView {
    /** The tab at index is no longer the selected one. */
    void onDeselected(int index, int totalCount);

    /** The tab at index became the selected one. */
    void onSelected(int index, int totalCount);
}
