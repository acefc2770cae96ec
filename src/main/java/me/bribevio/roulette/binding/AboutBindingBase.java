/*
 * Holds the title view and the variables that AboutBinding uses: the AboutItem view model read in
 * executeBindings, and a list position that only its setter writes.
 */
package me.bribevio.roulette.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.bribevio.roulette.item.AboutItem;

public abstract class AboutBindingBase extends ViewDataBinding {
    protected int position;
    public final AppCompatTextView title;
    protected AboutItem viewModel;

    protected AboutBindingBase(DataBindingComponent bindingComponent, View view, int localFieldCount, AppCompatTextView title) {
        super(bindingComponent, view, localFieldCount);
        this.title = title;
    }
}
