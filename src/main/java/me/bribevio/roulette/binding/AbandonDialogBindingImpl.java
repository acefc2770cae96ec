/*
 * Wires the four views of an abandon dialog layout into the generated AbandonDialogBinding base
 * through the data binding framework: a title, a tips text, and yes and no buttons. The layout
 * declares no bound variables, so the dirty flag only tracks whether a rebind is pending, and
 * executeBindings has nothing to write.
 */
package me.bribevio.roulette.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import me.bribevio.roulette.R;

public class AbandonDialogBindingImpl extends AbandonDialogBinding {
    private static final IncludedLayouts includes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root, so
     * the ids take slots 1 to 4.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll runs.
     */
    private long dirtyFlags = -1;
    private final LinearLayout root;

    static {
        viewsWithIds.put(R.id.title_tv, 1);
        viewsWithIds.put(R.id.tips_tv, 2);
        viewsWithIds.put(R.id.abandon_yes_btn, 3);
        viewsWithIds.put(R.id.abandon_no_btn, 4);
    }

    public AbandonDialogBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Five slots: the root plus the four id-mapped views.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, includes, viewsWithIds));
    }

    private AbandonDialogBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The slot order is no button 4, yes button 3, title 1, tips 2, matching the parent
        // constructor's parameter order.
        super(bindingComponent, view, 0, (AppCompatButton) bindings[4], (AppCompatButton) bindings[3], (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[2]);
        this.root = (LinearLayout) bindings[0];
        // Clears the binding tag on the root once the root has been captured in its slot.
        this.root.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Returns true for any variable id and stores nothing, since the layout binds no variables.
     */
    public boolean setVariable(int variableId, Object obj) {
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }
}
