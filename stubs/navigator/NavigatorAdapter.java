// Stand-in for MagicIndicator's CommonNavigatorAdapter (net.lucode.hackware.magicindicator), renamed:
// gives CommonNavigator its tab count, title views and indicator.
package navigator;

import android.content.Context;

/**
 * Unlike MagicIndicator's adapter, it has no notifyDataSetChanged or observers.
 */
public abstract class NavigatorAdapter {
    public abstract int getCount();

    public abstract PagerTitleView getTitleView(Context context, int index);

    public abstract PagerIndicator getIndicator(Context context);
}
