/*
 * Shows a loading footer by binding a LoadMoreFooterItem's observable footerText to the message
 * view and its footerVisibility to the progress bar. The two observables sit in registration slots
 * 0 and 1. When one of them changes, onFieldChange sets bit 1 or bit 2, while setLoadingViewModel
 * sets bit 4 and invalidateAll sets bit 8. executeBindings rereads and rewrites only the part
 * whose mask matches the taken flags, and it moves the registrations to whatever observables the
 * current view model holds.
 */
package me.bribevio.roulette.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.adapters.TextViewBindingAdapter;

import me.bribevio.roulette.item.LoadMoreFooterItem;

public class LoadingBinding extends LoadingBindingBase {

    @Nullable
    private static final IncludedLayouts sIncludes = null;

    /**
     * With no id map, all three views are found only by their tags: root in slot 0, progress bar
     * in 1 and message in 2.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    private final ProgressBar progressBar;

    @NonNull
    private final AppCompatTextView messageTv;

    private long dirtyFlags = -1L;

    public LoadingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private LoadingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable slots used by updateRegistration, index 0 for the text and
        // 1 for the visibility.
        super(bindingComponent, root, 2);

        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);

        this.progressBar = (ProgressBar) bindings[1];
        this.progressBar.setTag(null);

        this.messageTv = (AppCompatTextView) bindings[2];
        this.messageTv.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 is in every mask used (0xf, 0xd and 0xe), so a full refresh rereads and
            // rewrites both the text and the visibility.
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
        if (1 == variableId) {
            setLoadingViewModel((LoadMoreFooterItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setLoadingViewModel(@Nullable LoadMoreFooterItem loadingViewModel) {
        this.loadingViewModel = loadingViewModel;
        synchronized (this) {
            // Bit 4 is in both 0xd and 0xe, so a new view model makes the pass reread both fields
            // and register their observables again.
            dirtyFlags |= 1L << 2;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot index given to updateRegistration; any other slot reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeMessage((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeVisibility((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMessage(ObservableField<String> message, int fieldId) {
        // A set() on an ObservableField or ObservableInt notifies with field id 0; other ids are
        // ignored and return false.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVisibility(ObservableInt visibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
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
        int visibility = 0;
        LoadMoreFooterItem loadingViewModel = this.loadingViewModel;
        String message = null;
        ObservableField<String> footerText = null;
        ObservableInt footerVisibility = null;

        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd is bits 1, 4 and 8, which covers the text and leaves out visibility bit 2.
            // Example: footerVisibility.set gives flags 2; 2 & 0xd is 0, so the text is skipped,
            // while 2 & 0xe is 2, so the visibility is reread.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (loadingViewModel != null) {
                        // read loadingViewModel.footerText
                        footerText = loadingViewModel.footerText;
                    }
                // Registration runs even when footerText is null, so slot 0 always follows the
                // current view model's observable and no longer listens to the old one.
                this.updateRegistration(0, footerText);

                    if (footerText != null) {
                        // read loadingViewModel.footerText.get()
                        message = footerText.get();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (loadingViewModel != null) {
                        // read loadingViewModel.footerVisibility
                        footerVisibility = loadingViewModel.footerVisibility;
                    }
                this.updateRegistration(1, footerVisibility);

                    // With no view model or no observable, visibility stays 0, which equals
                    // View.VISIBLE.
                    if (footerVisibility != null) {
                        // read loadingViewModel.footerVisibility.get()
                        visibility = footerVisibility.get();
                    }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The int is passed straight to setVisibility, so the view model must hold VISIBLE,
            // INVISIBLE or GONE.
            this.progressBar.setVisibility(visibility);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindingAdapter.setText(this.messageTv, message);
        }
    }
}
