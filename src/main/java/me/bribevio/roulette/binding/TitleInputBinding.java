/*
 * Maps the title input layout's views (a header image, a TextInputLayout and an
 * EndSelectionEditText) and exposes them through the base type. The layout has no variables or
 * observed fields. Its binding pass only clears the single dirty bit that invalidateAll sets.
 */
package me.bribevio.roulette.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.textfield.TextInputLayout;

import me.bribevio.roulette.R;
import me.bribevio.roulette.view.widget.EndSelectionEditText;

public class TitleInputBinding extends TitleInputBindingBase  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The three ids fill slots 1 to 3, and the root is slot 0; mapBindings is asked for 4
        // slots.
        sViewsWithIds.put(R.id.header_iv, 1);
        sViewsWithIds.put(R.id.title_input_layout, 2);
        sViewsWithIds.put(R.id.title_input_tv, 3);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    private long dirtyFlags = -1L;

    public TitleInputBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private TitleInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the header image, 2 the input layout and 3 the edit text, matching the base
        // constructor's order.
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[1], (TextInputLayout) bindings[2], (EndSelectionEditText) bindings[3]);

        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single bit keeps hasPendingBindings true until the first pass clears it.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id is accepted and ignored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are cleared under the lock so a change made during the pass is kept for the next
        // one; this layout then has nothing to write.
        synchronized (this) {
            this.dirtyFlags = 0;
        }

    }
}
