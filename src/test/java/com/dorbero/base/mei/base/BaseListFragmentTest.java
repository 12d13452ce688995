/*
 * Drives BaseListFragment through paging with a fake request. Probe's createRequest records each
 * page number and answers from the pages map, either with a Result holding a copy of the listed
 * rows or with an error Observable when the entry is a Throwable. show adds the fragment to the
 * shared host and idles the main looper, so page 1 is requested and rendered before any assertion.
 * The tests check three things: page 2 is appended after scrolling to the end, an empty or failed
 * first page shows tv_empty_tip, and an offline refresh shows tv_error_tip without a new request.
 */
package com.dorbero.base.mei.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorbero.base.R;
import com.dorbero.base.mei.adapter.BaseAdapter;
import com.dorbero.base.mei.entity.Result;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import loadmore.LoadMoreAdapter;
import loadmore.LoadMoreModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseFragmentTest.App.class)
public class BaseListFragmentTest {

    /**
     * Adapter over plain strings that writes each item into text1 of the framework's
     * simple_list_item_1 row. Implementing LoadMoreAdapter lets it supply a LoadMoreModule bound
     * to itself.
     */
    static class Rows extends BaseAdapter<String> implements LoadMoreAdapter {
        Rows() {
            super(android.R.layout.simple_list_item_1);
        }

        @Override
        protected void convert(BaseViewHolder holder, String item) {
            holder.setText(android.R.id.text1, item);
        }

        @Override
        public LoadMoreModule getLoadMoreModule(BaseQuickAdapter<?, ?> adapter) {
            return new LoadMoreModule(this);
        }
    }

    /** A list page with its layout, adapter, request, list view and load-more. */
    public static class Probe extends BaseListFragment<String> {
        /**
         * Maps a page number to its reply: a List<String> of rows or a Throwable. A test fills it
         * before calling show.
         */
        final Map<Integer, Object> pages = new HashMap<>();
        final List<Integer> requested = new ArrayList<>();

        @Override
        protected int getLayoutId() {
            return com.lanrilor.lajiao.R.layout.layout_recycler;
        }

        @Override
        protected BaseAdapter<String> createAdapter() {
            return new Rows();
        }

        @Override
        protected Observable<Result<List<String>>> createRequest(int page) {
            requested.add(page);
            Object reply = pages.get(page);
            // Every requested page must have an entry. A missing one gives null, which skips this
            // check, and the ArrayList copy below then throws NullPointerException inside
            // createRequest itself.
            if (reply instanceof Throwable) return Observable.error((Throwable) reply);
            Result<List<String>> result = new Result<>();
            result.data = new ArrayList<>((List<String>) reply);
            return Observable.just(result);
        }

        @Override
        protected RecyclerView getRecyclerView() {
            RecyclerView rv = findViewById2(com.lanrilor.lajiao.R.id.recycler_view);
            // Without a layout manager RecyclerView lays out no rows, so the scroll in the paging
            // test would never bring the footer into view.
            rv.setLayoutManager(new LinearLayoutManager(getContext()));
            return rv;
        }

        @Override
        public boolean isLoadMoreEnabled() {
            return true;
        }
    }

    /**
     * For example, rows("a", 3) gives a0, a1, a2.
     */
    static List<String> rows(String prefix, int n) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < n; i++) list.add(prefix + i);
        return list;
    }

    static Probe show(Probe probe) {
        FragmentActivity activity = BaseFragmentTest.host();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.custom, probe, "list").commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return probe;
    }

    static boolean shown(Probe probe, int id) {
        View v = probe.getView().findViewById(id);
        // isShown is true only when the view and every ancestor are visible and it is attached to
        // a window, so a hidden parent also counts as not shown.
        return v != null && v.isShown();
    }

    @Test
    public void loadsPageOneThenAppendsPageTwo() {
        Probe probe = new Probe();
        probe.pages.put(1, rows("a", 20));
        probe.pages.put(2, rows("b", 5));
        show(probe);
        assertEquals(List.of(1), probe.requested);

        // Scrolling to the end brings the load-more footer into view, which asks for page 2.
        RecyclerView rv = probe.getView().findViewById(com.lanrilor.lajiao.R.id.recycler_view);
        rv.scrollToPosition(probe.adapter.getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of(1, 2), probe.requested);
        // 20 rows from page 1 followed by 5 from page 2: a0 sits at index 0 and b4 at index 24.
        assertEquals(25, probe.adapter.getData().size());
        assertEquals("a0", probe.adapter.getData().get(0));
        assertEquals("b4", probe.adapter.getData().get(24));
    }

    @Test
    public void emptyFirstPageShowsTheEmptyState() {
        Probe probe = new Probe();
        probe.pages.put(1, new ArrayList<String>());
        show(probe);

        assertTrue(shown(probe, R.id.tv_empty_tip));
        assertTrue(probe.adapter.getData().isEmpty());
    }

    @Test
    public void failedFirstPageShowsTheEmptyStateAndOfflineShowsTheErrorState() {
        Probe probe = new Probe();
        // A Throwable entry makes createRequest return Observable.error for page 1.
        probe.pages.put(1, new RuntimeException("boom"));
        show(probe);
        assertTrue(shown(probe, R.id.tv_empty_tip));

        ConnectivityManager cm = (ConnectivityManager) probe.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network in Robolectric's ConnectivityManager shadow makes the device
        // look offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        probe.refresh();
        assertTrue(shown(probe, R.id.tv_error_tip));
        // Still only page 1: the offline refresh shows the error state without calling
        // createRequest again.
        assertEquals(List.of(1), probe.requested);
    }
}
