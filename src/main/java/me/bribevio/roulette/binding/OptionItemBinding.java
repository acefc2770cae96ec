/*
 * Base binding for a recommended roulette card; it holds the RcmdItem view model and the list
 * position, which the subclass shows and passes on when the card is clicked.
 */
package me.bribevio.roulette.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.bribevio.roulette.item.RcmdItem;

@SuppressWarnings({"unused", "WeakerAccess"})
public abstract class OptionItemBinding extends ViewDataBinding {
  protected int position;

  protected RcmdItem viewModel;

  protected OptionItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
