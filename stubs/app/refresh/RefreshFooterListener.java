// Stand-in for SmartRefreshLayout's combined refresh and load-more listener (OnRefreshLoadMoreListener), renamed into app.refresh.
package app.refresh;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public interface RefreshFooterListener extends OnRefreshListener, OnLoadMoreListener {
}
