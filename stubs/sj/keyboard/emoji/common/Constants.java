// Stand-in for XhsEmoticonsKeyBoard (sj.keyboard.emoji.common.Constants).
package sj.keyboard.emoji.common;

public final class Constants {
    /** Action type of a tap on a big-picture emoticon; a plain emoji tap reports 0. */
    public static final int EMOTICON_CLICK_BIGIMAGE = 2;

    private Constants() {
    }
}
