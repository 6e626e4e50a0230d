/*
 * Loads the user's shelf into a three-column grid. Loading starts in lazyInit and runs again on
 * each BOOK_SHELF_REFRESH event and on pull-to-refresh. Each shelf answer replaces shelfList
 * entirely. Recommendations are fetched and passed on only when a LibraryFragment is the parent.
 * Books are removed either from a long-press dialog or through deleteSelectedBooks in the parent's
 * edit mode; both post the ids, and a success answer asks ReaderApplication to refresh the shelf.
 * The shelf callbacks return early when viewBinding is null, and the single netModel is destroyed
 * with the view.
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
import com.caldetro.book.databinding.FragmentShelfBinding;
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
import com.caldetro.book.views.HomeBottomNavigation;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Grid of the books on the user's shelf. Inside LibraryFragment it also feeds the shelf
 * recommendations to the parent and takes part in its edit mode (select all, delete selected);
 * hosted alone (MyCollectionActivity) a long press is the way to remove a book.
 */
public class BookShelfFragment extends BaseFragment<FragmentShelfBinding> implements OnRefreshListener, ShelfAdapter.BookClickListener {

    /**
     * This value is never changed here, so each load asks for page 1 with up to pageSize books.
     */
    private int pageNum = 1;
    private int pageSize = 100;
    private ShelfAdapter adapter;
    private List<Book> shelfList = new ArrayList<>();
    /**
     * One instance serves all of this fragment's requests and is destroyed in onDestroyView.
     */
    private final NetModel netModel = new NetModel();

    @Override
    protected FragmentShelfBinding getViewBinding() {
        return FragmentShelfBinding.inflate(layoutInflater);
    }

    @Override
    protected void initView() {
        // Load-more is turned off because the whole shelf is requested as one page.
        viewBinding.refreshableView.setEnableLoadMore(false);
        viewBinding.refreshableView.setOnRefreshListener(this);
        adapter = new ShelfAdapter(shelfList);
        viewBinding.recycleShelf.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // 8 dp converted to pixels for the current screen density.
        int space = DensityUtil.dip2px(context, 8);
        viewBinding.recycleShelf.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Only left and right insets are set, so neighbouring columns end up two insets
                // apart and no vertical gap is added.
                outRect.set(space, 0, space, 0);
            }
        });
        viewBinding.recycleShelf.setAdapter(adapter);
        adapter.setOnBookClickListener(this);
        // Set before any setEditable call, which reports through it.
        adapter.setSelectListener((selectedBookIds, status) -> {
            // Deselecting any book clears the parent's select-all state, because not every book is
            // selected any more.
            if (!status && getParentFragment() instanceof LibraryFragment) {
                ((LibraryFragment) getParentFragment()).setSelectedAllStatus(false);
            }
            // The delete button is enabled only while at least one book is selected.
            if (context instanceof HomeActivity) {
                ((HomeActivity) context).setDeleteButtonStatus(!selectedBookIds.isEmpty());
            }
        });
        // A retry from the error view reloads with the full loading overlay.
        viewBinding.loadView.setOnRefreshListener(status -> getShelfBooks(false));
        viewBinding.emptyView.textEmptyBtn.setOnClickListener(v -> {
            // Inside HomeActivity the discover tab is selected. In any other host, a separate
            // discover screen is opened.
            if (getActivity() instanceof HomeActivity) {
                ((HomeActivity) getActivity()).clickItem(HomeBottomNavigation.DISCOVER);
            } else if (getActivity() != null) {
                ActivityUtils.goDiscoverFragment(getActivity());
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void lazyInit() {
        // The shelf is loaded on the first lazy initialisation, not in initData.
        getShelfBooks(false);
        getRecommendBooks();
    }

    @Override
    public void onMessageEvent(MessageEvent message) {
        // An event that arrives while there is no view is ignored.
        if (message.type == MessageEvent.BOOK_SHELF_REFRESH && viewBinding != null) {
            getShelfBooks(false);
            getRecommendBooks();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Passing true skips the loading overlay, because the pull indicator already shows
        // progress.
        getShelfBooks(true);
        getRecommendBooks();
    }

    private void getShelfBooks(boolean isRefresh) {
        if (!isRefresh) {
            viewBinding.loadView.showLoading();
        }
        Map<String, Object> params = new HashMap<>(16);
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        netModel.doGet(NetApi.ANDROID_URL_BOOK_SHELF_GET, params, new INetCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                if (viewBinding == null) return;
                // Both the overlay and the pull indicator are stopped, because either one may have
                // started this request.
                viewBinding.loadView.dimiss();
                viewBinding.refreshableView.finishRefresh();
                if (!JsonUtil.getSuccess(jsonObject)) {
                    ToastUtil.showToast(JsonUtil.getMessage(jsonObject));
                    viewBinding.loadView.showError();
                    return;
                }
                List<Book> books = parseBooks(jsonObject);
                // The list is replaced, not appended to, so books removed on the server disappear
                // here too.
                shelfList.clear();
                shelfList.addAll(books);
                adapter.notifyDataSetChanged();
                viewBinding.emptyView.getRoot().setVisibility(books.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFail(String error) {
                if (viewBinding == null) return;
                viewBinding.refreshableView.finishRefresh();
                viewBinding.loadView.showError();
            }
        });
    }

    /**
     * Recommendations only show in LibraryFragment's strip; a failed or empty answer hides it.
     */
    private void getRecommendBooks() {
        // Without a LibraryFragment parent there is nowhere to show recommendations, so no request
        // is sent.
        if (!(getParentFragment() instanceof LibraryFragment)) {
            return;
        }
        netModel.doGet(NetApi.ANDROID_URL_BOOK_SHELF_RECOMMEND, new INetCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // A non-success answer is treated like a failure: null is passed on.
                setRecommendData(JsonUtil.getSuccess(jsonObject) ? parseBooks(jsonObject) : null);
            }

            @Override
            public void onFail(String error) {
                setRecommendData(null);
            }
        });
    }

    private void setRecommendData(List<Book> recommendBooks) {
        if (viewBinding != null && getParentFragment() instanceof LibraryFragment) {
            ((LibraryFragment) getParentFragment()).setRecommendData(recommendBooks);
        }
    }

    /**
     * Books of an answer whose data is either a list or a page ({items: [...]}).
     */
    private static List<Book> parseBooks(JSONObject jsonObject) {
        // A missing "data" gives null. That matches neither type, so items is null and an empty
        // list comes back.
        Object data = jsonObject.opt("data");
        JSONArray items = data instanceof JSONArray ? (JSONArray) data
                : data instanceof JSONObject ? JsonUtil.getJSONArray((JSONObject) data, "items") : null;
        List<Book> books = new ArrayList<>();
        if (items != null) {
            for (int i = 0; i < items.length(); i++) {
                // An item that cannot be converted to a Book is skipped, so it does not add a null
                // entry.
                Book book = JsonUtil.jsonToBean(JsonUtil.getJSONObject(items, i), Book.class);
                if (book != null) {
                    books.add(book);
                }
            }
        }
        return books;
    }

    @Override
    public void onClickBook(Book book) {
        if (book == null) {
            ToastUtil.showToast(R.string.no_data);
            return;
        }
        if (!book.isOpen()) {
            ToastUtil.showToast(R.string.book_off_shelf);
            return;
        }
        // When the book has no reading history, "0" is sent as the chapter id.
        String chapterId = book.getHisChapter() != null ? book.getHisChapter().getId() : "0";
        ActivityUtils.goReadActivity(getActivity(), book.getName(), book.getId(), chapterId);
    }

    @Override
    public void onLongClickBook(Book book, int position) {
        YuanshiDialog.Builder builder = new YuanshiDialog.Builder(getActivity());
        YuanshiDialog dialog = builder.setTitle(getString(R.string.delete_book)).setMessage(book.getName())
                .setCancel(getString(R.string.cancle)).setCommit(getString(R.string.ok)).create();
        builder.setCommitClickListener(v -> {
            dialog.dismiss();
            adapter.notifyItem(position, false);
            removeShelfBooks(book.getId());
        });
        builder.setCancelClickListener(v -> {
            dialog.dismiss();
            adapter.notifyItem(position, false);
        });
        // The dialog cannot be cancelled, so one of the two buttons must be pressed, and both
        // reset the item with notifyItem.
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * @param bookIds one id or a comma-joined list
     */
    private void removeShelfBooks(String bookIds) {
        // An id string that StringUtil.isNull rejects gets a toast and sends no request.
        if (StringUtil.isNull(bookIds)) {
            ToastUtil.showToast(R.string.book_not_exit);
            return;
        }
        // On success the overlay is not dismissed here. getShelfBooks dismisses it when its answer
        // arrives.
        viewBinding.loadView.showLoading();
        Map<String, Object> params = new HashMap<>(16);
        params.put("bookIds", bookIds);
        netModel.doPost(NetApi.ANDROID_URL_BOOK_SHELF_REMOVE, params, new INetCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                if (JsonUtil.getSuccess(jsonObject)) {
                    // Reloads this list and every other shelf listener (detail pages, the other host).
                    ReaderApplication.getInstance().refreshBookShelf();
                } else {
                    if (viewBinding != null) viewBinding.loadView.dimiss();
                    ToastUtil.showToast(JsonUtil.getMessage(jsonObject));
                }
            }

            @Override
            public void onFail(String error) {
                if (viewBinding != null) viewBinding.loadView.dimiss();
                ToastUtil.showToast(R.string.net_error);
            }
        });
    }

    /**
     * Called by LibraryFragment from HomeActivity's delete button; the ids are read before the
     * button leaves edit mode, which clears the selection.
     */
    public void deleteSelectedBooks() {
        // With nothing selected, no request is sent.
        if (ListUtils.isEmpty(adapter.selectBookIds)) {
            return;
        }
        // Selected ids are joined with commas. For example, ids 12 and 34 are sent as "12,34".
        removeShelfBooks(String.join(",", adapter.selectBookIds));
    }

    public void setEditStatus(boolean status) {
        adapter.setEditable(status);
        if (getParentFragment() instanceof LibraryFragment) {
            ((LibraryFragment) getParentFragment()).setEditVisibility(status);
        }
        // Pull-to-refresh is off while editing, so a reload cannot replace the list underneath the
        // selection.
        viewBinding.refreshableView.setEnableRefresh(!status);
    }

    public void setSelectAll(boolean selectAll) {
        adapter.setSelectAll(selectAll);
    }

    @Override
    public void onDestroyView() {
        // The shared NetModel is destroyed before the base class tears down the view.
        netModel.destroy();
        super.onDestroyView();
    }
}
