// Small working replacement for SmartRefreshLayout 1.x's OnRefreshListener (not served here), written
// from the app's callers.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    /** A pull-down (or autoRefresh) started a refresh; call finishRefresh() when it is done. */
    void onRefresh(RefreshLayout refreshLayout);
}
