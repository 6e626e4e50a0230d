/*
 * Pages through the user's recharge history, ten records at a time, into a list that the adapter
 * shares and that stores raw JSON objects. Pull-to-refresh clears the list and requests page 1,
 * while load-more raises pageNo and requests the next page. Every response first stops the refresh
 * and load-more animations. A page that says there is no next page turns load-more off until the
 * next refresh, and the empty view appears only when the first page comes back with no items.
 */
package com.caldetro.book.ui.home.mine;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.caldetro.book.R;
import com.caldetro.book.adapter.RechargeHistoryAdapter;
import com.caldetro.book.base.BaseFragmentActivity;
import com.caldetro.book.databinding.ActivityRechargeHistoryBinding;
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

public class RechargeHistoryActivity extends BaseFragmentActivity<ActivityRechargeHistoryBinding> {
    private RechargeHistoryAdapter adapter;
    /**
     * The adapter holds this list instance, so it is appended to or cleared in place.
     */
    private List<JSONObject> listData = new ArrayList<>();
    /**
     * One-based page index, sent to the server as pageNo.
     */
    private int pageNo = 1;
    private int pageSize = 10;

    @Override
    public void initView() {
        setTitle(getString(R.string.recharge_history));
        adapter = new RechargeHistoryAdapter(listData);
        viewBinding.recycleContent.setLayoutManager(new LinearLayoutManager(this));
        viewBinding.recycleContent.setAdapter(adapter);
        viewBinding.refreshLayout.setEnableAutoLoadMore(true);
        viewBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The list is emptied before the request returns. Load-more is turned back on
                // because an earlier last page may have turned it off.
                listData.clear();
                adapter.notifyDataSetChanged();
                pageNo = 1;
                getRechargeHistory();
                viewBinding.refreshLayout.setEnableLoadMore(true);

            }
        });
        viewBinding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // pageNo is raised before the request and lowered again on failure, so a failed
                // page is asked for again on the next load-more.
                pageNo++;
                getRechargeHistory();
            }
        });
    }

    @Override
    public void initData() {
        getRechargeHistory();
    }

    @Override
    public ActivityRechargeHistoryBinding getViewBinding() {
        return ActivityRechargeHistoryBinding.inflate(layoutInflater);
    }

    private void getRechargeHistory() {
        // Sends the current pageNo and pageSize. Items from a successful page are appended, so
        // page 2 lands after the ten records of page 1.
        Map<String, Object> pramMap = new HashMap<>(16);
        pramMap.put("pageNo", pageNo);
        pramMap.put("pageSize", pageSize);
        new NetModel().doGet(NetApi.ANDROID_URL_RECHARGE_HISTORY, pramMap, new INetCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject response) {
                viewBinding.refreshLayout.finishRefresh();
                viewBinding.refreshLayout.finishLoadMore();

                boolean success = JsonUtil.getBoolean(response, "success");
                String message = JsonUtil.getString(response, "message");
                if (success) {
                    JSONObject data = JsonUtil.getJSONObject(response, "data");
                    boolean hasNextPage = JsonUtil.getBoolean(data, "hasNextPage");
                    JSONArray items = JsonUtil.getJSONArray(data, "items");
                    // An empty page after the first leaves the records already shown in place and
                    // does not change the empty view.
                    if (items == null || items.length() == 0) {
                        if (pageNo == 1) {
                            showEmptyView(View.VISIBLE);
                        }
                    }else {
                        showEmptyView(View.GONE);
                        for (int i = 0; i < items.length(); i++) {
                            listData.add(JsonUtil.getJSONObject(items, i));
                        }
                    }
                    // Once the server reports no next page, load-more stays off until onRefresh
                    // turns it back on.
                    if (!hasNextPage) {
                        viewBinding.refreshLayout.setEnableLoadMore(false);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    // A response with success set to false also rolls the page back and shows the
                    // server's message as a toast.
                    if (pageNo > 1) {
                        pageNo--;
                    }
                    ToastUtil.showToast(message);
                }
            }

            @Override
            public void onFail(String errorMsg) {
                viewBinding.refreshLayout.finishRefresh();
                viewBinding.refreshLayout.finishLoadMore();
                if (pageNo > 1) {
                    pageNo--;
                }
                ToastUtil.showToast(errorMsg);
            }
        });
    }

    /***
     * 显示空视图
     * @param visible 0可见，8不可见
     */
    public void showEmptyView(int visible) {
        if (visible == View.VISIBLE) {
            showEmpty(R.drawable.img_empty_default, getResources().getString(R.string.recharge_history_empty));
        } else {
            dimiss();
        }
    }
}
