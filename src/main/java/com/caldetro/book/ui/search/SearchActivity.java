/*
 * Runs the search screen: a text box with search, clear and back buttons, a hot-tag area loaded
 * from the server, saved search history and a result list. initView wires the views and listeners,
 * then initData loads the hot tags and the history. A search from the keyboard action, the search
 * icon or a history tag goes through doSearch. doSearch switches from the history panel to the
 * result panel, fills searchResultList, which the adapter shares, and records the query. Clearing
 * the text switches back to the history panel and empties the results.
 */
package com.caldetro.book.ui.search;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldetro.book.R;
import com.caldetro.book.application.ReaderApplication;
import com.caldetro.book.base.BaseFragmentActivity;
import com.caldetro.book.base.baseview.recyclerinterface.RecyclerViewOnItemClickListener;
import com.caldetro.book.bean.Book;
import com.caldetro.book.bean.RankTabListBean;
import com.caldetro.book.bean.SearchHistory;
import com.caldetro.book.buriedpoint.AppsFlyerPoint;
import com.caldetro.book.databinding.ActivitySearchBinding;
import com.caldetro.book.dialog.TipsDialog;
import com.caldetro.book.net.INetCallBack;
import com.caldetro.book.net.NetApi;
import com.caldetro.book.net.netmodel.NetModel;
import com.caldetro.book.service.SearchHistoryService;
import com.caldetro.book.ui.ActivityUtils;
import com.caldetro.book.util.DensityUtil;
import com.caldetro.book.util.JsonUtil;
import com.caldetro.book.util.SoftKeyboardUtils;
import com.caldetro.book.util.ToastUtil;
import com.caldetro.book.util.ViewExtensionUtils;
import com.caldetro.reader.config.ConfigService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * function: 搜索
 */

public class SearchActivity extends BaseFragmentActivity<ActivitySearchBinding> implements TextView.OnEditorActionListener {

    /**
     * Wraps searchResultList itself, so changes to that list show once notifyDataSetChanged is
     * called.
     */
    private BookSearchAdapter adapter;

    /**
     * Shared by reference with the adapter. It is cleared and refilled in place, never replaced,
     * so the adapter keeps seeing the same list.
     */
    private List<Book> searchResultList = new ArrayList<>();

    /**
     * Hot tags from the latest hot-search response. Cleared before each request.
     */
    private List<RankTabListBean.ShelvesBean.ContentBean> tagList = new ArrayList<>();

    @Override
    public void initView() {
        int statusBarHeight = ReaderApplication.getInstance().getStatusBarHeight();
        // Top padding equal to the status bar height keeps the toolbar content below the status
        // bar.
        viewBinding.toolbar.setPadding(0, statusBarHeight, 0, 0);
        setToolBarVisible(false);
        // Gives the keyboard a search action, which onEditorAction turns into a search.
        viewBinding.editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        viewBinding.editText.setOnEditorActionListener(this);
        SoftKeyboardUtils.showKeyboard(viewBinding.editText);
        adapter = new BookSearchAdapter(searchResultList);
        // A grid with one column gives a single-column list.
        viewBinding.searchResultView.setLayoutManager(new GridLayoutManager(this, 1));
        int space = DensityUtil.dip2px(this, 16);
        // Every result row gets 16 dp of space on the left and right and none above or below.
        viewBinding.searchResultView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.set(space, 0, space, 0);
            }
        });
        viewBinding.searchResultView.setAdapter(adapter);
        adapter.setOnItemViewOnClickListener(new RecyclerViewOnItemClickListener<Book>() {
            @Override
            public void onClick(int position, Book data) {
                ActivityUtils.goBookDetailActivity(SearchActivity.this, data.getId());
            }
        });
        viewBinding.backButton.setOnClickListener(v -> {
            finish();
            ViewExtensionUtils.preventDuplicateClicks(v);
        });
        viewBinding.ivSearch.setOnClickListener(v -> {
            doSearch(viewBinding.editText.getText().toString());
            ViewExtensionUtils.preventDuplicateClicks(v);
        });
        // Undoes doSearch's panel switch: it shows the history and the search icon again and hides
        // the results and this button.
        viewBinding.ivDelete.setOnClickListener(v -> {
            viewBinding.editText.setText("");
            viewBinding.ivDelete.setVisibility(View.GONE);
            viewBinding.ivSearch.setVisibility(View.VISIBLE);
            viewBinding.rlSearchHistory.setVisibility(View.VISIBLE);
            viewBinding.rlResult.setVisibility(View.GONE);
            searchResultList.clear();
            adapter.notifyDataSetChanged();
            dimiss();
            ViewExtensionUtils.preventDuplicateClicks(v);
        });
        viewBinding.tvHistoryClear.setOnClickListener(v -> {
            TipsDialog dialog = new TipsDialog(SearchActivity.this);
            // Views and stored history are removed only when the dialog's delete action fires.
            // Dismissing the dialog keeps both.
            dialog.setDeleteOnClickListener(view -> {
                viewBinding.flowLayoutSearchHistory.removeAllViews();
                SearchHistoryService.delSearchHistoryAll();
            });
            dialog.show();
            ViewExtensionUtils.preventDuplicateClicks(v);
        });
        // The retry view requests hot tags only. It does not repeat a search.
        viewBinding.repeatRequest.setOnClickListener(v -> initSearcHot());
    }

    @Override
    public void initData() {
        // Hot tags load asynchronously, and history is read right after the request starts.
        initSearcHot();
        initSearchHistory();
    }

    @Override
    public ActivitySearchBinding getViewBinding() {
        return ActivitySearchBinding.inflate(layoutInflater);
    }

    /**
     * Sends the request with no parameters. tagList is cleared before the response arrives, so a
     * retry starts from an empty list.
     */
    private void initSearcHot() {
        Map<String, Object> map = new HashMap<>(16);
        tagList.clear();
        new NetModel().doGet(NetApi.ANDROID_SEARCH_HOT, map, new INetCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                // A response whose success is false changes nothing on screen.
                if (JsonUtil.getBoolean(data, "success")) {
                    viewBinding.searchHot.setVisibility(View.VISIBLE);
                    JSONObject jsonObject = JsonUtil.getJSONObject(data, "data");
                    JSONArray contentArray = JsonUtil.getJSONArray(jsonObject, "content");
                    for (int i = 0; i < contentArray.length(); i++) {
                        RankTabListBean.ShelvesBean.ContentBean contentBean = JsonUtil.jsonToBean(JsonUtil.getJSONObject(contentArray, i),
                                RankTabListBean.ShelvesBean.ContentBean.class);
                        // Only entries with urlType 3 become tags. For example, five entries with
                        // two of type 3 draw two tags.
                        if (contentBean.getUrlType() == 3) {
                            tagList.add(contentBean);
                        }
                    }
                    initHotTag(tagList);
                }
            }

            @Override
            public void onFail(String errorMsg) {
                viewBinding.searchHot.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Rebuilds the hot-tag views from scratch. Tapping a tag opens the shelf screen with the tag's
     * sequence, its name and the value 1.
     */
    private void initHotTag(List<RankTabListBean.ShelvesBean.ContentBean> tagList) {
        viewBinding.hotTag.removeAllViews();
        for (int i = 0; i < tagList.size(); i++) {
            // Inflated with no parent, then added to hotTag below.
            View childView = LayoutInflater.from(this).inflate(R.layout.search_hot_tag, null);
            TextView tv_history = childView.findViewById(R.id.tv_history);

            //对子View进行赋值（也可在循环体中对子View设置点击监听）
            RankTabListBean.ShelvesBean.ContentBean contentBean = tagList.get(i);
            tv_history.setText(contentBean.getName());

            tv_history.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // contentBean is a new local on each pass, so each listener keeps its own tag.
                    ActivityUtils.goShelfMoreActivity(SearchActivity.this, contentBean.getSequence(), contentBean.getName(), 1);
                }
            });
            viewBinding.hotTag.addView(childView);
        }
    }

    private void showErrorLayout() {
        loadView.showError();
    }

    /**
     * Reads the stored history and redraws the flow layout. It runs at start and after every
     * search, so the newest query shows.
     */
    private void initSearchHistory() {
        List<SearchHistory> listHistory = SearchHistoryService.listSearchHistory();
        viewBinding.flowLayoutSearchHistory.removeAllViews();
        for (int i = 0; i < listHistory.size(); i++) {
            View childView = LayoutInflater.from(this).inflate(R.layout.search_tag, null);
            TextView tv_history = childView.findViewById(R.id.tv_history);

            //对子View进行赋值（也可在循环体中对子View设置点击监听）
            tv_history.setText(listHistory.get(i).getSearchName());

            tv_history.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag text goes into the box first, so the box shows the query being
                    // searched.
                    viewBinding.editText.setText(tv_history.getText().toString());
                    String searchText = viewBinding.editText.getText().toString();
                    doSearch(searchText);
                }
            });
            viewBinding.flowLayoutSearchHistory.addView(childView);
        }
    }

    private void doSearch(String searchText) {
        // The keyboard is hidden even when the text is empty. Empty text then only shows a toast
        // and stops, so history is left untouched.
        SoftKeyboardUtils.hideKeyboard(viewBinding.editText);
        if (TextUtils.isEmpty(searchText)) {
            ToastUtil.showToast(getResources().getString(R.string.please_input_search_content));
            return;
        }
        AppsFlyerPoint.search(searchText);
        viewBinding.ivDelete.setVisibility(View.VISIBLE);
        viewBinding.ivSearch.setVisibility(View.GONE);
        viewBinding.rlSearchHistory.setVisibility(View.GONE);
        // Switches to the result panel before the request is sent. The clear button switches back.
        viewBinding.rlResult.setVisibility(View.VISIBLE);
        loadView.showLoading();
        Map<String, Object> map = new HashMap<>(16);
        // The query goes out as queryString, with highlight fixed at 0.
        map.put("highlight", 0);
        map.put("queryString", searchText);
        new NetModel().doGet(NetApi.ANDROID_URL_SEARCH, map, new INetCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                dimiss();
                if (JsonUtil.getBoolean(data, "success")) {
                    JSONObject jsonObject = JsonUtil.getJSONObject(data, "data");
                    JSONArray contentArray = JsonUtil.getJSONArray(jsonObject, "content");
                    // A missing or empty content array shows "0" plus the results label and an
                    // empty message.
                    if (contentArray == null || contentArray.length() == 0) {
                        viewBinding.searchListTitle.setText("0 " + getString(R.string.results));
                        showEmpty(getString(R.string.search_empty));
                        return;
                    }
                    searchResultList.clear();
                    if (contentArray.length() > 0) {
                        for (int i = 0; i < contentArray.length(); i++) {
                            Book book = JsonUtil.jsonToBean(JsonUtil.getJSONObject(contentArray, i), Book.class);
                            searchResultList.add(book);
                        }
                    }
                    // For example, three books give "3 " followed by the results string.
                    viewBinding.searchListTitle.setText(searchResultList.size() + " " + getString(R.string.results));
                    if(searchResultList.size() != 0) {
                        // Only the first result is checked for the channel and for opening a book.
                        Book firstSearchBook = searchResultList.get(0);
                        String adChannel = ConfigService.getStringValue("adChannelNew", "");
                        // When no channel is stored, a nonzero channel on the first book sets
                        // first_install and is saved under adChannelNew.
                        if (TextUtils.isEmpty(adChannel)) {
                            if (firstSearchBook.getAdChannel() != null && firstSearchBook.getAdChannel() != 0) {
                                ConfigService.saveValue("first_install", "true");
                                ConfigService.saveValue("adChannelNew", "" + firstSearchBook.getAdChannel());
                            }
                        } else {
                            ConfigService.saveValue("first_install", "true");
                        }
                        // An open-book result goes straight to the reader; the list already
                        // cleared and refilled is redrawn first.
                        if (firstSearchBook.isOpenBook()) {
                            adapter.notifyDataSetChanged();
                            // Passes the book's name, id and hisChapterId to the reader, and the
                            // search screen stays open underneath.
                            ActivityUtils.goReadActivity(SearchActivity.this, firstSearchBook.getName(), firstSearchBook.getId(), firstSearchBook.getHisChapterId());
                            return;
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            }
            @Override
            public void onFail(String errorMsg) {
                // Shows the error layout and the server's message.
                showErrorLayout();
                ToastUtil.showToast(errorMsg);
            }
        });
        // Runs as soon as the request is sent, not when it returns, so a non-empty query is saved
        // even if the request fails.
        SearchHistoryService.addOrUpdateSearchHistory(searchText);
        initSearchHistory();
    }

    @Override
    public int setToolbarMarginTop() {
        // The toolbar margin is the status bar height plus 50 dp.
        return ReaderApplication.getInstance().getStatusBarHeight() + DensityUtil.dip2px(50);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard's search action is handled, and returning true consumes it. Other
        // actions return false so they keep their default handling.
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEARCH: {
                // doSearch uses viewBinding, so the search runs only when the binding exists. The
                // action is consumed either way.
                if (viewBinding != null) {
                    String searchText = viewBinding.editText.getText().toString();
                    doSearch(searchText);
                }
                return true;
            }
            default:
                return false;
        }
    }
}
