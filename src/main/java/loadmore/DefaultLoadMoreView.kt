/*
 * Supplies the default footer for load-more lists: createView inflates the footer layout, and each
 * getter returns one state view (loading, end, failed, complete) from the holder by id. The base
 * LoadMoreView decides which of these views is visible.
 */
package loadmore

import android.view.View
import android.view.ViewGroup
import com.chad.library.R
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import viewutils.ViewInflater

/**
 * 功能描述: 上拉加载更多布局
 */
class DefaultLoadMoreView : LoadMoreView() {

    override fun getLoadingView(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_loading_view)
    }

    override fun getLoadEndView(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_load_end_view)
    }

    override fun getLoadFailView(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_load_fail_view)
    }

    /**
     * Inflates the footer into the given parent; the state views returned by the getters must
     * exist in this layout.
     */
    override fun createView(parent: ViewGroup): View {
        return ViewInflater.inflate(parent, R.layout.brvah_quick_view_load_more)
    }

    override fun getLoadCompleteView(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_load_complete_view)
    }
}
