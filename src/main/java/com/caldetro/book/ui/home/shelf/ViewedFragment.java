/*
 * Shows the reading history as a three-column grid fetched from the server, with pull-to-refresh,
 * an empty view and an error view with retry. getReadHistory either replays a cached response or
 * requests the first page, and databackOfShelf parses the reply, keeps the non-recommended books
 * for the grid and caches the raw JSON. Edit mode, driven by the parent LibraryFragment, lets the
 * adapter report selected IDs, which deleteSelectedBooks sends as one comma-joined removal
 * request; a long press removes a single book after a confirm dialog. Each successful removal
 * reloads the list from the network.
 */
package com.caldetro.book.ui.home.shelf;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldetro.book.R;
import com.caldetro.book.adapter.shelf.ShelfAdapter;
import com.caldetro.book.application.ReaderApplication;
import com.caldetro.book.base.BaseFragment;
import com.caldetro.book.bean.Book;
import com.caldetro.book.dao.MessageEvent;
import com.caldetro.book.databinding.FragmentViewedBinding;
import com.caldetro.book.dialog.YuanshiDialog;
import com.caldetro.book.net.INetCallBack;
import com.caldetro.book.net.NetApi;
import com.caldetro.book.net.netmodel.NetModel;
import com.caldetro.book.ui.ActivityUtils;
import com.caldetro.book.ui.home.HomeActivity;
import com.caldetro.book.util.DensityUtil;
import com.caldetro.book.util.JsonUtil;
import com.caldetro.book.util.ListUtils;
import com.caldetro.book.util.StringUtil;
import com.caldetro.book.util.ToastUtil;
import com.caldetro.book.util.cache.StringHelper;
import com.caldetro.book.views.HomeBottomNavigation;
import com.caldetro.reader.utils.LogUtil;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class ViewedFragment extends BaseFragment<FragmentViewedBinding> implements OnRefreshListener, ShelfAdapter.BookClickListener {
    private static final String TAG = "BookShelfGridFragment";
    /**
     * pageNum is never changed and load-more is turned off, so only page 1, with up to pageSize
     * (100) entries, is ever requested.
     */
    private int pageNum = 1;
    private int pageSize = 100;
    private View emptyView;
    private ShelfAdapter adapter;
    /**
     * Null until the adapter's selection callback first reports a set.
     */
    private Set<String> selectBookIds;
    private boolean editStatus;
    private boolean isSelectedAll;
    /**
     * The same list instance is handed to the adapter, so updates clear and refill it in place
     * instead of replacing it.
     */
    private List<Book> shelfList = new ArrayList<>();

    @Override
    protected FragmentViewedBinding getViewBinding() {
        return FragmentViewedBinding.inflate(layoutInflater);
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        emptyView = viewBinding.emptyView.getRoot();
        viewBinding.loadView.setEmptyText(getString(R.string.str_viewed_empty));
        viewBinding.refreshableView.setEnableLoadMore(false);
        viewBinding.refreshableView.setOnRefreshListener(this);
        adapter = new ShelfAdapter(shelfList);
        viewBinding.recycleShelf.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // Each cell gets 8dp on the left and on the right, so two neighbouring cells end up 16dp
        // apart while the grid edges keep 8dp; no vertical offset is added.
        int space = DensityUtil.dip2px(context, 8);
        viewBinding.recycleShelf.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.set(space, 0, space, 0);
            }
        });
        viewBinding.recycleShelf.setAdapter(adapter);
        adapter.setOnBookClickListener(this);
        // Retry from the error view shows the loader and fetches from the network, skipping the
        // cache.
        viewBinding.loadView.setOnRefreshListener(v -> {
            viewBinding.loadView.showLoading();
            getReadHistory(false, false);
        });
        // The empty view's button assumes the host is a HomeActivity and switches it to the
        // discover tab.
        emptyView.findViewById(R.id.text_empty_btn).setOnClickListener(v -> {
            ((HomeActivity)getActivity()).clickItem(HomeBottomNavigation.DISCOVER);
        });
        adapter.setSelectListener(new ShelfAdapter.SelectedListener() {
            @Override
            public void selected(Set<String> selectedBookIds, boolean status) {
                selectBookIds = selectedBookIds;
                if (!status) {
                    isSelectedAll = false;
                    if (getParentFragment() != null && getParentFragment() instanceof LibraryFragment) {
                        ((LibraryFragment) getParentFragment()).setSelectedAllStatus(isSelectedAll);
                    }
                }
                if (context instanceof HomeActivity) {
                    HomeActivity homeActivity = (HomeActivity) context;
                    if (selectBookIds.size() == 0)
                        homeActivity.setDeleteButtonStatus(false);
                    else
                        homeActivity.setDeleteButtonStatus(true);
                }
            }
        });


    }

    @Override
    protected void lazyInit() {

    }

    @Override
    public void onMessageEvent(MessageEvent message) {
        // A shelf-refresh event reloads straight from the network, bypassing the cache.
        if (message.type == MessageEvent.BOOK_SHELF_REFRESH) {
            getReadHistory(false, false);
        }
    }

    /**
     * On a successful reply, each item is parsed with Gson and sorted by isRecommend; only
     * non-recommended books reach the grid. For example, three items with one recommended leave
     * two cells. The empty view is hidden when an items array exists, then shown again if no local
     * books remain, so a missing array or an all-recommended list ends with it visible. On a
     * failed reply nothing is cached, the empty view is left as it was, and the grid is cleared.
     */
    private void databackOfShelf(JSONObject jsonObject) {
        boolean isSuccess = JsonUtil.getBoolean(jsonObject, "success");
        List<Book> localBooks = new ArrayList<>();
        List<Book> recommendBooks = new ArrayList<>();
        if (isSuccess) {
            JSONObject data = JsonUtil.getJSONObject(jsonObject, "data");
            JSONArray jsonArray = JsonUtil.getJSONArray(data, "items");
            if (jsonArray != null) {
                showEmptyView(View.GONE);
                Book book;
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject json = JsonUtil.getJSONObject(jsonArray, i);
                    book = (new Gson()).fromJson(json.toString(), Book.class);
                    if (book.isRecommend) {
                        recommendBooks.add(book);
                    } else
                        localBooks.add(book);
                }
            }
            if (ListUtils.isEmpty(localBooks)) {
                showEmptyView(View.VISIBLE);
            }
            // The raw response is cached under the read-history key, which getReadHistory reads.
            StringHelper.saveCacheString(jsonObject.toString(), NetApi.ANDROID_URL_READ_HISTORY);
        }
        shelfList.clear();
        shelfList.addAll(localBooks);
        adapter.notifyDataSetChanged();
    }

    /**
     * Forwards only when the parent is a LibraryFragment; otherwise the data is dropped.
     */
    public void setRecommendData(List<Book> recommendBooks) {
        if (getParentFragment() != null && getParentFragment() instanceof LibraryFragment) {
            ((LibraryFragment) getParentFragment()).setRecommendData(recommendBooks);
        }

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-to-refresh passes isRefresh = true so the full-screen loader stays hidden; both
        // network callbacks close the refresh header.
        getReadHistory(false, true);
    }

    /**
     * Books that are not open stop here with a toast. The reader opens at the history chapter's
     * ID, or at "0" when the book has no history chapter.
     */
    @Override
    public void onClickBook(Book book) {
        if (book != null) {
            if (!book.isOpen()) {
                ToastUtil.showToast(getResources().getString(R.string.book_off_shelf));
                return;
            }
            String bookName = book.getName();
            String bookId = book.getId();
            String chapterId = "0";
            if (book.getHisChapter() != null) {
                chapterId = book.getHisChapter().getId();
            }
            ActivityUtils.goReadActivity(getActivity(), bookName, bookId, chapterId);
        } else {
            ToastUtil.showToast(getResources().getString(R.string.no_data));
        }
    }

    @Override
    public void onLongClickBook(Book book, int position) {
        // The dialog cannot be cancelled, so only its two buttons close it. Both reset the item at
        // position through notifyItem(position, false), and commit also removes that one book's
        // ID.
        YuanshiDialog.Builder builder = new YuanshiDialog.Builder(getActivity());
        YuanshiDialog dialog = builder.setTitle(ReaderApplication.getInstance().getResources().getString(R.string.delete_book)).setMessage(getResources().getString(R.string.delete_book_ask)).setCancel(getResources().getString(R.string.cancle)).setCommit(getResources().getString(R.string.ok)).create();
        builder.setCommitClickListener(v -> {
            dialog.dismiss();
            adapter.notifyItem(position, false);
            deleteShelfBook(book.getId());
        });
        builder.setCancelClickListener(v -> {
            dialog.dismiss();
            adapter.notifyItem(position, false);
        });
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * bookId may be one ID or the comma-joined list built by getDeleteBookIds; a null or blank
     * value stops with a toast before any request is made.
     */
    private void deleteShelfBook(String bookId) {
        if (StringUtil.isNull(bookId)) {
            ToastUtil.showToast(getResources().getString(R.string.book_not_exit));
            return;
        }
        viewBinding.loadView.showLoading();
        Map<String, Object> params = new HashMap<>(16);
        params.put("bookIds", bookId);
        new NetModel().doPost(NetApi.ANDROID_URL_READ_HISTORY_REMOVE, params, new INetCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                boolean isSuccess = JsonUtil.getBoolean(jsonObject, "success");
                if (isSuccess) {
                    getReadHistory(false, false);
                } else {
                    viewBinding.loadView.dimiss();
                    ToastUtil.showToast(JsonUtil.getString(jsonObject, "message"));
                }
            }


            @Override
            public void onFail(String error) {
                // The loader is dismissed here and on a failed reply; on success getReadHistory
                // shows it again and later dismisses it.
                viewBinding.loadView.dimiss();
                ToastUtil.showToast(ReaderApplication.getInstance().getResources().getString(R.string.net_error));
            }

        });
    }

    public void showEmptyView(int visibility) {
        if (emptyView != null)
            emptyView.setVisibility(visibility);
    }


    /**
     * With synchronize true, a non-empty string cached under the read-history key (loaded with the
     * argument 24) is parsed and the request is skipped, so the loader and refresh header are not
     * touched. With isRefresh true the loader is not shown, because the pull-to-refresh header is
     * already visible.
     */
    private void getReadHistory(boolean synchronize, boolean isRefresh) {
        if (synchronize) {
            String result = StringHelper.loadCacheString(NetApi.ANDROID_URL_READ_HISTORY, 24);
            if (StringUtil.strNotNull(result)) {
                LogUtil.logd(TAG, "---书架取cache");
                databackOfShelf(JsonUtil.getJSONObject(result));
                return;
            }
        }
        if (!isRefresh)
            viewBinding.loadView.showLoading();
        Map<String, Object> params = new HashMap<>(16);
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        new NetModel().doGet(NetApi.ANDROID_URL_READ_HISTORY, params, new INetCallBack<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        viewBinding.loadView.dimiss();
                        viewBinding.refreshableView.finishRefresh();
                        databackOfShelf(jsonObject);
                    }

                    // The error view shown here carries the retry handler set in initView.
                    @Override
                    public void onFail(String error) {
                        viewBinding.refreshableView.finishRefresh();
                        viewBinding.loadView.dimiss();
                        viewBinding.loadView.showError();
                        LogUtil.logd("书架", error);
                    }
                }
        );
    }

    @Override
    protected void setDarkModeView(boolean darkModeEnabled) {
        super.setDarkModeView(darkModeEnabled);
    }

    public void deleteSelectedBooks() {
        String bookIds = getDeleteBookIds();

        deleteShelfBook(bookIds);
    }

    /**
     * Each ID is followed by a comma, the last one included: {"a","b"} gives "a,b," in the set's
     * iteration order, and an empty set gives "".
     */
    private String getDeleteBookIds() {
        StringBuffer stringBuffer = new StringBuffer();
        for (String bookId : selectBookIds) {
            stringBuffer.append(bookId);
            stringBuffer.append(",");
        }
        return stringBuffer.toString();
    }

    /**
     * Makes the adapter editable, lets the parent update its title controls, pager scrolling and
     * edit flag, and turns pull-to-refresh off while editing so a reload cannot start during
     * selection.
     */
    public void setEditStatus(boolean status) {
        editStatus = status;
        adapter.setEditable(status);
        if (getParentFragment() != null && getParentFragment() instanceof LibraryFragment) {
            ((LibraryFragment) getParentFragment()).setEditVisibility(status);
        }
        adapter.setEditable(status);
        viewBinding.refreshableView.setEnableRefresh(!status);
    }

    /**
     * Called by the parent only while this page is current; the adapter applies the flag to its
     * items.
     */
    public void setSelectAll(boolean selectAll) {
        adapter.setSelectAll(selectAll);
    }

    public void refreshData() {
        // Fetches only when nothing is loaded, so selecting the tab again does not re-query a list
        // that is already filled; a cached answer is shown first.
        if (shelfList == null || shelfList.size() == 0)
            getReadHistory(true, false);
    }
}
