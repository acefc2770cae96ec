/*
 * Exposes the RecyclerView and toolbar of the list-with-divider screen and stores the
 * VersionLoader view model. setViewModel is left abstract, so ListWithDividerBinding can set its
 * dirty bit and request a rebind whenever the loader is replaced.
 */
package me.bribevio.roulette.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import me.bribevio.roulette.item.VersionLoader;

public abstract class ListWithDividerBindingBase extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;
    protected VersionLoader viewModel;

    public abstract void setViewModel(VersionLoader versionLoader);

    protected ListWithDividerBindingBase(DataBindingComponent bindingComponent, View view, int localFieldCount, RecyclerView recyclerView, Toolbar toolbar) {
        super(bindingComponent, view, localFieldCount);
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }
}
