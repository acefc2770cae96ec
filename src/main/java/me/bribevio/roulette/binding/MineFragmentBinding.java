/*
 * Binds a RouletteViewModel to a list screen: the progress bar, the empty layout, the recycler
 * view's visibility and its adapter. The view model is observed in slot 0, and its changes arrive
 * in onFieldChange as bits: id 0 sets 1, id 4 sets 2 and id 5 sets 4. setMineViewModel also sets
 * bit 1 and invalidateAll sets 8. executeBindings reads isEmpty() and hasFooter() as needed, marks
 * each branch taken with bits 0x10 to 0x800, and writes each view only when its mask (0xd, 0xb,
 * 0xf or 9) matches.
 */
package me.bribevio.roulette.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import me.bribevio.roulette.item.RouletteViewModel;
import me.bribevio.roulette.retain.ViewUtils;
import me.bribevio.roulette.view.adapter.AnimationState;

public class MineFragmentBinding extends MineFragmentBindingBase  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    private final LinearLayout emptyLayout;

    @NonNull
    private final ProgressBar progressBar;

    private long dirtyFlags = -1L;

    public MineFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private MineFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the single observable slot, which holds the view model.
        super(bindingComponent, root, 1, (RecyclerView) bindings[1]);

        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);

        this.emptyLayout = (LinearLayout) bindings[2];
        this.emptyLayout.setTag(null);

        this.progressBar = (ProgressBar) bindings[3];
        this.progressBar.setTag(null);

        this.recyclerView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 is in masks 0xd, 0xb, 0xf and 9, so every view is rewritten.
            dirtyFlags = 8;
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
        boolean variableSet = true;
        // Only variable id 3 is accepted; it must be a RouletteViewModel.
        if (3 == variableId) {
            setMineViewModel((RouletteViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setMineViewModel(@Nullable RouletteViewModel mineViewModel) {
        // The registration is done before the field is stored, so later property changes on this
        // view model reach onFieldChange with slot 0.
        updateRegistration(0, mineViewModel);
        this.mineViewModel = mineViewModel;
        synchronized (this) {
            dirtyFlags |= 1L << 0;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMineViewModel((RouletteViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMineViewModel(RouletteViewModel mineViewModel, int fieldId) {
        // Id 0 marks everything changed, which feeds all masks through bit 1. Id 4 sets bit 2,
        // which only the 0xb and 0xf masks check (empty layout and list). Id 5 sets bit 4, which
        // only 0xd and 0xf check (progress bar and list).
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        else if (fieldId == 4) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        else if (fieldId == 5) {
            synchronized (this) {
                dirtyFlags |= 1L << 2;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AnimationState mineViewModelMineAdapter = null;
        RouletteViewModel mineViewModel = this.mineViewModel;
        boolean mineViewModelIsEmpty;
        int progressBarVisibility;
        boolean mineViewModelHasFooter;
        int emptyLayoutVisibility;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd is bits 1, 4 and 8; it governs the progress bar, which is VISIBLE when isEmpty()
            // is true and GONE otherwise.
            long loadingDirtyFlags = dirtyFlags & 0xdL;
            if (loadingDirtyFlags != 0) {
                if (mineViewModel != null) {
                    // read mineViewModel.isEmpty()
                    mineViewModelIsEmpty = mineViewModel.isEmpty();
                }
                else {
                    mineViewModelIsEmpty = false;
                }
                if (loadingDirtyFlags != 0) {
                    if (mineViewModelIsEmpty) {
                        dirtyFlags |= 0x20L;
                    }
                    else {
                        dirtyFlags |= 0x10L;
                    }
                }
                progressBarVisibility = mineViewModelIsEmpty ? View.VISIBLE : View.GONE;
            }
            else {
                progressBarVisibility = 0;
                // When isEmpty() was not read, it defaults to false here; the no-footer branch
                // below may read it again.
                mineViewModelIsEmpty = false;
            }
            if ((dirtyFlags & 9L) != 0 && mineViewModel != null) {
                // read mineViewModel.mineAdapter
                mineViewModelMineAdapter = mineViewModel.mineAdapter;
            }
            // hasFooter() is read whenever any low bit is set. It drives the empty layout (VISIBLE
            // if true) and also hides the list.
            if (mineViewModel != null) {
                // read mineViewModel.hasFooter()
                mineViewModelHasFooter = mineViewModel.hasFooter();
            }
            else {
                mineViewModelHasFooter = false;
            }
            if ((dirtyFlags & 0xbL) != 0) {
                dirtyFlags |= mineViewModelHasFooter ? 0x200L : 0x100L;
            }
            // Inside this block the 0xf test always passes, so exactly one of 0x400 (no footer) or
            // 0x800 (footer) gets set.
            if ((dirtyFlags & 0xfL) != 0) {
                if (mineViewModelHasFooter) {
                    dirtyFlags |= 0x800L;
                }
                else {
                    dirtyFlags |= 0x400L;
                }
            }
            if ((dirtyFlags & 0xbL) != 0) {
                emptyLayoutVisibility = mineViewModelHasFooter ? View.VISIBLE : View.GONE;
            }
            else {
                emptyLayoutVisibility = 0;
            }
        }
        else {
            mineViewModelMineAdapter = null;
            emptyLayoutVisibility = 0;
            progressBarVisibility = 0;
            mineViewModelIsEmpty = false;
            mineViewModelHasFooter = false;
        }
        // without a footer, isEmpty() is read again for the recycler view
        if ((dirtyFlags & 0x400L) != 0) {
                if (mineViewModel != null) {
                    // read mineViewModel.isEmpty()
                    mineViewModelIsEmpty = mineViewModel.isEmpty();
                }
            if ((dirtyFlags & 0xdL) != 0) {
                if (mineViewModelIsEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }
        long recyclerViewDirtyFlags = dirtyFlags & 0xfL;
        int recyclerViewVisibility;
        if (recyclerViewDirtyFlags != 0) {
            if (mineViewModelHasFooter) {
                // A footer hides the list just as an empty list does: the list is VISIBLE only
                // when isEmpty() is false and hasFooter() is false.
                mineViewModelIsEmpty = true;
            }
            if (recyclerViewDirtyFlags != 0) {
                dirtyFlags |= mineViewModelIsEmpty ? 0x80L : 0x40L;
            }
            // The list shows only when it is neither empty nor has a footer.
            recyclerViewVisibility = mineViewModelIsEmpty ? View.GONE : View.VISIBLE;
        }
        else {
            recyclerViewVisibility = 0;
        }
        if ((dirtyFlags & 0xbL) != 0) {

            this.emptyLayout.setVisibility(emptyLayoutVisibility);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.progressBar.setVisibility(progressBarVisibility);
        }
        // The list's visibility is written for any low bit. The adapter is passed to
        // ViewUtils.setAdapterIfChanged only on bit 1 or 8, that is, for a new view model or a
        // full refresh.
        if ((dirtyFlags & 0xfL) != 0) {

                recyclerView.setVisibility(recyclerViewVisibility);
            }
            if ((dirtyFlags & 9L) != 0) {

                ViewUtils.setAdapterIfChanged(this.recyclerView, mineViewModelMineAdapter);
            }
    }
}
