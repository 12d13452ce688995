/*
 * Shows a dialog that an outside touch cannot close. Both of its buttons do nothing but dismiss
 * it.
 */
package app.ads.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import base.BaseDialog2;

public class SimpleConfirmDialog extends BaseDialog2 {

    public SimpleConfirmDialog(Context context) {
        super(context);
        setCanceledOnTouchOutside(false);
        View rootView = LayoutInflater.from(context).inflate(2131558522, null);
        setContentView(rootView);

        // The lookups go through the dialog rather than rootView, which relies on setContentView
        // having already run.
        findViewById(2131364119).setOnClickListener(v -> onFirstButtonClick(v));
        findViewById(2131364195).setOnClickListener(v -> onSecondButtonClick(v));
    }

    /**
     * The two handlers behave identically; neither reports which button was pressed.
     */
    private void onFirstButtonClick(View view) {
        dismiss();
    }

    private void onSecondButtonClick(View view) {
        dismiss();
    }
}
