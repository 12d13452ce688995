/*
 * Wraps the PasswordDialog keypad so that a finished entry is checked by ChildrenModeManager
 * before the caller hears of it. The PasswordListener set in the constructor handles both keypad
 * events: back dismisses the dialog, and complete either passes the password on or raises a retry
 * toast, leaving the keypad open for another try.
 */
package dialog;

import android.app.Activity;

import com.blankj.utilcode.util.ToastUtils;
import com.lanrilor.lajiao.R;

import app.ads.dialog.PasswordDialog;
import base.BaseDialog2;
import children.ChildrenModeManager;

/**
 * Keypad that takes the four-digit children-mode password; the listener hears the password once
 * children mode has accepted it.
 */
public class PasswordVerifyDialog extends PasswordDialog {

    public interface OnVerifiedListener {
        void onVerified(String password);
    }

    public PasswordVerifyDialog(Activity activity, OnVerifiedListener listener) {
        super(activity, activity.getString(R.string.set_password_title), activity.getString(R.string.set_password_subtitle));
        setListener(new PasswordListener() {
            @Override
            public void onBack(BaseDialog2 dialog) {
                dialog.dismiss();
            }

            @Override
            public void onComplete(BaseDialog2 dialog, String password) {
                // Only a true result from setPassword reaches the listener. Nothing here dismisses
                // the dialog after success.
                if (ChildrenModeManager.getInstance().setPassword(activity, password)) {
                    listener.onVerified(password);
                } else {
                    ToastUtils.showShort(activity.getString(R.string.input_error_retry));
                }
            }
        });
    }
}
