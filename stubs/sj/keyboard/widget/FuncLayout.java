// Stand-in for XhsEmoticonsKeyBoard (sj.keyboard.widget.FuncLayout): the panel under the input row that
// holds the emoticons and the extra function views.
package sj.keyboard.widget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class FuncLayout extends LinearLayout {
    private final List<OnFuncKeyBoardListener> listeners = new ArrayList<>();

    public interface OnFuncKeyBoardListener {
        void OnFuncPop(int height);

        void OnFuncClose();
    }

    public FuncLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setVisibility(GONE);
    }

    public void addOnKeyBoardListener(OnFuncKeyBoardListener listener) {
        listeners.add(listener);
    }

    public boolean isOpen() {
        return getVisibility() == VISIBLE;
    }

    public void showFunc() {
        setVisibility(VISIBLE);
        for (OnFuncKeyBoardListener listener : new ArrayList<>(listeners)) {
            listener.OnFuncPop(getHeight());
        }
    }

    public void hideFunc(boolean notify) {
        setVisibility(GONE);
        if (notify) {
            for (OnFuncKeyBoardListener listener : new ArrayList<>(listeners)) {
                listener.OnFuncClose();
            }
        }
    }

    public void addFuncView(View view) {
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
