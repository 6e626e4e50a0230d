/*
 * Shows a paged voucher list fetched from the server. initData loads the first page.
 * Pull-to-refresh clears the rows and reloads page 1, and load-more requests the next page. Every
 * answer appends its items to listData, which backs the adapter, and then redraws the whole list.
 * The listeners change the shared pageNo before getBalanceList reads it into the request.
 * Load-more is switched off when the server reports no next page, and a refresh switches it back
 * on.
 */
package com.caldetro.book.ui.home.mine;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.caldetro.book.R;
import com.caldetro.book.adapter.BalanceListAdapter;
import com.caldetro.book.base.BaseFragmentActivity;
import com.caldetro.book.databinding.ActivityBalanceListBinding;
import com.caldetro.book.net.INetCallBack;
import com.caldetro.book.net.NetApi;
import com.caldetro.book.net.netmodel.NetModel;
import com.caldetro.book.util.JsonUtil;
import com.caldetro.book.util.ToastUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Paged list of the user's vouchers (balance left, expiry, still valid), with pull-to-refresh and
 * load-more; pageNo starts at 1.
 */
public class BalanceListActivity extends BaseFragmentActivity<ActivityBalanceListBinding> {
    private BalanceListAdapter adapter;
    /**
     * Holds the rows of every page loaded so far, in server order. This list object is the one
     * given to the adapter, so it is cleared and added to in place.
     */
    private List<JSONObject> listData = new ArrayList<>();
    private int pageNo = 1;
    private int pageSize = 10;

    @Override
    public void initView() {
        setTitle(getString(R.string.vouchers).trim());
        adapter = new BalanceListAdapter(listData);
        viewBinding.recycleList.setLayoutManager(new LinearLayoutManager(this));
        viewBinding.recycleList.setAdapter(adapter);
        viewBinding.refreshableView.setEnableAutoLoadMore(true);
        viewBinding.refreshableView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The old rows are cleared before the request goes out, so they are gone whether
                // or not the reload succeeds.
                listData.clear();
                pageNo = 1;
                getBalanceList();
                // Load-more is re-enabled because an earlier last page may have switched it off.
                viewBinding.refreshableView.setEnableLoadMore(true);
            }
        });
        viewBinding.refreshableView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // pageNo is raised before the request is built. For example, after page 1 the next
                // load sends pageNo=2 with pageSize=10.
                pageNo++;
                getBalanceList();
            }
        });
    }

    @Override
    public void initData() {
        getBalanceList();
    }

    @Override
    public ActivityBalanceListBinding getViewBinding() {
        return ActivityBalanceListBinding.inflate(layoutInflater);
    }

    private void getBalanceList() {
        Map<String, Object> pramMap = new HashMap<>(16);
        pramMap.put("pageNo", pageNo);
        pramMap.put("pageSize", pageSize);
        new NetModel().doGet(NetApi.ANDROID_URL_SHELL_LIST, pramMap, new INetCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject response) {
                // Both indicators are stopped on every answer, because one method serves both
                // refresh and load-more and the caller is not recorded.
                viewBinding.refreshableView.finishRefresh();
                viewBinding.refreshableView.finishLoadMore();

                boolean success = JsonUtil.getBoolean(response, "success");
                String message = JsonUtil.getString(response, "message");
                if (success) {
                    JSONObject data = JsonUtil.getJSONObject(response, "data");
                    boolean hasNextPage = JsonUtil.getBoolean(data, "hasNextPage");
                    JSONArray items = JsonUtil.getJSONArray(data, "items");
                    if (items == null || items.length() == 0) {
                        // An empty page after the first one only ends paging. The empty view
                        // appears only when page 1 itself has no items.
                        if (pageNo == 1) {
                            showEmptyView(View.VISIBLE);
                        }
                    } else {
                        showEmptyView(View.GONE);
                        // Items are appended, not replaced, so page 2 lands after the ten rows of
                        // page 1.
                        for (int i = 0; i < items.length(); i++) {
                            listData.add(JsonUtil.getJSONObject(items, i));
                        }
                    }
                    // Load-more is switched off once there is no next page, so scrolling to the
                    // bottom stops sending requests.
                    if (!hasNextPage) {
                        viewBinding.refreshableView.setEnableLoadMore(false);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtil.showToast(message);
                }
            }

            @Override
            public void onFail(String errorMsg) {
                viewBinding.refreshableView.finishRefresh();
                viewBinding.refreshableView.finishLoadMore();
                ToastUtil.showToast(errorMsg);
            }
        });
    }

    /**
     * @param visible 0 shows the empty view, 8 hides it
     */
    public void showEmptyView(int visible) {
        // Any value other than View.VISIBLE hides the empty view.
        if (visible == View.VISIBLE) {
            showEmpty(R.drawable.img_empty_default, "No vouchers yet");
        } else {
            dimiss();
        }
    }
}
