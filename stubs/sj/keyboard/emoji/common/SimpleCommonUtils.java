// Stand-in for XhsEmoticonsKeyBoard (sj.keyboard.emoji.common.SimpleCommonUtils).
package sj.keyboard.emoji.common;

import android.content.Context;
import android.text.Editable;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

import sj.keyboard.adpater.PageSetAdapter;
import sj.keyboard.emoji.EmojiBean;
import sj.keyboard.interfaces.EmoticonClickListener;

public final class SimpleCommonUtils {
    private SimpleCommonUtils() {
    }

    /** The emoticon page: the faces of the Unicode emoticons block. */
    public static PageSetAdapter getCommonAdapter(Context context, EmoticonClickListener listener) {
        List<EmojiBean> emojis = new ArrayList<>();
        for (int codePoint = 0x1F600; codePoint <= 0x1F64F; codePoint++) {
            emojis.add(new EmojiBean(new String(Character.toChars(codePoint))));
        }
        return new PageSetAdapter(emojis, listener);
    }

    /**
     * The library's version attaches an emoji filter to the field, while this stub leaves the
     * field unchanged.
     */
    public static void initEmoticonsEditText(EditText editText) {
        // Emoji are plain Unicode text here and show as typed; the field needs no image filter.
    }

    /** Deletes the selection, or the character (a whole emoji included) before the cursor. */
    public static void delClick(EditText editText) {
        Editable text = editText.getText();
        int start = editText.getSelectionStart();
        int end = editText.getSelectionEnd();
        if (start < 0 || end < 0) {
            return;
        }
        if (start != end) {
            text.delete(Math.min(start, end), Math.max(start, end));
        } else if (start > 0) {
            text.delete(Character.offsetByCodePoints(text, start, -1), start);
        }
    }
}
