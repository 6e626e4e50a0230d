/*
 * Maps layout ids and layout tag strings to generated binding classes for the one layout
 * registered here, view_toolbar_common. The static block gives that layout the local number 1 in
 * INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder turns a layout id into that number and checks the root
 * view's tag before it builds ViewToolbarCommonBindingImpl. getLayoutId goes the other way, from
 * tag to layout id. collectDependencies supplies two more mappers from the libraries in use.
 */
package com.caldetro.book;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caldetro.book.databinding.ViewToolbarCommonBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    private static final int LAYOUT_VIEWTOOLBARCOMMON = 1;
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

    public DataBinderMapperImpl() {
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // SparseIntArray.get returns 0 for an id that was never put, so any layout not registered
        // here skips the switch and yields null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }

            switch (localizedLayoutId) {
                case LAYOUT_VIEWTOOLBARCOMMON:
                    // The tag must match exactly, including the _0 suffix; any other tag throws
                    // IllegalArgumentException rather than building a binding.
                    if ("layout/view_toolbar_common_0".equals(tag)) {
                        return new ViewToolbarCommonBindingImpl(bindingComponent, view);
                    }

                    throw new IllegalArgumentException("The tag for view_toolbar_common is invalid. Received: " + tag);
            }
        }

        return null;
    }

    /**
     * Only the first view's tag is checked, and only an untagged first view of a registered layout
     * throws. Null or empty arrays, unknown layouts and tagged views all return null.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        if (views != null && views.length != 0) {
            int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
            if (localizedLayoutId > 0) {
                Object tag = views[0].getTag();
                if (tag != null) {
                    return null;
                }

                throw new RuntimeException("view must have a tag");
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Reverse lookup from a tag such as layout/view_toolbar_common_0; a null or unknown tag gives
     * 0.
     */
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        } else {
            Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
            return tmpVal == null ? 0 : tmpVal;
        }
    }

    /**
     * Only id 0 is stored, mapping to _all; any other id gets null from SparseArray.get.
     */
    public String convertBrIdToString(int localId) {
        return InnerBrLookup.sKeys.get(localId);
    }

    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.chad.library.DataBinderMapperImpl());
        return result;
    }

    static {
        // Runs once at class load, so the lookup is filled before any getDataBinder call.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_toolbar_common, LAYOUT_VIEWTOOLBARCOMMON);
    }

    /**
     * Nested holder classes are initialised on first access to sKeys, so each table is built only
     * when it is first used.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray(1);

        private InnerBrLookup() {
        }

        static {
            sKeys.put(0, "_all");
        }
    }

    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap(1);

        private InnerLayoutIdLookup() {
        }

        static {
            sKeys.put("layout/view_toolbar_common_0", R.layout.view_toolbar_common);
        }
    }
}
