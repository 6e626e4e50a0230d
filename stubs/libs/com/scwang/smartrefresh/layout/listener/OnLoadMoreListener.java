// Small working replacement for SmartRefreshLayout 1.x's OnLoadMoreListener (not served here), written
// from the app's callers.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    /** A pull-up at the end of the content started a load-more; call finishLoadMore() when done. */
    void onLoadMore(RefreshLayout refreshLayout);
}
