package com.caldetro.book.view;

import android.content.Context;

import com.caldetro.book.bean.HomeShelfTab;

/**
 * Title of one discover page tab, showing the tab's name; a little smaller than ShelfTab since the
 * discover strip can hold many tabs.
 */
public class DiscoverShelfTab extends ShelfTab {

    public DiscoverShelfTab(Context context, HomeShelfTab tab) {
        super(context, tab.getName());
        // Sizes are in sp. setTextSizes also reapplies the deselected look at the new size.
        setTextSizes(16, 14);
    }
}
