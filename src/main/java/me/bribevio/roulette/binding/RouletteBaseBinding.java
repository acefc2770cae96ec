/*
 * Abstract base for this package's view bindings; it passes the binding component, root view and
 * observed-field count straight to ViewDataBinding.
 */
package me.bribevio.roulette.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class RouletteBaseBinding
  extends ViewDataBinding
{
  protected RouletteBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount)
  {
    super(bindingComponent, root, localFieldCount);
  }
}
