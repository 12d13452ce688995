package pager;

/**
 * Page-change callback held by AUIVideoListLayoutManager.
 */
public interface VideoPageListener {
}
