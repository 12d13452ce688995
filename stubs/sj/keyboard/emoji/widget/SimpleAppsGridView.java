// Stand-in for XhsEmoticonsKeyBoard (sj.keyboard.emoji.widget.SimpleAppsGridView): the extra-functions panel
// the app adds to the keyboard; it offers no functions of its own.
package sj.keyboard.emoji.widget;

import android.content.Context;
import android.widget.GridView;

public class SimpleAppsGridView extends GridView {
    public SimpleAppsGridView(Context context) {
        super(context);
        setNumColumns(4);
    }
}
