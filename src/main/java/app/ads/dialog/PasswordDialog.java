/*
 * Bottom dialog that collects a four-digit code from a 3-column on-screen keypad. Each tap goes
 * through onItemClick, which uses the position's view type to ignore the tap, delete a digit or
 * append one, and updates the PasswordView dot count. The fourth digit schedules onInputComplete
 * 300 ms later; it dismisses, joins the digits, resets the state and hands the string to
 * PasswordListener.onComplete. The back icon only calls onBack and leaves dismissal to the
 * listener.
 */
package app.ads.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrilor.lajiao.R;
import com.lanrilor.lajiao.adapter.AppAdapter;
import com.lanrilor.lajiao.adapter.BaseAdapter;
import com.lanrilor.lajiao.widget.PasswordView;

import java.util.Arrays;
import java.util.LinkedList;

import app.action.ResourcesHelper;
import base.BaseDialog2;

public class PasswordDialog extends BaseDialog2 implements BaseAdapter.OnItemClickListener {
    /**
     * Keypad labels by grid position: with 3 columns, positions 9 and 11 are the bottom corners
     * beside "0" at position 10. Their empty labels are never shown, because those positions use
     * separate layouts.
     */
    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", ""};

    private final ImageView backButton;
    private final TextView titleView;
    private final TextView subtitleView;
    private final PasswordView passwordView;
    private final RecyclerView keyboardView;
    private final KeyboardAdapter keyboardAdapter;
    private final TextView hintView;
    /**
     * Digits entered so far, oldest first; it never holds more than 4.
     */
    private final LinkedList<String> pressedKeys = new LinkedList<>();
    @Nullable
    private PasswordListener listener;
    /**
     * Nothing in this class sets it to false, so completion always dismisses.
     */
    private boolean dismissOnComplete = true;

    public PasswordDialog(Context context, String title, String subtitle) {
        super(context);
        // layoutParams is inherited from BaseDialog2 and is set here to bottom gravity and full
        // width.
        layoutParams.gravity = Gravity.BOTTOM;
        View view = LayoutInflater.from(context).inflate(R.layout.lj_password_bottom, null);
        this.setContentView(view);
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;

        this.hintView = (TextView) findViewById(R.id.meg);
        this.backButton = (ImageView) findViewById(R.id.back);
        this.titleView = (TextView) findViewById(R.id.title);
        this.subtitleView = (TextView) findViewById(R.id.subtitle);
        this.passwordView = (PasswordView) findViewById(R.id.password);
        this.keyboardView = (RecyclerView) findViewById(R.id.keyboard);

        this.backButton.setOnClickListener(v -> onBackClick(v));
        this.keyboardAdapter = new KeyboardAdapter(getContext());
        this.keyboardAdapter.setData(Arrays.asList(KEYS));
        this.keyboardAdapter.setOnItemClickListener(this);
        this.keyboardView.setAdapter(keyboardAdapter);

        this.titleView.setText(title);
        this.subtitleView.setText(subtitle);
    }

    private void onBackClick(View pView) {
        // Without a listener the back icon does nothing, and the dialog does not dismiss itself
        // here.
        if (listener == null) {
            return;
        }
        listener.onBack(this);
    }

    /**
     * Dismisses first, then joins the keys, so presses 1, 2, 0, 7 give "1207". pressedKeys is
     * cleared afterwards.
     */
    private void onInputComplete() {
        if (dismissOnComplete) {
            dismiss();
        }
        StringBuilder builder = new StringBuilder();
        for (String s : pressedKeys) {
            builder.append(s);
        }
        pressedKeys.clear();
        passwordView.setPassWordLength(0);
        if (listener == null) {
            return;
        }
        listener.onComplete(this, builder.toString());
    }

    @Override
    public void onItemClick(RecyclerView pRecyclerView, View pItemView, int pPosition) {
        // The view type decides the action, not the label: 2 is the blank key, 1 is delete and 0
        // is a digit.
        switch (keyboardAdapter.getItemViewType(pPosition)) {
            case 2:
                break;
            case 1:
                // Delete on an empty entry does nothing.
                if (pressedKeys.size() != 0) {
                    pressedKeys.removeLast();
                }
                break;
            default:
                // Taps after the fourth digit are ignored. Example: presses 5, 5, 5, 5 reach size
                // 4 and schedule completion once, and a fifth press adds nothing.
                if (pressedKeys.size() < 4) {
                    pressedKeys.add(KEYS[pPosition]);
                    if (pressedKeys.size() == 4) {
                        // The view shows four dots for 300 ms before the task resets it; the join
                        // uses whatever pressedKeys holds when the task runs.
                        pRecyclerView.postDelayed(() -> onInputComplete(), 300);
                    }
                }
        }
        // Runs for every tap, including the blank key, so the dot count follows
        // pressedKeys.size().
        passwordView.setPassWordLength(pressedKeys.size());
    }

    /**
     * Returns this for chaining; the listener may be null.
     */
    public BaseDialog2 setListener(PasswordListener pListener) {
        this.listener = pListener;
        return this;
    }

    public interface PasswordListener {
        void onBack(BaseDialog2 dialog);

        void onComplete(BaseDialog2 dialog, String password);
    }

    private static final class KeyboardAdapter extends AppAdapter<String> {

        private KeyboardAdapter(Context context) {
            super(context);
        }

        @Override
        public Resources getResources() {
            return ResourcesHelper.getResources(this);
        }

        @Override
        protected RecyclerView.LayoutManager createLayoutManager(Context context) {
            // Three columns lay the 12 keys out as four rows.
            return new GridLayoutManager(getContext(), 3);
        }

        @Override
        public int getItemViewType(int position) {
            // Position 9 (blank) maps to 2 and position 11 (delete) maps to 1; any other position
            // is a digit key.
            switch (position) {
                case 9:
                    return 2;
                case 11:
                    return 1;
                default:
                    return 0;
            }
        }

        @NonNull
        @Override
        public BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Type 0 falls to default and gets a labelled KeyHolder; the two special keys use
            // fixed layouts with no bound text.
            switch (viewType) {
                default:
                    return new KeyHolder();
                case 2:
                    return new SimpleHolder(R.layout.lj_item_keyboard3a);
                case 1:
                    return new SimpleHolder(R.layout.lj_item_keyboard_delete);
            }
        }

        private final class KeyHolder extends ViewHolder {
            private final TextView keyLabel;

            private KeyHolder() {
                super(R.layout.lj_item_keyboard);
                this.keyLabel = (TextView) getItemView();
            }

            @Override
            public void onBindView(int index) {
                this.keyLabel.setText(getItem(index));
            }
        }
    }
}
