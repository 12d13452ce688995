// Stand-in for androidx.appcompat (AppCompatEditText): a framework EditText with the default edit text style.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class AppCompatEditText extends EditText {
    public AppCompatEditText(Context context) {
        this(context, null);
    }

    public AppCompatEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public AppCompatEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        // Only the framework EditText is set up; AndroidX also installs background tinting and its
        // text helper.
        super(context, attrs, defStyleAttr);
    }
}
