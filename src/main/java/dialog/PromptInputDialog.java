/*
 * Builds a one-line text prompt entirely in code, with no layout file, and routes its two buttons
 * to an OnInputListener set after construction. Neither button closes the dialog by itself, so the
 * listener decides when to dismiss it; with no listener set, taps do nothing.
 */
package dialog;

import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.BaseDialog2;

/** Asks for one line of text, with cancel and submit buttons; it can't be dismissed otherwise. */
public class PromptInputDialog extends BaseDialog2 {

    public interface OnInputListener {
        void onCancel(BaseDialog2 dialog);

        void onSubmit(BaseDialog2 dialog, String text);
    }

    private OnInputListener listener;

    public PromptInputDialog(Context context, String title, String hint) {
        super(context);
        // Converts 16 dp to pixels for the padding; at density 2.0 this gives 32 px on every side.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundColor(0xFFFFFFFF);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextColor(0xFF222222);
        titleView.setTextSize(18);
        titleView.setGravity(Gravity.CENTER);
        EditText input = new EditText(context);
        input.setHint(hint);
        input.setSingleLine(true);
        LinearLayout buttons = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText("取消");
        Button submit = new Button(context);
        submit.setText("确定");
        // Width 0 with weight 1 splits the row evenly between the two buttons; -2 is wrap_content
        // for the height.
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, -2, 1));
        buttons.addView(submit, new LinearLayout.LayoutParams(0, -2, 1));
        root.addView(titleView);
        root.addView(input);
        root.addView(buttons);
        setContentView(root);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        cancel.setOnClickListener(v -> {
            if (listener != null) listener.onCancel(this);
        });
        submit.setOnClickListener(v -> {
            // The text goes out as typed, untrimmed and possibly empty, so any checking is up to
            // the listener.
            if (listener != null) listener.onSubmit(this, input.getText().toString());
        });
    }

    /**
     * Returns this so the call can be chained after the constructor. The field is read at click
     * time, so a listener set after show still takes effect.
     */
    public PromptInputDialog setOnInputListener(OnInputListener listener) {
        this.listener = listener;
        return this;
    }
}
