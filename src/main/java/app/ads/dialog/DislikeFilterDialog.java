package app.ads.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;
import com.bytedance.sdk.openadsdk.TTDislikeListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Presents the ad SDK's dislike reasons as a flat, tappable list and reports the chosen FilterWord
 * to an optional listener. The constructor flattens the nested words once. onCreate fills the SDK
 * list view through FilterWordAdapter, which reads that flat list. A tap dismisses the dialog and
 * then passes the word on. The layout and list-view ids are supplied to the SDK base class through
 * the overridden getters.
 */
public class DislikeFilterDialog extends TTDislikeDialogAbstract {

    private OnFilterSelectedListener listener;

    /**
     * This is the already flattened list, never null because flattenWords always returns a new
     * list. The adapter reads it directly.
     */
    final List<FilterWord> filterWords;

    public DislikeFilterDialog(@NonNull Context context, List<FilterWord> filterWords) {
        super(context);
        // Flattening happens once, at construction, so the adapter never sees a word that has
        // sub-options.
        this.filterWords = flattenWords(filterWords);
    }

    // Words with second-level options are replaced by their (flattened) sub-options.
    private List<FilterWord> flattenWords(List<FilterWord> filterWords) {
        // A null input yields an empty list, which leaves the list view with zero rows.
        List<FilterWord> all = new ArrayList<>();
        if (filterWords != null) {
            for (FilterWord filterWord : filterWords) {
                // The method recurses to any depth. For example, [A, B with options [C, D with
                // options [E]]] becomes [A, C, E], and B and D themselves are dropped.
                if (filterWord.hasSecondOptions()) {
                    List<FilterWord> subOptions = flattenWords(filterWord.getOptions());
                    all.addAll(subOptions);
                } else {
                    all.add(filterWord);
                }
            }
        }
        return all;
    }

    /**
     * The dialog is dismissed whether or not a listener is set. If the adapter lookup throws, the
     * listener still runs but receives null.
     */
    private void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        dismiss();
        if (listener != null) {
            FilterWord filterWord = null;
            try {
                filterWord = (FilterWord) parent.getAdapter().getItem(position);
            } catch (Throwable ignore) {
            }
            listener.onFilterSelected(filterWord);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This id must match the one returned by getTTDislikeListViewIds. If the view is absent,
        // the list stays unpopulated and no tap is ever reported.
        TTDislikeListView listView = findViewById(2131363155);
        if (listView != null) {
            listView.setAdapter(new FilterWordAdapter());
            listView.setOnItemClickListener((parent, view, position, id) -> {
                onItemClick(parent, view, position, id);
            });
        }
    }

    class FilterWordAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // The null checks here are defensive; the constructor always assigns a non-null list.
            return filterWords == null ? 0 : filterWords.size();
        }

        @Override
        public Object getItem(int position) {
            return filterWords == null ? null : filterWords.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * A new TextView is created on every call and convertView is ignored, so rows are styled
         * here rather than in a layout.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FilterWord filterWord = (FilterWord) getItem(position);
            TextView textView = new TextView(getContext());
            textView.setPadding(40, 40, 40, 40);
            textView.setTextColor(Color.BLACK);
            textView.setGravity(Gravity.CENTER);
            textView.setText(filterWord.getName());
            return textView;
        }
    }

    @Override
    public int getLayoutId() {
        return 2131558536;
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        return null;
    }

    @Override
    public int[] getTTDislikeListViewIds() {
        // The same list id used in onCreate is handed to the SDK base class so it knows which view
        // holds the dislike options.
        return new int[]{2131363155};
    }

    public void setListener(OnFilterSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnFilterSelectedListener {
        void onFilterSelected(FilterWord selected);
    }
}
