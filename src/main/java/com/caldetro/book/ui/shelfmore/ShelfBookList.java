/*
 * Runs one paged book list. The constructor wires the refresh gesture, the load-more gesture and
 * the LoadView retry to load. start shows the loading view and fetches page 1, and destroy
 * releases the NetModel. Every response, good or failed, first stops both refresh animations and
 * dismisses the loading view. After that it fills the list or shows a toast, an error view or an
 * empty view. pageNum only advances on success, so a failed load-more asks for the same page again
 * next time.
 */
package com.caldetro.book.ui.shelfmore;

import android.app.Activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldetro.book.R;
import com.caldetro.book.bean.Book;
import com.caldetro.book.net.INetCallBack;
import com.caldetro.book.net.NetApi;
import com.caldetro.book.net.netmodel.NetModel;
import com.caldetro.book.ui.ActivityUtils;
import com.caldetro.book.util.JsonUtil;
import com.caldetro.book.util.ToastUtil;
import com.caldetro.book.view.LoadView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The paged book list of one shelf (a home shelf id, or a tag / category name) shared by the shelf
 * list screens: pull to reload, load more by pages, a tap opens the book's detail.
 */
class ShelfBookList {

    private static final int PAGE_SIZE = 20;

    private final Activity activity;
    private final SmartRefreshLayout refreshLayout;
    private final LoadView loadView;
    private final String shelfId;
    private final ShelfBookAdapter adapter;
    private final NetModel netModel = new NetModel();
    /**
     * The last page that loaded successfully; it is only written in onSuccess.
     */
    private int pageNum = 1;

    ShelfBookList(Activity activity, String shelfId, int itemLayout, SmartRefreshLayout refreshLayout,
                  RecyclerView recyclerView, LoadView loadView) {
        this.activity = activity;
        this.shelfId = shelfId;
        this.refreshLayout = refreshLayout;
        this.loadView = loadView;
        adapter = new ShelfBookAdapter(itemLayout);
        adapter.setOnItemClickListener((a, view, position) ->
                ActivityUtils.goBookDetailActivity(activity, adapter.getItem(position).getId()));
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(layout -> load(1));
        // After pages 1 and 2 succeed, pageNum is 2, so the next load-more asks for page 3.
        refreshLayout.setOnLoadMoreListener(layout -> load(pageNum + 1));
        // A retry from the error view starts over from page 1 and shows the loading view again.
        loadView.setOnRefreshListener(status -> start());
    }

    void start() {
        loadView.showLoading();
        load(1);
    }

    void destroy() {
        netModel.destroy();
    }

    private void load(int page) {
        Map<String, Object> params = new HashMap<>(16);
        params.put("shelfId", shelfId);
        params.put("pageNum", page);
        params.put("pageSize", PAGE_SIZE);
        netModel.doGet(NetApi.ANDROID_URL_HOME_SHELF, params, new INetCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // The callback cannot tell which gesture started the load, so it stops both;
                // stopping one that is not running does nothing visible.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                loadView.dimiss();
                if (!JsonUtil.getSuccess(jsonObject)) {
                    ToastUtil.showToast(JsonUtil.getMessage(jsonObject));
                    // The error view replaces the list only when no rows are shown; rows that are
                    // already loaded stay, and only the toast appears.
                    if (adapter.getData().isEmpty()) loadView.showError();
                    return;
                }
                JSONArray items = JsonUtil.getJSONArray(JsonUtil.getJSONObject(jsonObject, "data"), "items");
                List<Book> books = new ArrayList<>();
                if (items != null) {
                    for (int i = 0; i < items.length(); i++) {
                        // Items that are not JSON objects or do not parse into a Book are dropped,
                        // so books can be shorter than items.
                        Book book = JsonUtil.jsonToBean(JsonUtil.getJSONObject(items, i), Book.class);
                        if (book != null) books.add(book);
                    }
                }
                // Page 1 (from start or a pull to refresh) replaces all rows; any later page
                // appends to them.
                pageNum = page;
                if (page == 1) {
                    adapter.setList(books);
                } else {
                    adapter.addData(books);
                }
                // A short page is the last one.
                refreshLayout.setEnableLoadMore(books.size() >= PAGE_SIZE);
                // The empty view appears only when the list holds no rows at all after this page,
                // for example when page 1 returns zero items.
                if (adapter.getData().isEmpty()) {
                    loadView.setEmptyText(activity.getString(R.string.discover_empty));
                    loadView.showEmpty();
                }
            }

            @Override
            public void onFail(String error) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                loadView.dimiss();
                ToastUtil.showToast(error);
                if (adapter.getData().isEmpty()) loadView.showError();
            }
        });
    }
}
