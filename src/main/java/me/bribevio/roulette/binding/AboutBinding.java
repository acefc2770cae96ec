/*
 * Binds one about card: a CardView whose title and content texts come from the AboutModel held by
 * an AboutItem view model. setViewModel marks the item dirty and requests a rebind.
 * executeBindings then reads the title and content under the flag mask and writes them through
 * TextViewBindingAdapter. All views are found by tag rather than by id, since viewsWithIds is
 * null.
 */
package me.bribevio.roulette.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import me.bribevio.roulette.item.AboutItem;
import me.bribevio.roulette.model.AboutModel;

public class AboutBinding extends AboutBindingBase {
    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;
    private final CardView card;
    private final AppCompatTextView content;
    /**
     * Bit 1 marks a new view model and bit 4 a full invalidation; no method here sets bit 2.
     */
    private long dirtyFlags = -1;

    public AboutBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, includes, viewsWithIds));
    }

    private AboutBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 1 is the title, which goes to the base; slot 0 is the card and slot 2 the content.
        super(bindingComponent, view, 0, (AppCompatTextView) bindings[1]);
        this.card = (CardView) bindings[0];
        this.card.setTag(null);
        this.content = (AppCompatTextView) bindings[2];
        this.content.setTag(null);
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
        AboutItem aboutItem = this.viewModel;
        AboutModel aboutModel = null;
        String titleText = null;
        String contentText = null;
        // Mask 5 covers bits 1 and 4. After setViewModel alone, flags is 1 and 1 & 5 is 1; after
        // invalidateAll, flags is 4 and 4 & 5 is 4. Either path therefore rebinds.
        if ((flags & 5) != 0) {
            // A null item or a null model leaves both texts null, so the views are set to null
            // text rather than keeping their old values.
            if (aboutItem != null) {
                aboutModel = aboutItem.model;
            }
            if (aboutModel != null) {
                titleText = aboutModel.title;
                contentText = aboutModel.content;
            }
        }
        if ((flags & 5) != 0) {
            TextViewBindingAdapter.setText(this.content, contentText);
            TextViewBindingAdapter.setText(this.title, titleText);
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    /**
     * Id 1 is the view model and id 2 the position, unboxed from an Integer; any other id returns
     * false.
     */
    public boolean setVariable(int variableId, Object obj) {
        if (1 == variableId) {
            setViewModel((AboutItem) obj);
        } else if (2 == variableId) {
            setPosition(((Integer) obj).intValue());
        } else {
            return false;
        }
        return true;
    }

    public void setViewModel(AboutItem aboutItem) {
        this.viewModel = aboutItem;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Stores the position only. It sets no dirty bit and requests no rebind, so the views are not
     * refreshed by it.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }
}
