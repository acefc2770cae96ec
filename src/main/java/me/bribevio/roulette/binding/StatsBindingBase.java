package me.bribevio.roulette.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.bribevio.roulette.item.MineItem;

/**
 * Base type for a saved roulette row, holding the bound item and its list position for the
 * subclass to read.
 */
abstract public class StatsBindingBase extends ViewDataBinding {

    protected StatsBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount){
        super(bindingComponent, root, localFieldCount);
    }

    protected MineItem item;
    protected int position;
}
