/*
 * Draws a five-tab bottom bar and keeps the highlighted tab in step with which fragment in a
 * supplied list is visible. Taps and outside calls to setCurrIndex both repaint every icon, then
 * show the fragment whose list position equals the tab constant and hide the rest. Fragments only
 * appear after setFragment hands over the list and the activity's fragment manager; before that,
 * index changes just repaint icons. Taps that change the tab also notify an optional listener.
 */
package com.caldetro.book.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.caldetro.book.R;
import com.caldetro.book.databinding.HomeTabLayoutBinding;
import com.caldetro.book.util.ViewExtensionUtils;

import java.util.List;

public class HomeBottomNavigation extends RelativeLayout {
    /**
     * Tab indexes double as positions in the fragment list given to setFragment, so that list must
     * hold library at 0, rank at 1, discover at 2, sign-in at 3 and mine at 4.
     */
    public static final int LIBRARY = 0;
    public static final int RANK = 1;
    public static final int DISCOVER = 2;
    public static final int SIGNIN = 3;
    public static final int MINE = 4;
    private Context context;
    private HomeTabLayoutBinding viewBinding;
    private List<Fragment> fragmentList;
    private FragmentManager supportFragmentManager;
    private OnNagivationClickListener clickListener;

    /**
     * Selected tab; starts on DISCOVER, and setFragment may replace it with the tab that was
     * visible before the activity was recreated.
     */
    private int currIndex = DISCOVER;

    public HomeBottomNavigation(Context context) {
        super(context);
        initView(context);
    }

    public HomeBottomNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // Inflated without a parent and then attached, so the layout's root ends up inside this
        // RelativeLayout.
        viewBinding = HomeTabLayoutBinding.inflate(LayoutInflater.from(context));
        addView(viewBinding.getRoot());
        // No fragment manager exists yet during construction, so this does nothing; the next call
        // only paints the DISCOVER tab as selected.
        showFragment(currIndex);
        setCurrIndex(currIndex);
        viewBinding.libraryTotal.setOnClickListener(v -> {
            // Tapping the tab already selected returns early, so the listener only hears real
            // changes and no transaction is made; the four other tabs do the same.
            if(currIndex == LIBRARY) {
                return;
            }
            currIndex = LIBRARY;
            setCurrIndex(LIBRARY);
            if(clickListener != null) {
                // The listener receives the new index after the icons and fragments have already
                // switched.
                clickListener.onNagivationClick(currIndex, v);
            }
            ViewExtensionUtils.preventDuplicateClicks(v);
        });
        viewBinding.rankLayout.setOnClickListener(v -> {
            if(currIndex == RANK) {
                return;
            }
            currIndex = RANK;
            setCurrIndex(RANK);
            if(clickListener != null) {
                clickListener.onNagivationClick(currIndex, v);
            }
            ViewExtensionUtils.preventDuplicateClicks(v);
        });
        viewBinding.signInLayout.setOnClickListener(v -> {
            if(currIndex == SIGNIN) {
                return;
            }
            currIndex = SIGNIN;
            setCurrIndex(SIGNIN);
            if(clickListener != null) {
                clickListener.onNagivationClick(currIndex, v);
            }
            ViewExtensionUtils.preventDuplicateClicks(v);
        });
        viewBinding.discoverTotal.setOnClickListener(v -> {
            if(currIndex == DISCOVER) {
                return;
            }
            currIndex = DISCOVER;
            setCurrIndex(DISCOVER);
            if(clickListener != null) {
                clickListener.onNagivationClick(currIndex, v);
            }
            ViewExtensionUtils.preventDuplicateClicks(v);
        });
        viewBinding.mineTotal.setOnClickListener(v -> {
            if(currIndex == MINE) {
                return;
            }
            currIndex = MINE;
            setCurrIndex(MINE);
            if(clickListener != null) {
                clickListener.onNagivationClick(currIndex, v);
            }
            ViewExtensionUtils.preventDuplicateClicks(v);
        });
    }

    /**
     * Needs a live activity; resId is the container view id that every tab fragment is added to.
     */
    public void setFragment(int resId, List<Fragment> fragmentList, FragmentActivity activity) {
        this.supportFragmentManager = activity.getSupportFragmentManager();
        this.fragmentList = fragmentList;
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        // After a recreation (a background-mode switch) the manager brings back the old tabs: they
        // give way to the new ones, and the tab that showed stays chosen.
        int tab = 0;
        // Only fragments in resId's container are counted, so tab follows their order among
        // themselves: with three there and the second not hidden, tab is 1 at that point and
        // currIndex becomes RANK.
        for (Fragment restored : supportFragmentManager.getFragments()) {
            if (restored.getId() == resId) {
                if (!restored.isHidden()) {
                    currIndex = tab;
                }
                tab++;
                transaction.remove(restored);
            }
        }
        // Every fragment is added in this one transaction, and the setCurrIndex call below then
        // hides all but the selected tab.
        for(int i = 0; i < this.fragmentList.size(); i++) {
            transaction.add(resId, this.fragmentList.get(i));
        }
        // commitAllowingStateLoss lets this run even after the activity has saved its state, at
        // the cost of the change not being part of that saved state.
        transaction.commitAllowingStateLoss();
        // Applies the tab chosen before the fragments existed, for example one set through
        // setCurrIndex ahead of this call, or the one kept from before a recreation.
        setCurrIndex(currIndex);
    }

    /**
     * Selects a tab without a tap: unlike the tap handlers it does not call the listener and does
     * not skip an unchanged index.
     */
    public void setCurrIndex(int currIndex) {
        this.currIndex = currIndex;
        // Every icon goes back to unselected first so only one ends up highlighted; an index
        // outside 0 to 4 matches no case and leaves all five unselected.
        setIconToDefaultStatus();
        switch (currIndex) {
            case LIBRARY:
                setLibraryButtonStatus(false);
                break;
            case RANK:
                setRAnkButtonStatus(false);
                break;
            case DISCOVER:
                setDiscoverButtonStatus(false);
                break;
            case SIGNIN:
                setSigninButtonStatus(false);
                break;
            case MINE:
                setMineButtonStatus(false);
                break;
        }
        showFragment(currIndex);
    }

    private void showFragment(int index) {
        // Both checks make this a no-op before setFragment has run or when index is past the end
        // of the list; a negative index passes the size check but matches no position, so every
        // fragment is hidden.
        if(supportFragmentManager != null) {
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            if(fragmentList != null && fragmentList.size() > index) {
                for(int i = 0; i < fragmentList.size(); i++) {
                    Fragment fragment = fragmentList.get(i);
                    if(i == index) {
                        transaction.show(fragment);
                    } else {
                        transaction.hide(fragment);
                    }
                }
                transaction.commitAllowingStateLoss();
            }
        }
    }

    public int getCurrIndex() {
        return currIndex;
    }

    private void setIconToDefaultStatus() {
        setLibraryButtonStatus(true);
        setDiscoverButtonStatus(true);
        setSigninButtonStatus(true);
        setMineButtonStatus(true);
        setRAnkButtonStatus(true);
    }
    /*书架*/
    private void setLibraryButtonStatus(boolean isUnSelect) {
        // True paints the default icon and the unselected text color, false the selected pair; the
        // four other status methods follow the same rule for their tab.
        if (isUnSelect) {
            viewBinding.libraryIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_library_default));
            viewBinding.libraryContent.setTextColor(ContextCompat.getColor(context, R.color.them_text_select_n_color));
        } else {
            viewBinding.libraryIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_library_selected));
            viewBinding.libraryContent.setTextColor(ContextCompat.getColor(context, R.color.them_text_select_p_color));
        }
    }
    /*签到*/
    private void setSigninButtonStatus(boolean isUnSelect) {
        if (isUnSelect) {
            viewBinding.signInIv.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_rewards_normal));
            viewBinding.signInContent.setTextColor(ContextCompat.getColor(context, R.color.them_text_select_n_color));
        } else {
            viewBinding.signInIv.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_rewards_select));
            viewBinding.signInContent.setTextColor(ContextCompat.getColor(context, R.color.them_text_select_p_color));
        }
    }
    /*排行榜*/
    private void setRAnkButtonStatus(boolean isUnSelect) {
        if (isUnSelect) {
            viewBinding.rankIv.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_ranking_normal));
            viewBinding.rankContent.setTextColor(ContextCompat.getColor(context, R.color.them_text_select_n_color));
        } else {
            viewBinding.rankIv.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_ranking_select));
            viewBinding.rankContent.setTextColor(ContextCompat.getColor(context, R.color.them_text_select_p_color));
        }
    }
    /*首页-发现*/
    private void setDiscoverButtonStatus(boolean isUnSelect) {
        if (isUnSelect) {
            viewBinding.discoverIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_discover_default));
            viewBinding.discoverContent.setTextColor(ContextCompat.getColor(context, R.color.them_text_select_n_color));
        } else {
            viewBinding.discoverIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_discover_selected));
            viewBinding.discoverContent.setTextColor(ContextCompat.getColor(context, R.color.them_text_select_p_color));
        }
    }
    /*我的*/
    private void setMineButtonStatus(boolean isUnSelect) {
        if (isUnSelect) {
            viewBinding.mineIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_me_default));
            viewBinding.mineContent.setTextColor(ContextCompat.getColor(context, R.color.them_text_select_n_color));
        } else {
            viewBinding.mineIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_me_selected));
            viewBinding.mineContent.setTextColor(ContextCompat.getColor(context, R.color.them_text_select_p_color));
        }
    }

    /**
     * Holds one listener; a later call replaces it and null stops notifications.
     */
    public void setOnNagivationClick(OnNagivationClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnNagivationClickListener {
        void onNagivationClick(int currIndex, View v);
    }

}
