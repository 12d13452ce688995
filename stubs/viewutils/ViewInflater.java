// Stand-in for BaseRecyclerViewAdapterHelper v3's item-view inflater (AdapterUtils.getItemView), renamed.
package viewutils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class ViewInflater {
    private ViewInflater() {
    }

    public static View inflate(ViewGroup parent, int layoutResId) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
    }
}
