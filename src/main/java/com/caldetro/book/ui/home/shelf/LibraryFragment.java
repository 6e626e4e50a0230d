/*
 * Hosts the library screen: a two-page ViewPager holding a book-shelf page and a viewed-history
 * page, a tab strip bound to that pager, and a title bar whose buttons drive edit mode. Selecting
 * a tab, by tap or by swipe, refreshes the history page when it becomes current. Select-all,
 * delete and edit calls go to whichever child sits at the current pager index, where index 0 is
 * the shelf and any other index is the history page. The edit flag written by setEditStatus or
 * setEditVisibility blocks tab switching, and the history child writes its select-all state back
 * through setSelectedAllStatus.
 */
package com.caldetro.book.ui.home.shelf;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.caldetro.book.R;
import com.caldetro.book.application.ReaderApplication;
import com.caldetro.book.base.BaseFragment;
import com.caldetro.book.bean.Book;
import com.caldetro.book.databinding.FragmentLibraryBinding;
import com.caldetro.book.ui.home.HomeActivity;
import com.caldetro.book.util.DensityUtil;
import com.caldetro.book.util.ListUtils;
import com.caldetro.book.view.ShelfTab;
import com.caldetro.book.view.ViewPagerAdapterRecommend;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class LibraryFragment extends BaseFragment<FragmentLibraryBinding> {

    /**
     * Filled in step with fragmentList in initView, so title i names fragment i; the tab strip
     * reads titles by the same index that the pager and click handlers use for fragments.
     */
    private List<String> titleList = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();
    private BookShelfFragment bookShelfFragment;
    private ViewedFragment viewedFragment;
    /**
     * Toggled by the title bar's select button and overwritten from a child through
     * setSelectedAllStatus; when a child resets it to false, the next press selects all again.
     */
    private boolean isSelectedAll;
    /**
     * While true, tab taps and onPageSelected return early, so the current page does not change
     * through them and the history page is not refreshed during editing.
     */
    private boolean editStatus;

    @Override
    protected FragmentLibraryBinding getViewBinding() {
        return FragmentLibraryBinding.inflate(layoutInflater);
    }

    @Override
    public void initListener() {
        super.initListener();

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        viewBinding.titleView.setChangedButtonVisibility(true);
        int statusBarHeight = ReaderApplication.getInstance().getStatusBarHeight();
        // The cast requires the title layout to sit in a RelativeLayout; a top margin equal to the
        // status bar height places the title just below the status bar.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewBinding.titleLayout.getLayoutParams();
        layoutParams.topMargin = statusBarHeight;

        // The order of these adds fixes index 0 as the shelf and index 1 as the history page,
        // which the getCurrentItem() == 0 checks below rely on.
        titleList.add(getString(R.string.my_library));

        bookShelfFragment = new BookShelfFragment();
        fragmentList.add(bookShelfFragment);

        titleList.add(getString(R.string.viewed));
        viewedFragment = new ViewedFragment();
        fragmentList.add(viewedFragment);

        ViewPagerAdapterRecommend pagerAdapterRecommend = new ViewPagerAdapterRecommend(getChildFragmentManager(), fragmentList);
        viewBinding.viewPageShelf.setAdapter(pagerAdapterRecommend);
        // The limit equals the page count (2), so both child pages stay attached and the held
        // fragment references keep their views while the user switches tabs.
        viewBinding.viewPageShelf.setOffscreenPageLimit(fragmentList.size());

        viewBinding.viewPageShelf.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (editStatus) return;
                if (viewBinding == null)
                    return;

                viewBinding.viewPageShelf.setCurrentItem(position);
                if (ListUtils.isEmpty(fragmentList))
                    return;
                // Only the history page reacts to selection; the shelf page is left as it is.
                Fragment fragment = fragmentList.get(position);
                if (fragment instanceof ViewedFragment) {
                    ((ViewedFragment) fragment).refreshData();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int i) {
                // One tab is built per title index; the tap handler performs the history refresh
                // itself instead of relying on onPageSelected.
                ShelfTab magicTab = new ShelfTab(context, titleList.get(i));
                magicTab.setOnClickListener(v -> {
                    if (editStatus) return;
                    if (viewBinding == null)
                        return;

                    viewBinding.viewPageShelf.setCurrentItem(i);
                    if (ListUtils.isEmpty(fragmentList))
                        return;
                    Fragment fragment = fragmentList.get(i);
                    if (fragment instanceof ViewedFragment) {
                        ((ViewedFragment) fragment).refreshData();
                    }
                });
                return magicTab;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);

                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // In MODE_EXACTLY the line is a fixed 40dp wide regardless of tab width, and its
                // colour comes from the transparent colour resource.
                indicator.setLineWidth(DensityUtil.dip2px(40));
                indicator.setColors(ContextCompat.getColor(LibraryFragment.this.getContext(), R.color.transparent));
                indicator.setRoundRadius(DensityUtil.dip2px(context, 2));
                return indicator;
            }
        });

        viewBinding.tabMagicIndicator.setNavigator(commonNavigator);
        // Binding keeps the indicator and the pager in step, so swipes move the tab highlight.
        ViewPagerHelper.bind(viewBinding.tabMagicIndicator, viewBinding.viewPageShelf);

        // Asks the hosting HomeActivity to show its delete button in the false status;
        // ViewedFragment later sets that status to true once any book is selected. Nothing happens
        // if the context is not a HomeActivity.
        viewBinding.titleView.setChangedButtonOnClickListener(v -> {
            if (context instanceof HomeActivity) {
                ((HomeActivity) context).setDeleteButtonVisibility(true);
                ((HomeActivity) context).setDeleteButtonStatus(false);
            }
        });
        viewBinding.titleView.setCancelButtonOnClickListener(v -> {
            if (context instanceof HomeActivity) {
                ((HomeActivity) context).setDeleteButtonVisibility(false);
            }
        });
        // Each press flips the flag and applies it to the current page only: from false it selects
        // all on that page, and a second press clears the selection.
        viewBinding.titleView.setSelectButtonOnClickListener(v -> {
            isSelectedAll = !isSelectedAll;
            viewBinding.titleView.setSelectedAllStatus(isSelectedAll);

            if (viewBinding.viewPageShelf.getCurrentItem() == 0) {
                if(bookShelfFragment != null)
                    bookShelfFragment.setSelectAll(isSelectedAll);
            } else {
                if(viewedFragment != null)
                    viewedFragment.setSelectAll(isSelectedAll);
            }
        });
    }

    /**
     * Deletes on whichever page is current, using the same index rule as the select button.
     */
    public void deleteSelectedBooks() {
        if (viewBinding.viewPageShelf.getCurrentItem() == 0) {
            if(bookShelfFragment != null)
                bookShelfFragment.deleteSelectedBooks();
        } else {
            if(viewedFragment != null)
                viewedFragment.deleteSelectedBooks();
        }
    }

    /**
     * The child is told first; ViewedFragment.setEditStatus itself calls back setEditVisibility,
     * so the pager scroll flag and editStatus may be written twice with the same value.
     */
    public void setEditStatus(boolean status) {
        if (viewBinding.viewPageShelf.getCurrentItem() == 0) {
            if(bookShelfFragment != null)
                bookShelfFragment.setEditStatus(status);
        } else {
            if(viewedFragment != null)
                viewedFragment.setEditStatus(status);
        }
        viewBinding.viewPageShelf.setScanScroll(!status);
        editStatus = status;
    }


    /**
     * Called by a child when its edit mode changes; besides the pager and flag, it shows or hides
     * the title bar's edit controls.
     */
    public void setEditVisibility(boolean status) {
        viewBinding.titleView.setEditVisibility(status);
        viewBinding.viewPageShelf.setScanScroll(!status);
        editStatus = status;
    }

    @Override
    protected void lazyInit() {

    }

    /**
     * An empty list hides the recommendation view; otherwise the view is filled and shown.
     */
    public void setRecommendData(List<Book> recommendData) {
        if (!ListUtils.isEmpty(recommendData)) {
            viewBinding.viewShelfRecommend.setRecommendData(recommendData);
            viewBinding.viewShelfRecommend.setVisibility(View.VISIBLE);
        } else {
            viewBinding.viewShelfRecommend.setVisibility(View.GONE);
        }
    }

    /**
     * Updates only the flag and the title button, not the children, so a child can report its own
     * selection state without being told to select again.
     */
    public void setSelectedAllStatus(boolean selectAll) {
        isSelectedAll = selectAll;
        viewBinding.titleView.setSelectedAllStatus(selectAll);
    }
}
