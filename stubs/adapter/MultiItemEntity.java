// Stand-in for BaseRecyclerViewAdapterHelper v3's MultiItemEntity (com.chad.library.adapter.base.entity),
// under the name the app imports.
package adapter;

public interface MultiItemEntity {
    int getItemType();
}
