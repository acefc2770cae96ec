/*
 * Wires an add dialog layout into AddDialogBindingBase: a title, option and weight input fields
 * inside TextInputLayout wrappers, and cancel and confirm buttons. No variables are bound, so the
 * dirty flag only signals a pending rebind and executeBindings just clears it.
 */
package me.bribevio.roulette.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.textfield.TextInputLayout;

import me.bribevio.roulette.R;
import me.bribevio.roulette.view.widget.EndSelectionEditText;

public class AddDialogBinding extends AddDialogBindingBase {
    private static final IncludedLayouts includes = null;
    /**
     * Slot 0 is the root and the ids fill slots 1 to 7, so mapBindings needs 8 slots in all.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    /**
     * Starts with all bits set and is replaced by 1 in invalidateAll, so a pending rebind is
     * reported from construction on.
     */
    private long dirtyFlags = -1;
    private final LinearLayout root;

    static {
        viewsWithIds.put(R.id.title_tv, 1);
        viewsWithIds.put(R.id.option_input_layout, 2);
        viewsWithIds.put(R.id.option_input_tv, 3);
        viewsWithIds.put(R.id.weight_input_layout, 4);
        viewsWithIds.put(R.id.weight_input_tv, 5);
        viewsWithIds.put(R.id.cancel_btn, 6);
        viewsWithIds.put(R.id.confirm_btn, 7);
    }

    public AddDialogBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 8, includes, viewsWithIds));
    }

    private AddDialogBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The base takes the views in its own parameter order: cancel 6, confirm 7, option layout
        // 2, option input 3, title 1, weight layout 4, weight input 5.
        super(bindingComponent, view, 0, (AppCompatButton) bindings[6], (AppCompatButton) bindings[7], (TextInputLayout) bindings[2], (EndSelectionEditText) bindings[3], (AppCompatTextView) bindings[1], (TextInputLayout) bindings[4], (EndSelectionEditText) bindings[5]);
        this.root = (LinearLayout) bindings[0];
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
     * Returns true for every id without storing anything, as the layout has no variables.
     */
    public boolean setVariable(int variableId, Object obj) {
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }
}
