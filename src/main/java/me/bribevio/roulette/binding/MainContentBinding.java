/*
 * Wires the editor screen's views and two child bindings into MainContentBindingBase, and binds no
 * variables of its own. Each rebind clears the flags and forwards to the header and then to the
 * divider. invalidateAll and hasPendingBindings cascade into both children in the same order.
 * onFieldChange treats local field 0 as the header, and a header change reported with field id 0
 * sets dirty bit 1.
 */
package me.bribevio.roulette.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import me.bribevio.roulette.R;

/**
 * Binds the editor screen with two included layouts: a header in the app bar and a divider
 * in the content area.
 */
public class MainContentBinding extends MainContentBindingBase {
    /**
     * Ten slots: 0 root, 1 app bar, 2 content FrameLayout, 3 header binding, 4 divider binding,
     * and 5 to 9 for the id-mapped views.
     */
    private static final IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    private final AppBarLayout appBar;
    private final FrameLayout contentLayout;
    private final RouletteBaseBinding divider;
    /**
     * Bit 1 records a header change and bit 2 a full invalidation; executeBindings clears both
     * without reading them.
     */
    private long dirtyFlags = -1;
    private final CoordinatorLayout rootLayout;

    static {
        includes = new IncludedLayouts(10);
        // The app bar in slot 1 holds the header include, which is bound into slot 3.
        includes.setIncludes(1, new String[]{"roulette_add_edit_header"}, new int[]{3}, new int[]{R.layout.roulette_add_edit_header});
        // The content view in slot 2 holds the divider include, which is bound into slot 4.
        includes.setIncludes(2, new String[]{"roulette_nav_view_divider"}, new int[]{4}, new int[]{R.layout.roulette_nav_view_divider});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.toolbar, 5);
        viewsWithIds.put(R.id.save_tv, 6);
        viewsWithIds.put(R.id.recyclerview, 7);
        viewsWithIds.put(R.id.empty_tips_tv, 8);
        viewsWithIds.put(R.id.add_fab, 9);
    }

    public MainContentBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 10, includes, viewsWithIds));
    }

    private MainContentBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Local field count 1 reserves one observed field slot, matching case 0 in onFieldChange.
        // The views go to the base in its parameter order: add button 9, empty tips 8, header 3,
        // list 7, save text 6, toolbar 5.
        super(bindingComponent, view, 1, (FloatingActionButton) bindings[9], (LinearLayout) bindings[8], (TitleInputBindingBase) bindings[3], (RecyclerView) bindings[7], (AppCompatTextView) bindings[6], (Toolbar) bindings[5]);
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.appBar = (AppBarLayout) bindings[1];
        this.appBar.setTag(null);
        this.contentLayout = (FrameLayout) bindings[2];
        this.contentLayout.setTag(null);
        this.divider = (RouletteBaseBinding) bindings[4];
        setContainedBinding(this.divider);
        setRootTag(view);
        invalidateAll();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // The header is checked before the divider, and the first one with work makes this return
        // true.
        if (this.header.hasPendingBindings()) {
            return true;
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
        executeBindingsOn(this.header);
        executeBindingsOn(this.divider);
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        this.header.invalidateAll();
        this.divider.invalidateAll();
        requestRebind();
    }

    public boolean setVariable(int variableId, Object obj) {
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // Field 0 is the header; any other index returns false and schedules nothing.
        switch (localFieldId) {
            case 0:
                return onHeaderChange((TitleInputBindingBase) obj, fieldId);
            default:
                return false;
        }
    }

    private boolean onHeaderChange(TitleInputBindingBase titleInputBinding, int fieldId) {
        // Only field id 0 counts as a change. Returning true lets the framework request a rebind;
        // other ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }
}
