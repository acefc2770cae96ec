/*
 * Creates the settings screen binding from a five-slot array filled by mapBindings, and hands the
 * toolbar and the id-mapped content FrameLayout to ToolbarBinding. invalidateAll sets dirty bit 1
 * and invalidates the divider before requesting a rebind. hasPendingBindings checks its own flags
 * first, then the divider's.
 */
package me.bribevio.roulette.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.bribevio.roulette.R;

/**
 * Binds the settings screen: a root CoordinatorLayout, a content FrameLayout holding the included
 * divider layout, and the toolbar. It has no variables of its own, so every rebind only forwards
 * to the divider.
 */
public class RouletteMainBinding extends ToolbarBinding {
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    private final FrameLayout contentLayout;
    /**
     * Starts with all bits set, so a rebind is pending from construction; invalidateAll later
     * replaces the value with 1.
     */
    private long dirtyFlags = -1L;
    private final CoordinatorLayout rootLayout;
    private final RouletteBaseBinding divider;

    static {
        // Slots: 0 root, 1 outer FrameLayout, 2 divider binding, 3 toolbar, 4 the view with id
        // content.
        includes = new ViewDataBinding.IncludedLayouts(5);
        // The include sits in slot 1's FrameLayout, and the divider's binding is stored in slot 2.
        includes.setIncludes(1, new String[]{"roulette_nav_view_divider"}, new int[]{2}, new int[]{R.layout.roulette_nav_view_divider});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.toolbar, 3);
        viewsWithIds.put(R.id.content, 4);
    }

    public RouletteMainBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, includes, viewsWithIds));
    }

    private RouletteMainBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The base takes the content view from slot 4 and the toolbar from slot 3.
        super(bindingComponent, view, 0, (FrameLayout) bindings[4], (Toolbar) bindings[3]);
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (FrameLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.divider = (RouletteBaseBinding) bindings[2];
        // Registers the divider as a child before invalidateAll runs, and invalidateAll then
        // invalidates the divider in turn.
        setContainedBinding(this.divider);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.divider.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // Only the child divider has anything to bind, so the flags are only cleared.
        executeBindingsOn(this.divider);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        this.divider.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object obj) {
        // Reports every id as handled without storing a value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }
}
