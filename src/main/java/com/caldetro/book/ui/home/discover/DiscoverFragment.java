/*
 * Shows one discover page as a vertical stack of shelves. A request for the shelves of pageId is
 * parsed into BaseShelf entries, ViewAdapterCreator turns them into sub-adapters, and a
 * DelegateAdapter on a VirtualLayoutManager stacks those sections in one list. initView wires the
 * list, the click routing and the retry and refresh triggers, and lazyInit makes the first load.
 * Every load goes through refreshData, which creates the NetModel that getBookList needs, so
 * getBookList must not run before it. A successful response replaces all shown shelves, while an
 * unsuccessful or failed one keeps whatever is already on screen.
 */
package com.caldetro.book.ui.home.discover;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.caldetro.book.R;
import com.caldetro.book.adapter.discover.ViewAdapterCreator;
import com.caldetro.book.base.BaseFragment;
import com.caldetro.book.bean.BaseShelf;
import com.caldetro.book.bean.Book;
import com.caldetro.book.bean.ShelfBook;
import com.caldetro.book.dao.MessageEvent;
import com.caldetro.book.databinding.FragmentDiscoverBinding;
import com.caldetro.book.listener.OnShelfViewClickListener;
import com.caldetro.book.net.INetCallBack;
import com.caldetro.book.net.NetApi;
import com.caldetro.book.net.netmodel.NetModel;
import com.caldetro.book.ui.ActivityUtils;
import com.caldetro.book.util.JsonUtil;
import com.caldetro.book.util.ListUtils;
import com.caldetro.book.util.ToastUtil;
import com.caldetro.book.view.LoadView;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class DiscoverFragment extends BaseFragment<FragmentDiscoverBinding> {


    /**
     * Holds one sub-adapter per built shelf section. Its adapter count decides whether a load
     * ended with nothing to show.
     */
    private DelegateAdapter delegateAdapter;

    /**
     * Rebuilt from scratch on each successful response. A merged group of ranking shelves occupies
     * a single entry.
     */
    private List<BaseShelf> shelfList = new ArrayList<>();
    private ViewAdapterCreator viewAdapterCreator;

    /**
     * Created lazily by refreshData, which getBookList's request runs on, and destroyed in
     * onDestroyView.
     */
    private NetModel netModel;

    private View emptyView;
    /**
     * Sent as the pageId request value. DiscoverRootFragment assigns it the tab's id right after
     * creating the fragment, before any load.
     */
    public String pageId = "";

    @Override
    protected FragmentDiscoverBinding getViewBinding() {
        return FragmentDiscoverBinding.inflate(layoutInflater);
    }

    @Override
    protected void initView() {
        // Kept in a field so showEmptyView can toggle it after each load.
        emptyView = viewBinding.emptyView.getRoot();
        viewBinding.emptyView.textEmptyNotice.setText(getString(R.string.discover_empty));

        VirtualLayoutManager manager = new VirtualLayoutManager(context);
        viewBinding.discoverList.setLayoutManager(manager);
        delegateAdapter = new DelegateAdapter(manager, false);
        viewBinding.discoverList.setAdapter(delegateAdapter);
        // Clicks on shelf items and shelf "more" links come back through this listener. For items,
        // urlType picks the destination screen.
        viewAdapterCreator = new ViewAdapterCreator(context, new OnShelfViewClickListener() {
            @Override
            public void onBookItemClick(ShelfBook item) {
                if (item == null) {
                    return;
                }
                // Placeholder (default) items open nothing.
                if (item.isDefault()) {
                    return;
                }
                Book book = item.getBook();
                int urlType = item.getUrlType();
                String url = item.getUrl();
                // Routing works like this: 1 opens url in a web view titled with the item's name,
                // or the book's details when url is empty. 2 opens the ranking screen when url is
                // "rank", or else the book's details. 3 opens the shelf list for the item's bookId
                // with mode 1, while 5 and 7 open the book's details. Any other type does nothing.
                // For example, urlType 1 with an empty url and a book of id 42 opens the details
                // of book 42.
                switch (urlType) {
                    case 1:
                        if (!TextUtils.isEmpty(url)) {
                            ActivityUtils.goWebViewActivity((Activity) context, url, item.getName());
                        } else if (book != null) {
                            ActivityUtils.goBookDetailActivity((Activity) context, book.getId());
                        }
                        break;
                    case 2:
                        if ("rank".equals(url)) {
                            ActivityUtils.goRankActivity((Activity) context);
                        } else if (book != null) {
                            ActivityUtils.goBookDetailActivity((Activity) context, book.getId());
                        }
                        break;
                    case 3:
                        ActivityUtils.goShelfMoreActivity((Activity) context, item.getBookId(), item.getName(), 1);
                        break;
                    case 5:
                        if (book != null) {
                            ActivityUtils.goBookDetailActivity((Activity) context, book.getId());
                        }
                        break;
                    case 7:
                        if (book != null) {
                            ActivityUtils.goBookDetailActivity((Activity) context, book.getId());
                        }
                    default:
                }
            }

            @Override
            public void onItemMoreClick(BaseShelf item) {

                // The "more" link of a merged ranking shelf opens the ranking screen. Any other
                // shelf opens its full list by shelf id with mode 0, unlike the mode 1 that
                // urlType 3 item clicks use.
                if (ViewAdapterCreator.EnumShelfLayoutType.getEnum(item.layoutId)
                        == ViewAdapterCreator.EnumShelfLayoutType.Layout_60) {
                    ActivityUtils.goRankActivity((Activity) context);
                    return;
                }
                ActivityUtils.goShelfMoreActivity((Activity) context, item.id, item.name, 0);
            }
        });

        // Retry from the error state shows the loading view again and reloads.
        viewBinding.loadView.setOnRefreshListener(new LoadView.OnRefreshListener() {
            @Override
            public void OnClick(int type) {
                viewBinding.loadView.showLoading();
                refreshData(true);
            }
        });

        //去除下拉加载更多
        viewBinding.refreshableView.setEnableLoadMore(false);
        // Pull-to-refresh reloads without the loading view. Both getBookList callbacks close the
        // refresh header.
        viewBinding.refreshableView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                refreshData(false);
            }
        });

        // Tapping the empty image reloads with the loading view.
        viewBinding.emptyView.ivEmpty.setOnClickListener(view -> {
            refreshData(true);
        });
        viewBinding.emptyView.textEmptyBtn.setVisibility(View.GONE);
    }
    @Override
    protected void initData() {
    }


    @Override
    protected void lazyInit() {
        // The first load shows the loading view.
        refreshData(true);
    }


    @Override
    public void onMessageEvent(MessageEvent messageEvent) {
    }


    /**
     * Requests the shelves for pageId and rebuilds the whole list from the response. showLoading
     * is false for pull-to-refresh, where the refresh header already shows progress.
     */
    private void getBookList(boolean showLoading) {

        if (showLoading) {
            viewBinding.loadView.showLoading();
        }
        Map<String, Object> map = new HashMap<>(16);
        map.put("pageId", pageId);
        netModel.doGet(NetApi.ANDROID_URL_HOME_SHELF_LIST, map, new INetCallBack<JSONObject>() {

            @Override
            public void onSuccess(JSONObject jsonObject) {
                // The refresh header and the loading view are both closed before the response is
                // checked, so neither stays up whatever the outcome.
                viewBinding.refreshableView.finishRefresh();
                viewBinding.loadView.dimiss();

                if (JsonUtil.getBoolean(jsonObject, "success")) {
                    JSONObject data = JsonUtil.getJSONObject(jsonObject, "data");
                    JSONArray shelves = JsonUtil.getJSONArray(data, "shelves");
                    // Cleared only on a successful response, so an unsuccessful one keeps the old
                    // shelf data.
                    shelfList.clear();

                    // Collects one ShelfBook per non-empty ranking shelf of the current group
                    // until the group is flushed into shelfList.
                    List<ShelfBook> list = new ArrayList<>();
                    // Consecutive Layout_60 shelves are merged into one BaseShelf. Each of
                    // them becomes a ShelfBook holding its books. For example, shelves [A(60),
                    // B(60), C(other)] produce [ranking{A,B}, C].
                    BaseShelf baseShelf = new BaseShelf();
                    for (int i = 0; i < shelves.length(); i++) {
                        JSONObject shelfJson = JsonUtil.getJSONObject(shelves, i);
                        String name = JsonUtil.getString(shelfJson, "name");
                        String id = JsonUtil.getString(shelfJson, "id");
                        int layoutId = JsonUtil.getInt(shelfJson, "layoutId");
                        JSONArray contents = JsonUtil.getJSONArray(shelfJson, "content");


                        // Content is parsed before the layout check so that an empty ranking shelf
                        // can be skipped below. A non-ranking shelf is added even when its list is
                        // empty.
                        List<ShelfBook> shelfBooks = praseShelfBook(contents);
                        // Each ranking group is collected in baseShelf, which is replaced once
                        // the group is added, so a later group gets a BaseShelf of its own.
                        if (layoutId == ViewAdapterCreator.EnumShelfLayoutType.Layout_60.getValue()) {
                            // A ranking shelf with no books adds nothing. If it is the last shelf,
                            // the ranking items collected before it are added here.
                            if (ListUtils.isEmpty(shelfBooks)) {
                                if (i == shelves.length() - 1 && !ListUtils.isEmpty(list)) {
                                    baseShelf.list = new ArrayList<>(list);
                                    shelfList.add(baseShelf);
                                }
                                continue;
                            }

                            // Each non-empty ranking shelf overwrites these fields, so the merged
                            // shelf carries the layoutId and id of the last shelf in its group.
                            // For [A(60), B(60)], baseShelf.id ends as B's id, and its name is
                            // always the fixed ranking title.
                            baseShelf.name = getString(R.string.str_ranking);
                            baseShelf.layoutId = layoutId;
                            baseShelf.id = id;

                            // The ranking shelf's own name and id ride on this wrapper item, whose
                            // list holds that shelf's books.
                            ShelfBook shelfBook = new ShelfBook();
                            shelfBook.setName(name);
                            shelfBook.setShelfId(id);
                            shelfBook.list = shelfBooks;
                            list.add(shelfBook);

                            //判断是否是最后一个元素,做最后一条处理做处理
                            if (i == shelves.length() - 1) {
                                // A copy is stored, so clearing list right after does not empty
                                // the shelf that was just added.
                                baseShelf.list = new ArrayList<>(list);
                                shelfList.add(baseShelf);
                                list.clear();
                            }
                        } else {
                            //先提交之前累积的排行榜
                            if (!ListUtils.isEmpty(list)) {
                                baseShelf.list = new ArrayList<>(list);
                                shelfList.add(baseShelf);
                                list.clear();
                                // A fresh BaseShelf is needed because the flushed one is now
                                // referenced from shelfList and would otherwise be overwritten by
                                // the next ranking group.
                                baseShelf = new BaseShelf();
                            }

                            //当前布局
                            BaseShelf shelfItem = new BaseShelf();
                            shelfItem.name = name;
                            shelfItem.id = id;
                            shelfItem.layoutId = layoutId;
                            shelfItem.list = shelfBooks;
                            shelfList.add(shelfItem);
                        }

                    }

                    // The new adapters follow shelfList order and replace all previous ones.
                    List<DelegateAdapter.Adapter> adapters = viewAdapterCreator.createAdapters(shelfList);
                    delegateAdapter.clear();
                    delegateAdapter.addAdapters(adapters);
                    delegateAdapter.notifyDataSetChanged();
                    // The empty view is shown when createAdapters returns no adapters, and hidden
                    // otherwise.
                    if (delegateAdapter.getAdaptersCount() == 0) {
                        showEmptyView(View.VISIBLE);
                    } else {
                        showEmptyView(View.GONE);
                    }
                } else {
                    // An unsuccessful response shows the error view only when nothing is on
                    // screen. Otherwise the old shelves stay up and no message is shown.
                    if (delegateAdapter.getAdaptersCount() == 0) {
                        viewBinding.loadView.showError();
                    }
                }

            }

            @Override
            public void onFail(String s) {
                viewBinding.refreshableView.finishRefresh();
                viewBinding.loadView.dimiss();
                // When shelves are already shown, a failed refresh keeps them and reports the
                // message in a toast instead of replacing the page with the error view.
                if (delegateAdapter.getAdaptersCount() == 0) {
                    viewBinding.loadView.showError();
                } else {
                    ToastUtil.showToast(""+s);
                }
            }

        });

    }

    /**
     * Maps each element of array to a ShelfBook through JsonUtil.jsonToBean, keeping the response
     * order. An empty array yields an empty list.
     */
    private List<ShelfBook> praseShelfBook(JSONArray array) {
        List<ShelfBook> shelfBooks = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject jsonObject = JsonUtil.getJSONObject(array, i);
            ShelfBook shelfBook = JsonUtil.jsonToBean(jsonObject, ShelfBook.class);
            shelfBooks.add(shelfBook);
        }

        return shelfBooks;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check covers a view destroyed before any load created netModel.
        if (netModel != null) {
            netModel.destroy();
        }

    }

    /**
     * Entry point for every load, creating netModel on first use so that getBookList can issue its
     * request. Here it is called with showLoading true from lazyInit, the retry and the empty-view
     * tap, and with false from pull-to-refresh.
     */
    public void refreshData(boolean showLoading) {
        if (netModel == null) {
            netModel = new NetModel();
        }
        getBookList(showLoading);
    }

    /**
     * The null check is needed because emptyView is set only in initView.
     */
    public void showEmptyView(int visibility) {
        if (emptyView != null) {
            emptyView.setVisibility(visibility);
        }
    }
}
