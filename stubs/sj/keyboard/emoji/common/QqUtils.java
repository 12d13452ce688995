// Stand-in for XhsEmoticonsKeyBoard's QqUtils (sj.keyboard.emoji.common): lays out a comment line.
package sj.keyboard.emoji.common;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

public final class QqUtils {
    private QqUtils() {
    }

    /** Shows "回复 name：" when replying, then the content, then the time in small grey text. */
    public static void spannableCommentEmotion(TextView textView, String content, String time, String replyUsername) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(replyUsername)) {
            text.append("回复 ");
            int start = text.length();
            text.append(replyUsername);
            text.setSpan(new StyleSpan(Typeface.BOLD), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.append("：");
        }
        if (content != null) {
            text.append(content);
        }
        if (!TextUtils.isEmpty(time)) {
            text.append("  ");
            int start = text.length();
            text.append(time);
            text.setSpan(new ForegroundColorSpan(Color.GRAY), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.setSpan(new RelativeSizeSpan(0.85f), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(text);
    }
}
