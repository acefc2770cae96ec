/*
 * Binds one version card: title, date, story and updates texts filled from the VersionModel inside
 * a VersionItem view model. setViewModel sets dirty bit 1 and requests a rebind. executeBindings
 * then reads the model's fields under mask 5 and writes them: the updates array goes through
 * ViewUtils.setUpdateText and the other texts through TextViewBindingAdapter. All five views are
 * found by tag, as viewsWithIds is null.
 */
package me.bribevio.roulette.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import me.bribevio.roulette.item.VersionItem;
import me.bribevio.roulette.model.VersionModel;
import me.bribevio.roulette.retain.ViewUtils;

public class VersionItemBinding extends VersionItemBindingBase {
    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;
    private final CardView card;
    /**
     * Bit 1 marks a new view model and bit 4 a full invalidation; no method here sets bit 2.
     */
    private long dirtyFlags = -1;

    public VersionItemBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, includes, viewsWithIds));
    }

    private VersionItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots: 0 card, 1 title, 2 date, 3 story, 4 updates. The base takes updates, date, story
        // and title in that order.
        super(bindingComponent, view, 0, (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[1]);
        this.card = (CardView) bindings[0];
        this.card.setTag(null);
        this.updates.setTag(null);
        this.date.setTag(null);
        this.story.setTag(null);
        this.title.setTag(null);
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
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        VersionItem versionItem = this.viewModel;
        VersionModel versionModel = null;
        String[] updateLines = null;
        String dateText = null;
        String storyText = null;
        String titleText = null;
        // Mask 5 covers bits 1 and 4. setViewModel alone gives 1 & 5 = 1 and invalidateAll gives 4
        // & 5 = 4, so either leads to the writes below.
        if ((flags & 5) != 0) {
            // With a null item or model every value stays null, and all four views are written
            // with null rather than keeping older text.
            if (versionItem != null) {
                versionModel = versionItem.version;
            }
            if (versionModel != null) {
                updateLines = versionModel.updates;
                dateText = versionModel.date;
                titleText = versionModel.title;
                storyText = versionModel.story;
            }
        }
        if ((flags & 5) != 0) {
            ViewUtils.setUpdateText(this.updates, updateLines);
            TextViewBindingAdapter.setText(this.date, dateText);
            TextViewBindingAdapter.setText(this.story, storyText);
            TextViewBindingAdapter.setText(this.title, titleText);
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    public boolean setVariable(int variableId, Object obj) {
        // Id 1 takes the view model and id 2 an Integer position; any other id returns false.
        if (1 == variableId) {
            setViewModel((VersionItem) obj);
        } else if (2 == variableId) {
            setPosition(((Integer) obj).intValue());
        } else {
            return false;
        }
        return true;
    }

    public void setViewModel(VersionItem versionItem) {
        this.viewModel = versionItem;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Only stores the value. No dirty bit is set and no rebind is requested, so the views do not
     * change because of it.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }
}
