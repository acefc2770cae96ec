/*
 * Base of the loading footer binding; it holds the LoadMoreFooterItem that LoadingBinding assigns
 * in its setter and reads in each binding pass.
 */
package me.bribevio.roulette.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.bribevio.roulette.item.LoadMoreFooterItem;

abstract public class LoadingBindingBase extends ViewDataBinding {

    protected LoadingBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount){
        super(bindingComponent, root, localFieldCount);
    }

    protected LoadMoreFooterItem loadingViewModel;
}
