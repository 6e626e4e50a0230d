/*
 * Builds the ranking screen from three parts: a vertical list of rank tabs, a horizontal list of
 * category tabs, and one RankChildFragment under them that lists the books. refreshData stamps the
 * refresh time and calls getHomeShelfTab. That method takes the page id from the cached rank tab,
 * or fetches and caches the tabs first, then getBookList loads that page's shelves. Shelf 0 fills
 * the category tabs and sortType; shelf 1 fills the rank tabs, rankType and the tips text.
 * addFragment then places a new child carrying both types. Tab clicks update the selected indices
 * and types, push them into the current child, and reload it through lazyInit.
 */
package com.caldetro.book.ui.rank;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.caldetro.book.R;
import com.caldetro.book.application.ReaderApplication;
import com.caldetro.book.base.BaseFragment;
import com.caldetro.book.base.baseview.recyclerinterface.RecyclerViewOnItemClickListener;
import com.caldetro.book.bean.HomeShelfTab;
import com.caldetro.book.bean.RankTabListBean;
import com.caldetro.book.dao.DiscoverDao;
import com.caldetro.book.dao.MessageEvent;
import com.caldetro.book.databinding.FragmentRankBinding;
import com.caldetro.book.dialog.RankTipsDialog;
import com.caldetro.book.net.INetCallBack;
import com.caldetro.book.net.NetApi;
import com.caldetro.book.net.netmodel.NetModel;
import com.caldetro.book.ui.ActivityUtils;
import com.caldetro.book.util.DensityUtil;
import com.caldetro.book.util.JsonUtil;
import com.caldetro.book.util.ListUtils;
import com.caldetro.book.util.StringUtil;
import com.caldetro.book.util.ToastUtil;
import com.caldetro.book.util.ViewExtensionUtils;
import com.caldetro.book.view.LoadView;
import com.caldetro.reader.config.ConfigService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class RankFragment extends BaseFragment<FragmentRankBinding> {

    private static final String TAG = RankFragment.class.getSimpleName();

    private View emptyView;

    /**
     * Empty until read from the tab cache or the tab request; a non-empty value lets
     * getHomeShelfTab skip the tab request.
     */
    private String pageId = "";

    /**
     * Both tab lists use the same adapter class, each with its own instance and data.
     */
    private RankTabListAdapter rankTabListAdapter;

    private RankTabListAdapter categoryListAdapter;

    /**
     * Index of the selected rank tab and of the selected category tab, both 0 by default. They are
     * kept across reloads and clamped by setDefaultSelect when a shelf has fewer entries.
     */
    private int currentRankTab;
    private int currentCategoryTab;
    /**
     * The selected category's and rank tab's bookId values, which are handed to the child fragment
     * as its query types.
     */
    private String sortType = "";
    private String rankType = "";
    private RankTabListBean rankTabListBean;
    /**
     * Holds at most the one current child, which the tab click handlers reach through index 0.
     */
    private List<RankChildFragment> fragmentList = new ArrayList<>();
    private FragmentManager supportFragmentManager;
    /**
     * Text for the tips dialog, taken from shelf 1.
     */
    private String introduce = "";


    @Override
    public FragmentRankBinding getViewBinding() {
        return FragmentRankBinding.inflate(layoutInflater);
    }

    @Override
    public void initView() {
        int statusBarHeight = ReaderApplication.getInstance().getStatusBarHeight();
        RelativeLayout.LayoutParams re_params = (RelativeLayout.LayoutParams) viewBinding.reRight.getLayoutParams();
        // The search button's top margin is set to the status bar height so it sits below the
        // status bar.
        re_params.topMargin = statusBarHeight;
        // The banner is sized from 360 by 163 dp, converted to pixels by setTopBackground.
        setTopBackground(R.drawable.ic_rank_banner02, 360, 163);
        emptyView = viewBinding.emptyView.getRoot();
        viewBinding.emptyView.textEmptyNotice.setText(getString(R.string.discover_empty));
        viewBinding.reRight.setOnClickListener(v -> ActivityUtils.goSearchActivity((Activity) context));

        viewBinding.rankTabList.setLayoutManager(new LinearLayoutManager(context));
        rankTabListAdapter = new RankTabListAdapter();
        rankTabListAdapter.setOnItemClickListener(new RecyclerViewOnItemClickListener<RankTabListBean.ShelvesBean.ContentBean>() {
            @Override
            public void onClick(int position, RankTabListBean.ShelvesBean.ContentBean bean) {
                // Tapping the tab that is already selected does nothing, so it does not trigger a
                // reload.
                if (currentRankTab == position) {
                    return;
                }
                // Every rank tab is cleared before the tapped one is marked, so only one shows as
                // selected.
                resetRankTabList();
                bean.setSelected(true);
                currentRankTab = position;
                rankType = bean.getBookId();
                rankTabListAdapter.notifyDataSetChanged();
                // A child exists only after getBookList has succeeded at least once.
                if (!ListUtils.isEmpty(fragmentList)) {
                    RankChildFragment rankFragment = fragmentList.get(0);
                    rankFragment.setRankType(rankType);
                    // A rank tab change resets the category to its first entry. For example, with
                    // category 2 selected, the index becomes 0, sortType becomes entry 0's bookId,
                    // and the child is updated before it reloads.
                    if (currentCategoryTab != 0) {
                        currentCategoryTab = 0;
                        resetCategoryTabList();
                        RankTabListBean.ShelvesBean.ContentBean category = categoryListAdapter.dataSet.get(currentCategoryTab);
                        category.setSelected(true);

                        sortType = category.getBookId();
                        rankFragment.setSortType(sortType);
                        categoryListAdapter.notifyDataSetChanged();
                    }
                    // Reloads the existing child at page 1 with the new types instead of creating
                    // a new fragment.
                    rankFragment.lazyInit();
                }

            }
        });
        viewBinding.rankTabList.setAdapter(rankTabListAdapter);

        categoryListAdapter = new RankTabListAdapter();
        categoryListAdapter.setAdapterType(1);
        viewBinding.categoryTabList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        categoryListAdapter.setOnItemClickListener(new RecyclerViewOnItemClickListener<RankTabListBean.ShelvesBean.ContentBean>() {
            @Override
            public void onClick(int position, RankTabListBean.ShelvesBean.ContentBean bean) {
                // Works like the rank tab handler, except that the rank tab selection is left
                // alone.
                if (currentCategoryTab == position) {
                    return;
                }
                resetCategoryTabList();
                bean.setSelected(true);
                currentCategoryTab = position;
                sortType = bean.getBookId();
                categoryListAdapter.notifyDataSetChanged();

                if (!ListUtils.isEmpty(fragmentList)) {
                    RankChildFragment rankFragment = fragmentList.get(0);
                    rankFragment.setSortType(sortType);
                    rankFragment.lazyInit();
                }
            }
        });
        viewBinding.categoryTabList.setAdapter(categoryListAdapter);

        viewBinding.loadView.setOnRefreshListener(new LoadView.OnRefreshListener() {
            @Override
            public void OnClick(int status) {
                // Both retry paths start over from getHomeShelfTab and stamp a new refresh time.
                refreshData();
            }
        });
        viewBinding.emptyView.ivEmpty.setOnClickListener(v -> refreshData());
        viewBinding.emptyView.textEmptyBtn.setVisibility(View.GONE);
        viewBinding.updatedTips.setOnClickListener(v -> {
            RankTipsDialog rankTipsDialog = new RankTipsDialog(context);
            // The dialog shows the introduce text from the last shelf-1 load, or an empty string
            // before any load.
            rankTipsDialog.bindData(introduce);
            rankTipsDialog.show();
            ViewExtensionUtils.preventDuplicateClicks(v);
        });
    }

    protected void setTopBackground(int drawableRes, int width, int height) {
        viewBinding.background.setBackgroundResource(drawableRes);
        ViewGroup.LayoutParams layoutParams = viewBinding.background.getLayoutParams();
        // Sizes are in dp; a non-positive value leaves that dimension as the layout defines it.
        if (width > 0) {
            layoutParams.width = DensityUtil.dip2px(width);
        }
        if (height > 0) {
            layoutParams.height = DensityUtil.dip2px(height);
        }
        viewBinding.background.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        refreshData();
    }

    @Override
    public void onMessageEvent(MessageEvent messageEvent) {
        /* 每3个小时刷新一次列表数据 */
        if (messageEvent.type == MessageEvent.BOOK_SHELF_REFRESH) {
            // Reloads on a shelf-refresh event only when more than 3 hours (10,800,000 ms) have
            // passed since the time stamped by refreshData.
            long startTime = ConfigService.getLongValue("discover_list_view_time_interval");
            long endTime = System.currentTimeMillis();
            long timeInterval = endTime - startTime;
            if (timeInterval > 3 * 60 * 60 * 1000) {
                refreshData();
            }
        }
    }

    // 获取默认的分区书籍信息
    public void getHomeShelfTab() {

        // The loading view is dismissed by getBookList's callbacks or by this request's failure.
        viewBinding.loadView.showLoading();

        ArrayList<HomeShelfTab> rankTabCache = DiscoverDao.getInstance().getRankTab();
        if (!ListUtils.isEmpty(rankTabCache)) {
            // The first cached tab's id wins; when the cache has tabs, the network tab request is
            // skipped.
            pageId = rankTabCache.get(0).getId();
        }
        if (!StringUtil.isNull(pageId)) {
            getBookList();
        } else {
            HashMap<String, Object> params = new HashMap<>();
            params.put("pageDesc", "rank");
            NetModel.getInstance().doGet(NetApi.ANDROID_URL_HOME_SHELF_TAB, params, new INetCallBack<JSONObject>() {
                @Override
                public void onSuccess(JSONObject jsonObject) {
                    boolean success = JsonUtil.getBoolean(jsonObject, "success");
                    String message = JsonUtil.getString(jsonObject, "message");
                    if (success) {
                        JSONArray data = JsonUtil.getJSONArray(jsonObject, "data");
                        ArrayList<HomeShelfTab> tabBeans = JsonUtil.jsonToArrayListBean(data, HomeShelfTab.class);
                        if (!ListUtils.isEmpty(tabBeans)) {
                            // The raw tab array is cached only when it parsed into at least one
                            // tab, so later calls can skip this request.
                            DiscoverDao.getInstance().saveRankTab(data.toString());
                            pageId = tabBeans.get(0).getId();
                            getBookList();
                        } else {
                            // An error view appears only when no rank tabs have loaded yet;
                            // otherwise the tabs already on screen stay.
                            if (rankTabListAdapter.dataSet.size() == 0) {
                                viewBinding.loadView.showError();
                            }
                        }
                    } else {
                        if (rankTabListAdapter.dataSet.size() == 0) {
                            viewBinding.loadView.showError();
                        }
                    }
                }

                @Override
                public void onFail(String error) {
                    viewBinding.loadView.dimiss();
                    // With tabs already on screen, a failure is only a toast instead of replacing
                    // the screen with the error view.
                    if (rankTabListAdapter.dataSet.size() == 0) {
                        viewBinding.loadView.showError();
                    } else {
                        ToastUtil.showToast("" + error);
                    }
                }
            });
        }
    }

    //获取榜单分类数据
    private void getBookList() {
        Map<String, Object> map = new HashMap<>(16);
        map.put("pageId", pageId);
        new NetModel().doGet(NetApi.ANDROID_URL_HOME_SHELF_LIST, map, new INetCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                viewBinding.loadView.dimiss();
                boolean success = JsonUtil.getBoolean(jsonObject, "success");
                if (success) {
                    JSONObject data = JsonUtil.getJSONObject(jsonObject, "data");
                    // The same parsed bean feeds both tab lists through setDefaultSelect.
                    rankTabListBean = JsonUtil.jsonToBean(data, RankTabListBean.class);

                    List<RankTabListBean.ShelvesBean> shelves = rankTabListBean.getShelves();
                    // Zero shelves show the empty view. One shelf fills only the categories and
                    // leaves rankType as it was. Two or more shelves fill both lists, and shelves
                    // past index 1 are ignored.
                    if (shelves.size() == 0) {
                        showEmptyView(View.VISIBLE);
                    } else if (shelves.size() == 1) {
                        showEmptyView(View.GONE);
                        setDefaultSelect(shelves, 0);
                    } else {
                        showEmptyView(View.GONE);
                        setDefaultSelect(shelves, 0);
                        setDefaultSelect(shelves, 1);
                    }
                    // Runs for every successful response, even with zero shelves, so a new child
                    // replaces the old one with the current types.
                    addFragment();
                } else {
                    if (rankTabListAdapter.dataSet.size() == 0) {
                        viewBinding.loadView.showError();
                    }
                }
            }

            @Override
            public void onFail(String error) {
                viewBinding.loadView.dimiss();
                if (rankTabListAdapter.dataSet.size() == 0) {
                    viewBinding.loadView.showError();
                } else {
                    ToastUtil.showToast("" + error);
                }
            }
        });
    }

    private void setDefaultSelect(List<RankTabListBean.ShelvesBean> shelves, int position) {
        // Expects the shelf to have at least one content entry, since entry 0 or the clamped last
        // entry is read.
        RankTabListBean.ShelvesBean shelved = shelves.get(position);
        List<RankTabListBean.ShelvesBean.ContentBean> contentBeans = shelved.getContent();
        if (position == 0) {
            if (currentCategoryTab == 0) {
                contentBeans.get(0).setSelected(true);
            } else if (currentCategoryTab >= contentBeans.size()) {
                // Clamps a remembered index that no longer exists, e.g. index 5 with 3 entries
                // becomes 2.
                currentCategoryTab = contentBeans.size() - 1;
                contentBeans.get(currentCategoryTab).setSelected(true);
            } else {
                contentBeans.get(currentCategoryTab).setSelected(true);
            }
            // sortType is read at the remembered index, clamped above to the last entry.
            sortType = contentBeans.get(currentCategoryTab).getBookId();
            categoryListAdapter.setDataSet(contentBeans);
        } else {
            if (currentRankTab == 0) {
                contentBeans.get(0).setSelected(true);
            } else if (currentRankTab >= contentBeans.size()) {
                currentRankTab = contentBeans.size() - 1;
                contentBeans.get(currentRankTab).setSelected(true);
            } else {
                contentBeans.get(currentRankTab).setSelected(true);
            }
            // Only the rank shelf supplies the text for the tips dialog.
            introduce = shelved.getIntroduce();
            // rankType is read at the remembered index, clamped above to the last entry.
            rankType = contentBeans.get(currentRankTab).getBookId();
            rankTabListAdapter.setDataSet(contentBeans);
        }

    }

    public void refreshData() {
        // The time is stamped before loading, so onMessageEvent measures from the last attempt
        // even if it fails.
        ConfigService.saveValue("discover_list_view_time_interval", System.currentTimeMillis());

        getHomeShelfTab();
    }

    public void showEmptyView(int visibility) {
        if (emptyView != null) {
            emptyView.setVisibility(visibility);
        }
    }

    private void resetRankTabList() {
        for (RankTabListBean.ShelvesBean.ContentBean tab : rankTabListAdapter.dataSet) {
            tab.setSelected(false);
        }
    }

    private void resetCategoryTabList() {
        for (RankTabListBean.ShelvesBean.ContentBean tab : categoryListAdapter.dataSet) {
            tab.setSelected(false);
        }
    }

    /**
     * Only one child fragment is kept; the list is cleared and a fresh child replaces the one in
     * rank_content each time.
     */
    private void addFragment() {
        fragmentList.clear();
        RankChildFragment rankListFragment = new RankChildFragment();
        rankListFragment.setSortType(sortType);
        rankListFragment.setRankType(rankType);
        fragmentList.add(rankListFragment);

        // The child is placed through the host activity's fragment manager, which requires the
        // context to be a FragmentActivity.
        supportFragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        transaction.replace(R.id.rank_content, fragmentList.get(0));
        // Commits even after the activity state has been saved, accepting that the change may be
        // lost on state restore.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void lazyInit() {

    }
}
