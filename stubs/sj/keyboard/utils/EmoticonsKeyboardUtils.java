// Stand-in for XhsEmoticonsKeyBoard (sj.keyboard.utils.EmoticonsKeyboardUtils).
package sj.keyboard.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public final class EmoticonsKeyboardUtils {
    private EmoticonsKeyboardUtils() {
    }

    public static void openSoftKeyboard(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, 0);
        }
    }
}
