/*
 * Shows a dialog with four buttons and reports the user's choice to an optional ChoiceListener.
 * Every button dismisses the dialog first. Cancel and confirm then report false or true through
 * onChoice, the extra button calls onExtra, and close reports nothing.
 */
package app.ads.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import base.BaseDialog2;

public class ChoiceDialog extends BaseDialog2 {

    /**
     * This may be null, and every handler checks for that before calling it.
     */
    ChoiceListener listener;

    public ChoiceDialog(Context context, ChoiceListener listener) {
        super(context);
        this.listener = listener;
        View rootView = LayoutInflater.from(context).inflate(2131558513, null);
        setContentView(rootView);
        rootView.findViewById(2131364119).setOnClickListener(v -> onCloseClick(v));
        rootView.findViewById(2131364132).setOnClickListener(v -> onCancelClick(v));
        rootView.findViewById(2131364202).setOnClickListener(v -> onConfirmClick(v));
        rootView.findViewById(2131364250).setOnClickListener(v->onExtraClick(v));
    }

    /**
     * Dismissing before the callback means the listener sees a closed dialog and may safely show a
     * new one.
     */
    private void onCancelClick(View view) {
        dismiss();
        if (listener != null) {
            listener.onChoice(false);
        }
    }

    private void onConfirmClick(View view) {
        dismiss();
        if (listener != null) {
            listener.onChoice(true);
        }
    }

    private void onExtraClick(View view){
        dismiss();
        if (listener != null) {
            listener.onExtra();
        }
    }

    /**
     * This is the only button that closes without telling the listener, so callers cannot tell it
     * apart from the dialog never being answered.
     */
    private void onCloseClick(View view) {
        dismiss();
    }

    /**
     * onChoice covers the two main answers; onExtra is a third, separate outcome.
     */
    public interface ChoiceListener {
        void onExtra();
        void onChoice(boolean confirm);
    }
}
