/*
 * Binds one list row to an AddEditItem by writing its inner RouletteModel.Item name and weight
 * into two text views, and by sending card clicks back to item.openItem(position). setItem,
 * setPosition and invalidateAll only set bits in dirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits under the lock, then writes only the views whose bits are set.
 * Bit 1 is the item, bit 2 the position and bit 4 a full refresh. Clicks go through an
 * ItemClickListener created with source id 1, which calls onItemClick.
 */
package me.bribevio.roulette.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import me.bribevio.roulette.R;
import me.bribevio.roulette.item.AddEditItem;
import me.bribevio.roulette.listener.ItemClickListener;
import me.bribevio.roulette.model.RouletteModel;

public class ItemBinding extends ItemBindingBase implements ItemClickListener.ItemClickCallback {

    @Nullable
    private static final IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.vertical_divider, 3);
    }
    // views
    @NonNull
    private final CardView rootCard;

    /**
     * Starting at -1 makes hasPendingBindings true from the start; the constructor's invalidateAll
     * then narrows it to bit 4.
     */
    private long dirtyFlags = -1L;

    public ItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order matches the mapping: 1 is the title, 3 the divider and 2 the value, passed in
        // the order the base constructor expects.
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[1], (AppCompatImageView) bindings[3], (AppCompatTextView) bindings[2]);
        this.rootCard = (CardView) bindings[0];
        this.rootCard.setTag(null);
        this.titleTv.setTag(null);
        this.valueTv.setTag(null);

        setRootTag(root);
        // The listener must exist before the first binding pass, because the bit 4 set by
        // invalidateAll is what attaches it to the card.
        clickListener = new ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 is tested alone to attach the click listener, and it is also part of mask 5,
            // so one full refresh rewrites both texts and the listener.
            dirtyFlags = 4L;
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
        // Id 1 takes an AddEditItem and id 2 an int; any other id returns false. A null value for
        // id 2 throws NullPointerException when it is unboxed.
        if (1 == variableId) {
            setItem((AddEditItem) variable);
        } else if (2 == variableId) {
            setPosition((int) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable AddEditItem item) {
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void setPosition(int position) {
        this.position = position;
        synchronized (this) {
            // Bit 2 appears in neither mask 5 nor mask 4, so a position change alone writes no
            // view; onItemClick reads the position when the click happens.
            dirtyFlags |= 1L << 1;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a setter that runs during this pass
        // sets bits that stay for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AddEditItem item = this.item;
        String titleName = null;
        String itemWeight = null;
        int itemWeight1 = 0;

        // Mask 5 is item bit 1 or refresh bit 4. After setItem alone the flags are 1: 1 & 5 is 1,
        // so the texts are rewritten, while 1 & 4 is 0, so the listener is not set again.
        if ((dirtyFlags & 5) != 0) {



                RouletteModel.Item itemItem = null;
                if (item != null) {
                    // read item.item
                    itemItem = item.item;
                }


                // If the item or its inner item is null, the name stays null and the weight stays
                // 0, so the value view shows "0".
                if (itemItem != null) {
                    // read item.item.weight
                    itemWeight1 = itemItem.weight;
                    // read item.item.name
                    titleName = itemItem.name;
                }


            // read String.valueOf(item.item.weight)
            itemWeight = String.valueOf(itemWeight1);
        }
        if ((dirtyFlags & 4) != 0) {

            this.rootCard.setOnClickListener(clickListener);
        }

        if ((dirtyFlags & 5) != 0) {

            TextViewBindingAdapter.setText(this.titleTv, titleName);
            TextViewBindingAdapter.setText(this.valueTv, itemWeight);
        }
    }
        // callbacks
        private final View.OnClickListener clickListener;
        @Override
        public final void onItemClick(int sourceId, View view) {
            // item
            AddEditItem item = this.item;
            // position
            int position = this.position;
            // With no item bound, a click does nothing.
            if (item != null) {



                item.openItem(position);
            }
        }
}
