// Stand-in for XhsEmoticonsKeyBoard's PageSetAdapter: the emoticons the keyboard offers and who hears a tap.
package sj.keyboard.adpater;

import java.util.List;

import sj.keyboard.emoji.EmojiBean;
import sj.keyboard.interfaces.EmoticonClickListener;

public class PageSetAdapter {
    private final List<EmojiBean> emojis;
    private final EmoticonClickListener listener;

    /**
     * The library's adapter holds page sets added one by one, not an emoji list and listener.
     */
    public PageSetAdapter(List<EmojiBean> emojis, EmoticonClickListener listener) {
        this.emojis = emojis;
        this.listener = listener;
    }

    public List<EmojiBean> getEmojis() {
        return emojis;
    }

    public EmoticonClickListener getListener() {
        return listener;
    }
}
