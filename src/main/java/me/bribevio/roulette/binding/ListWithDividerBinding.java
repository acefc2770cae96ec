/*
 * Binds a list screen whose RecyclerView adapter comes from a VersionLoader view model, under a
 * CoordinatorLayout with a toolbar and an included divider. Setting the loader sets dirty bit 1
 * and asks for a rebind. executeBindings passes the loader's adapter, or null, to
 * ViewUtils.setAdapterIfChanged and then always runs the divider's bindings. invalidateAll and
 * hasPendingBindings reach into the divider too, so both bindings are refreshed and checked
 * together.
 */
package me.bribevio.roulette.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import me.bribevio.roulette.R;
import me.bribevio.roulette.item.VersionLoader;
import me.bribevio.roulette.retain.ViewUtils;
import me.bribevio.roulette.view.adapter.AnimationState;

public class ListWithDividerBinding extends ListWithDividerBindingBase {
    /**
     * The array has five slots: 0 root, 1 content FrameLayout, 2 RecyclerView, 3 divider binding,
     * 4 toolbar.
     */
    private static final IncludedLayouts includes = new IncludedLayouts(5);
    private static final SparseIntArray viewsWithIds;
    private final FrameLayout contentLayout;
    /**
     * Bit 1 is set by setViewModel and bit 2 by invalidateAll; executeBindings tests both with
     * mask 3.
     */
    private long dirtyFlags = -1;
    private final RouletteBaseBinding divider;
    private final CoordinatorLayout rootLayout;

    static {
        // The divider include sits in slot 1's FrameLayout, and its binding is stored in slot 3.
        includes.setIncludes(1, new String[]{"roulette_nav_view_divider"}, new int[]{3}, new int[]{R.layout.roulette_nav_view_divider});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.toolbar, 4);
    }

    public ListWithDividerBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, includes, viewsWithIds));
    }

    private ListWithDividerBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (RecyclerView) bindings[2], (Toolbar) bindings[4]);
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (FrameLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.divider = (RouletteBaseBinding) bindings[3];
        // Makes the divider a child of this binding, so the framework manages it along with this
        // one.
        setContainedBinding(this.divider);
        this.recyclerView.setTag(null);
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
        long flags;
        AnimationState animationState = null;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        VersionLoader versionLoader = this.viewModel;
        // A null loader leaves the adapter null, and it is still passed on. After
        // setViewModel(null) flags is 1 and 1 & 3 is 1, so the RecyclerView is given null.
        if ((3 & flags) != 0 && versionLoader != null) {
            animationState = versionLoader.adapter;
        }
        if ((flags & 3) != 0) {
            ViewUtils.setAdapterIfChanged(this.recyclerView, animationState);
        }
        // Sits outside the flag test, so the divider is processed on every pass, even when only
        // the divider is dirty.
        executeBindingsOn(this.divider);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        this.divider.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object obj) {
        // Only id 3 is handled. An object that is not a VersionLoader makes the cast throw
        // ClassCastException.
        if (3 == variableId) {
            setViewModel((VersionLoader) obj);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(VersionLoader versionLoader) {
        this.viewModel = versionLoader;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
}
