// Stand-in for MagicIndicator's IPagerIndicator, renamed: the mark under the selected tab.
package navigator;

import android.view.View;

import java.util.List;

public interface PagerIndicator {
    /** The title views, left to right, the indicator is drawn against. */
    void setTitleViews(List<View> titles);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);
}
