/*
 * Maps the roulette screen layout's views: the play view, the ad area, the overlay, the result and
 * reset controls and the more button. It also maps the nav divider layout included at the root. It
 * has no variables or observed fields. invalidateAll, hasPendingBindings and executeBindings each
 * forward to the included binding, so the two stay in step.
 */
package me.bribevio.roulette.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import me.bribevio.roulette.R;
import me.bribevio.roulette.view.widget.RouletteSurfaceView;

public class RouletteFragmentBinding extends RouletteFragmentBindingBase  {

    @Nullable
    private static final IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The table has 12 slots. The root in slot 0 includes roulette_nav_view_divider, whose
        // binding goes in slot 1; the ids below fill slots 2 to 11.
        sIncludes = new IncludedLayouts(12);
        sIncludes.setIncludes(0, new String[]{"roulette_nav_view_divider"}, new int[]{1}, new int[]{R.layout.roulette_nav_view_divider});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.play_view, 2);
        sViewsWithIds.put(R.id.adView_container, 3);
        sViewsWithIds.put(R.id.adTips_tv, 4);
        sViewsWithIds.put(R.id.adView, 5);
        sViewsWithIds.put(R.id.alpha_layer, 6);
        sViewsWithIds.put(R.id.result_fab, 7);
        sViewsWithIds.put(R.id.result_card, 8);
        sViewsWithIds.put(R.id.reset_fab, 9);
        sViewsWithIds.put(R.id.reset_card, 10);
        sViewsWithIds.put(R.id.more_fab, 11);
    }
    // views
    @NonNull
    private final CoordinatorLayout rootLayout;

    // include
    @NonNull
    private final RouletteBaseBinding navDivider;

    private long dirtyFlags = -1L;

    public RouletteFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private RouletteFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are passed in the base's parameter order, not by number. For example, the ad
        // tips text is slot 4, the container 3 and the more button 11.
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[4], (AdView) bindings[5], (FrameLayout) bindings[3], (View) bindings[6], (FloatingActionButton) bindings[11], (RouletteSurfaceView) bindings[2], (CardView) bindings[10], (RelativeLayout) bindings[9], (CardView) bindings[8], (RelativeLayout) bindings[7]);

        this.navDivider = (RouletteBaseBinding) bindings[1];
        setContainedBinding(this.navDivider);

        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        // The include is invalidated with this layout, so a full refresh covers both.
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
        // Pending work in the included binding counts as pending for this screen.
        if (navDivider.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id is accepted and ignored, since this layout has no variables.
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
        // Runs the included binding's pass as part of this one.
        executeBindingsOn(navDivider);

    }
}
