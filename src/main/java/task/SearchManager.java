/*
 * Keeps the search history as a JSON array string in the default SPUtils store. The history is
 * read afresh on every call, and addKeyword rewrites it whole, capped at 20 entries.
 */
package task;

import com.blankj.utilcode.util.SPUtils;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * Search history kept in preferences, newest first and without repeats.
 */
public class SearchManager {
    private static final String KEY_HISTORY = "search_history";
    private static final int MAX_SIZE = 20;
    private static SearchManager instance;

    public static synchronized SearchManager getInstance() {
        if (instance == null) {
            instance = new SearchManager();
        }
        return instance;
    }

    public List<String> getHistory() {
        List<String> history = new ArrayList<>();
        try {
            // A missing value reads as an empty array. A stored string that fails to parse also
            // gives an empty list.
            JSONArray array = new JSONArray(SPUtils.getInstance().getString(KEY_HISTORY, "[]"));
            for (int i = 0; i < array.length(); i++) {
                history.add(array.getString(i));
            }
        } catch (JSONException ignored) {
        }
        return history;
    }

    public void addKeyword(String keyword) {
        List<String> history = getHistory();
        // Removing an equal entry first moves a repeated keyword to the front: history [a, b] plus
        // b becomes [b, a].
        history.remove(keyword);
        history.add(0, keyword);
        // Trims the oldest entries from the end, so adding a new keyword to 20 entries drops the
        // last one.
        while (history.size() > MAX_SIZE) {
            history.remove(history.size() - 1);
        }
        SPUtils.getInstance().put(KEY_HISTORY, new JSONArray(history).toString());
    }

    public void clearHistory() {
        SPUtils.getInstance().put(KEY_HISTORY, "[]");
    }
}
