// Stand-in for androidx.appcompat (AppCompatTextView): a framework TextView with the default text view style.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class AppCompatTextView extends TextView {
    public AppCompatTextView(Context context) {
        this(context, null);
    }

    public AppCompatTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public AppCompatTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        // Only the framework TextView is set up; AndroidX also installs background tinting and its
        // text helper.
        super(context, attrs, defStyleAttr);
    }
}
