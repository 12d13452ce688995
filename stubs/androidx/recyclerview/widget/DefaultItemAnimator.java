// Stand-in for androidx.recyclerview (DefaultItemAnimator): the RecyclerView's default animator; changes apply at once.
package androidx.recyclerview.widget;

public class DefaultItemAnimator extends SimpleItemAnimator {
}
