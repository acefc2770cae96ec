/*
 * Binds a list screen whose RecyclerView takes its adapter from an AboutLoader view model, inside
 * a CoordinatorLayout with a toolbar and an included divider layout. setViewModel sets dirty bit 1
 * and requests a rebind. executeBindings then hands the loader's adapter to
 * ViewUtils.setAdapterIfChanged and always forwards to the divider binding. invalidateAll and
 * hasPendingBindings also cascade into the divider, so parent and child are refreshed and checked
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
import me.bribevio.roulette.item.AboutLoader;
import me.bribevio.roulette.retain.ViewUtils;
import me.bribevio.roulette.view.adapter.AnimationState;

public class ItemListBinding extends ItemListBindingBase {
    /**
     * Five slots: 0 root, 1 content FrameLayout, 2 RecyclerView, 3 divider binding, 4 toolbar.
     */
    private static final IncludedLayouts includes = new IncludedLayouts(5);
    private static final SparseIntArray viewsWithIds;
    private final FrameLayout contentLayout;
    /**
     * Bit 1 marks a new view model and bit 2 a full invalidation; the mask 3 in executeBindings
     * covers both.
     */
    private long dirtyFlags = -1;
    private final RouletteBaseBinding divider;
    private final CoordinatorLayout rootLayout;

    static {
        // The content view in slot 1 holds the included divider layout, whose binding lands in
        // slot 3.
        includes.setIncludes(1, new String[]{"roulette_nav_view_divider"}, new int[]{3}, new int[]{R.layout.roulette_nav_view_divider});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.toolbar, 4);
    }

    public ItemListBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, includes, viewsWithIds));
    }

    private ItemListBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (RecyclerView) bindings[2], (Toolbar) bindings[4]);
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (FrameLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.divider = (RouletteBaseBinding) bindings[3];
        // Registers the divider as a child binding, so the framework manages it together with this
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
        AboutLoader aboutLoader = this.viewModel;
        // With a null loader the adapter stays null and is still passed on. For example, after
        // setViewModel(null) flags is 1, 1 & 3 is 1, and the RecyclerView is given null.
        if ((3 & flags) != 0 && aboutLoader != null) {
            animationState = aboutLoader.adapter;
        }
        if ((flags & 3) != 0) {
            ViewUtils.setAdapterIfChanged(this.recyclerView, animationState);
        }
        // Runs outside the flag check, so the divider gets its own pass on every rebind.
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
        // Only id 3 is accepted. An object that is not an AboutLoader makes the cast throw
        // ClassCastException.
        if (3 == variableId) {
            setViewModel((AboutLoader) obj);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(AboutLoader aboutLoader) {
        this.viewModel = aboutLoader;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
}
