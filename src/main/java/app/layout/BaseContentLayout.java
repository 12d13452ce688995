/*
 * Builds an Activity's or Fragment's base screen around a caller-supplied content layout,
 * optionally wrapped in a pull-to-refresh container. getRootView creates the root on its first
 * call by inflating one of two base layouts, then fills the content stub and keeps the refresh
 * layout when refresh or load-more is requested; later calls return the same view. The listener,
 * header and footer setters act on that refresh layout, so they do nothing unless getRootView has
 * already run with refreshing on.
 */
package app.layout;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.dorbero.base.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.refresh.RefreshEvent;
import app.refresh.RefreshFooterListener;

public class BaseContentLayout {

    /**
     * Must also be an Activity or a Fragment; getRootView throws otherwise.
     */
    private StatusHelper statusHelper;

    private View rootView;

    private ViewGroup container;

    private View stubView;

    private View contentView;

    private Context context;

    private int state = 1;

    private SmartRefreshLayout refreshLayout;

    /**
     * Content layout resource; 0 leaves the stub uninflated.
     */
    private int layoutResId;

    public interface RefreshListener {
        void onRefresh();
        void onLoadMore();
    }

    public BaseContentLayout(StatusHelper statusHelper, int layoutResId) {
        this.statusHelper = statusHelper;
        this.layoutResId = layoutResId;
    }

    public BaseContentLayout(StatusHelper statusHelper, ViewGroup container, int layoutResId) {
        this(statusHelper, layoutResId);
        this.container = container;
    }

    /**
     * Each callback first ends the refresh layout's progress indicator and then calls the
     * listener, so the listener's work starts after the indicator has closed.
     */
    public void setRefreshListener(final RefreshListener listener) {
        //支持下拉刷新
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(refreshLayout -> handleRefresh(listener, refreshLayout));

            refreshLayout.setOnLoadMoreListener(refreshLayout -> handleLoadMore(listener, refreshLayout));
        }
    }

    private void handleLoadMore(RefreshListener listener, RefreshEvent refreshLayout) {
        this.refreshLayout.finishLoadMore();
        listener.onLoadMore();
    }

    private void handleRefresh(RefreshListener listener, RefreshEvent refreshLayout) {
        this.refreshLayout.finishRefresh();
        listener.onRefresh();
    }

    /**
     * The header sits behind the refresh layout at the top of the root, so pulling the content down
     * uncovers it. Like setRefreshListener, this is a no-op until a refresh layout has been created.
     */
    public void setRefreshHeader(View header) {
        if (refreshLayout != null && header != null) {
            ((ViewGroup) rootView).addView(header, 0, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        }
    }

    public void setFooterListener(RefreshFooterListener listener) {
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshLoadMoreListener(listener);
        }
    }

    /**
     * The two flags are joined with a non-short-circuit OR, and either one true selects the
     * refresh base layout. For an Activity the layout goes through statusHelper and the root is
     * found by id; for a Fragment it is inflated with container as the parent for layout params
     * but not attached, so the caller must add it.
     */
    public View getRootView(boolean optEnableRefresh, boolean optEnableLoadMore) {
        if (rootView == null) {
            if (statusHelper instanceof Activity) {
                statusHelper.setContentLayout(((optEnableRefresh | optEnableLoadMore) ?
                        R.layout.mei_base_with_refresh : R.layout.mei_base));
                rootView = ((Activity)statusHelper).findViewById(R.id.base_main);
                context = rootView.getContext();
            } else if (statusHelper instanceof Fragment) {
                context = ((Fragment)statusHelper).getContext();
                rootView = LayoutInflater.from(context).inflate(
                        (optEnableRefresh | optEnableLoadMore) ?
                                R.layout.mei_base_with_refresh : R.layout.mei_base,
                        container, false);
            } else {
                throw new RuntimeException("IStatusHelper must implements by Activity or fragment ! ");
            }
            inflateContentStub();
            if ((optEnableRefresh | optEnableLoadMore)) {
                //支持下拉刷新
                refreshLayout = rootView.findViewById(R.id.base_content_warp);
                refreshLayout.setEnableLoadMore(optEnableRefresh);
                refreshLayout.setEnableRefresh(optEnableLoadMore);//是否启用上拉加载功能
            }
            contentView = rootView.findViewById(R.id.base_content_warp);
        }
        return rootView;
    }

    // Inflates the content layout into the stub and moves its background to the root view.
    public void inflateContentStub() {
        // Once inflated, a ViewStub removes itself from the hierarchy, so a later call finds
        // nothing here and changes nothing.
        ViewStub contentStub = (ViewStub)rootView.findViewById(R.id.base_content_stub);
        if (contentStub != null && layoutResId != 0) {
            contentStub.setLayoutResource(layoutResId);
            stubView = contentStub.inflate();
            // Moving the background leaves the content view itself transparent and draws the
            // drawable behind the whole root instead.
            Drawable drawable = stubView.getBackground();
            if (drawable != null) {
                stubView.setBackground(null);
                rootView.setBackground(drawable);
            }
        }
    }

}
