/*
 * Gives fragments one container view with a content stub and lazily inflated loading, error and
 * empty stubs, switched by integer state codes. onCreateView builds the container, choosing a
 * refresh layout when either annotation check is true and hooking it to onRefresh and onLoadMore.
 * showState hands a code and tips to applyState, which shows the matching view, hides the rest and
 * feeds tips to applyTipText. The cached views belong to one view hierarchy, so onDestroyView
 * drops them.
 */
package com.dorbero.base.mei.opti

import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.LinearLayout
import android.widget.TextView
import com.dorbero.base.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import me.yokeyword.fragmentation.SupportFragment

/**
 * [StateBaseFragment] 一个轻量化的 Fragment 状态管理基类，
 * 用于统一页面的 加载中 / 空视图 / 错误 / 内容 状态切换，
 * 并支持可选的下拉刷新与分页加载。
 *
 * ⚠️ 注意：
 * 传入 [setEmptyTip]、[setErrorTip]、[setLoadingTip] 以及 [showState] 的参数均为
 * `Array<out Any?>`，其中元素允许以下三种类型：
 *  - [CharSequence]：直接作为文本显示；
 *  - [Integer]（已拆箱为 [Int]）：既可以是文本资源 ID，也可以是颜色资源/尺寸资源 ID，
 *    内部会根据资源类型自动识别与使用；
 *  - 其它类型：将被忽略。
 */
abstract class StateBaseFragment : SupportFragment() {

    private var state: Int = 4
    val views: MutableMap<Int, View> = mutableMapOf()

    // 基础视图与包装视图
    private var refreshLayout: SmartRefreshLayout? = null

    private var contentView: View? = null
    private var loadingView: View? = null
    private var errorView: View? = null
    private var emptyView: View? = null

    //<editor-fold defaultstate="collapsed" desc="inner method">
    private fun createContentView(container: ViewGroup?): View {
        val loadMore = isLoadMoreEnabled()
        val refresh = isRefreshEnabled()
        val containerLayout = if (refresh or loadMore) R.layout.base_refresh_layout else R.layout.base_un_refresh_layout

        // The container is passed only for layout params; attachToRoot is false because the
        // fragment framework attaches the returned view itself.
        val containerView = LayoutInflater.from(activity).inflate(containerLayout, container, false)

        val contentStub = containerView.findViewById<ViewStub>(R.id.base_content_stub)
        // The content stub is inflated only for a positive layout id, so a subclass returning 0
        // shows only the state views.
        if (contentStub != null && getContentLayoutRes() > 0) {
            contentStub.layoutResource = getContentLayoutRes()
            contentView = contentStub.inflate()
        }
        if (!(refresh or loadMore)) return containerView

        refreshLayout = containerView.findViewById(R.id.srl_layout)
        // A refresh container without srl_layout is returned as it is, with no listeners wired.
        if (refreshLayout == null) return containerView
        refreshLayout!!.setEnableLoadMore(loadMore)
        // Refresh follows what isRefreshEnabled returns.
        refreshLayout!!.setEnableRefresh(refresh)
        refreshLayout!!.setOnRefreshListener { onRefresh() }
        refreshLayout!!.setOnLoadMoreListener { onLoadMore() }
        return containerView
    }

    /**
     * Only a LinearLayout root is changed; other view types keep the gravity from their own
     * layout.
     */
    private fun applyGravity(view: View?) {
        if (view is LinearLayout) {
            if (isContentCentered()) {
                view.gravity = Gravity.CENTER
            } else {
                // Not centred keeps horizontal centering only.
                view.gravity = Gravity.CENTER_HORIZONTAL
            }
        }
    }

    private fun applyTipText(textView: TextView?, tips: Array<out Any?>?) {
        if (textView == null || tips == null) return
        // Every tip is applied in order, so a later one of the same kind wins: tips (R.string.a,
        // "Nothing") leave the text "Nothing". Elements that are neither CharSequence nor Int are
        // skipped.
        for (tip in tips) {
            when (tip) {
                is CharSequence -> {
                    textView.text = tip
                }
                is Int -> {
                    // The resource type decides the use: a string id sets the text, a color id
                    // sets the text colour, and a dimen id sets the size in pixels. Other types do
                    // nothing, and an id that does not resolve makes getResourceTypeName throw.
                    when (resources?.getResourceTypeName(tip)) {
                        "string" -> textView.setText(tip)
                        "color" -> textView.setTextColor(resources.getColor(tip))
                        "dimen" -> textView.setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            resources.getDimensionPixelSize(tip).toFloat()
                        )
                    }
                }
            }
        }
    }

    // State codes: 2 loading, 3 finish load more, 4 content, 5 error, 6 empty
    private fun applyState(
        showState: Int,
        visible: Boolean,
        isSimpleState: Boolean,
        tips: Array<out Any?>?,
    ) {
        // Simple mode sets all four views in one call, so the previous state is hidden, and only
        // the matching view receives tips. For example, showState(6, "No data") hides content,
        // loading and error, shows empty with "No data", and ends any running load more.
        if (isSimpleState) {
            setContentVisible(visible and (4 == showState))
            showLoading(visible and (2 == showState), if (2 == showState) tips else null)
            showError(visible and (5 == showState), if (5 == showState) tips else null)
            showEmpty(visible and (6 == showState), if (6 == showState) tips else null)
            finishLoadMore()
        } else {
            // This branch changes only the one view named by the code and leaves the others as
            // they were.
            when (showState) {
                5 -> showError(visible, tips)
                6 -> showEmpty(visible, tips)
                2 -> showLoading(visible, tips)
                4 -> setContentVisible(visible)
                3 -> finishLoadMore()
            }
        }
        state = showState
    }

    private fun ensureEmptyView() {
        // The result is cached because an inflated ViewStub removes itself from the hierarchy, so
        // a second findViewById would return null. With no fragment view, or a stub without
        // layoutResource, the field stays null and is looked up again next time.
        if (emptyView == null) {
            val root = view
            emptyView = root?.findViewById<ViewStub>(R.id.base_empty_stub)?.let {
                if (it.layoutResource != 0) it.inflate() else null
            }
        }
    }

    private fun ensureErrorView() {
        if (errorView == null) {
            val root = view
            errorView = root?.findViewById<ViewStub>(R.id.base_error_stub)?.let {
                if (it.layoutResource != 0) it.inflate() else null
            }
        }
    }

    private fun ensureLoadingView() {
        if (loadingView == null) {
            val root = view
            loadingView = root?.findViewById<ViewStub>(R.id.base_loading_stub)?.let {
                if (it.layoutResource != 0) it.inflate() else null
            }
        }
    }

    private fun setContentVisible(visible: Boolean) {
        contentView?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun showEmpty(visible: Boolean, tips: Array<out Any?>?) {
        // This also runs when hiding, so the first state change of any kind inflates the empty
        // stub.
        setEmptyTip(tips)
        val view = emptyView ?: return
        view.visibility = if (visible) View.VISIBLE else View.GONE
        if (!visible) return
        applyGravity(emptyView)
        view.findViewById<TextView?>(R.id.tv_to_retry)?.setOnClickListener { onEmptyRetry() }
    }

    private fun showError(visible: Boolean, tips: Array<out Any?>?) {
        setErrorTip(tips)
        val view = errorView ?: return
        view.visibility = if (visible) View.VISIBLE else View.GONE
        if (!visible) return
        applyGravity(errorView)
        view.findViewById<TextView?>(R.id.tv_retry)?.setOnClickListener { onRetryError() }
    }

    private fun showLoading(visible: Boolean, tips: Array<out Any?>?) {
        setLoadingTip(tips)
        val view = loadingView ?: return
        view.visibility = if (visible) View.VISIBLE else View.GONE
        if (!visible) return
        applyGravity(loadingView)
    }

    protected fun finishRefresh() { refreshLayout?.finishRefresh() }

    /**
     * Load more is finished only while the layout is loading, so a call with no load in progress
     * does nothing.
     */
    protected fun finishLoadMore() { if (refreshLayout?.isLoading() == true) refreshLayout?.finishLoadMore() }

    protected fun setEmptyTip(tips: Array<out Any?>?) {
        ensureEmptyView()
        emptyView?.findViewById<TextView?>(R.id.tv_empty_tip)?.let { applyTipText(it, tips) }
    }

    protected fun setEmptyRetryVisibility(visibility: Int) {
        ensureEmptyView()
        emptyView?.findViewById<TextView?>(R.id.tv_to_retry)?.visibility = visibility
    }

    protected fun setErrorTip(tips: Array<out Any?>?) {
        ensureErrorView()
        errorView?.findViewById<TextView?>(R.id.tv_error_tip)?.let { applyTipText(it, tips) }
    }

    protected fun setLoadingTip(tips: Array<out Any?>?) {
        ensureLoadingView()
        loadingView?.findViewById<TextView?>(R.id.tv_loading_tip)?.let { applyTipText(it, tips) }
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="public method">
    open fun isContentCentered(): Boolean = true

    open fun isStateEnabled(): Boolean = true

    /**
     * Whether pull-to-refresh is enabled for this Fragment.
     * Enabled when the class carries [RefreshEnabled]; override to change.
     */
    open fun isRefreshEnabled(): Boolean = javaClass.isAnnotationPresent(RefreshEnabled::class.java)

    /**
     * Subclasses must provide their main content layout resource.
     */
    protected abstract fun getContentLayoutRes(): Int

    open fun isLoadMoreEnabled(): Boolean = javaClass.isAnnotationPresent(LoadMoreEnabled::class.java)

    open fun onEmptyRetry() {}

    open fun onRetryError() {}

    open fun onRefresh() {}

    open fun onLoadMore() {}

    /**
     * This always uses simple mode with visible set to true, so codes 2, 4, 5 and 6 show their
     * matching view and hide the other three.
     */
    open fun showState(showState: Int, vararg tips: Any?) {
        applyState(showState, true, true, tips)
    }
    //</editor-fold>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // When disabled, the superclass creates the view and createContentView is skipped, so
        // contentView and refreshLayout stay null.
        return if (isStateEnabled()) {
            createContentView(container)
        } else {
            super.onCreateView(inflater, container, savedInstanceState)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The views cache, the stub-inflated views and refreshLayout are cleared here.
        contentView = null
        // Clearing these lets the ensure methods inflate from the next hierarchy's stubs instead
        // of holding views from the destroyed one.
        loadingView = null
        errorView = null
        emptyView = null
        refreshLayout = null
        clearViews()
    }

    /**
     * An override that does not call super leaves views filled after onDestroyView.
     */
    open fun clearViews() {
        views.clear()
    }
}
