// Stand-in for XhsEmoticonsKeyBoard (sj.keyboard.interfaces.EmoticonClickListener).
package sj.keyboard.interfaces;

public interface EmoticonClickListener {
    void onEmoticonClick(Object o, int actionType, boolean isDelBtn);
}
