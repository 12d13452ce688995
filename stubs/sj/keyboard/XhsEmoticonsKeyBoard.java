// Stand-in for XhsEmoticonsKeyBoard (sj.keyboard.XhsEmoticonsKeyBoard): an input row (emoticon toggle, text
// field, send button) over a panel with the emoticons and any added function views.
package sj.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import sj.keyboard.adpater.PageSetAdapter;
import sj.keyboard.emoji.EmojiBean;
import sj.keyboard.utils.EmoticonsKeyboardUtils;
import sj.keyboard.widget.EmoticonsEditText;
import sj.keyboard.widget.FuncLayout;

public class XhsEmoticonsKeyBoard extends LinearLayout {
    private final EmoticonsEditText etChat;
    private final Button btnSend;
    private final FuncLayout funcLayout;
    private GridView emoticonGrid;

    public XhsEmoticonsKeyBoard(Context context) {
        this(context, null);
    }

    public XhsEmoticonsKeyBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        TextView face = new TextView(context);
        face.setText(new String(Character.toChars(0x1F642)));
        face.setTextSize(22);
        face.setOnClickListener(v -> toggleFunc());
        etChat = new EmoticonsEditText(context);
        btnSend = new Button(context);
        btnSend.setText("发送");
        row.addView(face, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        row.addView(etChat, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        row.addView(btnSend, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        funcLayout = new FuncLayout(context);
        addView(funcLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public EmoticonsEditText getEtChat() {
        return etChat;
    }

    public Button getBtnSend() {
        return btnSend;
    }

    /** Fills the emoticon panel: one cell per emoji, then a delete cell. */
    public void setAdapter(PageSetAdapter adapter) {
        if (emoticonGrid != null) {
            funcLayout.removeView(emoticonGrid);
        }
        List<EmojiBean> emojis = adapter.getEmojis();
        List<String> cells = new ArrayList<>();
        for (EmojiBean bean : emojis) {
            cells.add(bean.emoji);
        }
        cells.add("\u232B");
        // The library shows the adapter's page sets as swipeable pages with a toolbar; this stub
        // flattens the emojis into one 8-column grid with a trailing delete cell.
        emoticonGrid = new GridView(getContext());
        emoticonGrid.setNumColumns(8);
        emoticonGrid.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, cells));
        emoticonGrid.setOnItemClickListener((parent, view, position, id) -> {
            if (adapter.getListener() == null) {
                return;
            }
            if (position == emojis.size()) {
                adapter.getListener().onEmoticonClick(null, 0, true);
            } else {
                adapter.getListener().onEmoticonClick(emojis.get(position), 0, false);
            }
        });
        funcLayout.addView(emoticonGrid, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void addFuncView(View view) {
        funcLayout.addFuncView(view);
    }

    public void addOnFuncKeyBoardListener(FuncLayout.OnFuncKeyBoardListener listener) {
        funcLayout.addOnKeyBoardListener(listener);
    }

    /** Closes the soft keyboard and the panel, and tells the listeners the keyboard closed. */
    public void reset() {
        hideSoftKeyboard();
        funcLayout.hideFunc(true);
    }

    private void toggleFunc() {
        if (funcLayout.isOpen()) {
            funcLayout.hideFunc(false);
            EmoticonsKeyboardUtils.openSoftKeyboard(etChat);
        } else {
            hideSoftKeyboard();
            funcLayout.showFunc();
        }
    }

    private void hideSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(etChat.getWindowToken(), 0);
        }
    }
}
