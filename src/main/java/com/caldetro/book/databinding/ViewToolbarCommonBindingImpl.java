package com.caldetro.book.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.caldetro.book.R;

/**
 * Concrete data binding for view_toolbar_common, created by DataBinderMapperImpl once the root
 * carries the tag "layout/view_toolbar_common_0". The layout has no variables or expressions, so
 * the binding only maps its views; slot 0 is the root, slots 1-18 the views with ids.
 */
public class ViewToolbarCommonBindingImpl extends ViewToolbarCommonBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot numbers must match the bindings indexes read in the constructor. Slot 0 is taken by
        // the root, so ids start at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imgRight, 1);
        sViewsWithIds.put(R.id.ivLeft, 2);
        sViewsWithIds.put(R.id.ivRight, 3);
        sViewsWithIds.put(R.id.ivRight2, 4);
        sViewsWithIds.put(R.id.ivRight3, 5);
        sViewsWithIds.put(R.id.line, 6);
        sViewsWithIds.put(R.id.llRightLayout, 7);
        sViewsWithIds.put(R.id.reLeft, 8);
        sViewsWithIds.put(R.id.reRight, 9);
        sViewsWithIds.put(R.id.reRight2, 10);
        sViewsWithIds.put(R.id.reRight3, 11);
        sViewsWithIds.put(R.id.toolbarLayout, 12);
        sViewsWithIds.put(R.id.tvCenter, 13);
        sViewsWithIds.put(R.id.tvLeft, 14);
        sViewsWithIds.put(R.id.tvRight, 15);
        sViewsWithIds.put(R.id.tvRight2, 16);
        sViewsWithIds.put(R.id.tvRight3, 17);
        sViewsWithIds.put(R.id.tvright, 18);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * All bits are set, so hasPendingBindings stays true until the first executeBindings.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ViewToolbarCommonBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 19 slots: the root plus the 18 ids above. mapBindings fills them from the view tree.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private ViewToolbarCommonBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // 0 observed local fields, matching onFieldChange returning false. Each index must be the
        // slot given to that view's id above.
        super(bindingComponent, root, 0,
                (ImageView) bindings[1],
                (ImageView) bindings[2],
                (ImageView) bindings[3],
                (ImageView) bindings[4],
                (ImageView) bindings[5],
                (View) bindings[6],
                (LinearLayout) bindings[7],
                (RelativeLayout) bindings[8],
                (RelativeLayout) bindings[9],
                (RelativeLayout) bindings[10],
                (RelativeLayout) bindings[11],
                (RelativeLayout) bindings[12],
                (TextView) bindings[13],
                (TextView) bindings[14],
                (TextView) bindings[15],
                (TextView) bindings[16],
                (TextView) bindings[17],
                (TextView) bindings[18]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The layout tag has served its purpose; the root is linked to this binding instead.
        this.mboundView0.setTag(null);
        // Links the root to this binding, so DataBindingUtil.getBinding can find it from the root
        // view.
        setRootTag(root);
        // Marks everything dirty and schedules a rebind, even though there is nothing to write.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value means pending; 1 is the only flag this binding uses.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are read by this layout.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // No binding expressions: nothing to write to the views.
    }
}
