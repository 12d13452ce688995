// Stand-in for XhsEmoticonsKeyBoard (sj.keyboard.emoji.EmojiBean): one emoji character.
package sj.keyboard.emoji;

public class EmojiBean {
    public final String emoji;

    public EmojiBean(String emoji) {
        this.emoji = emoji;
    }
}
