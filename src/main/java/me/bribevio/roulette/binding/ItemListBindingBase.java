/*
 * Exposes the RecyclerView and toolbar of the list screen and holds the AboutLoader view model.
 * setViewModel is abstract, so ItemListBinding can set its dirty bit and request a rebind when the
 * loader changes.
 */
package me.bribevio.roulette.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import me.bribevio.roulette.item.AboutLoader;

public abstract class ItemListBindingBase extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;
    protected AboutLoader viewModel;

    public abstract void setViewModel(AboutLoader aboutLoader);

    protected ItemListBindingBase(DataBindingComponent bindingComponent, View view, int localFieldCount, RecyclerView recyclerView, Toolbar toolbar) {
        super(bindingComponent, view, localFieldCount);
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }
}
