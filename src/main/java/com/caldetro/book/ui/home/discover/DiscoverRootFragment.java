/*
 * Builds the discover screen's tabbed frame. A tab request for the "discover" page returns
 * HomeShelfTab entries, and each entry becomes a DiscoverFragment whose pageId is the tab's id.
 * The fragments go into a ViewPager tied to a MagicIndicator tab bar. lazyInit runs refreshData,
 * which creates the shared NetModel and loads the tabs. Then, at most once per local day, it
 * fetches the subscribe-book list and shows it in a NewBookComingDialog when the list is
 * non-empty. The title bar also opens a language picker, and onDestroyView releases the request
 * helper and the dialog.
 */
package com.caldetro.book.ui.home.discover;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.caldetro.book.R;
import com.caldetro.book.application.ReaderApplication;
import com.caldetro.book.base.BaseFragment;
import com.caldetro.book.bean.BaseShelf;
import com.caldetro.book.bean.HomeShelfTab;
import com.caldetro.book.bean.NewBookComingBean;
import com.caldetro.book.dao.MessageEvent;
import com.caldetro.book.databinding.FragmentRootDiscoverBinding;
import com.caldetro.book.dialog.LanguageDialog;
import com.caldetro.book.dialog.NewBookComingDialog;
import com.caldetro.book.net.INetCallBack;
import com.caldetro.book.net.NetApi;
import com.caldetro.book.net.netmodel.NetModel;
import com.caldetro.book.util.DensityUtil;
import com.caldetro.book.util.JsonUtil;
import com.caldetro.book.util.ListUtils;
import com.caldetro.book.util.ToastUtil;
import com.caldetro.book.view.AppPagerIndicator;
import com.caldetro.book.view.DiscoverShelfTab;
import com.caldetro.book.view.LoadView;
import com.caldetro.book.view.ViewPagerAdapterRecommend;
import com.caldetro.reader.config.ConfigService;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import org.json.JSONArray;
import org.json.JSONObject;

public class DiscoverRootFragment extends BaseFragment<FragmentRootDiscoverBinding> {
    private List<BaseShelf> shelfList = new ArrayList<>();
    private NetModel netModel;
    private View emptyView;
    /**
     * Kept in a field so that a later response and onDestroyView can dismiss the dialog on screen.
     */
    private NewBookComingDialog newBookComingDialog;
    private LanguageDialog languageDialog;
    /**
     * This is true until the dialog has been shown once by this instance.
     */
    private boolean showNewBookComingDialog = true;
    /**
     * Holds one DiscoverFragment per tab, in homeTablist order. It is refilled on each successful
     * tab load and given to the pager adapter.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private ViewPagerAdapterRecommend adapterRecommend;
    /**
     * Replaced by each successful tab response. The navigator reads its size and entries to build
     * the tab titles.
     */
    private List<HomeShelfTab> homeTablist = new ArrayList<>();

    @Override
    protected FragmentRootDiscoverBinding getViewBinding() {
        return FragmentRootDiscoverBinding.inflate(layoutInflater);
    }

    @Override
    protected void initView() {
        // The title bar is pushed down by the status bar height so it is not drawn under the
        // status bar.
        int statusBarHeight = ReaderApplication.getInstance().getStatusBarHeight();
        //设置状态栏高度
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewBinding.titleView.getLayoutParams();
        layoutParams.topMargin = statusBarHeight;

        //语言选择
        viewBinding.titleView.setLanguageVisbility(true);
        viewBinding.titleView.setDiscoverLogoVisibility(true);
        // The language dialog is built on the first tap and reused on later taps.
        viewBinding.titleView.setlanguageClickListener(view -> {
            if (languageDialog == null) {
                languageDialog = new LanguageDialog(context);
            }
            languageDialog.getLanguageName(null);
            languageDialog.show();
        });

        emptyView = viewBinding.emptyView.getRoot();
        viewBinding.emptyView.textEmptyNotice.setText(getString(R.string.discover_empty));

        // Retry from the error view shows loading again and reloads the tabs.
        viewBinding.loadView.setOnRefreshListener(new LoadView.OnRefreshListener() {
            @Override
            public void OnClick(int type) {
                viewBinding.loadView.showLoading();
                refreshData(true);
            }
        });


        viewBinding.emptyView.ivEmpty.setOnClickListener(view -> {
            refreshData(true);
        });
        viewBinding.emptyView.textEmptyBtn.setVisibility(View.GONE);

        // Binding here, before any tabs exist, makes the indicator follow pager scrolling for
        // whatever navigator is set on it later.
        ViewPagerHelper.bind(viewBinding.tabMagicIndicator, viewBinding.viewPageShelf);
    }

    /**
     * Called after each successful tab load, once fragmentList and homeTablist hold the new tabs.
     * It rebuilds the tab bar and hands the fragments to the pager.
     */
    private void initFragmentAdapter() {
        // Keeps every tab page alive when swiping. With 4 tabs, for example, the limit is 4.
        viewBinding.viewPageShelf.setOffscreenPageLimit(fragmentList.size());
        viewBinding.viewPageShelf.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (viewBinding == null) {
                    return;
                }
                viewBinding.viewPageShelf.setCurrentItem(position);

                if (ListUtils.isEmpty(fragmentList)) {
                    return;
                }
                Fragment fragment = fragmentList.get(position);
                boolean isBookShelf = fragment instanceof DiscoverFragment ? true : false;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // Tab count and titles come straight from homeTablist, so it must already hold the new
        // tabs when this navigator is set.
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return homeTablist.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                DiscoverShelfTab tab = new DiscoverShelfTab(context, homeTablist.get(index));
                tab.setOnClickListener(view -> {
                    if (viewBinding == null) {
                        return;
                    }
                    // Tapping a tab switches the pager to its page, and the indicator follows
                    // through the binding made in initView.
                    viewBinding.viewPageShelf.setCurrentItem(index);
                    if (ListUtils.isEmpty(fragmentList)) {
                        return;
                    }
                    Fragment fragment = fragmentList.get(index);
                    boolean isBookShelf = fragment instanceof DiscoverFragment ? true : false;
                });
                return tab;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Draws an exact-width rounded underline, 19dp long and 2dp high.
                AppPagerIndicator indicator = new AppPagerIndicator(context);
                indicator.setMode(AppPagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(DensityUtil.dip2px(19));
                indicator.setLineHeight(DensityUtil.dip2px(2));
                indicator.setColors(ContextCompat.getColor(getContext(), R.color.color_DD5A9F));
                indicator.setRoundRadius(DensityUtil.dip2px(context, 2.0F));
                return indicator;
            }
        });

        viewBinding.tabMagicIndicator.setNavigator(commonNavigator);
        // The adapter is created on the first load. Later loads hand it the new fragment list and
        // notify it rather than replacing it.
        if (adapterRecommend == null) {

            adapterRecommend = new ViewPagerAdapterRecommend(getChildFragmentManager(), fragmentList);
            viewBinding.viewPageShelf.setAdapter(adapterRecommend);

        } else {
            adapterRecommend.fragments = fragmentList;
            adapterRecommend.notifyDataSetChanged();
        }


    }

    @Override
    protected void initData() {
    }


    @Override
    protected void lazyInit() {
        // refreshData must run first, because it creates the netModel that getNewBookComingList
        // uses.
        refreshData(true);
        // The list is fetched only on the first start of the day, and not again once this
        // instance has shown the dialog.
        if (showNewBookComingDialog && isDayFirstStart()) {
            // isDayFirstStart stores the current time as soon as it returns true, so the day
            // counts as used even if this request fails or returns no books.
            getNewBookComingList();

        }
    }


    @Override
    public void onMessageEvent(MessageEvent messageEvent) {
    }


    //获取首页信息
    public void getHomeShelfTab(boolean isShowLoading) {
        // Requests the tab list for the page named "discover".
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageDesc", "discover");
        netModel.doGet(NetApi.ANDROID_URL_HOME_SHELF_TAB, map, new INetCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                boolean success = JsonUtil.getBoolean(jsonObject, "success");
                String message = JsonUtil.getString(jsonObject, "message");
                if (success) {
                    // data is a JSON array of tabs, mapped directly to HomeShelfTab. A mapping
                    // exception shows the load view's empty state instead.
                    JSONArray data = JsonUtil.getJSONArray(jsonObject, "data");
                    try {
                        homeTablist = JsonUtil.jsonToArrayListBean(data, HomeShelfTab.class);
                        // With no tabs, only the empty view is shown, and the pager and tab bar
                        // keep their earlier state.
                        if (ListUtils.isEmpty(homeTablist)) {
                            //本页异常
                            showEmptyView(true);
                            return;
                        }
                        viewBinding.loadView.dimiss();
                        showEmptyView(false);

                        // Each load builds new DiscoverFragment instances. For tabs with ids x and
                        // y, two fragments get pageId x and y, in that order.
                        fragmentList.clear();
                        for (int i = 0; i < homeTablist.size(); i++) {
                            DiscoverFragment discoverFragment = new DiscoverFragment();
                            discoverFragment.pageId = homeTablist.get(i).getId();
                            fragmentList.add(discoverFragment);
                        }
                        initFragmentAdapter();

                        // The tab bar is hidden with one or no tabs and shown again on a later
                        // load with more.
                        if (fragmentList.size() <= 1) {
                            viewBinding.tabMagicIndicator.setVisibility(View.GONE);
                        } else {
                            viewBinding.tabMagicIndicator.setVisibility(View.VISIBLE);
                        }

                    } catch (Exception e) {
                        viewBinding.loadView.showEmpty();
                    }

                } else {
                    // An unsuccessful response only shows its message in a toast.
                    ToastUtil.showToast(message);
                }
            }

            @Override
            public void onFail(String s) {
                // Any request failure shows the error view, whose retry calls refreshData again.
                viewBinding.loadView.showError();
            }


        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (netModel != null) {
            netModel.destroy();
        }
        // The dialog is dismissed along with the view so it does not remain on screen after the
        // view is gone.
        if (newBookComingDialog != null) {
            newBookComingDialog.dismiss();
        }
    }

    /**
     * Creates the shared NetModel on first use. getHomeShelfTab and getNewBookComingList both
     * issue their requests on it.
     */
    public void refreshData(boolean showLoading) {
        if (netModel == null) {
            netModel = new NetModel();
        }
        getHomeShelfTab(showLoading);
    }

    public void showEmptyView(boolean visibility) {
        if (emptyView != null) {
            emptyView.setVisibility(visibility ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Sends no request parameters and parses the whole response with Gson into NewBookComingBean.
     */
    private void getNewBookComingList() {
        HashMap<String, Object> map = new HashMap<>(16);
        netModel.doGet(NetApi.ANDROID_URL_GET_SUBSCRIBE_BOOK, map, new INetCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                NewBookComingBean newBookComingBean = new Gson().fromJson(jsonObject.toString(), NewBookComingBean.class);
                // A dialog from an earlier response is dismissed first, even when this response
                // turns out to have no books.
                if (newBookComingDialog != null) {
                    newBookComingDialog.dismiss();
                }
                if (newBookComingBean == null) {
                    return;
                }
                if (newBookComingBean.getData() == null || newBookComingBean.getData().size() == 0) {
                    return;
                }
                newBookComingDialog = new NewBookComingDialog(context, R.style.WipeCacheDialog, newBookComingBean);
                newBookComingDialog.setNewBookComingBean(newBookComingBean);
                newBookComingDialog.show();
                // The flag is cleared only after the dialog is actually shown.
                showNewBookComingDialog = false;
            }

            @Override
            public void onFail(String s) {

            }
        });
    }

    /**
     * Returns true at most once per local day. When the stored time is missing (0) or falls before
     * today's start, it stores the current time and returns true. For example, a time stored at
     * 23:00 yesterday is before today's 00:00 boundary, so the next call returns true and any
     * later call that day returns false.
     */
    private boolean isDayFirstStart() {
        long lastStartTime = ConfigService.getLongValue("config_get_day_first_time");
        // This is the start of the current day in the device's time zone, in epoch milliseconds:
        // the local time is cut to whole days and shifted back by the raw offset (DST is ignored).
        // For example, with UTC+8 the day boundary is 16:00 UTC of the previous day.
        long dayStart = (((System.currentTimeMillis() + TimeZone.getDefault().getRawOffset()) / (1000 * 60 * 60 * 24)) * (1000 * 60 * 60 * 24)) - TimeZone.getDefault().getRawOffset();
        if (lastStartTime == 0 || lastStartTime < dayStart) {
            //今天第一次打开
            ConfigService.saveValue("config_get_day_first_time", System.currentTimeMillis());
            return true;
        } else {
            //今天非第一次打开
            return false;
        }
    }

}
