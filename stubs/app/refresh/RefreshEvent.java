// Stand-in for SmartRefreshLayout's RefreshLayout interface (com.scwang.smart.refresh.layout.api.RefreshLayout), renamed into app.refresh: the layout handed to its listeners.
package app.refresh;

/**
 * Declares nothing here, unlike RefreshLayout with its many layout methods.
 */
public interface RefreshEvent {
}
