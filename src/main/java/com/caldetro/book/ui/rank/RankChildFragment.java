/*
 * Shows one paged list of ranked books for the sortType and rankType its parent sets, loading
 * pages from the shelf-more endpoint. initView wires four triggers into refreshData:
 * pull-to-refresh asks for page 1, load-more asks for the page after the pageNum field, and the
 * load view and the empty image retry the pageNum field. getBooksList sends both types with the
 * page size and requested page. It turns each returned item into a ContentBean, then replaces the
 * adapter data for page 1 or appends it for later pages. The pageNum field records the last page
 * applied to the list.
 */
package com.caldetro.book.ui.rank;

import android.app.Activity;
import android.view.View;

import com.caldetro.book.R;
import com.caldetro.book.base.BaseFragment;
import com.caldetro.book.base.baseview.recyclerinterface.RecyclerViewOnItemClickListener;
import com.caldetro.book.bean.Book;
import com.caldetro.book.bean.RankTabListBean;
import com.caldetro.book.databinding.FragmentRankChildBinding;
import com.caldetro.book.net.INetCallBack;
import com.caldetro.book.net.NetApi;
import com.caldetro.book.net.netmodel.NetModel;
import com.caldetro.book.ui.ActivityUtils;
import com.caldetro.book.util.JsonUtil;
import com.caldetro.book.util.LayoutSettingUtils;
import com.caldetro.book.util.ToastUtil;
import com.caldetro.book.view.LoadView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class RankChildFragment extends BaseFragment<FragmentRankChildBinding> {

    private static final String TAG = RankChildFragment.class.getSimpleName();

    private View emptyView;
    /**
     * Last page applied to the list, starting at 1; it is read by the retry and load-more
     * listeners.
     */
    private int pageNum = 1;
    /**
     * Fixed page size sent with every request.
     */
    private int pageSize = 20;


    private RankListAdapter rankListAdapter;
    /**
     * Both types are read when each request is built, so a value set through the setters applies
     * to the next refresh or load-more.
     */
    private String sortType;
    private String rankType;


    @Override
    protected FragmentRankChildBinding getViewBinding() {
        return FragmentRankChildBinding.inflate(layoutInflater);
    }

    @Override
    protected void initView() {

        emptyView = viewBinding.emptyView.getRoot();
        viewBinding.emptyView.textEmptyNotice.setText(getString(R.string.discover_empty));

        LayoutSettingUtils.setMargin(viewBinding.refreshableView, 0, 0, 0, 0);

        rankListAdapter = new RankListAdapter();
        rankListAdapter.setOnItemClickListener(new RecyclerViewOnItemClickListener<RankTabListBean.ShelvesBean.ContentBean>() {
            @Override
            public void onClick(int position, RankTabListBean.ShelvesBean.ContentBean bean) {
                // Opens the detail screen for the tapped row's book id; the host context must be
                // an Activity for this cast.
                ActivityUtils.goBookDetailActivity((Activity) context, bean.getBookId());
            }
        });
        viewBinding.rankList.setAdapter(rankListAdapter);

        viewBinding.loadView.setOnRefreshListener(new LoadView.OnRefreshListener() {
            @Override
            public void OnClick(int status) {
                // The listener has no pageNum parameter, so this is the field: the last page
                // applied is requested again.
                refreshData(pageNum);
            }
        });
        viewBinding.refreshableView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Asks for the page after the last applied one, e.g. field 3 requests page 4; the
                // field only moves once that page arrives with items.
                refreshData(pageNum + 1);
            }
        });
        viewBinding.refreshableView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh always restarts at page 1, which replaces the rows rather than
                // appending.
                refreshData(1);
            }
        });
        viewBinding.emptyView.ivEmpty.setOnClickListener(v -> refreshData(pageNum));
        // The empty view's button is hidden, leaving the image as its only retry target.
        viewBinding.emptyView.textEmptyBtn.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void lazyInit() {
        // Shows the full-screen loading state that both callbacks dismiss; the parent also calls
        // this directly to reload after a tab change.
        viewBinding.loadView.showLoading();
        refreshData(1);
    }

    /**
     * The parameter shadows the field; the field only changes once a response carries items or
     * page 1 comes back empty.
     */
    public void refreshData(int pageNum) {
        getBooksList(pageNum);
    }

    public void showEmptyView(int visibility) {
        // emptyView is assigned only in initView, so calls before that are ignored.
        if (emptyView != null) {
            emptyView.setVisibility(visibility);
        }
    }


    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    public void setRankType(String rankType) {
        this.rankType = rankType;
    }


    //获取榜单书籍列表数据
    private void getBooksList(int pageNum) {
        Map<String, Object> map = new HashMap<>(16);
        map.put("sortType", sortType);
        map.put("rankType", rankType);
        map.put("pageSize", pageSize);
        map.put("pageNum", pageNum);
        new NetModel().doGet(NetApi.ANDROID_URL_HOME_SHELF_MORE, map, new INetCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // The loading view and both refresh and load-more indicators stop first, whichever
                // gesture started the request, even when the server reports failure.
                viewBinding.loadView.dimiss();
                viewBinding.refreshableView.finishRefresh();
                viewBinding.refreshableView.finishLoadMore();
                String message = JsonUtil.getMessage(jsonObject);
                boolean success = JsonUtil.getSuccess(jsonObject);
                if (success) {
                    JSONObject data = JsonUtil.getJSONObject(jsonObject, "data");
                    JSONArray jsonArray = JsonUtil.getJSONArray(data, "items");
                    // Starts empty, so on an empty page 1 this empty list is what replaces the
                    // adapter data.
                    ArrayList<RankTabListBean.ShelvesBean.ContentBean> contents = new ArrayList<>();
                    // An empty first page clears the list and shows the empty view; an empty later
                    // page returns before touching the adapter, so the list keeps its rows.
                    if (jsonArray == null || jsonArray.length() == 0) {
                        if (pageNum == 1) {
                            RankChildFragment.this.pageNum = pageNum;
                            rankListAdapter.setDataSet(contents);
                            showEmptyView(View.VISIBLE);
                        }
                        return;
                    }
                    showEmptyView(View.GONE);
                    // The page number is committed after a non-empty page (or an empty page 1)
                    // arrives, so a failed or empty load-more retries the same next page rather
                    // than skipping it.
                    RankChildFragment.this.pageNum = pageNum;
                    if (jsonArray != null) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jObject = JsonUtil.getJSONObject(jsonArray, i);
                            RankTabListBean.ShelvesBean.ContentBean contentBean = new RankTabListBean.ShelvesBean.ContentBean();
                            // Each item is parsed as a Book, and its id, introduce and name are
                            // copied onto the ContentBean. The Book itself is kept for the row's
                            // label, tags, author and cover.
                            Book book = JsonUtil.jsonToBean(jObject, Book.class);
                            contentBean.setBook(book);
                            contentBean.setBookId(book.getId());
                            contentBean.setIntroduce(book.getIntroduce());
                            contentBean.setName(book.getName());
                            contents.add(contentBean);
                        }
                    }
                    // Page 1 replaces the rows through setDataSet, so a pull-to-refresh after
                    // three pages leaves 20 rows. Later pages are added to the adapter's dataSet
                    // list in place, then redrawn.
                    if (pageNum == 1) {
                        rankListAdapter.setDataSet(contents);
                    } else {
                        rankListAdapter.dataSet.addAll(contents);
                        rankListAdapter.notifyDataSetChanged();
                    }

                } else {
                    // On a server failure only the message is shown; the rows and the pageNum
                    // field stay as they were.
                    ToastUtil.showToast(message);
                }

            }

            @Override
            public void onFail(String error) {
                // The pageNum field is untouched on failure, so the next load-more requests the
                // same page again.
                viewBinding.refreshableView.finishRefresh();
                viewBinding.refreshableView.finishLoadMore();
                viewBinding.loadView.dimiss();
                ToastUtil.showToast(error);
            }
        });
    }
}
