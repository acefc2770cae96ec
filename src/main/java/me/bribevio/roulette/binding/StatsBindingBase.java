package me.bribevio.roulette.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base type for the stats layout, holding the bound item and the selected index for the subclass
 * to read.
 */
abstract public class StatsBindingBase extends ViewDataBinding {

    protected StatsBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount){
        super(bindingComponent, root, localFieldCount);
    }

    protected me.bribevio.roulette.item.MineItem statsViewModel;
    protected int selectedIndex;
}
