/*
 * Maps the main activity layout's views and its included nav divider layout; the layout has no
 * variables or observed fields. Its only state is a single dirty bit. invalidateAll,
 * hasPendingBindings and executeBindings each also act on the included divider binding, so the
 * parent and child refresh together.
 */
package me.bribevio.roulette.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import me.bribevio.roulette.R;

public class MainActivityBinding extends MainActivityBindingBase  {

    @Nullable
    private static final IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The table has 8 slots. Slot 1, the content frame, includes roulette_nav_view_divider,
        // and that include's binding goes into slot 2.
        sIncludes = new IncludedLayouts(8);
        sIncludes.setIncludes(1, new String[]{"roulette_nav_view_divider"}, new int[]{2}, new int[]{R.layout.roulette_nav_view_divider});
        sViewsWithIds = new SparseIntArray();
        // These ids fill slots 3 to 7, which the constructor casts to toolbar, tabs, pager, button
        // and navigation view.
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.tablayout, 4);
        sViewsWithIds.put(R.id.viewpager, 5);
        sViewsWithIds.put(R.id.main_fab, 6);
        sViewsWithIds.put(R.id.navigation_view, 7);
    }
    // views
    @NonNull
    private final FrameLayout contentFrame;

    // include
    @NonNull
    private final RouletteBaseBinding navDivider;

    private long dirtyFlags = -1L;

    public MainActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private MainActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (DrawerLayout) bindings[0], (FloatingActionButton) bindings[6], (NavigationView) bindings[7], (TabLayout) bindings[4], (Toolbar) bindings[3], (ViewPager) bindings[5]);

        this.drawerLayout.setTag(null);
        this.contentFrame = (FrameLayout) bindings[1];
        this.contentFrame.setTag(null);

        this.navDivider = (RouletteBaseBinding) bindings[2];
        // Links the included binding as a child of this one.
        setContainedBinding(this.navDivider);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        // The child is invalidated too, so a full refresh of this layout also refreshes the
        // divider.
        navDivider.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending for this layout.
        if (navDivider.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id is accepted and the value is ignored, since this layout holds no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // Runs the included binding's pass now, inside this one.
        executeBindingsOn(navDivider);

    }
}
