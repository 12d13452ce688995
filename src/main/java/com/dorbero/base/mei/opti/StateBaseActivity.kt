/*
 * Wraps an activity's layout in a shared container. setContentView goes through setupLayout, which
 * picks a refreshing or plain container from two annotation checks. It then inflates the caller's
 * layout into that container's content stub and wires the refresh widget to the onRefresh and
 * onLoadMore hooks. When isStateEnabled returns false, the layout is set directly with no
 * container.
 */
package com.dorbero.base.mei.opti

import android.os.Bundle
import android.view.View
import android.view.ViewStub
import com.dorbero.base.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import me.yokeyword.fragmentation.SupportActivity

open class StateBaseActivity : SupportActivity() {

    val views: MutableMap<Int, View> = mutableMapOf()
    private var state: Int = 4

    private var refreshLayout: SmartRefreshLayout? = null
    private var contentStubView: View? = null

    /**
     * Defaults to true through isPortraitOnly; an override of this method itself makes
     * isPortraitOnly irrelevant here.
     */
    open fun isStateEnabled(): Boolean = isPortraitOnly()

    // Another name the subclasses give isStateEnabled.
    open fun isPortraitOnly(): Boolean = true

    open fun isRefreshEnabled(): Boolean = javaClass.isAnnotationPresent(RefreshEnabled::class.java)

    open fun onRefresh() {}

    override fun setContentView(layoutResID: Int) {
        if (!isStateEnabled()) {
            super.setContentView(layoutResID)
            return
        }
        setupLayout(layoutResID)
    }

    private fun setupLayout(layoutResID: Int) {
        val refresh = isRefreshEnabled()
        val loadMore = isLoadMoreEnabled()
        // Either flag picks the refresh container; for example, a class annotated only with
        // LoadMoreEnabled gets base_refresh_layout with refresh turned off.
        val containerLayout = if (refresh or loadMore) R.layout.base_refresh_layout else R.layout.base_un_refresh_layout
        super.setContentView(containerLayout)

        val contentStub = findViewById<ViewStub>(R.id.base_content_stub)
        // A layoutResID of 0 leaves the stub uninflated, so only the bare container is shown.
        if (contentStub != null && layoutResID != 0) {
            contentStub.layoutResource = layoutResID
            contentStubView = contentStub.inflate()
        }

        // Without either flag, srl_layout is never looked up and refreshLayout stays null.
        if (!(refresh or loadMore)) return
        val refreshSmartLayout = findViewById<SmartRefreshLayout?>(R.id.srl_layout)
        refreshLayout = refreshSmartLayout
        if (refreshSmartLayout == null) return
        refreshSmartLayout.setEnableLoadMore(loadMore)
        refreshSmartLayout.setEnableRefresh(refresh)
        refreshSmartLayout.setOnRefreshListener { onRefresh() }
        refreshSmartLayout.setOnLoadMoreListener { onLoadMore() }
    }

    open fun isLoadMoreEnabled(): Boolean = javaClass.isAnnotationPresent(LoadMoreEnabled::class.java)

    open fun onLoadMore() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
