/*
 * Holds the four text views of a version card and the fields that VersionItemBinding works with:
 * the VersionItem view model it reads when binding, and a position that only its setter stores.
 * The constructor takes the views in updates, date, story, title order, which the subclass must
 * match.
 */
package me.bribevio.roulette.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.bribevio.roulette.item.VersionItem;

public abstract class VersionItemBindingBase extends ViewDataBinding {
    public final AppCompatTextView date;
    protected int position;
    public final AppCompatTextView story;
    public final AppCompatTextView title;
    public final AppCompatTextView updates;
    protected VersionItem viewModel;

    protected VersionItemBindingBase(DataBindingComponent bindingComponent, View view, int localFieldCount, AppCompatTextView updates, AppCompatTextView date, AppCompatTextView story, AppCompatTextView title) {
        super(bindingComponent, view, localFieldCount);
        this.updates = updates;
        this.date = date;
        this.story = story;
        this.title = title;
    }
}
