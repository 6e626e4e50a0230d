package com.caldetro.book.view;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * One page per fragment of the public list fragments. The list may be swapped or refilled with new
 * fragment instances and then notifyDataSetChanged called: pages whose fragment left the list are
 * dropped and the new fragments are created in their place. Only the shown page is resumed.
 */
public class ViewPagerAdapterRecommend extends FragmentPagerAdapter {

    public List<Fragment> fragments;

    private final FragmentManager fragmentManager;
    /**
     * Page ids (they name the fragments in the FragmentManager), given per fragment instance in list
     * order, so the first list gets 0..n-1 and a replacing fragment never reuses an old one's id.
     */
    private final Map<Fragment, Long> itemIds = new WeakHashMap<>();
    /**
     * Only ever grows, so an id is never handed out twice.
     */
    private long nextItemId;
    private final List<Fragment> droppedFragments = new ArrayList<>();

    public ViewPagerAdapterRecommend(FragmentManager fm, List<Fragment> fragments) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragmentManager = fm;
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are given to the whole list in order, not only to the position asked for. Example:
        // A, B, C get 0, 1, 2; replacing B with D gives D id 3, so D is created anew instead of
        // reusing B's page.
        for (Fragment fragment : fragments) {
            if (!itemIds.containsKey(fragment)) {
                itemIds.put(fragment, nextItemId++);
            }
        }
        return itemIds.get(fragments.get(position));
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        int index = fragments == null ? -1 : fragments.indexOf(object);
        // POSITION_NONE makes the pager destroy the page of a fragment that has left the list.
        return index >= 0 ? index : POSITION_NONE;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.destroyItem(container, position, object);
        if (fragments == null || !fragments.contains(object)) {
            // Collected here and removed in finishUpdate, after the base class has committed its
            // detach.
            droppedFragments.add((Fragment) object);
        }
    }

    @Override
    public void finishUpdate(@NonNull ViewGroup container) {
        super.finishUpdate(container);
        // Fragments no longer in the list are removed, not just detached, so refreshes leave none
        // behind in the FragmentManager.
        if (!droppedFragments.isEmpty() && !fragmentManager.isDestroyed()) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            for (Fragment fragment : droppedFragments) {
                transaction.remove(fragment);
            }
            transaction.commitNowAllowingStateLoss();
        }
        droppedFragments.clear();
    }
}
