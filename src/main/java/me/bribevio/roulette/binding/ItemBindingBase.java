/*
 * Holds the three view references of a list row, plus the item and position fields that
 * ItemBinding writes in its setters and reads when binding and on clicks.
 */
package me.bribevio.roulette.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.bribevio.roulette.item.AddEditItem;

public abstract class ItemBindingBase extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView titleTv;

    @NonNull
    public final AppCompatImageView dividerIv;

    @NonNull
    public final AppCompatTextView valueTv;

    protected AddEditItem item;

    protected int position;

    /**
     * Receives views that mapBindings has already found; localFieldCount is the number of
     * observable slots the subclass registers.
     */
    protected ItemBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount, AppCompatTextView titleTv, AppCompatImageView dividerIv, AppCompatTextView valueTv) {
        super(bindingComponent, root, localFieldCount);
        this.titleTv = titleTv;
        this.dividerIv = dividerIv;
        this.valueTv = valueTv;
    }

}
