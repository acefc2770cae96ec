/*
 * Declares the public list view and the protected view model of the roulette_mine_frag layout. It
 * also offers static inflate helpers, so callers can hold the base type and set the model through
 * the abstract setter.
 */
package me.bribevio.roulette.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import me.bribevio.roulette.R;
import me.bribevio.roulette.item.RouletteViewModel;

public abstract class MineFragmentBindingBase extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;

    protected RouletteViewModel mineViewModel;

    protected MineFragmentBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }

    /**
     * Abstract so that code holding only the base type can still set the model;
     * MineFragmentBinding implements it with observation.
     */
    public abstract void setMineViewModel(@Nullable RouletteViewModel mineViewModel);

    @NonNull
    public static MineFragmentBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MineFragmentBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates roulette_mine_frag and returns that layout's binding. With
        // attachToRoot true the view is added to root, and root may be null.
        return DataBindingUtil.inflate(inflater, R.layout.roulette_mine_frag, root, attachToRoot, bindingComponent);
    }
}
